/*
 * Sets up four target piles whose base rank comes from the first dealt card, seven Agnes piles of
 * 1 to 7 cards, seven one-card reserve piles and a 50-card undealt pile bound to DEAL. Pile ids
 * run 1–4 targets, 5–11 Agnes piles, 12–18 reserves and 19 undealt. After each move,
 * checkPileLocks extends the unlocked run on every Agnes pile. autoPlay passes only the Agnes,
 * reserve and dealt pile types to AutoPlay.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.AgnesBernauerPile;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.ReservePile;

import java.util.ArrayList;
import java.util.List;

/**
 * Piles: 4 Target Piles 7 Agnes Piles 7 Reserve Piles 1 Undealt Pile
 * 
 */
public class AgnesBernauerGame extends AgnesGame {

	private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {//
			 Pile.PileType.AGNES_PILE //
			, Pile.PileType.RESERVE //
			, Pile.PileType.DEALT_PILE //
	};

	/**
	 * Public constructor
	 */
	public AgnesBernauerGame() {

	}
	
	@Override
	public void autoPlay(ArrayList<Move> moves)
	{
		AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
	}

	@Override
	public void checkPileLocks(Move move) {
		super.checkPileLocks(move);

		// unlock alternating cards
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.AGNES_PILE) {
				List<Card> cardPile = pile.getCardPile();
				
				// Walks down from the top card and unlocks each lower card while the card above it
				// is one rank lower and a different color. For example, a black 9, red 8, black 7
				// unlocks the 8 and then the 9. The first mismatch stops the walk, and empty or
				// one-card piles skip the loop.
				for (int i = cardPile.size() - 1; i > 0; i--) {
					Card card1 = cardPile.get(i);
					Card card2 = cardPile.get(i - 1);

					if (card1.getCardRank() == card2.getCardRank() - 1
							&& !card1.colorMatch(card2)) {
						card2.unLockCard();
					} else {
						break; // just stop at first mismatch
					}
				}
			}
		}
	}

	@Override
	public SolitaireGame copy() {
		return new AgnesBernauerGame(this);
	}
	


    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 2);
    }

	@Override
	public void setupPiles() {
		CanfieldTargetPile targetPile = new CanfieldTargetPile(
				cardDeck.deal(1), 1);
		// get the rank of the card
		int baseRank = targetPile.get(0).getCardRank();
		targetPile.setBaseTargetRank(baseRank);
		addPile(targetPile);
		targetPile = new CanfieldTargetPile(null, 2);
		addPile(targetPile);
		targetPile.setBaseTargetRank(baseRank);
		targetPile = new CanfieldTargetPile(null, 3);
		addPile(targetPile);
		targetPile.setBaseTargetRank(baseRank);
		targetPile = new CanfieldTargetPile(null, 4);
		addPile(targetPile);
		targetPile.setBaseTargetRank(baseRank);

		// the Agnes piles build down from one rank below the base rank, wrapping ace to king
		int agnesPos = baseRank;
		if (baseRank == 1) {
			agnesPos = 13;
		} else {
			agnesPos--;
		}
		AgnesBernauerPile agnesPile = (AgnesBernauerPile) addPile(new AgnesBernauerPile(
				cardDeck.deal(1), 5));
		agnesPile.setBaseAgnesTarget(agnesPos);
		agnesPile = (AgnesBernauerPile) addPile(new AgnesBernauerPile(
				cardDeck.deal(2), 6));
		agnesPile.setBaseAgnesTarget(agnesPos);
		agnesPile = (AgnesBernauerPile) addPile(new AgnesBernauerPile(
				cardDeck.deal(3), 7));
		agnesPile.setBaseAgnesTarget(agnesPos);
		agnesPile = (AgnesBernauerPile) addPile(new AgnesBernauerPile(
				cardDeck.deal(4), 8));
		agnesPile.setBaseAgnesTarget(agnesPos);
		agnesPile = (AgnesBernauerPile) addPile(new AgnesBernauerPile(
				cardDeck.deal(5), 9));
		agnesPile.setBaseAgnesTarget(agnesPos);
		agnesPile = (AgnesBernauerPile) addPile(new AgnesBernauerPile(
				cardDeck.deal(6), 10));
		agnesPile.setBaseAgnesTarget(agnesPos);
		agnesPile = (AgnesBernauerPile) addPile(new AgnesBernauerPile(
				cardDeck.deal(7), 11));
		agnesPile.setBaseAgnesTarget(agnesPos);

		// lock except the end card
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.AGNES_PILE) {
				pile.lockPile();
				pile.getLastCard().unLockCard();
			}
		}

		// Reserves get one card each, after the locking loop and before the remaining 50 cards
		// form the undealt pile.
		addPile(new ReservePile(cardDeck.deal(1), 12));
		addPile(new ReservePile(cardDeck.deal(1), 13));
		addPile(new ReservePile(cardDeck.deal(1), 14));
		addPile(new ReservePile(cardDeck.deal(1), 15));
		addPile(new ReservePile(cardDeck.deal(1), 16));
		addPile(new ReservePile(cardDeck.deal(1), 17));
		addPile(new ReservePile(cardDeck.deal(1), 18));
		addPile(Pile.PileType.UNDEALT, cardDeck.deal(50), 19).setSolitaireAction(
				SolitaireAction.GameAction.DEAL);

	}

	/**
	 * Copy constructor
	 * 
	 * @param game the game to copy
	 */
	public AgnesBernauerGame(AgnesBernauerGame game) {
		super(game);
	}

	@Override
	public int helpPointer()
	{
		return 2130903047;
	}

}
