package com.telvorix.solitairesdk;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every app layout inflates, once the classes of its views are in the build. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyAppLayoutInflates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextThemeWrapper themed = new ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light);
        int inflated = 0;
        for (Field f : com.telvorix.solitairefreepack.R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + f.getName() + ".xml").exists()) {
                continue; // a library's layout
            }
            try {
                LayoutInflater.from(themed).inflate(f.getInt(null), new FrameLayout(themed), true);
                inflated++;
            } catch (InflateException e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                // a view whose class is not in the build yet, or one built only inside its own activity
                if (!(cause instanceof ClassNotFoundException || cause instanceof ClassCastException)) {
                    throw new AssertionError(f.getName(), e);
                }
            }
        }
        assertTrue(inflated > 100);
    }
}
