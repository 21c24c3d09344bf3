/*
 * Builds an accordion layout of 52 one-card piles: pile 1 is locked, piles 2 to 51 are dealt from
 * the deck and pile 52 holds a chosen card. The game is won when pile 2 holds 51 cards, every card
 * but pile 1's. Moves may reach piles one or two places away in either direction.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.AccordionPile;
import com.telvorix.solitairesdk.piles.LockedPile;

public class RoyalMarriageGame extends AccordionGame {
	public RoyalMarriageGame() {
		super();
	}

	public RoyalMarriageGame(RoyalMarriageGame gameToCopy) {
		super(gameToCopy);
	}

	@Override
	public boolean checkWinner() {
		return getPile(2).size() == 51;
	}

	@Override
	public SolitaireGame copy() {
		return new RoyalMarriageGame(this);
	}

	public void createInitialRoyalMarriagePiles(SolitaireGame mainGame) {
		Pile accordionFirstPile = new LockedPile(cardDeck
				.getCardbySuitAndRank(12, 3),
				Integer.valueOf(1));
		accordionFirstPile.setCardValue(10);
		mainGame.addPile(accordionFirstPile);
		// Created before the loop but added after it, so piles are added in id order 1 to 52.
		Pile accordionLastPile = new AccordionPile(cardDeck
				.getCardbySuitAndRank(13, 3),
				52);
		accordionLastPile.setRuleSet(-1);
		for (int i = 1; i < 51; i += 1) {
			Pile accordionPile2 = new AccordionPile(
					mainGame.getCardDeck().deal(1),
					i + 1);
			accordionPile2.setRuleSet(-1);
			mainGame.addPile(accordionPile2);
		}
		mainGame.addPile(accordionLastPile);

	}

	@Override
	public void setupPiles() {
		createInitialRoyalMarriagePiles(this);
	}
	
	@Override
	public int helpPointer() {
		return 2130903304;
	}
	
	@Override
	public boolean checkDistance(int distance) {
		return distance == 1 || distance == 2 || distance == -1 || distance == -2;
	}

}
