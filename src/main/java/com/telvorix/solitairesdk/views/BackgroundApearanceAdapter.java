/*
 * Background variant of ApearanceAdapter; it builds a BackgroundImageAdapter for each row and
 * marks the saved choice. The saved category and position are read once in the constructor, so a
 * later change shows only in a new adapter.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.solitairesdk.activities.GameSettings;

import java.util.ArrayList;

public class BackgroundApearanceAdapter extends ApearanceAdapter {
    private final int selectedIndex;
    private final int selectedStyle;

    public BackgroundApearanceAdapter(Context context) {
        super(context);

        selectedIndex = GameSettings.getBackgroundCategory(context);
        selectedStyle = GameSettings.getBackgroundPosition(context);
    }

    @Override
    protected RecyclerView.Adapter createImageAdapter(ArrayList arrayList, int selectedPosition) {
        return new BackgroundImageAdapter(getContext(), arrayList, selectedPosition);
    }

    @Override
    protected int getSelection(int position) {
        // The row matching the saved category gets the saved position, and every other row gets 1.
        // For example, with saved category 2 and position 5, row 2 yields 5 and row 0 yields 1.
        return position == selectedIndex ? selectedStyle : 1;
    }
}
