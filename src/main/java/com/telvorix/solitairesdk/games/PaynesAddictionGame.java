/*
 * Game of 56 play piles: a seeded shuffle leaves three of them empty and each of the others gets
 * one card, followed by a shuffle button, a text pile and a restart button. checkRules accepts a
 * card onto a corner pile if its rank equals the row value from findRow. Onto any pile, it accepts
 * a card of the left pile's suit whose rank is that pile's top rank plus the row value, wrapping
 * past 13. Restart is disabled and shuffles are capped at 16.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CustomRandom;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.PaynesPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaynesAddictionGame extends PaynesGame {
	public static final int POSITION_TO_START = 0;
	public static final int MAX_SHUFFLES = 16;

	public PaynesAddictionGame() {
		// Restart is turned off for new games; the copy constructor does not repeat this call.
		setRestartAllowed(false);
	}
	
	public PaynesAddictionGame(PaynesAddictionGame r) {
		super(r);
	}

	@Override
	public boolean checkRules(Pile p1, Pile p2, List<Card> cards) {
		int p2Id = p2.getPileID();
		int card = findRow(p2Id);

		// check corners
		if (p2.getPileID() == 1 || p2.getPileID() == 15
				|| p2.getPileID() == 29 || p2.getPileID() == 43) {
			// Corner piles are ids 1, 15, 29 and 43, spaced 14 apart. They take a card whose rank
			// equals the row value, and this check reads p1's top card rather than cards.
			if (p1.getLastCard().getCardRank() == card) {// check if its the same value as the target
				return true;
			}
		}
		// same suit as the left card, rank is the left card's rank plus the row number
		Card c = cards.get(0);
		Pile p3 = findLeftPile(p2Id);
		// An absent or empty left pile fails this rule, so the move is refused unless the corner
		// rule already accepted it.
		if (p3 != null && !p3.isEmpty()) {
			Card last = p3.getLastCard();
			if (last.getCardSuit() == c.getCardSuit()) {
				// Example: a row value of 3 on a left card of rank 12 gives 15, which wraps to 2,
				// so only a 2 of that suit fits.
				int m = card + last.getCardRank();
				if (m > 13) {
					m -= 13;
				}
				if (c.getCardRank() == m) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public SolitaireGame copy() {
		return new PaynesAddictionGame(this);
	}

	@Override
	public void setupPiles() {
		List<Integer> array = new ArrayList<Integer>();
		// Fills the list with 1 to 56 in the update clause; the loop body is empty.
		for (int i = 1; i <= 56; array.add(i++))
			;
		// seeded shuffle picks the three piles that start empty
		Collections.shuffle(array, new CustomRandom(getCardDeck().getSeed()));
		// noCards is a view over the first three shuffled ids; those piles are created without
		// cards and skipped when dealing.
		List<Integer> noCards = array.subList(0, 3);
		boolean skip = false;
		for (int i = 1; i <= 56; ++i) {
			skip = false;
			for (int s : noCards) {
				if (s == i) {
					Pile p = new PaynesPile(null, i);
					p.setSolitaireAction(SolitaireAction.GameAction.PLAY);
					addPile(p);
					skip = true;
					break;
				}
			}
			if (skip) {
				continue;
			}
			// Every pile not in noCards gets one card, so 53 cards are dealt in id order.
			Pile p = new PaynesPile(getCardDeck().deal(1), i);
			p.setSolitaireAction(SolitaireAction.GameAction.PLAY);
			addPile(p);
		}
		// the shuffle button
		shuffleBtn = new ButtonPile(null, 57);
		shuffleBtn.setSolitaireAction(SolitaireAction.GameAction.SHUFFLE);
		shuffleBtn.setEmptyImage(120);
		addPile(shuffleBtn);
		// Pile 58 shows text and ignores touches; pile 59, the restart button, gets no action
		// here.
		textPile = new TextPile("", 58);
		textPile.setAllowTouch(false);
		addPile(textPile);
		Pile restart = new ButtonPile(null, 59);
		restart.setEmptyImage(124);
		addPile(restart);
	}

	@Override
	public int helpPointer() {
		return 2130903272;
	}

	@Override
	public int getMaxShuffles() {
		return MAX_SHUFFLES;
	}

	@Override
	public int getPositionToStart() {
		return POSITION_TO_START;
	}

}
