/*
 * Routes a LiveData change to one of eight handlers covering orientation, list contents, sort
 * order, and ad or purchase state. Kind fixes both the owner's type and the value's type. Kinds 0
 * to 4 call instance methods on owner, while kinds 5, 6 and the default call static handlers with
 * owner as the first argument.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.telvorix.solitairesdk.activities.Setting;
import com.telvorix.solitairesdk.views.RowAdapter;

import java.util.List;

public final class ViewStateObserver implements Observer {
    public final int kind;
    public final Object owner;

    public ViewStateObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((BaseFragmentActivity) this.owner).applyOrientation((Setting) obj);
                return;
            case 1:
                ((RowAdapter) this.owner).submitList((List) obj);
                return;
            // Kinds 2, 3 and 4 all take a SortOrder, so one sort-order LiveData can drive button
            // selection, saving and list rebuilding through three observers.
            case 2:
                ((GameCategoryFragment) this.owner).setSelectedButton((GameChooserViewModel.SortOrder) obj);
                return;
            case 3:
                ((GameChooserViewModel) this.owner).saveSortOrder((GameChooserViewModel.SortOrder) obj);
                return;
            case 4:
                ((GameListFragment) this.owner).initListForSortOrder((GameChooserViewModel.SortOrder) obj);
                return;
            case 5:
                SolitaireGameFragment.updateAdsRemoved((SolitaireGameFragment) this.owner, (Boolean) obj);
                return;
            case 6:
                SolitaireOptionsFragment.updatePurchaseRestoreVisibility((SolitaireOptionsFragment) this.owner, (Boolean) obj);
                return;
            // Kind 7 and any other unlisted number treat owner as a View and the value as a
            // Boolean.
            default:
                StatsFragment.handleAdsChanged((View) this.owner, (Boolean) obj);
                return;
        }
    }
}
