/*
 * Foundation pile that starts from a given rank and holds up to 11 cards, with ace–king wrapping
 * and target rule set 10. Once it holds its maximum number of cards, it asks for the shadow
 * foundation artist.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class TenTargetPile extends FoundationPile {
    
    public TenTargetPile(List<Card> list, int startRank, Integer id) {
        super(list, id);
        setBaseTargetRank(startRank);
        setEmptyImage(111);
        setTargetPileRuleSet(10);
        setDrawLockCards(true);
        setAceKingWrap(true);
        // The size check in getPreferedArtist compares against this limit.
        setMaxSize(11);
    }

    public TenTargetPile(TenTargetPile p) {
        super(p);
    }

    @Override
    public Pile copy() {
        return new TenTargetPile(this);
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        // A full pile, with size equal to max size, is drawn with the shadow artist. Every other
        // size uses FoundationPile's choice.
        if (size() == getMaxSize()) {
            return ObjectArtistFactory.PileArtist.FOUNDATION_SHADOW_PILE;
        }
        return super.getPreferedArtist();
    }
}
