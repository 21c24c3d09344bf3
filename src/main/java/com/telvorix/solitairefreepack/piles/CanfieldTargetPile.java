/*
 * A Canfield foundation: a TargetPile with target pile rule set and rule set both 4, ace-king
 * wrapping, empty image 101 and unique suit turned off.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

public class CanfieldTargetPile extends TargetPile {

    private static final long serialVersionUID = -1789532690704816332L;

    public CanfieldTargetPile(CopyOnWriteArrayList<Card> newPile, int height, int width,
                              int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        setTargetPileRuleSet(4);
        setAceKingWrap(true);
        setRuleSet(4);
        setEmptyImage(101);
        setUniqueSuit(false);
    }

}
