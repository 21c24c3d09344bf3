package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import audio.SoundPoolHolder;

/**
 * A holder of one value, c_4, whose meaning its kind gives; kind 15 holds the SoundPool of
 * SoundPoolSoundExecutor.
 */
public class q_2 implements SoundPoolHolder {
    public final int kind;
    public Object c_4;

    public q_2(int kind, boolean unused) {
        this.kind = kind;
    }
}
