/*
 * Base for app configuration: subclasses report the store choice, tracking, subscription, pack
 * status, game list and content URI. This class derives the store URI prefix and pack type from
 * those answers and holds the test group. Setting a test group stores it here, tags crash and
 * analytics reports with it, and saves it through GameSettings.
 */
package com.telvorix.solitairesdk;

import android.content.Context;
import android.net.Uri;

import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.utils.TestGroup;

import java.util.HashMap;

@SuppressWarnings("unused")
public abstract class SolitaireConfig
{
    private final static String AMAZON_MARKET_URI = "http://www.amazon.com/gp/mas/dl/android/";
    private final static String GOOGLE_MARKET_URI = "market://details?id=";

    /**
     * Fixed at compile time, so getAllowMoveAdLocation always returns false.
     */
    private static final boolean ALLOW_MOVING_AD_LOCATION = false;

    abstract public boolean isUseAmazon();

    abstract public void setUseTracking(boolean isUse);

    abstract public boolean isUseTracking();

    abstract public boolean hasSubscription();

    abstract public boolean isFreePack();

    abstract public HashMap<Integer, Integer> getGameList();

    abstract public Uri getContentUri();

    public String getMarketURI()
    {
        return isUseAmazon() ? AMAZON_MARKET_URI : GOOGLE_MARKET_URI;
    }

    public boolean getAllowMoveAdLocation()
    {
        return ALLOW_MOVING_AD_LOCATION;
    }

    /**
     * Stays "Beta_Tester" until setTestGroup runs; the default is never reported or saved.
     */
    private String testGroup = "Beta_Tester";
    public String getTestGroup()
    {
        return testGroup;
    }

    public void setTestGroup(TestGroup.GroupName group, Context context)
    {
        setTestGroup(group.getGroupName(), context);
    }
    /**
     * The public overload passes in the group's name, so reporters and preferences get the same
     * string.
     */
    private void setTestGroup(String group, Context context)
    {
        this.testGroup = group;

        //set crash and analytic values
        TrackingReporter.setCustomDimension("test_group", group);
        CrashReporter.setString("test_group", group);

        //set the preferences
        GameSettings.setTestGroup(context, group);
    }

    /**
     * Any configuration that is not a free pack counts as a mega pack.
     */
    public boolean isMegaPack()
    {
        return !isFreePack();
    }

}
