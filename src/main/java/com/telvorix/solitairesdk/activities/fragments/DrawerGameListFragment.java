/*
 * A GameListFragment variant that lists games with favorites on top instead of observing the
 * chosen category.
 */
package com.telvorix.solitairesdk.activities.fragments;

public class DrawerGameListFragment extends GameListFragment {

    @Override
    public void observeCategory() {
        initList(GameChooserViewModel.SORT_FAVORITES_ON_TOP, true);
    }
}
