/*
 * A Toast subclass that only passes its context on to Toast.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.widget.Toast;

public class CustomToast extends Toast {

	public CustomToast(Context context) {
		super(context);
	}

}
