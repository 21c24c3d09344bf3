/*
 * Sets up a Klondike variant that deals one card at a time: nine tableau piles (ids 1-9), a dealt
 * pile (10), an undealt pile (11) and eight foundations (12-19). The constructor registers the
 * DEAL handler whose DealController createScoreManager later reads. Both screen maps come from
 * DoubleKlondikeGame's static builders, so the pile ids there must match the ids set in
 * setupPiles.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class DoubleKlondike1Game extends SolitaireGame {

	/**
	 * Used by the dealer for each deal, for the starting dealt pile's size, and as that pile's
	 * visible-card cap.
	 */
	private static final int CARDS_TO_DEAL = 1;
	private static final int UNDEALT_PILE_ID = 11;
	private static final int DEALT_PILE_ID = 10;

	@Override
	public int helpPointer() {
		return 2130903151;
	}

	public DoubleKlondike1Game() {
		super(2);		
		// BaseDealer takes the undealt id first and the dealt id second. createScoreManager casts
		// this DEAL handler back to BaseDealer, so registering a handler of another type makes
		// that cast throw ClassCastException.
		registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(
				new DealController(-1), UNDEALT_PILE_ID, DEALT_PILE_ID, CARDS_TO_DEAL));		
	}

	/**
	 * Used by copy(). It registers no handler itself, so the DEAL handler that createScoreManager
	 * reads on a copy depends on the superclass copy constructor.
	 */
	public DoubleKlondike1Game(DoubleKlondike1Game doubleKlondike1Game) {
		super(doubleKlondike1Game);
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(
			SolitaireLayout settings) {
		setCardType(8, settings);
		// The layout is shared with the three-card game, so any change to that static builder
		// moves these piles too.
		return DoubleKlondikeGame.createLandscapeMap(settings);
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout settings) {
		setCardType(14, settings);
		return DoubleKlondikeGame.createPortraitMap(this, settings);
	}

	@Override
	public void autoPlay(ArrayList<Move> moveList) {
		// Uses KlondikeGame's pile-type list, so editing that list changes auto-play here as well.
		AutoPlay.autoPlay(this, moveList, KlondikeGame.AUTOPLAY_PILE_TYPES);
	}

	@Override
	public SolitaireGame copy() {
		return new DoubleKlondike1Game(this);
	}

	@Override
	public ScoreManager createScoreManager() {
		BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
		return new BaseScoreManager(dealer.getDealController());
	}

	@Override
	public boolean isCardNeeded(Card card) {
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
	}

	@Override
	public void setupPiles() {
		// Tableau piles 1-9: every card except the top one starts locked
		for (int i = 1; i <= 9; i++) {
			addPile(new KlondikePile(cardDeck.deal(i), i));
			// Locks indices i-2 down to 0 and leaves only index i-1 open. For i=4 that locks cards
			// 2, 1 and 0; for i=1 the loop body never runs.
			for (int j = i-2; j >= 0; j--) {
				getPile(i).get(j).lockCard();
			}
		}
		// Starts with CARDS_TO_DEAL cards already dealt, and shows no more than that many.
		addPile(new DealtPile(cardDeck.deal(CARDS_TO_DEAL), DEALT_PILE_ID))
				.setMaxVisibleCards(CARDS_TO_DEAL);
		addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
				.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		addPile(new FoundationPile(null, 12));
		addPile(new FoundationPile(null, 13));
		addPile(new FoundationPile(null, 14));
		addPile(new FoundationPile(null, 15));
		addPile(new FoundationPile(null, 16));
		addPile(new FoundationPile(null, 17));
		addPile(new FoundationPile(null, 18));
		addPile(new FoundationPile(null, 19));
		// The flag is cleared after all piles exist by scanning pileList by type, so it reaches
		// every pile of FOUNDATION_PILE type, here ids 12-19.
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
				FoundationPile foundationPile = (FoundationPile) pile;
				foundationPile.setUniqueSuit(false);
			}
		}
	}
}
