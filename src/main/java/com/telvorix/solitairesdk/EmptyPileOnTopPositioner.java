/*
 * Positions a pile's children with NormalChildPositioner, except that an empty pile is instead
 * passed to controller.moveObjectToTop; getObjectPosition always delegates.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class EmptyPileOnTopPositioner implements ChildPositioner<PileObject> {

	private final NormalChildPositioner mNormalChildPositioner = new NormalChildPositioner();

	public Destination getObjectPosition(Controller controller, CardType cardType, Pile pile, Card card) {
		return mNormalChildPositioner.getObjectPosition(controller, cardType, pile, card);
	}

	public void positionChildren(PileObject pileObject, SolitaireGame solitaireGame, Controller controller, int graveType){
		// Size 0 means the pile holds no cards, so there are no children to lay out.
		if(pileObject.getBaseObject().size()==0){
			controller.moveObjectToTop(pileObject);
		} else {
			mNormalChildPositioner.positionChildren(pileObject,solitaireGame, controller, graveType);
		}
	}
}
