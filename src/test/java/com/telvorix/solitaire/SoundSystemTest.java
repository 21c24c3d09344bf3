package com.telvorix.solitaire;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SoundSystemTest {

    /**
     * The sound system the app starts loads the scheme in the settings (the default one); a sound
     * request goes through the queue and the sound thread to the SoundPool, which plays that
     * scheme's sound.
     */
    @Test
    public void aSoundPlaysTheSchemesSoundThroughTheSoundPool() throws Exception {
        SoundPool pool = startedSoundPool();

        SoundSystem.getSoundSystemInstance().play(SoundSystem.UNDO);

        // The default scheme's undo sound.
        assertTrue(played(pool, 2131886083));
    }

    /**
     * The SoundPool of the sound system this app starts, once its start-up work has loaded the
     * sounds of the scheme in the settings and switched the sound on as the settings say.
     */
    public static SoundPool startedSoundPool() throws Exception {
        Field loading = SoundSystem.class.getDeclaredField("mIsLoading");
        Field context = SoundSystem.class.getDeclaredField("context");
        Field manager = SoundSystem.class.getDeclaredField("mSoundManager");
        Field enabled = BaseSoundManager.class.getDeclaredField("mEnableSound");
        for (Field field : new Field[] {loading, context, manager, enabled}) {
            field.setAccessible(true);
        }
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            if (!(boolean) loading.get(null)) {
                SoundSystem soundSystem = SoundSystem.getSoundSystemInstance();
                if (context.get(soundSystem) == RuntimeEnvironment.getApplication().getApplicationContext()
                        && (boolean) enabled.get(manager.get(soundSystem))) {
                    break;
                }
            }
            Thread.sleep(20);
        }
        SoundExecutor executor = ((BaseSoundManager) manager.get(SoundSystem.getSoundSystemInstance()))
                .getSoundExecutor(SoundSystem.SoundPlayer.SOUNDPOOL);
        Field holder = SoundPoolSoundExecutor.class.getDeclaredField("soundPool");
        holder.setAccessible(true);
        return (SoundPool) ((q_2) holder.get(executor)).c_4;
    }

    /** Waits up to five seconds for the sound thread to play the resource. */
    public static boolean played(SoundPool pool, int resource) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!shadowOf(pool).wasResourcePlayed(resource) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        return shadowOf(pool).wasResourcePlayed(resource);
    }
}
