package com.telvorix.solitairesdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.data.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Help shows the current game's own rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndHelpTest {

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void helpShowsTheRulesOfTheCurrentGame() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        GameSettings.setCurrentGameID(app, DatabaseUtils.GameInfo.ACES_UP.getId());
        Activity help = open(SolitaireHelp.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Aces Up", ((TextView) help.findViewById(R.id.overview_view)).getText().toString());
        String acesUpRules = ((TextView) help.findViewById(R.id.rules_view)).getText().toString();

        GameSettings.setCurrentGameID(app, DatabaseUtils.GameInfo.KLONDIKE.getId());
        help = open(SolitaireHelp.class);
        shadowOf(Looper.getMainLooper()).idle();
        String klondikeRules = ((TextView) help.findViewById(R.id.rules_view)).getText().toString();
        assertFalse(acesUpRules.isEmpty());
        assertNotEquals(acesUpRules, klondikeRules);
    }
}
