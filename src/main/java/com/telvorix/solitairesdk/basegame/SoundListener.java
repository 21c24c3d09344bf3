/*
 * Callback that receives a request to play the sound with the given id.
 */
package com.telvorix.solitairesdk.basegame;

public interface SoundListener {
    void playSound(int soundId);
}
