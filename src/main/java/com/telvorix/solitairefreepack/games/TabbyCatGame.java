/*
 * Builds a board of four single-card TabbyCatPiles, an empty TabbyCatOpenPile, a 50-card stock and
 * four overlapping discard piles. onActionDown intercepts a touch on a non-empty stock and hands
 * it to deal, which queues one card to each TabbyCatPile. Every other touch goes to the base game.
 * The game counts as won once every pile except the discard piles is empty.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.TabbyCatOpenPile;
import com.telvorix.solitairefreepack.piles.TabbyCatPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class TabbyCatGame extends SolitaireGame {
	private static final long serialVersionUID = -5473817075654393211L;
	/**
	 * The stock is kept as a field so that onActionDown and deal can reach it after setup.
	 */
	UnDealtPile undealtPile;
	DiscardPile discardPile1, discardPile2, discardPile3, discardPile4;

	public TabbyCatGame(Context context) {
		super(context);
		this.setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		int X[] = calculateX(getScreenWidth(), this.cardWidth, 6,
				55 * this.getxScale(), 50 * this.getxScale());
		int Y[] = calculateY(getScreenHeight(), this.cardHeight, 4,
				10 * this.getyScale(), 20 * this.getyScale());
		int ycardspace = (int) (20 * this.getyScale());
		int xcardspace = (int) (20 * this.getxScale());
		this.addPile(new TabbyCatPile(this.cardDeck.deal(1),
				this.cardHeight, this.cardWidth, X[1], Y[0], 0,
				ycardspace));
		this.addPile(new TabbyCatPile(this.cardDeck.deal(1),
				this.cardHeight, this.cardWidth, X[2], Y[0], 0,
				ycardspace));
		this.addPile(new TabbyCatPile(this.cardDeck.deal(1),
				this.cardHeight, this.cardWidth, X[3], Y[0], 0,
				ycardspace));
		this.addPile(new TabbyCatPile(this.cardDeck.deal(1),
				this.cardHeight, this.cardWidth, X[4], Y[0], 0,
				ycardspace));
		Pile open = new TabbyCatOpenPile(null, this.cardHeight,
				this.cardWidth, X[5] + xcardspace, Y[0], 0, ycardspace);
		this.addPile(open);
		undealtPile = new UnDealtPile(this.cardDeck.deal(50),
				this.cardHeight, this.cardWidth, X[0] - xcardspace,
				Y[0], 3, 1);
		this.addPile(undealtPile);
		// The four discard piles share one column and stand 60, 40, 20 and 0 scaled pixels above
		// Y[3], so they overlap.
		discardPile1 = new DiscardPile(null, this.cardHeight,
				this.cardWidth, X[0] - xcardspace,
				(int) (Y[3] - 60 * this.getyScale()), 0, 0);
		this.addPile(discardPile1);
		discardPile2 = new DiscardPile(null, this.cardHeight,
				this.cardWidth, X[0] - xcardspace,
				(int) (Y[3] - 40 * this.getyScale()), 0, 0);
		this.addPile(discardPile2);
		discardPile3 = new DiscardPile(null, this.cardHeight,
				this.cardWidth, X[0] - xcardspace,
				(int) (Y[3] - 20 * this.getyScale()), 0, 0);
		this.addPile(discardPile3);
		discardPile4 = new DiscardPile(null, this.cardHeight,
				this.cardWidth, X[0] - xcardspace, Y[3], 0, 0);
		this.addPile(discardPile4);

		discardPile1.setEmptyImage(-1);
		discardPile2.setEmptyImage(-1);
		discardPile3.setEmptyImage(-1);
		discardPile4.setEmptyImage(-1);
		discardPile1.setCardValue(1);
		discardPile2.setCardValue(1);
		discardPile3.setCardValue(1);
		discardPile4.setCardValue(1);

	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}

	@Override
	public void onActionDown(int X, int Y) {
		// An empty stock is not intercepted, so a touch on it falls through to the base handler.
		if (undealtPile.size() > 0
				&& this.touchedPile(X, Y) == undealtPile) {
			this.deal();
			return;
		}
		super.onActionDown(X, Y);
	}

	private void deal() {
		// Pausing the queue lets all the deal moves be queued before any of them runs.
		this.getMoveQueue().pause();
		int totalCardsToDeal = undealtPile.size();
		int count = 0;
		if (totalCardsToDeal > 0) {
			// count numbers the TabbyCatPiles in pileList order and selects card index
			// totalCardsToDeal - count, so the first pile gets the top card. With 50 cards the
			// piles get indices 49 to 46. With two cards left, the first two piles get 1 and 0 and
			// the rest are skipped.
			for (Pile p : pileList) {
				if (p instanceof TabbyCatPile) {
					count++;
					if (totalCardsToDeal - count >= 0) {
						this.makeMove(p, undealtPile, undealtPile
								.get(totalCardsToDeal - count), true, false,
								true, count);
					}
				}
			}
		}
		this.getMoveQueue().resume();
	}

	@Override
	public int helpPointer() {
		return R.string.tabbycatinstructions;
	}

	@Override
	public boolean checkWinner() {
		boolean win = true;
		// Discard piles are ignored; a card left in any other pile, the stock included, means no
		// win.
		for (Pile p : pileList) {
			if (p.size() > 0 && !(p instanceof DiscardPile)) {
				win = false;
			}
		}
		return win;
	}

}
