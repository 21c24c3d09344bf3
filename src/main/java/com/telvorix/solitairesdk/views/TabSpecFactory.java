/*
 * Builds a TabHost tab spec under the given tag, with a custom view as its indicator and an intent
 * as its content.
 */
package com.telvorix.solitairesdk.views;

import android.annotation.TargetApi;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

@TargetApi(4)
@SuppressWarnings("deprecation")
public class TabSpecFactory {
    public static TabHost.TabSpec getTab(TabHost mTabHost, String tag, View tabview, Intent intent){
	return mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(intent);
    }
}
