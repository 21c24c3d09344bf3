/*
 * A tableau pile of type WINDMILL with rule set 0 and empty rule set -1 that shows empty image
 * 111. copy() returns a WindmillPile through the copy constructor, which defers to Pile.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class WindmillPile extends Pile {

    public WindmillPile(List<Card> cards, Integer pileId){
        super(cards, pileId);
        setEmptyRuleSet(-1);
        setRuleSet(0);
        setEmptyImage(111);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.WINDMILL);
    }

    @Override
    public Pile copy(){
        return new WindmillPile(this);
    }

    public WindmillPile(WindmillPile instance){
        super(instance);
    }
}
