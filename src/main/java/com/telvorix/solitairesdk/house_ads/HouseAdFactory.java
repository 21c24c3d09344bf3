/*
 * Builds the fixed list of house ads from app resources behind a static instance that tests can
 * replace through setInstance. Each call returns a newly built list.
 */
package com.telvorix.solitairesdk.house_ads;

import androidx.annotation.VisibleForTesting;

import com.telvorix.solitairesdk.R;

import java.util.ArrayList;
import java.util.List;

public class HouseAdFactory {
    private static HouseAdFactory instance = new HouseAdFactory();

    public static List<HouseAd> provideHouseAds() {
        return instance.internalProvideHouseAds();
    }

    @VisibleForTesting
    public static void setInstance(HouseAdFactory houseAdFactory) {
        instance = houseAdFactory;
    }

    public List<HouseAd> internalProvideHouseAds() {
        List<HouseAd> houseAds = new ArrayList<>();

        // Both entries use the same text resource and differ only in their phone and tablet
        // backgrounds.
        houseAds.add(new HouseAd(
                R.string.no_ads_no_contact_only_a_butler,
                R.drawable.h_butler,
                R.drawable.v_butler
        ));


        houseAds.add(new HouseAd(
                R.string.no_ads_no_contact_only_a_butler,
                R.drawable.h_butler3,
                R.drawable.v_butler3
        ));

        return houseAds;
    }
}
