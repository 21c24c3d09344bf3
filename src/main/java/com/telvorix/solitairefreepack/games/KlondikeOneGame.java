/*
 * Builds Klondike through KlondikeGame, then swaps the waste for a DealtOnePile and the stock for
 * a plain UnDealtPile over the same card lists. In this class, dealNewCards only moves single
 * cards from the stock to the waste.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.piles.DealtOnePile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.concurrent.CopyOnWriteArrayList;

public class KlondikeOneGame extends KlondikeGame {
	private static final long serialVersionUID = -773058075662281901L;

	public KlondikeOneGame(final Context context) {
		super(context);
	}

	@Override
	public void setupPiles()
	{
		super.setupPiles();

		final int[] X = calculateX(getScreenWidth(), cardWidth, 7, 30*getxScale(), 30*getxScale());
		final int[] Y = calculateY(getScreenHeight(), cardHeight, 4, 12*getyScale(), 10*getyScale());


		// Reusing the card lists keeps the dealt cards, and removing the old piles from pileList
		// first leaves only the replacements there.
		final CopyOnWriteArrayList<Card> tmpCards = dealtPile.getCardPile();
		final DealtPile tmpPile = new DealtOnePile(tmpCards, cardHeight, cardWidth,	X[1], (int) (Y[0]-10*getyScale()), (int) (15*getxScale()),  0);

		pileList.remove(dealtPile);
		dealtPile = tmpPile;
		addPile(dealtPile);

		final CopyOnWriteArrayList<Card> tmpCards2 = undealtPile.getCardPile();
		final UnDealtPile tmpPile1 = new UnDealtPile(tmpCards2, cardHeight, cardWidth,	X[0], (int) (Y[0]-10*getyScale()),  0, 0);

		pileList.remove(undealtPile);
		undealtPile = tmpPile1;
		addPile(undealtPile);

		//return the last 2 dealt cards to the stock
		undealtPile.addPile(dealtPile.removeLastCard());
		undealtPile.addPile(dealtPile.removeLastCard());

	}

	@Override
	public int helpPointer() {
		return R.string.klondikeoneinstructions;
	}

	@Override
	public void dealNewCards() {
		// With an empty stock nothing moves, even though KlondikeGame.onActionDown still calls
		// this method while the waste holds cards; clearLastCard runs before the top stock card
		// moves to the waste.
		if(undealtPile.size() > 0)
		{
			clearLastCard();
			makeMove(dealtPile,undealtPile, undealtPile.getLastCard(), true, true, true);
		}
	}
}
