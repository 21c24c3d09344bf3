package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

import io.reactivex.subjects.Subject;

/**
 * This interface provides the method the controller will use to pass
 * touch events on for handling, and the subject that receives them.
 */

public interface TouchHandler {

	/**
	 * Stores the subject that, per the interface description, receives the touch events.
	 */
	void setTouchSubject ( Subject theSubject );

	/**
	 * Called by the controller with each touch event and the game it applies to.
	 */
	public void onTouchEvent(	Controller controller, SolitaireGame theGameInstance,
			                    AndroidTouchEvent TouchInfo	);
	
}
