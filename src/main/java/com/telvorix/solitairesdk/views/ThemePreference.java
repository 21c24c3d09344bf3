/*
 * Preference whose bound layout holds two radio buttons for the original and modern experience. On
 * each bind it checks the button matching the stored setting and listens to the original button. A
 * toggle writes the new value to GameSettings and clears the bitmap manager's menu icons.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;

public class ThemePreference extends Preference {
    public ThemePreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ThemePreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThemePreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemePreference(@NonNull Context context) {
        super(context);
    }

    /**
     * This static bridge lets the lambda installed at bind time reach the private setter.
     */
    public static void onOriginalExperienceToggled(ThemePreference preference, CompoundButton radioButton, boolean isChecked) {
        preference.setOriginalExperience(radioButton, isChecked);
    }

    /**
     * The setting is stored before the menu icons are cleared.
     */
    private void setOriginalExperience(CompoundButton radioButton, boolean isChecked) {
        GameSettings.setUseOriginalExperience(getContext(), isChecked);
        SolitaireBitmapManager.getSolitaireBitmapManager().clearMenuIcons();
    }

    /**
     * The method returns quietly when there is no view or the layout lacks either radio id,
     * leaving the setting untouched.
     */
    private void refreshOriginalExperienceLabel(View view) {
        if (view == null) {
            return;
        }
        RadioButton originalButton = view.findViewById(R.id.original_radio);
        RadioButton modernButton = view.findViewById(R.id.modern_radio);
        if (originalButton == null || modernButton == null) {
            return;
        }
        // The checked state is set before this bind attaches its listener. On a freshly inflated
        // view, this initial check therefore does not write the setting back.
        if (GameSettings.useOriginalExperience(getContext())) {
            originalButton.setChecked(true);
        } else {
            modernButton.setChecked(true);
        }
        // Only the original button is listened to, so isChecked reports whether the original
        // option is now selected.
        originalButton.setOnCheckedChangeListener(
                (radioButton, isChecked) -> onOriginalExperienceToggled(this, radioButton, isChecked));
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Running on every bind keeps recycled rows in step with the currently stored setting.
        refreshOriginalExperienceLabel(holder.itemView);
    }
}
