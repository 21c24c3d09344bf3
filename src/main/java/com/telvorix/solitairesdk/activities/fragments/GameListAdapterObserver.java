/*
 * Connects LiveData streams to a GameListAdapter through GameListAdapterFactory. Kind 0 reacts to
 * a Setting change by selecting a game. Kinds 1 through 8 and the default each submit a List to a
 * distinct numbered list, so one adapter can observe up to nine separate game lists with one
 * observer per list.
 */
package com.telvorix.solitairesdk.activities.fragments;

import androidx.lifecycle.Observer;

import com.telvorix.solitairesdk.activities.Setting;

import java.util.List;

public final class GameListAdapterObserver implements Observer {
    public final int kind;
    public final GameListAdapter adapter;

    public GameListAdapterObserver(GameListAdapter gameListAdapter, int i) {
        this.kind = i;
        this.adapter = gameListAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        // The kind must match the LiveData the observer is attached to; attaching kind 0 to a list
        // source, or a list kind to a Setting source, fails with ClassCastException on the first
        // change.
        switch (this.kind) {
            case 0:
                GameListAdapterFactory.selectGame(this.adapter, (Setting) obj);
                return;
            case 1:
                GameListAdapterFactory.submitFirstGameList(this.adapter, (List) obj);
                return;
            case 2:
                GameListAdapterFactory.submitSecondGameList(this.adapter, (List) obj);
                return;
            case 3:
                GameListAdapterFactory.submitThirdGameList(this.adapter, (List) obj);
                return;
            case 4:
                GameListAdapterFactory.submitFourthGameList(this.adapter, (List) obj);
                return;
            case 5:
                GameListAdapterFactory.submitFifthGameList(this.adapter, (List) obj);
                return;
            case 6:
                GameListAdapterFactory.submitSixthGameList(this.adapter, (List) obj);
                return;
            case 7:
                GameListAdapterFactory.submitSeventhGameList(this.adapter, (List) obj);
                return;
            case 8:
                GameListAdapterFactory.submitEighthGameList(this.adapter, (List) obj);
                return;
            // Kind 9 and any number outside 0 to 8 reach the ninth list.
            default:
                GameListAdapterFactory.submitNinthGameList(this.adapter, (List) obj);
                return;
        }
    }
}
