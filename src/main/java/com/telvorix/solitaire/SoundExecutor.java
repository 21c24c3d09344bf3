/*
 * Loads sound resources into a player and plays loaded sounds.
 */
package com.telvorix.solitaire;

import android.content.Context;

public interface SoundExecutor {
    Integer loadSound(Context context, int resourceId);

    void playSound(SoundData sound);
}
