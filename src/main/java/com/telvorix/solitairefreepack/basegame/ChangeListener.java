/*
 * Callback a Card runs when its lock or face-up state changes.
 */
package com.telvorix.solitairefreepack.basegame;

public interface ChangeListener {
	public void onChange();
}
