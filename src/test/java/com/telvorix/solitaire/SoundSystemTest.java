package com.telvorix.solitaire;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SoundSystemTest {

    /**
     * A game's sound request goes through the queue and the sound thread to the SoundPool, which
     * plays the sound the chosen scheme loaded for it.
     */
    @Test
    public void aGameSoundPlaysTheSchemesSoundThroughTheSoundPool() throws Exception {
        SoundPool pool = startedSoundPool();
        SoundSystem.loadSounds(SoundSystem.SCHEME_SYMPHONY);

        SoundSystem.getSoundSystemInstance().playSound(SoundSystem.UNDO);

        // The symphony scheme's undo sound.
        assertTrue(played(pool, 2131886134));
    }

    /**
     * The SoundPool of the sound system the app starts, once its start-up work has loaded the
     * sounds of the scheme in the settings.
     */
    public static SoundPool startedSoundPool() throws Exception {
        Field loading = SoundSystem.class.getDeclaredField("mIsLoading");
        Field manager = SoundSystem.class.getDeclaredField("mSoundManager");
        Field enabled = BaseSoundManager.class.getDeclaredField("mEnableSound");
        loading.setAccessible(true);
        manager.setAccessible(true);
        enabled.setAccessible(true);
        long deadline = System.currentTimeMillis() + 10_000;
        // Loaded, and switched on as the settings say (the app creates it switched off).
        while (((boolean) loading.get(null) || !(boolean) enabled.get(manager.get(SoundSystem.getSoundSystemInstance())))
                && System.currentTimeMillis() < deadline) {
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
