/*
 * Lays out every card of a pile. positionChildren first lets a PileObjectArranger arrange the pile
 * object. Then, for each card from index 0 up, it asks getObjectPosition for a destination, forces
 * the card object there with the given end time, and calls reorder. Subclasses change the result
 * by overriding getObjectPosition or reorder, since positionChildren itself is final.
 */
package com.telvorix.solitairesdk;

import android.graphics.Point;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class NormalChildPositioner implements ChildPositioner<PileObject> {

    private final ObjectArranger<PileObject> mObjectArranger = new PileObjectArranger();

    private final LocationFinder mLocationFinder = new CardLocationFinder();

    @Override
    public Destination getObjectPosition(Controller controller, CardType cardType, Pile pile,
                                         Card card) {
        // The pile's MapPoint is looked up in the layout map by pile ID and handed to
        // CardLocationFinder; a pile with no entry passes null.
        final Point point = mLocationFinder.findLocation((MapPoint) controller.getLayoutMap().get(
                pile.getPileID()), pile, card, cardType);
        return Destination.obtain(point.x, point.y, controller.getObject(card));
    }

    /**
     * Have the controller move the object to the front.
     *
     * @param controller The controller
     * @param obj        The object
     */
    public void reorder(final Controller controller, final CardObject obj) {
        controller.moveObjectToTop(obj);
    }

    @Override
    public final void positionChildren(final PileObject obj,
                                 final SolitaireGame solitaireGame,
                                 final Controller controller,
                                 final int time) {
        mObjectArranger.arrangeObjects(obj, controller);
        final CardType cardType = solitaireGame.getCardType();
        final Pile pile = obj.getBaseObject();
        final int pileSize = pile.size();
        // With the default reorder, cards are handled from index 0 upward, so each later card is
        // moved to the top after the earlier ones.
        for (int i = 0; i < pileSize; ++i) {
            final Card card = (Card) pile.getCardPile().get(i);
            final CardObject object = (CardObject) controller.getObject(card);
            final Destination d = getObjectPosition(controller, cardType, pile, card);
            d.setEndTime(time);
            object.forceDestination(d);
            reorder(controller, object);
        }
    }
}
