package com.telvorix.solitairesdk.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A game preview writes its score, time and moves at a fixed small size; the game view sizes them to its strip. */
@RunWith(RobolectricTestRunner.class)
public class SolitairePreviewViewTest {

    @Test
    public void aPreviewWritesItsTextSmall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(2f, new SolitairePreviewView(activity, null).createTextPaint().getTextSize(), 0f);
        assertNotEquals(2f, new SolitaireView(activity, null).createTextPaint().getTextSize(), 0f);
    }
}
