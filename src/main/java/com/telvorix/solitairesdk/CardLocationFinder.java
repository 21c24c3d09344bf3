/*
 * Returns a card's screen point as the x and y that GameMap computes for the card in its pile on
 * the given map, each with a final argument of 0.
 */
package com.telvorix.solitairesdk;

import android.graphics.Point;

import com.telvorix.solitaire.GameMap;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;

public class CardLocationFinder implements LocationFinder {

    @Override
    public Point findLocation(MapPoint map, Pile pile, Card card, CardType cardType) {
        return new Point(GameMap.getX(map, pile, card, cardType, 0),
                GameMap.getY(map, pile, card, cardType, 0));
    }
}
