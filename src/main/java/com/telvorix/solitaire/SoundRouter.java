/*
 * Pairs each sound player with the executor that loads and plays its sounds, and looks up sounds
 * by id.
 */
package com.telvorix.solitaire;

public interface SoundRouter {
    void registerSoundExecutor(SoundSystem.SoundPlayer soundPlayer, SoundExecutor executor);

    SoundExecutor getSoundExecutor(SoundSystem.SoundPlayer soundPlayer);

    void executeSound(SoundData sound);

    SoundData getSound(int soundId);

    void loadSound(SoundData sound);
}
