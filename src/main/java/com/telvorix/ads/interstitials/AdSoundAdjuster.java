/*
 * Single shared helper that silences the music stream while an ad plays and puts the earlier
 * volume back afterwards. getInstance keeps only the application context.
 */
package com.telvorix.ads.interstitials;

import android.content.Context;
import android.media.AudioManager;

public class AdSoundAdjuster {

    private static AdSoundAdjuster instance;

    private AudioManager audioManager;
    private int originalVolume = 0;

    public static synchronized AdSoundAdjuster getInstance(Context context) {
        if (instance == null) {
            instance = new AdSoundAdjuster(context.getApplicationContext());
        }
        return instance;
    }

    private AdSoundAdjuster(Context context) {
        this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setMuted() {
        // The current level is saved before zeroing so restoreSettings can write it back. Flags of
        // 0 mean no volume UI is shown.
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }

    public void restoreSettings() {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
    }

}
