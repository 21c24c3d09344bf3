/*
 * Holds one sound's id, raw resource, player and priority. soundPoolId is the only mutable field
 * and stays null until assigned.
 */
package com.telvorix.solitaire;

public class SoundData {
    public final int resourceId;
    public final int soundId;
    public final SoundSystem.SoundPlayer soundPlayer;
    public Integer soundPoolId;
    public final int priority;

    public SoundData(int soundId, int resourceId, SoundSystem.SoundPlayer soundPlayer, int priority) {
        this.soundId = soundId;
        this.resourceId = resourceId;
        this.soundPlayer = soundPlayer;
        this.priority = priority;
    }
}
