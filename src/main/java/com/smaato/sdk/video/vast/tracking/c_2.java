package com.smaato.sdk.video.vast.tracking;

import android.content.Context;

import com.telvorix.solitaire.SolitaireBitmapManager;

/**
 * A Runnable whose work its kind picks; kind 4 reads the card face from the settings into a
 * SolitaireBitmapManager.
 */
public class c_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final Object arg;

    public c_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 4) {
            SolitaireBitmapManager.refreshCardFace((SolitaireBitmapManager) target, (Context) arg);
        }
    }
}
