/*
 * A foundation pile typed MATRIMONY_REVERSE with fixed target-rule, rule and empty-image codes, a
 * base target rank of 11 (jack), the unique-suit flag set and ace–king wrap on; copy() keeps the
 * subclass.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class MatrimonyJackTargetPile extends FoundationPile {


    public MatrimonyJackTargetPile(List<Card> cardList, Integer id) {
        super(cardList, id);
        setEmptyImage(111);
        setTargetPileRuleSet(4);
        setRuleSet(7);
        setBaseTargetRank(11);
        setUniqueSuit(true);
        // Wrap lets the sequence pass between ace and king, so a pile that starts at a jack can
        // still go on through all ranks.
        setAceKingWrap(true);
        // Thirteen is the number of ranks in one suit, so the cap fits one card of each rank.
        setMaxSize(13);
        setPileType(PileType.MATRIMONY_REVERSE);
    }

    @Override
    public Pile copy() {
        return new MatrimonyJackTargetPile(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public MatrimonyJackTargetPile(MatrimonyJackTargetPile toCopy) {
        super(toCopy);
    }
}
