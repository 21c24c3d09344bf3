/*
 * A king target pile for Windmill that is built down from a King, one card per move, and holds at
 * most 13 cards. checkRules reads the cap back through getMaxSize, which the constructor sets to
 * 13. copy() goes through a copy constructor that defers to KingTargetPile.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class WindmillKingTargetPile extends KingTargetPile {

    public WindmillKingTargetPile(List<Card> cards, Integer pileId) {
        super(cards, pileId);
        setMaxSize(13);
        setEmptyImage(107);
        setUniqueSuit(false);
    }

    @Override
    public boolean checkRules(List<Card> proposedMove) {
        boolean ret = false;

        if(proposedMove.size() != 1) //cannot move more than one card at a time to foundation
            return false;

        // The pile refuses more cards once it holds 13, the limit set in the constructor, which is
        // a full King-to-Ace run.
        if (size() >= getMaxSize())
            return false;

        if (proposedMove.size() > 0 && getCardPile().size() == 0) {
            Card c = proposedMove.get(0);
            // An empty pile accepts only a rank 13 card.
            ret = (c.getCardRank() == 13); //Kings start a pile

        } else if (proposedMove.size() > 0) {
            Card c = proposedMove.get(0);
            Card topCard = getCardPile().get(getCardPile().size() - 1);
            if (topCard == null && (c.getCardRank() == 13)) { //Kings start a pile
                ret = true;
            } else if (topCard != null && c.getCardRank() == topCard.getCardRank()-1) { //subsequent moves
                ret = true;
            }
        }
        return ret;
    }

    public WindmillKingTargetPile(WindmillKingTargetPile instance) {
        super(instance);
    }

    @Override
    public Pile copy() {
        return new WindmillKingTargetPile(this);
    }
}
