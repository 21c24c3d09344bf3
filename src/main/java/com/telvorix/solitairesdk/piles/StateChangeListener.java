package com.telvorix.solitairesdk.piles;

/**
 * Pile change listener.
 */
public interface StateChangeListener {
    /**
     * Called when a pile's state has changed.
     */
    void onStateChange();
}
