package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

/**
 * This interface provides the method doTouch to handle a touch event.
 */


public interface TouchProcessor {
	
	/**
	 * Handles the touch at TouchIndex in the given queue and returns a boolean result to the
	 * caller.
	 */
	public boolean doTouch(TouchQueue touchQueueToProcess,
						   int TouchIndex, SolitaireGame theGameInstance, Controller theController,
				           TouchHandler theTouchHandler);
	
}
