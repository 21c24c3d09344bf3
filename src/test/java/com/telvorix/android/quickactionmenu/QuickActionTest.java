/*
 * Robolectric test of QuickAction. A vertical menu with items 7 New game and 9 Restart is shown
 * from the activity's decor view, and its popup is found as the latest PopupWindow of the
 * application. A click on the second item view must report position 1 and action id 9 and close
 * the popup.
 */
package com.telvorix.android.quickactionmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickActionTest {
    @Test
    public void clickOnAnItemClosesTheMenuAndReportsItsPositionAndId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickAction menu = new QuickAction(activity, QuickAction.VERTICAL);
        menu.addActionItem(new ActionItem(7, "New game"));
        menu.addActionItem(new ActionItem(9, "Restart"));
        // Index 0 receives the position and index 1 the action id; the array lets the lambda write
        // them.
        int[] clicked = new int[2];
        menu.setOnActionItemClickListener((source, pos, actionId) -> {
            clicked[0] = pos;
            clicked[1] = actionId;
        });
        View anchor = activity.getWindow().getDecorView();
        menu.show(anchor, 10, 200, 40, 40);

        PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The content view holds one child per item in the order they were added, so child 1 is
        // Restart.
        ViewGroup items = (ViewGroup) popup.getContentView();
        assertEquals("Restart", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();

        assertEquals(1, clicked[0]);
        assertEquals(9, clicked[1]);
        assertFalse(popup.isShowing());
    }
}
