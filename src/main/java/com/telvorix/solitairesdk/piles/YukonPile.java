/*
 * A Scorpion-style pile retyped as YUKON. It turns off Ace-King wrap and switches to rule set 9
 * and empty rule set 101. copy() keeps the subclass through a copy constructor that defers to
 * ScorpionPile.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class YukonPile extends ScorpionPile {
    public YukonPile(List<Card> cards, Integer pileId) {
        super(cards, pileId);
        setAceKingWrap(false);
        setRuleSet(9);
        setEmptyRuleSet(101);
        setPileType(PileType.YUKON);
    }

    @Override
    public Pile copy() {
        return new YukonPile(this);
    }

    public YukonPile(YukonPile instance) {
        super(instance);
    }
}
