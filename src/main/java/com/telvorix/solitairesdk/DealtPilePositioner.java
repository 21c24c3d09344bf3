/*
 * Lays out a dealt pile. Only the top visible cards fan out from the pile's corner, and the rest
 * stack at its top-left. positionChildren walks the pile in order, relinks and reparents each
 * CardObject, and raises it. It then asks getObjectPosition for the card's spot, which reads the
 * parent set just before, and forces a destination ending at the given time.
 */
package com.telvorix.solitairesdk;

import android.graphics.Rect;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class DealtPilePositioner implements ChildPositioner<PileObject> {

    /**
     * A card fans out only when its index is above size - visible. With 10 cards and a max visible
     * size of 3, index 8 gets crdNum 1 and index 9 gets crdNum 2, each offset by the map point's
     * spacing from the parent's rect. Index 7 and below sit at the pile's top-left.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Destination getObjectPosition(Controller myController, CardType cardType, Pile pile, Card c) {
        int destX;
        int destY;
        int pSize = pile.size();
        int visible = Math.min(pile.getMaxVisibleSize(), pSize);
        CardObject cObj = (CardObject) myController.getObject(c);
        if (pile.getCardPile().indexOf(c) > pSize - visible) {
            int xSpace = cObj.getParentObject().mMapPoint.getXSpace(pile, cardType);
            int ySpace = cObj.getParentObject().mMapPoint.getYSpace(pile, cardType);
            int crdNum = visible - (pSize - pile.getCardPile().indexOf(c));
            destX = cObj.getParentObject().currentRect.left + xSpace * crdNum;
            destY = cObj.getParentObject().currentRect.top + ySpace * crdNum;
        } else {
            Rect r = myController.getObject(pile).currentRect;
            destX = r.left;
            destY = r.top;
        }
        return Destination.obtain(destX, destY, cObj);
    }

    /**
     * Cards are raised in pile order, so the last card is moved to the top last. Only forward
     * links are set between neighbours, and all cards share one end time.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void positionChildren(PileObject pObj, SolitaireGame myGame, Controller myController, int time) {
        CardType type = myGame.getCardType();
        Pile pile = pObj.getBaseObject();
        CardObject previousCard = null;
        for (Object cardObj : pile.getCardPile()) {
            Card card = (Card) cardObj;
            CardObject cardObject = (CardObject) myController.getObject(card);
            cardObject.setNextObject(null);
            cardObject.setPreviousObject(null);
            if (previousCard != null) {
                previousCard.setNextObject(cardObject);
            }
            cardObject.setParentObject(pObj);
            myController.moveObjectToTop(cardObject);
            Destination cardDestination = getObjectPosition(myController, type, pile, card);
            cardDestination.setEndTime(time);
            cardObject.forceDestination(cardDestination);
            previousCard = cardObject;
        }
    }
}
