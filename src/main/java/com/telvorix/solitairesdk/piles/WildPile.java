/*
 * A tableau pile whose type is WILD and which applies rule set 0 both when it holds cards and when
 * it is empty; copy() returns a WildPile built by the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class WildPile extends Pile {

    public WildPile(List<Card> cards, Integer pileId){
        super(cards, pileId);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.WILD);
        setRuleSet(0);
        setEmptyRuleSet(0);
    }

    @Override
    public Pile copy(){
        return new WildPile(this);
    }

    public WildPile(WildPile instance){
        super(instance);
    }
}
