/*
 * Empties the whole touch queue on every call. Each event is passed to the handler only when
 * timeSinceLastFrame exceeds 200, and every event is released either way; the method returns
 * whether any event was passed on.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class BaseTouchProcessor implements TouchProcessor {

	@Override
	public boolean doTouch(TouchQueue queue, int timeSinceLastFrame, SolitaireGame game,
			Controller controller, TouchHandler touchHandler) {
		boolean touchOcurred = false;
	    AndroidTouchEvent event = queue.poll();
	    while(event != null) {
	      if(timeSinceLastFrame > 200) {
	        touchHandler.onTouchEvent(controller, game, event);
	        touchOcurred = true;
	      }
	      AndroidTouchEvent.release(event);
	      event = queue.poll();
	    }
		return touchOcurred;
	}

}
