/*
 * A ScorpionPile variant that turns off ace-king wrapping and uses rule set 6. These calls run
 * after the Scorpion constructor, so they override whatever it set.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * NOTE :
 * Built on Chinese hangs the same way as Scorpion.
 */
public class ChinesePile extends ScorpionPile {

    private static final long serialVersionUID = -6128822074633423916L;

    public ChinesePile(CopyOnWriteArrayList<Card> newPile, int height, int width,
                       int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);

        setAceKingWrap(false);
        setRuleSet(6);
    }

}
