package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class ClockPile extends Pile {

	/**
	 * Rank this pile accepts. It stays 0 until setAllowedRank is called.
	 */
	private int allowedRank;

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pid
	 *            the pile's id
	 */
	public ClockPile(List<Card> cards, Integer pid) {
		super(cards, pid);
		lockPile();
		setAllowExpand(false);
		setRuleSet(-2);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.CLOCK);
		setCardValue(10);
		setAllowDragOnSamePile(true);
	}

	@Override
	public void addPile(List<Card> cards, int index) {
		// The index is ignored. New cards always go under the existing ones at position 0, and
		// everything but the last card is then locked again.
		super.addPile(cards, 0);
		lockAllButLastCard();
	}

	/**
	 * Check if all cards in this pile have the allowed rank
	 * 
	 * @return boolean, true if they do, false otherwise
	 */
	public boolean allCardsCorrectRank() {
		for (Card card : getCardPile()) {
			if (card.getCardRank() != getAllowedRank())
				return false;
		}
		// An empty pile passes.
		return true;
	}

	/**
	 * Returns true if last card is same rank
	 * 
	 * @return true if last card is same rank, false otherwise
	 */
	@Override
	public boolean checkRulesSamePile() {
		return getLastCard().getCardRank() == getAllowedRank();
	}

	@Override
	public Pile copy() {
		return new ClockPile(this);
	}

	/**
	 * @return the allowedRank
	 */
	public int getAllowedRank() {
		return allowedRank;
	}

	@Override
	public ObjectArtistFactory.PileArtist getPreferedArtist() {
		return ObjectArtistFactory.PileArtist.CLOCK_PILE;
	}

	@Override
	public int getScoreMultiplier(SolitaireGame.GameState gameState) {
		// One point of multiplier per card of the allowed rank, so three matching cards give 3.
		int mulitplier = 0;
		int rank = getAllowedRank();
		for (Card card : getCardPile()) {
			if (card.getCardRank() == rank)
				mulitplier++;
		}
		return mulitplier;
	}

	/**
	 * Returns true if card to be placed has rank same as pile's allowed rank
	 * 
	 * @param cardList
	 *            the lits of cards to be moved
	 * @return true if card to be placed has rank same as pile's allowed rank
	 */
	@Override
	public boolean onCheckCustomRules(List<Card> cardList) {
		// Only a single card of the allowed rank may be dropped here.
		return (cardList.size() == 1 && cardList.get(0).getCardRank() == getAllowedRank());
	}

	/**
	 * @param allowedRank
	 *            the allowedRank to set
	 */
	public Pile setAllowedRank(int allowedRank) {
		this.allowedRank = allowedRank;
		return this;
	}

	/**
	 * Copy Constructor
	 * 
	 * @param eKlp
	 *            the stack to copy
	 */
	public ClockPile(ClockPile eKlp) {
		super(eKlp);
		// The parent copy cannot see this private field, so it is copied here.
		this.allowedRank = eKlp.allowedRank;
	}

}
