/*
 * A FreeCell-style stack pile that adds one gate for the empty state: an empty pile takes only a
 * move led by one chosen rank. Any move that passes that gate, and every move onto a non-empty
 * pile, is then checked by the parent FreeCellStackPile rules.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PenquinClassicPile extends FreeCellStackPile {

    /**
     * Rank the first moving card must have when this pile is empty; it stays 0 until
     * setPenquinTargetRank is called.
     */
    private int penquinTargetRank;

    public PenquinClassicPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setRuleSet(7);
        setAceKingWrap(true);
        setPileType(PileType.PENQUIN);
    }

    @Override
    public boolean checkRules(List<Card> movingCards) {
        if (isEmpty()) {
            if (movingCards == null || movingCards.get(0).getCardRank() != penquinTargetRank) {
                return false;
            }
        }
        return super.checkRules(movingCards);
    }

    @Override
    public Pile copy() {
        return new PenquinClassicPile(this);
    }

    public void setPenquinTargetRank(int penquinTargetRank) {
        this.penquinTargetRank = penquinTargetRank;
    }

    /**
     * copy() relies on this constructor to carry the target rank into the duplicate.
     */
    public PenquinClassicPile(PenquinClassicPile pile) {
        super(pile);
        penquinTargetRank = pile.penquinTargetRank;
    }
}
