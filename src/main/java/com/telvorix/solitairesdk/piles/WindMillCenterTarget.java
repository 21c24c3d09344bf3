/*
 * A foundation pile that is built up from an Ace. checkRules takes one card at a time, caps the
 * pile at 52 cards and judges each new card by rankDiff against the current top card. copy()
 * duplicates the pile through a copy constructor that hands all state to FoundationPile.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class WindMillCenterTarget extends FoundationPile {

    public WindMillCenterTarget(List<Card> cards, int pileId) {
        super(cards, pileId);
        setUniqueSuit(false);
        setEmptyImage(105);
        setAceKingWrap(true);
        setMaxSize(52);
    }

    @Override
    public boolean checkRules(List<Card> proposedMove) {

        boolean ret = false;

        // Any move of zero cards or of several cards is rejected here, so the later branches only
        // ever see exactly one card.
        if(proposedMove.size() != 1)    //can only add one at a time onto the foundation piles
            return false;

        // This cap is checked as a literal 52 rather than through getMaxSize, although the
        // constructor sets the same value.
        if (size() >= 52)
            return false;

        // An empty pile accepts a rank 1 card and nothing else.
        if (proposedMove.size() > 0 && getCardPile().size() == 0) {
            Card c = proposedMove.get(0);
            ret = (c.getCardRank() == 1); //Aces start a pile

        } else if (proposedMove.size() > 0) {

            Card c = proposedMove.get(0);
            Card topCard = getCardPile().get(getCardPile().size() - 1);
            if (topCard == null && (c.getCardRank() == 1)) { //Aces start a pile
                ret = true;
            } else if (topCard != null && rankDiff(c, topCard) == -1) { //subsequent moves
                ret = true;
            }
        }
        return ret;
    }


    public WindMillCenterTarget(WindMillCenterTarget instance) {
        super(instance);
    }


    @Override
    public Pile copy() {
        return new WindMillCenterTarget(this);
    }
}
