/*
 * Routes a click to one of three static handlers on the calendar activity, chosen by an int given
 * at construction and passed the activity and the clicked view. Value 0 maps to the first handler,
 * 1 to the second, and any other value to the third.
 */
package com.telvorix.challenges;

import android.view.View;

public final class ChallengeClickListener implements View.OnClickListener {
    public final int clickType;
    public final ChallengeCalendarActivity activity;

    public ChallengeClickListener(ChallengeCalendarActivity challengeCalendarActivity, int clickType) {
        this.clickType = clickType;
        this.activity = challengeCalendarActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                ChallengeCalendarActivity.onFirstViewClick(this.activity, view);
                return;
            case 1:
                ChallengeCalendarActivity.onSecondViewClick(this.activity, view);
                return;
            // This branch catches 2 and also every unexpected value, so a wrong type code lands
            // here rather than failing.
            default:
                ChallengeCalendarActivity.onThirdViewClick(this.activity, view);
                return;
        }
    }
}
