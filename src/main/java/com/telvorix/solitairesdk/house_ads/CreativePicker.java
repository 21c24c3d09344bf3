/*
 * Hands out house ads one at a time in round-robin order from one shared picker. The picker's list
 * is built once by the factory when the picker is first created.
 */
package com.telvorix.solitairesdk.house_ads;

import androidx.annotation.VisibleForTesting;

import java.util.List;

public class CreativePicker {
    private CreativePicker() {}

    private static CreativePicker sInstance;

    public static CreativePicker getInstance() {
        if (sInstance == null) {
            sInstance = new CreativePicker();
        }
        return sInstance;
    }

    @VisibleForTesting
    public static void setInstance(CreativePicker instance) {
        sInstance = instance;
    }

    public HouseAd nextHouseAd() {
        if (mHouseAds == null) return null;

        // The index is raised before it is read. With the two-ad list, the first call returns
        // index 1, then 0, then 1 again.
        mCurrentHouseAd++;
        if (mCurrentHouseAd > mHouseAds.size() - 1) {
            mCurrentHouseAd = 0;
        }
        return mHouseAds.get(mCurrentHouseAd);
    }

    private int mCurrentHouseAd = 0;
    private List<HouseAd> mHouseAds = HouseAdFactory.provideHouseAds();
}
