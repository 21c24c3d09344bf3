/*
 * Foundation pile of type OSMOSIS whose first card fixes the suit. Later cards are limited to
 * ranks found in the preceding pile and not yet held here. checkLocks refreshes pileSuit from the
 * bottom card, and setAllowedRanks rebuilds allowedRanks and the display text. checkRules reads
 * both, so both updates must run after the piles change for its answers to be current. A pile with
 * pileOrder 0 takes any card of its suit once started.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsmosisPile extends FoundationPile {

	/**
	 * Suit of the bottom card, set by checkLocks. It is 0 until then, and checkRules treats 0 as
	 * any suit.
	 */
	private int pileSuit;
	/**
	 * Index plus one of the preceding pile in the array given to setAllowedRanks. 0 means no
	 * preceding pile: allowedRanks is not rebuilt and checkRules skips the rank test.
	 */
	private int pileOrder;
	/**
	 * Display text rebuilt by setAllowedRanks; it starts as an empty string.
	 */
	private String playableCards;
	/**
	 * Ranks of the preceding pile that this pile does not hold yet. The list may repeat a rank if
	 * the preceding pile has duplicates.
	 */
	private ArrayList<Integer> allowedRanks;
	
	public OsmosisPile(List<Card> pile, Integer initialSubPileSize) {
		super(pile, initialSubPileSize);
		
		setPlayableCards("");
		allowedRanks = new ArrayList<Integer>();
		
		setCardValue(10);
		setEmptyImage(111);
		setPileType(PileType.OSMOSIS);
		setUniqueSuit(false);
	}

	private ArrayList<Integer> getAllowedRanks() {
		return allowedRanks;
	}
	private int getPileSuit() {
		return pileSuit;
	}
	private String playableCards() {
		ArrayList<Integer> pileCards = getAllowedRanks();
		if(pileCards == null) return "";
		// Sorts the field's own list in place, so allowedRanks stays ascending afterwards.
		Collections.sort(pileCards);
		StringBuilder display = new StringBuilder();
		// An empty pile shows only its base rank, even if allowedRanks has entries.
		if(size()==0) {
			display.append(" " );
			display.append(Card.rankToString(getBaseRank()));
		} else {
			for (Integer card : pileCards) {
				display.append(" ");
				display.append(Card.rankToString(card));
			}
		}
		return display.toString();			
	}	
	private final void setPlayableCards(final String playables) {
		this.playableCards = playables;
	}
		
	@Override
	public void checkLocks(SolitaireGame game) {
		if (size() > 0) {
			this.setPileSuit(getCardPile().get(0).getCardSuit());
		}
	}
	
	@Override
	public boolean checkRules(List<Card> cardPile) {
		if(cardPile.size() == 1)  {
			int rank = cardPile.get(0).getCardRank();
			int suit = cardPile.get(0).getCardSuit();

			if (size() == 0) {
				return (rank == getBaseRank());
			} else {
				// Example: pileSuit 2, pileOrder 1, allowedRanks [3, 7]. A suit-2 seven passes, a
				// suit-2 five fails, and any card of another suit fails.
				if (( suit == getPileSuit() ) || ( getPileSuit() == 0) ) {
					if(getPileOrder() == 0) return true;
					for (Integer card : getAllowedRanks()) {
						// card is unboxed here, so ranks are compared by value.
						if(card == rank) return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public Pile copy() {
		return new OsmosisPile(this);
	}
	
	public int getPileOrder() {
		return pileOrder;
	}

	public String getPlayableCards() {
		return playableCards;
	}

	@Override
	public ObjectArtistFactory.PileArtist getPreferedArtist() {
		return ObjectArtistFactory.PileArtist.OSMOSIS_PILE;
	}

	public final void setAllowedRanks(Pile[] pile) {
		int previous = getPileOrder();
		// The list is only rebuilt when a preceding pile exists; otherwise it keeps its old
		// contents.
		if(previous > 0) {
			getAllowedRanks().clear();
			// pile must have at least previous entries, or ArrayIndexOutOfBoundsException is
			// thrown.
			for (Card prevCard : pile[previous-1].getCardPile()) {
			    boolean isNew = true;
				// Keeps a rank only if no card here has it. Example: preceding ranks 1, 2, 3 with
				// this pile holding 1 gives [2, 3].
				for (Card lowCard : this.getCardPile()) {
					if(lowCard.getCardRank()==prevCard.getCardRank()) {
						isNew = false;
					}
				}
			    if(isNew == true) {
			    	this.allowedRanks.add(prevCard.getCardRank());
			    }
			}			
		}
		// Runs even when previous is 0, so the text is refreshed from the current list and pile
		// size.
		setPlayableCards(playableCards());
	}
	
	public void setPileOrder(int lastPile) {
		this.pileOrder = lastPile;
	}
	public void setPileSuit(int suit) {
		this.pileSuit = suit;
	}

	public OsmosisPile(OsmosisPile sourcePile) {
		super(sourcePile);		
		pileSuit = sourcePile.pileSuit;
		pileOrder = sourcePile.pileOrder;
		playableCards = sourcePile.playableCards;
		// A new list, so later changes to the copy's allowed ranks do not reach the source.
		allowedRanks = new ArrayList<Integer>(sourcePile.allowedRanks);
	}	
}
