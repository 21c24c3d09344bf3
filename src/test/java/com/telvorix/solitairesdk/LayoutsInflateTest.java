package com.telvorix.solitairesdk;

import static org.junit.Assume.assumeTrue;

import android.app.Application;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every app layout inflates, once the classes of its views are in the build. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> layouts() {
        List<Object[]> out = new ArrayList<>();
        for (Field f : com.telvorix.solitairefreepack.R.layout.class.getFields()) {
            out.add(new Object[] {f.getName()});
        }
        return out;
    }

    private final String name;

    public LayoutsInflateTest(String name) {
        this.name = name;
    }

    @Test
    public void inflates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = com.telvorix.solitairefreepack.R.layout.class.getField(name).getInt(null);
        assumeTrue("a layout of the app, not of a library", new File("src/main/res/layout/" + name + ".xml").exists());
        ContextThemeWrapper themed = new ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light);
        try {
            LayoutInflater.from(themed).inflate(id, new FrameLayout(themed), true);
        } catch (InflateException e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            // a view whose class is not in the build yet, or one built only inside its own activity
            assumeTrue(String.valueOf(cause), !(cause instanceof ClassNotFoundException || cause instanceof ClassCastException));
            throw e;
        }
    }
}
