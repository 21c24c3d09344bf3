/*
 * Places pile cards at the layout point GameMap gives, but turned 90 degrees and shifted by half
 * the difference between card height and width.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitaire.GameMap;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.HashMap;

/**
 * Child positioner that places cards rotated by 90 degrees
 */
public class NapoleonChildPositioner extends NormalChildPositioner {
    @Override
    public Destination getObjectPosition(Controller controller, CardType cardType, Pile pile,
                                         Card card) {
        final HashMap<Integer, MapPoint> layoutMap = controller.getLayoutMap();
        final int moveToX = GameMap.getX(layoutMap, pile, card, cardType, 0);
        final int moveToY = GameMap.getY(layoutMap, pile, card, cardType, 0);
        final GameObject cardObject = controller.getObject(card);
        // Integer division rounds toward zero. A 60 wide, 90 tall card gives diff 15, so the
        // destination is 15 right of and 15 above the layout point. A square card gives diff 0 and
        // no shift.
        final int diff = (cardObject.getHeight() - cardObject.getWidth()) / 2;
        Destination d = Destination.obtain(moveToX + diff, moveToY - diff, cardObject);
        d.setAngle(90);
        return d;
    }
}
