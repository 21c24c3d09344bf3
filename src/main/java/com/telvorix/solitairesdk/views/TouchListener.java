package com.telvorix.solitairesdk.views;

/**
 * Callback that receives each touch as a kind of event plus its x and y position.
 */
public interface TouchListener {

	public enum TouchEvent {
		NOTHING_TOUCHED, SOMETHING_TOUCHED, RELEASED;
	}

	/**
	 * Called with the kind of touch event and its position.
	 * 
	 * @param event kind of touch event
	 * @param x horizontal position of the touch
	 * @param y vertical position of the touch
	 */
	public void onTouch(TouchEvent event, int x, int y);

}
