/*
 * Plays sounds through an Android SoundPool built for game sonification and limited to maxSounds
 * streams. loadSound returns the pool's sample id for a resource, and playSound expects that id in
 * sound.soundPoolId. Each sound plays once at normal rate, with both channels set to the music
 * stream's current volume as a fraction of its maximum.
 */
package com.telvorix.solitaire;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2;

import audio.SoundPoolHolder;

public class SoundPoolSoundExecutor implements SoundExecutor {

    private final SoundPoolHolder soundPool;
    private final AudioManager audioManager;

    public SoundPoolSoundExecutor(int maxSounds, AudioManager audioManager) {
        this.audioManager = audioManager;
        SoundPoolHolder pool = new q_2(15, false);
        AudioAttributes attr = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        ((q_2)pool).c_4 = new android.media.SoundPool.Builder()
                .setMaxStreams(maxSounds)
                .setAudioAttributes(attr)
                .build();
        soundPool = pool;
    }

    @Override
    public Integer loadSound(Context context, int resourceId) {
        return ((android.media.SoundPool)((q_2) soundPool).c_4).load(context, resourceId, 1);
    }

    @Override
    public void playSound(SoundData sound) {
        // Example: a music volume of 5 out of a maximum of 15 plays at about 0.33.
        float streamVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        streamVolume = streamVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        ((android.media.SoundPool)((q_2) soundPool).c_4).play(sound.soundPoolId, streamVolume, streamVolume, 0, 0, 1);
    }
}
