/*
 * Runnable that initializes tracking reporting with the stored context, unless the shared config
 * has the Amazon flag set, in which case run does nothing.
 */
package com.telvorix.solitairesdk.activities;

import android.content.Context;

import com.telvorix.solitairesdk.TrackingReporter;

public class TrackingReporterWorker implements Runnable{

    private final Context mContext;


    public TrackingReporterWorker(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        if (!ConfigHolder.getConfig().isUseAmazon()) {
            TrackingReporter.initialize(mContext);
        }
    }
}
