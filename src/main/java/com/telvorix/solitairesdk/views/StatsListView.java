/*
 * ListView that attaches a single selectable footer chosen from the user's experience setting. In
 * the layout editor it instead shows two placeholder rows through a simple ArrayAdapter, so no app
 * settings are read there.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;

import java.util.ArrayList;

public class StatsListView extends ListView {

    public static final String FOOTER = "FOOTER";

    public StatsListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This branch is taken only in the IDE layout preview, where the footer path with settings
        // and inflation is skipped.
        if(isInEditMode()) {
            ArrayList<String> strings = new ArrayList<>();
            strings.add("Test Game 1");
            strings.add("Test Game 2");
            setAdapter(new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1, strings));
        } else {
            int footerLayout;
            // The footer layout is chosen once at construction. Changing the setting later does
            // not swap the footer of an existing list.
            if (GameSettings.useOriginalExperience(context)) {
                footerLayout = R.layout.collapsing_stats_footer;
            } else {
                footerLayout = R.layout.stats_footer;
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the footer's root layout params are not resolved
            // against this list.
            View v = inflater.inflate(footerLayout, null);
            // FOOTER is the data object stored for the footer row, and true makes the row
            // selectable.
            addFooterView(v, FOOTER, true);
        }
    }
}
