package com.telvorix.solitaire;

/**
 * Interface for Sound Manager
 */
public interface SoundManager {
    /**
     * Plays the sound associated with given id
     *
     * @param soundId The id of the sound to play
     */
    void playSound(int soundId);

    /**
     * @param enabled True to turn sound playing on
     */
    void setUseSound(boolean enabled);


    /**
     * Update the SoundManager
     *
     * @param currentTimeMillis The current time
     *                          of gameloop, AKA the system time when this method is called
     */
    void update(long currentTimeMillis);
}
