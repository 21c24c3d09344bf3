/*
 * Routes a LiveData change to one of four static handlers, chosen by the kind number fixed at
 * construction. The stored target and argument are cast to the types that handler expects, and the
 * changed value becomes its last parameter. Each kind must therefore be paired with objects of the
 * right types, or onChanged throws ClassCastException on the first change.
 */
package com.telvorix.solitairesdk.activities.fragments;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.telvorix.solitairesdk.activities.Setting;
import com.telvorix.solitairesdk.views.ImageState;
import com.telvorix.solitairesdk.views.RowAdapter;

public final class ActionObserver implements Observer {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionObserver(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ActionLiveData.notifyObserver((ActionLiveData) this.target, (Observer) this.argument, obj);
                return;
            case 1:
                BackgroundImageSelector.forwardInternetSetting((BackgroundImageSelector) this.target, (RowAdapter) this.argument, (Setting) obj);
                return;
            case 2:
                BackgroundImageSelector.loadBackgroundFromState((BackgroundImageSelector) this.target, (FragmentActivity) this.argument, (ImageState) obj);
                return;
            // Any kind other than 0, 1 or 2 lands here, so kind 3 and any unexpected number both
            // reach the game-list handler, and the value must be a Boolean or null.
            default:
                GameListFragment.observeSelectedGameSetting((GameListFragment) this.target, (CompoundListAdapter) this.argument, (Boolean) obj);
                return;
        }
    }
}
