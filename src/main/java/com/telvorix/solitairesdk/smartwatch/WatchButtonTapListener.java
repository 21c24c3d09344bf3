/*
 * Callbacks for the watch menu bar: a button tap with its ID, and a change of menu state.
 */
package com.telvorix.solitairesdk.smartwatch;

public interface WatchButtonTapListener {
	void onWatchButtonTap(int buttonID, WatchMenuBar.WatchButton watchButton);
	void onStateChange(WatchMenuBar.WatchMenuState newState);
}
