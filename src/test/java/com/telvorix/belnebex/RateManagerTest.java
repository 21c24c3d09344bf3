/*
 * Robolectric test of the RateManager singleton: exactly WINS_BEFORE_RATING_PROMPT wins are not
 * enough for the prompt, and one more is. A prompt shown and then canceled is not asked for right
 * after, and a rating keeps it off.
 */
package com.telvorix.belnebex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateManagerTest {

    @Test
    public void promptShowsAfterSixthWinThenWaitsAfterCancelAndStopsOnceRated() {
        RateManager rateManager = RateManager.getInstance(RuntimeEnvironment.getApplication());
        // The loop stops at the threshold, so the prompt needs strictly more wins than the
        // constant.
        for (int i = 0; i < RateManager.WINS_BEFORE_RATING_PROMPT; i++) {
            rateManager.onGameWon();
        }
        assertFalse(rateManager.shouldDisplayPrompt());
        rateManager.onGameWon();
        assertTrue(rateManager.shouldDisplayPrompt());

        rateManager.onPromptDisplayed();
        rateManager.onCanceled();
        assertFalse(rateManager.shouldDisplayPrompt());

        rateManager.onRated(2);
        assertFalse(rateManager.shouldDisplayPrompt());
    }
}
