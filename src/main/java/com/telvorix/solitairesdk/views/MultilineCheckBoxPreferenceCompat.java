/*
 * A CheckBoxPreference drawn with R.layout.preference; each bound row is then passed to
 * MultilineCheckBoxPreference.makeMultiline.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;
import android.util.AttributeSet;

import com.telvorix.solitairesdk.R;

public class MultilineCheckBoxPreferenceCompat extends CheckBoxPreference {

    public MultilineCheckBoxPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutResource(R.layout.preference);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // super binds first, so makeMultiline works on a row that is already filled in.
        super.onBindViewHolder(holder);
        MultilineCheckBoxPreference.makeMultiline(holder.itemView);
    }
}
