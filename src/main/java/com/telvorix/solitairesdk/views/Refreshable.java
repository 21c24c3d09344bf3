package com.telvorix.solitairesdk.views;

/**
 * Implementations may do nothing: GameExpandableListView's refresh is empty, while GameListView
 * re-applies its scroll position.
 */
public interface Refreshable {
	/**
	 * Causes the view to refresh itself.
	 */
	public void refresh();
}
