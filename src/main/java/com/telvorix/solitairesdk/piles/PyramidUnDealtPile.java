/*
 * Deprecated UnDealtPile subclass that changes nothing except setting the type UNDEALT and
 * returning its own class from copy().
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

@Deprecated
public class PyramidUnDealtPile extends UnDealtPile {

    public PyramidUnDealtPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setPileType(PileType.UNDEALT);
    }

    @Override
    public Pile copy() {
        return new PyramidUnDealtPile(this);
    }

    public PyramidUnDealtPile(PyramidUnDealtPile pile) {
        super(pile);
    }
}
