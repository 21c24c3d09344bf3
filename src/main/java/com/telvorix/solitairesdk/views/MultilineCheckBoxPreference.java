package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

/**
 * CheckBoxPreference whose title wraps onto more lines instead of being cut to one.
 */
public class MultilineCheckBoxPreference extends CheckBoxPreference {

    public MultilineCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        makeMultiline(holder.itemView);
    }

    /**
     * Lets the row's title wrap.
     */
    public static void makeMultiline(View row) {
        TextView title = row.findViewById(android.R.id.title);
        if (title != null) {
            title.setSingleLine(false);
        }
    }
}
