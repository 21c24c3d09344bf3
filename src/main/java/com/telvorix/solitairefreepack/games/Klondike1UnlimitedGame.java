/*
 * Builds the standard Klondike layout through KlondikeGame. It then replaces the waste with a
 * DealtOnePile and the stock with a KlondikeUnDealtPile, both reusing the original card lists, and
 * turns one card per deal.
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

public class Klondike1UnlimitedGame extends KlondikeGame {
	private static final long serialVersionUID = 8718952474512599309L;

	public Klondike1UnlimitedGame(final Context context) {
		super(context);
	}


	@Override
	public void setupPiles()
	{
		super.setupPiles();

		int[] X = calculateX(getScreenWidth(), cardWidth, 7, 30*getxScale(), 30*getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4, 12*getyScale(), 10*getyScale());


		// The new pile wraps the existing card list, and the old pile is removed from pileList
		// before the replacement is added, so the list never holds both.
		CopyOnWriteArrayList<Card> tmpCards = dealtPile.getCardPile();
		DealtPile tmpPile = new DealtOnePile(tmpCards, cardHeight, cardWidth,	X[1], (int) (Y[0]-10*getyScale()), (int) (15*getxScale()),  0);

		pileList.remove(dealtPile);
		dealtPile = tmpPile;
		addPile(dealtPile);

		CopyOnWriteArrayList<Card> tmpCards2 = undealtPile.getCardPile();
		UnDealtPile tmpPile1 = new KlondikeUnDealtPile(tmpCards2, cardHeight, cardWidth,	X[0], (int) (Y[0]-10*getyScale()),  0, 0);

		pileList.remove(undealtPile);
		undealtPile = tmpPile1;
		addPile(undealtPile);

		//return the last 2 dealt cards to the stock
		undealtPile.addPile(dealtPile.removeLastCard());
		undealtPile.addPile(dealtPile.removeLastCard());

	}

	@Override
	public int helpPointer() {
		return R.string.klondike1unlimitedinstructions;
	}

	@Override
	public void dealNewCards() {
		dealNewCards(1);
	}
}
