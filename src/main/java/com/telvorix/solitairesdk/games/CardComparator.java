package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;

/**
 * Implementations decide which two cards count as a pair for a move.
 */
public interface CardComparator {

    /**
     * Are both cards paired for making a move
     * @param first
     * @param second
     * @return true if cards are paired for a move
     */
    boolean areCardsPaired(Card first, Card second);
}
