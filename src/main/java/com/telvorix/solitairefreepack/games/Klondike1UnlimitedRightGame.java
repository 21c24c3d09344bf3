/*
 * Takes the layout from KlondikeRightGame, then swaps its waste and stock for a DealtOnePile at
 * X[5] and a KlondikeUnDealtPile at X[6]. Both reuse the original card lists, which puts the stock
 * in the rightmost column and turns one card per deal.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.piles.DealtOnePile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.concurrent.CopyOnWriteArrayList;

public class Klondike1UnlimitedRightGame extends KlondikeRightGame {

	private static final long serialVersionUID = -3964986379578340414L;

	public Klondike1UnlimitedRightGame(Context context) {
		super(context);
	}



	@Override
	public void setupPiles()
	{
		super.setupPiles();

		int[] X = calculateX(getScreenWidth(), cardWidth, 7, 30*getxScale(), 30*getxScale());
		// The vertical spacing argument here is 20 scaled units, against 12 in
		// Klondike1UnlimitedGame.
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4, 20*getyScale(), 10*getyScale());


		CopyOnWriteArrayList<Card> tmpCards = dealtPile.getCardPile();
		DealtPile tmpPile = new DealtOnePile(tmpCards, cardHeight, cardWidth,	X[5], (int) (Y[0]-10*getyScale()), (int) (15*getxScale()),  0);

		// Removing the old pile before adding the replacement keeps pileList from holding two
		// piles over the same cards.
		pileList.remove(dealtPile);
		dealtPile = tmpPile;
		addPile(dealtPile);

		CopyOnWriteArrayList<Card> tmpCards2 = undealtPile.getCardPile();
		UnDealtPile tmpPile1 = new KlondikeUnDealtPile(tmpCards2, cardHeight, cardWidth,	X[6], (int) (Y[0]-10*getyScale()),  0, 0);

		pileList.remove(undealtPile);
		undealtPile = tmpPile1;
		addPile(undealtPile);

		//return the last 2 dealt cards to the stock
		undealtPile.addPile(dealtPile.removeLastCard());
		undealtPile.addPile(dealtPile.removeLastCard());


	}
	
	@Override
	public void dealNewCards() {
		// Passes 1 to the inherited overload, so each deal turns a single card.
		this.dealNewCards(1);
	}

	@Override
	public int helpPointer() {
		return R.string.klondikeoneunltdrightinstructions;
	}

}
