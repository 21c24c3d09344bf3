/*
 * A GameListView subclass with no behaviour of its own; its constructor passes the context and
 * attributes straight to the parent.
 */
package com.telvorix.solitairesdk.views.fragments;

import android.content.Context;
import android.util.AttributeSet;

import com.telvorix.solitairesdk.views.GameListView;

public class DrawerGameListView extends GameListView {

	public DrawerGameListView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
	}

}
