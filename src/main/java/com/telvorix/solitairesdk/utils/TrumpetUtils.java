/*
 * Applies shared sizing, padding and styling to the Trumpet carousel and section titles. Both
 * public title methods run the common adjustTitle first and then set only color and
 * capitalization, so the two differ just in those values.
 */
package com.telvorix.solitairesdk.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import utils.DimenUtils;

import com.telvorix.solitairesdk.R;

/**
 * Manages all common Trumpet UI
 */
public class TrumpetUtils {

    public static void adjustCarousel(RecyclerView carousel) {
        Context context = carousel.getContext();
        int margin = DimenUtils.dpToPx(context, 14);
        int marginTop = DimenUtils.dpToPx(context, 12);
        // Padding is 12dp at the top and 14dp at the end and bottom, with none at the start edge.
        carousel.setPaddingRelative(0, marginTop, margin, margin);
    }

    private static void adjustTitle(TextView label) {
        Context context = label.getContext();
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Passing the current typeface keeps its family and only adds bold.
        label.setTypeface(label.getTypeface(), Typeface.BOLD);
        Drawable trumpetIcon = ResourcesCompat.getDrawable(label.getResources(), R.drawable.ic_trumpet, null);
        // setCompoundDrawablesRelative uses the drawable's own bounds, so they are set here to 20
        // by 21 dp; without bounds the icon would have zero size.
        trumpetIcon.setBounds(0, 0, DimenUtils.dpToPx(context, 20), DimenUtils.dpToPx(context, 21));
        label.setCompoundDrawablesRelative(trumpetIcon, null, null, null);
        label.setCompoundDrawablePadding(DimenUtils.dpToPx(context, 10));
        label.setGravity(Gravity.CENTER_VERTICAL);
        int labelMargin = DimenUtils.dpToPx(context, 14);
        int textMarginTop = labelMargin;
        label.setPaddingRelative(labelMargin, textMarginTop, 0, 0);
    }

    public static void adjustTitleFireworks(TextView label) {
        adjustTitle(label);
        label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.colorTextFireworks));
        label.setAllCaps(false);
    }

    public static void adjustTitleHome(TextView label) {
        adjustTitle(label);
        label.setTextColor(ContextCompat.getColor(label.getContext(), R.color.colorTextSectionTitle));
        label.setAllCaps(true);
    }
}
