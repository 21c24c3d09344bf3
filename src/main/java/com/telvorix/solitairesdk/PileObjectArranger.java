/*
 * Links a pile's card objects into one chain. The pile points to the first card, each card points
 * to the next, and every card gets the pile as parent.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.basegame.Card;

public class PileObjectArranger implements ObjectArranger<PileObject> {
	@Override
	public void arrangeObjects(PileObject pileObject, Controller controller) {
		GameObject lastObject = pileObject;
		for (Card card : pileObject.getBaseObject().getCardPile()) {
			CardObject cardObject = (CardObject)controller.getObject(card);
			cardObject.setParentObject(pileObject);
			// Clearing both links first drops any chain from an earlier arrangement, so the last
			// card ends with a null next.
			cardObject.setNextObject(null);
			cardObject.setPreviousObject(null);
			lastObject.setNextObject(cardObject);
			lastObject = cardObject;
		}
	}
}
