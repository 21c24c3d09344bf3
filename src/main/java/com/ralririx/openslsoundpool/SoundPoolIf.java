/*
 * Sound pool contract: load a raw resource into an id, play that id at a volume, then release.
 */
package com.ralririx.openslsoundpool;

import android.content.Context;

public interface SoundPoolIf {
    public abstract int load(Context context, int rawId);

    public abstract int play(int id, float volume);

    public abstract void release();

}
