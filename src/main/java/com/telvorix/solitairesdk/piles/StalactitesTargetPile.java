package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Stalactites foundation pile that builds up to 13 cards with ace–king wrapping and without a
 * unique suit. When it is dealt exactly one card, that card's rank becomes the starting rank.
 */
public class StalactitesTargetPile extends FoundationPile {

    public StalactitesTargetPile(List<Card> list, Integer id) {
        super(list, id);
        setTargetPileRuleSet(4);
        setAceKingWrap(true);
        setMaxSize(13);
        setEmptyImage(111);
        setRuleSet(10);
        setUniqueSuit(false);
        // A null list, an empty list or a deal of several cards leaves the base target rank as
        // FoundationPile set it.
        if (null != list) {
            if (list.size() == 1) {
                setBaseTargetRank(list.get(0).getCardRank());
            }
        }
    }

    public StalactitesTargetPile(StalactitesTargetPile p) {
        super(p);
    }

    @Override
    public Pile copy() {
        return new StalactitesTargetPile(this);
    }
}
