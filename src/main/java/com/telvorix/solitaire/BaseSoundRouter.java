/*
 * Routes sounds through two maps: SoundData keyed by soundId, and a SoundExecutor for each
 * SoundPlayer. executeSound looks up the executor for the sound's player and hands the sound over.
 */
package com.telvorix.solitaire;

import java.util.HashMap;

public class BaseSoundRouter implements SoundRouter {

    private final HashMap<SoundSystem.SoundPlayer, SoundExecutor> mSoundExecutors = new HashMap<>();
    private final HashMap<Integer, SoundData> soundMap = new HashMap<>();

    @Override
    public void executeSound(SoundData sound) {
        // If no executor is registered for this player, get returns null and the call throws
        // NullPointerException.
        mSoundExecutors.get(sound.soundPlayer).playSound(sound);
    }

    @Override
    public SoundData getSound(int id) {
        return soundMap.get(id);
    }

    @Override
    public SoundExecutor getSoundExecutor(SoundSystem.SoundPlayer soundPlayer) {
        return mSoundExecutors.get(soundPlayer);
    }

    @Override
    public void loadSound(SoundData soundData) {
        // Loading another SoundData with the same soundId replaces the earlier one.
        soundMap.put(soundData.soundId, soundData);
    }

    @Override
    public void registerSoundExecutor(SoundSystem.SoundPlayer soundPlayer, SoundExecutor soundExecutor) {
        mSoundExecutors.put(soundPlayer, soundExecutor);
    }
}
