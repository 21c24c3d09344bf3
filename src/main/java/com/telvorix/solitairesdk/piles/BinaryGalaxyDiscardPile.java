/*
 * A discard pile with ace-king wrap and rule set 8 that holds up to 52 cards and takes no card
 * when empty. It shows its card count and is drawn by the card-count target artist.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BinaryGalaxyDiscardPile extends DiscardPile {

	public BinaryGalaxyDiscardPile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setEmptyImage(111);
        setEmptyRuleSet(-1);
        setRuleSet(8);
        setAceKingWrap(true);
        // Turns on the card-count display that the CARDCOUNT_TARGET artist shows.
        setDrawCardCount(true);
        setMaxSize(52);
        setDrawLockCards(true);
        // Only the last card stays unlocked, so only the top of the discard pile can be moved.
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
	}

    @Override
    public Pile copy() {
        return new BinaryGalaxyDiscardPile(this);
    }

    @Override
	public ObjectArtistFactory.PileArtist getPreferedArtist() {
		return ObjectArtistFactory.PileArtist.CARDCOUNT_TARGET;
	}

    public BinaryGalaxyDiscardPile(BinaryGalaxyDiscardPile pile) {
        super(pile);
    }
}
