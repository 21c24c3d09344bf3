package com.telvorix.solitairesdk;

import android.graphics.Point;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;

/**
 * Classes that implement this interface provide locations
 * for current card.
 */
public interface LocationFinder {
    /**
     * Given the layout point for the pile, returns the screen point for this card within that
     * pile.
     */
    Point findLocation(MapPoint mapPoint, Pile pile, Card card,
                       CardType cardType);
}
