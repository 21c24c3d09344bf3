/*
 * Runnable that initialises the stats data with the given context, so the work can be handed to
 * anything that runs a Runnable.
 */
package com.telvorix.solitairesdk.activities;

import android.content.Context;

import com.telvorix.solitairesdk.data.StatsData;

public class OldStatsLoader implements Runnable {

    private final Context mContext;

    public OldStatsLoader(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        StatsData.init(mContext);
    }
}
