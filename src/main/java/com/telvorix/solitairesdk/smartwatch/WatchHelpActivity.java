package com.telvorix.solitairesdk.smartwatch;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.telvorix.solitairesdk.R;

/**
 * Opened from the Help entry of WatchSettings: shows on the phone the same help lines the watch
 * shows (R.array.watch_help), one to a line.
 */
public class WatchHelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView helpText = new TextView(this);
        helpText.setText(TextUtils.join("\n", getResources().getStringArray(R.array.watch_help)));
        setContentView(helpText);
    }
}
