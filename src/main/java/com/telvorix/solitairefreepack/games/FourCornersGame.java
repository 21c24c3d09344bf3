/*
 * Sets up and runs a four-corners layout: four foundations each seeded with an ace, sixteen
 * single-card piles arranged four around each foundation, and a stock beside an empty waste in the
 * middle row. setupPiles builds everything in one pass. It reads each foundation's suit before
 * dealing the corner piles that take that suit as their base suit, so the foundations must be
 * created first. A touch on the stock deals one card, other touches go to the base game, and the
 * game is won when all four foundations hold thirteen cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.FourCornersPile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class FourCornersGame extends SolitaireGame {

	private static final long serialVersionUID = 4552875216912182262L;
	
	/**
	 * Waste pile next to the stock; onActionDown checks it so that a stock touch still deals while
	 * either the stock or the waste holds cards.
	 */
	Pile dealtPile;
	UnDealtPile undealtPile;

	/**
	 * @param context
	 */
	public FourCornersGame(Context context) {
		super(context);

	}

	
	

	/* (non-Javadoc)
	 * @see com.telvorix.solitairefreepack.basegame.SolitaireGame#setupPiles()
	 */
	@Override
	public void setupPiles() {
		super.setupPiles();
		// Positions come from an eight-column by seven-row grid: columns 0, 2, 5 and 7 hold the
		// corner piles, columns 1 and 6 the foundations, and columns 3 and 4 the stock and waste.
		int x[] = calculateX(getScreenWidth(), cardWidth, 8, 33* getxScale(), 30*getxScale());
		int y[] = calculateY(getScreenHeight(), cardHeight, 7, 18* getyScale(), 18*getyScale());
		setScoreX((int)((getScreenWidth()/2) - (getTextPaint().measureText("Score: 10000")/2)));
		setScoreY((int)(4.0F + getTextPaint().getTextSize()));
		setTimeX((int)((getScreenWidth()/2) - (getTextPaint().measureText("10:00")/2)));
		setTimeY(getScreenHeight() - 4);

		//build foundations
		final int adjust = (int) (8 * getyScale());
		// addPile returns the pile it added, so each line reads the suit of the seeded ace
		// directly. adjust moves the top foundations up and the bottom ones down by eight scaled
		// pixels, giving rows y[1]-adjust and y[5]+adjust.
		int aceSuit1 = addPile(new TargetPile(cardDeck.getAceInList(1), cardHeight, cardWidth, x[1], y[1] - adjust, 0, 0)).getLastCard().getCardSuit();
		int aceSuit2 = addPile(new TargetPile(cardDeck.getAceInList(2), cardHeight, cardWidth, x[1], y[5] + adjust, 0, 0)).getLastCard().getCardSuit();
		int aceSuit3 = addPile(new TargetPile(cardDeck.getAceInList(3), cardHeight, cardWidth, x[6], y[1] - adjust, 0, 0)).getLastCard().getCardSuit();
		int aceSuit4 = addPile(new TargetPile(cardDeck.getAceInList(4), cardHeight, cardWidth, x[6], y[5] + adjust, 0, 0)).getLastCard().getCardSuit();
		
		//build corner discard piles
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[0], y[0] - adjust, 0, 0))).setBaseSuit(aceSuit1);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[2], y[0] - adjust, 0, 0))).setBaseSuit(aceSuit1);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[0], y[2] - adjust, 0, 0))).setBaseSuit(aceSuit1);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[2], y[2] - adjust, 0, 0))).setBaseSuit(aceSuit1);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[0], y[4] + adjust, 0, 0))).setBaseSuit(aceSuit2);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[2], y[4] + adjust, 0, 0))).setBaseSuit(aceSuit2);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[0], y[6] + adjust, 0, 0))).setBaseSuit(aceSuit2);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[2], y[6] + adjust, 0, 0))).setBaseSuit(aceSuit2);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[5], y[0] - adjust, 0, 0))).setBaseSuit(aceSuit3);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[7], y[0] - adjust, 0, 0))).setBaseSuit(aceSuit3);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[5], y[2] - adjust, 0, 0))).setBaseSuit(aceSuit3);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[7], y[2] - adjust, 0, 0))).setBaseSuit(aceSuit3);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[5], y[4] + adjust, 0, 0))).setBaseSuit(aceSuit4);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[7], y[4] + adjust, 0, 0))).setBaseSuit(aceSuit4);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[5], y[6] + adjust, 0, 0))).setBaseSuit(aceSuit4);
		((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), cardHeight, cardWidth, x[7], y[6] + adjust, 0, 0))).setBaseSuit(aceSuit4);
		//build stock and waste piles
		undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, x[3], y[3], 0, 0);
		// The stock is dealt last, after the four aces and the sixteen corner cards, and sits at
		// column 3 on the middle row.
		addPile(undealtPile);
		// The waste is created with a null card list at column 4, beside the stock.
		dealtPile = new DealtPile(null, cardHeight, cardWidth, x[4], y[3], 0, 0);
		addPile(dealtPile);

	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}




	@Override
	public void onActionDown(int mX, int mY) {
		// The stock deals only while the stock or the waste still holds cards; when both are
		// empty, or when another pile is touched, the touch goes to the base game's handling.
		if (undealtPile.isTouched(mX, mY) && (undealtPile.getCardPile().size() > 0 || dealtPile.getCardPile().size() > 0)){
			dealNewCards(1);
		}
		else {
			super.onActionDown(mX, mY);
		}
	}




	@Override
	public boolean checkWinner() {
		// Counts foundations holding exactly 13 cards; for example, three full foundations and one
		// with 12 cards give 3, so the game is not yet won.
		int total = 0;
		for (Pile p : pileList) {
			if (p instanceof TargetPile && p.getCardPile().size() == 13) {
				total++;
			}
		}
		return total == 4;
	}




	@Override
	public int helpPointer() {
		return R.string.fourcornersinstructions;
	}




}
