package com.telvorix.solitairesdk.views;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GlideApp's request managers are GlideRequests, built through the app's Glide module. */
@RunWith(RobolectricTestRunner.class)
public class GlideAppTest {

    @Test
    public void handsOutGlideRequestsForAContextAndAView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(GlideApp.with(activity.getApplicationContext()) instanceof GlideRequests);
        View view = new View(activity);
        activity.setContentView(view);
        assertTrue(GlideApp.with(view) instanceof GlideRequests);
    }
}
