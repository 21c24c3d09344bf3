/*
 * A tableau pile that locks drawn cards and uses empty rule set 0, differing from a plain pile
 * mainly in asking to be drawn by the ROTATE_90 artist.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class CrazyQuiltShortPile extends Pile {

    /**
     * Default Constructor
     *
     * @param cards
     *            - cards
     * @param pileID
     *            the pile's id
     */
    public CrazyQuiltShortPile(List<Card> cards, Integer pileID) {
        super(cards, pileID);
        setDrawLockCards(true);
        setEmptyRuleSet(0);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.CRAZY_QUILT_SHORT);
    }

    @Override
    public Pile copy() {
        // Goes through the copy constructor, which hands everything to Pile's copy constructor
        // because this class keeps no fields of its own.
        return new CrazyQuiltShortPile(this);
    }

    /**
     * Copy Constructor
     *
     * @param qp the pile to copy
     */
    public CrazyQuiltShortPile(CrazyQuiltShortPile qp) {
        super(qp);
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        // Picks the ROTATE_90 entry of ObjectArtistFactory.PileArtist as the preferred artist for
        // this pile.
        return ObjectArtistFactory.PileArtist.ROTATE_90;
    }

}
