/*
 * Builds a TabHost tab spec labelled with its own tag text, with the given intent as its content.
 */
package com.telvorix.solitairesdk.views;

import android.content.Intent;
import android.widget.TabHost;

public class TabSpecFactory15 {
    public static TabHost.TabSpec getTab(TabHost mTabHost, String tag, Intent intent) {
        return mTabHost.newTabSpec(tag).setIndicator(tag).setContent(intent);
    }
}
