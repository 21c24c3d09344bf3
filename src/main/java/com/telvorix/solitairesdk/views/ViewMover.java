package com.telvorix.solitairesdk.views;

/**
 * Contract for objects that move a view by a given number of steps and can be destroyed.
 */
public interface ViewMover {

	public void moveView(int steps);

	public void destroy();
}
