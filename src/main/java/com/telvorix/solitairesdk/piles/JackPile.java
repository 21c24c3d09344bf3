package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * The JackPile is a locked target pile holding a single card.
 * Its score multiplier is the number of cards it holds.
 */
public class JackPile extends FoundationPile {

    public JackPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setBaseTargetRank(11);
        setTargetPileRuleSet(4);
        setEmptyImage(111);
        setDrawLockCards(true);
        setCardValue(10);
        // Classed as tableau although it extends FoundationPile. The artist override below still
        // draws it as a foundation.
        setPileClass(PileClass.TABLEAU);
        setMaxSize(1);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }

    @Override
    public Pile copy() {
        return new JackPile(this);
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        return ObjectArtistFactory.PileArtist.FOUNDATION;
    }

    @Override
    public int getScoreMultiplier(SolitaireGame.GameState state) {
        return size();
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public JackPile(JackPile toCopy) {
        super(toCopy);
    }
}
