/*
 * Configures a FoundationPile variant through the base setters: size capped at 13, ace–king wrap,
 * rule set 3, target rule set 4, empty rule set -1 and no unique-suit constraint; copy()
 * duplicates it through the copy constructor.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * This Pile is modified to fit the needs of Terrace.
 */

public class TerraceTargetPile extends FoundationPile {

    public TerraceTargetPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setEmptyRuleSet(-1);
        setRuleSet(3);
        setAceKingWrap(true);
        setMaxSize(13);
        setTargetPileRuleSet(4);
        setEmptyImage(111);
        setUniqueSuit(false);
    }

    @Override
    public Pile copy() {
        return new TerraceTargetPile(this);
    }

    public TerraceTargetPile(TerraceTargetPile pile) {
        super(pile);
    }
}
