package com.telvorix.solitairesdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;


import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.data.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Help shows the current game's own rules, in words a user reads rather than resource names. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndHelpTest {

    /** Words that name a kind of resource or view, which a label made of its resource's name carries. */
    private static final List<String> NAME_WORDS = Arrays.asList("tx", "label", "section", "group", "btn", "button",
            "iv", "radio", "toggle", "url", "dialog", "msg", "gamename", "config", "confirm", "cancel", "title");

    /** No shown label (a line of plain words, no sentence) reads as a resource's name, as "Stats label" or "Type yukon". */
    static void assertReadsAsWords(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            for (String line : ((TextView) view).getText().toString().split("\n")) {
                String[] words = line.replaceAll(":$", "").split(" ");
                boolean name = line.matches("[A-Za-z0-9 ]+:?") && words.length > 1
                        && (Arrays.stream(words).anyMatch(w -> NAME_WORDS.contains(w.toLowerCase()))
                        || line.matches("(Stats|Type|Time|Skill|Difficulty|Name|Title) [a-z].*"));
                assertFalse(line, name);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertReadsAsWords(((ViewGroup) view).getChildAt(i));
            }
        }
    }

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
        assertReadsAsWords(help.getWindow().getDecorView());
    }
}
