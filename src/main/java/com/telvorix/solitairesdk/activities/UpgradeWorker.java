package com.telvorix.solitairesdk.activities;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Start-up work: records the installed version and marks the user as upgraded when an earlier
 * version had been recorded before.
 */
public class UpgradeWorker implements Runnable {

    private final Context mContext;

    public UpgradeWorker(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        int current;
        try {
            current = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        int previous = GameSettings.getVersion(mContext);
        if (previous != current) {
            if (previous != 0) {
                GameSettings.setUserUpgrade(mContext, true);
            }
            GameSettings.setVersion(mContext, current);
        }
    }
}
