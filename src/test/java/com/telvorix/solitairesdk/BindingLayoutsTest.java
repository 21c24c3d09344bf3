/*
 * Runs one test for each generated view-binding class found in the compiled classes directory. The
 * parameters method lists the class names, the runner builds one instance per name, and the test
 * calls that class's static inflate by reflection under an AppCompat theme, then checks that the
 * binding has a root view. In generated bindings, inflate calls bind, which throws when a bound
 * view is missing, so a layout that lacks a view fails before getRoot is reached.
 */
package com.telvorix.solitairesdk;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each binding class in the build inflates its layout through its own inflate and finds every view it binds. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingLayoutsTest {
    private static final String PKG = "com.telvorix.solitairesdk.databinding";

    /**
     * The name pattern labels each parameterized run with its binding class name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> bindings() {
        List<Object[]> out = new ArrayList<>();
        // The path is relative to the working directory, so the test expects to run from the
        // module root after the main classes are compiled; the package's dots become slashes to
        // give the directory.
        File dir = new File("target/classes/" + PKG.replace('.', '/'));
        for (String f : dir.list()) {
            if (f.endsWith("Binding.class")) {
                // Drops the six characters of ".class", leaving the simple class name, which the
                // test joins to the package to load the class.
                out.add(new Object[] {f.substring(0, f.length() - ".class".length())});
            }
        }
        return out;
    }

    private final String name;

    public BindingLayoutsTest(String name) {
        this.name = name;
    }

    @Test
    public void inflatesAndBinds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AppCompat widgets in the layouts need an AppCompat theme on their context, and the bare
        // application context does not give them one.
        ContextThemeWrapper themed = new ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light);
        ViewGroup parent = new FrameLayout(themed);
        Class<?> cls = Class.forName(PKG + "." + name);
        Object binding;
        try {
            // The three-argument form inflates without attaching to parent, so the binding's root
            // stays a separate view.
            binding = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(themed), parent, false);
        } catch (NoSuchMethodException mergeRoot) {
            // a <merge> layout: its binding inflates straight into the parent
            binding = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                    .invoke(null, LayoutInflater.from(themed), parent);
        }
        assertNotNull(((ViewBinding) binding).getRoot());
    }
}
