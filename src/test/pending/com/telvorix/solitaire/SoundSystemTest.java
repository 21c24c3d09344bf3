package com.telvorix.solitaire;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.SoundPool;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundSystemTest {

    /**
     * A game's sound request goes through the queue and the sound thread to the SoundPool, which
     * plays the sound the chosen scheme loaded for it.
     */
    @Test
    public void aGameSoundPlaysTheSchemesSoundThroughTheSoundPool() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SoundSystem.initSoundManager(app, true);
        SoundSystem.loadSounds(SoundSystem.SCHEME_SYMPHONY);
        SoundSystem soundSystem = SoundSystem.getSoundSystemInstance();

        soundSystem.playSound(SoundSystem.UNDO);

        SoundPool pool = soundPool(soundSystem);
        // The symphony scheme's undo sound.
        int undoResource = 2131886134;
        long deadline = System.currentTimeMillis() + 5000;
        while (!shadowOf(pool).wasResourcePlayed(undoResource) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(pool).wasResourcePlayed(undoResource));
    }

    private static SoundPool soundPool(SoundSystem soundSystem) throws Exception {
        Field manager = SoundSystem.class.getDeclaredField("mSoundManager");
        manager.setAccessible(true);
        SoundExecutor executor = ((BaseSoundManager) manager.get(soundSystem))
                .getSoundExecutor(SoundSystem.SoundPlayer.SOUNDPOOL);
        Field holder = SoundPoolSoundExecutor.class.getDeclaredField("soundPool");
        holder.setAccessible(true);
        return (SoundPool) ((q_2) holder.get(executor)).c_4;
    }
}
