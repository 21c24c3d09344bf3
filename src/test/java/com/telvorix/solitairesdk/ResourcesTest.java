package com.telvorix.solitairesdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appResourcesLoadThroughR() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Solitaire Free Pack", app.getString(R.string.app_name));
        assertEquals(app.getString(com.telvorix.solitairefreepack.R.string.app_name), app.getString(R.string.app_name));
    }
}
