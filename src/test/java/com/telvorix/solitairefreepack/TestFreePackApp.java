package com.telvorix.solitairefreepack;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitaire.SoundSystem;

import java.lang.reflect.Field;

/**
 * Robolectric creates this in place of FreePackApp for each test (its name is "Test" + the app's).
 * A test JVM creates the application many times, a device once: the bitmap manager and the sound
 * system, which may be initialized once per process, are cleared first, and so are FileProvider's
 * cached roots (the files dir of the first test's application).
 */
public class TestFreePackApp extends FreePackApp {
    @Override
    public void onCreate() {
        try {
            Field instance = SolitaireBitmapManager.class.getDeclaredField("solitaireBitmapManagerInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // The sound system too: its thread ends once the instance is gone.
            Field sound = SoundSystem.class.getDeclaredField("soundSystemInstance");
            sound.setAccessible(true);
            sound.set(null, null);
            Field loading = SoundSystem.class.getDeclaredField("mIsLoading");
            loading.setAccessible(true);
            loading.set(null, true);
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
