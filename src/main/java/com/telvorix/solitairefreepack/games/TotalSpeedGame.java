/*
 * Runs a timed single-deck solitaire round where cards are turned one at a time from a face-down
 * stock and played onto four target piles or a discard pile. setupPiles lays out the piles and a
 * finish button. onActionDown turns the next card only after the current one has been played.
 * onActionUp ends the round once nothing is left to play. The undealt and discard piles it leaves
 * behind then decide the end-of-round bonuses that calculateScore adds.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.TotalSpeedDealtPile;
import com.telvorix.solitairefreepack.piles.TotalSpeedDiscardPile;
import com.telvorix.solitairefreepack.piles.TotalSpeedTargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.Calendar;

public class TotalSpeedGame extends SpeedSolitaireGame {
	
	private static final int WINNING_SCORE = 15000;
	private static final long serialVersionUID = 7875325736899914350L;
	
	private static final int GAME_TIME = 100;
	
	public Pile undealtPile, dealtPile;
	
	public Pile discardPile;
	
	public Pile finishButton;
	
	private static final int SCORE_SECONDS_LEFT = 10;
	public static final int SCORE_21 = 500;
	private static final int SCORE_DISCARD_UNUSED = 1500;
	private static final int SCORE_DECK_USED = 10000;

	public TotalSpeedGame(Context context) {
		super(context);
		this.setWinningScore(WINNING_SCORE);
		// calculateScore later reads the time left back as a Calendar and subtracts the current
		// time from it to get the seconds remaining.
		this.setTimeLeft(GAME_TIME);
		this.setUseLargeCards(true);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		int cardsInRow = 8;
		int cardsInCol = 5;
		int[] X = calculateX(getScreenWidth(), cardWidth, 
				cardsInRow, getxScale() * 15.0f, getxScale() * 5.0f);
		int[] Y = calculateY(getScreenHeight(), cardHeight, 
				cardsInCol, 5.0f * getyScale(), 25.0f * getyScale());
		
		int cardYSpace = (int) (15.0f * this.getyScale());
		// Half the gap between two column starts, so the three bottom piles sit midway between the
		// grid columns used by the targets above.
		int bottomOffset = (int) ((X[2] - X[1])/2);
		int ten = (int) (10 * getyScale());
		
		// Four empty target piles fill columns 2 to 5, dropped ten scaled units below row 1, and
		// each spreads its cards downward by cardYSpace.
		addPile(new TotalSpeedTargetPile(null, cardHeight,
				cardWidth, X[2], Y[1] + ten, 0, cardYSpace));
		addPile(new TotalSpeedTargetPile(null, cardHeight,
				cardWidth, X[3], Y[1] + ten, 0, cardYSpace));
		addPile(new TotalSpeedTargetPile(null, cardHeight,
				cardWidth, X[4], Y[1] + ten, 0, cardYSpace));
		addPile(new TotalSpeedTargetPile(null, cardHeight,
				cardWidth, X[5], Y[1] + ten, 0, cardYSpace));
		
		// The stock gets 51 cards and the dealt pile one, so a card is face up and playable as
		// soon as the round starts.
		undealtPile = new UnDealtPile(cardDeck.deal(51), cardHeight,
				cardWidth, X[2] + bottomOffset, Y[4], 0, 0);
		addPile(undealtPile);
		
		dealtPile = new TotalSpeedDealtPile(cardDeck.deal(1), cardHeight,
				cardWidth, X[3] + bottomOffset, Y[4], 0, 0);
		addPile(dealtPile);
		
		discardPile = new TotalSpeedDiscardPile(null, cardHeight,
				cardWidth, X[4] + bottomOffset, Y[4], 0, 5);
		addPile(discardPile);
		
		// The button's height and width come from the same bitmap id it draws, so its touch area
		// matches the image. Its Y value puts its bottom edge level with the bottom of the card
		// row.
		finishButton = new ButtonPile(null,
				getBitmapManager().get(122).getHeight(),
				getBitmapManager().get(122).getWidth(), 
				X[6], Y[4] + cardHeight - 
				getBitmapManager().get(122).getHeight(), 0, 0);
		((ButtonPile)finishButton).setBtnImage(122);
		addPile(finishButton);
	}

	@Override
	public void onActionDown(int X, int Y) {
		
		if (this.touchedPile(X, Y) == finishButton) {
			this.endGame();
		} else {
			// A new card is turned only while the dealt pile is empty, so each card must be played
			// before the next is drawn. Any other touch is ignored.
			if (undealtPile.size() > 0 && dealtPile.size() == 0) {
				if (this.touchedPile(X, Y) == undealtPile) {
					deal();
				}
			}
		}
	}
	
	/**
	 * Do this to deal cards
	 */
	public void deal() {
		// Moves the stock's last card onto the dealt pile. onActionDown calls it only when the
		// stock has a card and the dealt pile is empty.
		dealtPile.addPile(this.undealtPile.removeLastCard());
	}

	@Override
	public void calculateScore() {

		// For example, 30 seconds left adds 300 points. A time limit already passed gives a
		// negative count, which is clamped to 0 so time never lowers the score.
		long secondsLeft = (getTimeLeft().getTimeInMillis() 
				- Calendar.getInstance().getTimeInMillis()) / 1000L;
		if (secondsLeft < 1) {
			secondsLeft = 0;
		}
		this.setGameScore((int) (this.getGameScore() + secondsLeft
				* SCORE_SECONDS_LEFT));
		
		// These bonuses add to the score earned in play: 10000 when the stock is used up, and 1500
		// when nothing went to the discard pile.
		if (undealtPile.size() == 0) {
			this.setGameScore(this.getGameScore() + SCORE_DECK_USED);
		}
		
		if (this.discardPile.size() == 0) {
			this.setGameScore(this.getGameScore() + SCORE_DISCARD_UNUSED);
		}
		
		
	}
	
	@Override
	public boolean onActionUp(Pile touchedPile, int x, int y) {
		boolean returnValue = super.onActionUp(touchedPile, x, y);
		// This runs after the base class has handled the release, so a card just dropped is no
		// longer counted in floatingPile.
		if (undealtPile.size() == 0 
				&& dealtPile.size() == 0
				&& floatingPile.size() == 0) {
			endGame();
		}
		return returnValue;
	}
	
	@Override
	public int helpPointer() {
		return R.string.totalspeedinstructions;
	}
}
