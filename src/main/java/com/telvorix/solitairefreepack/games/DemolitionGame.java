/*
 * A timed scoring game on SpeedSolitaireGame, with ten DemolitionPile columns dealt in an arch, a
 * stock below the middle, and a finish button. Touching the stock gives each column one more card,
 * and touching the button ends the game. Each successful touch removes the top card from the
 * touched pile and from floatingPile and adds BASE_SCORE. It then rechecks pile locks and ends the
 * game as soon as every column is empty. calculateScore adds a bonus for a cleared board plus ten
 * points per second still left on the clock.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.DemolitionPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.Calendar;

public class DemolitionGame extends SpeedSolitaireGame {

	private static final long serialVersionUID = 1873859383893262303L;

	public static final int PILE_REMOVAL_BONUS = 1500;
	private static final int BOARD_CLEARING_BONUS = 10000;
	private static final int GAME_TIME = 130;
	private static final int WINNING_SCORE = 35000;
	public static final int BASE_SCORE = 500;
	private static final int SCORE_SECONDS_LEFT = 10;
	
	ButtonPile finishButton;
	UnDealtPile unDealtPile;
	
	public DemolitionGame(Context context) {
		super(context, 2);
		setAllowDragOnSamePile(true);
		setWinningScore(WINNING_SCORE);
		setTimeLeft(GAME_TIME);
	}
	
	@Override
	public void setupPiles() {
		super.setupPiles();
		
		int x[] = calculateX(getScreenWidth(), cardWidth, 10, getxScale() * 5, getxScale() * 5);
		int y[] = calculateY(getScreenHeight(), cardHeight, 4, getyScale() * 5, getyScale() * 10);
		// The spacing is negative, so each later card in a column is placed 15 scaled pixels above
		// the one before it, stacking the columns upward.
		int cardYSpace = (int) (-15 * getyScale());
		
		// The vertical offsets run 9, 5, 2, -1, -4, -4, -1, 2, 5, 9 scaled pixels, symmetric
		// around the centre, so the outer columns sit lowest. The card counts 6, 8, 7, 8, 6, 9, 8,
		// 6, 8, 6 deal 72 cards in total.
		addPile(new DemolitionPile(cardDeck.deal(6), cardHeight, cardWidth, x[0], (int)(y[2] + 9 * getyScale()),
				0, cardYSpace));
		addPile(new DemolitionPile(cardDeck.deal(8), cardHeight, cardWidth, x[1], (int)(y[2] + 5 * getyScale()),
				0, cardYSpace));
		addPile(new DemolitionPile(cardDeck.deal(7), cardHeight, cardWidth, x[2], (int)(y[2] + 2 * getyScale()),
				0, cardYSpace));
		addPile(new DemolitionPile(cardDeck.deal(8), cardHeight, cardWidth, x[3], (int)(y[2] - 1 * getyScale()),
				0, cardYSpace));
		addPile(new DemolitionPile(cardDeck.deal(6), cardHeight, cardWidth, x[4], (int)(y[2] - 4 * getyScale()),
				0, cardYSpace));
		addPile(new DemolitionPile(cardDeck.deal(9), cardHeight, cardWidth, x[5], (int)(y[2] - 4 * getyScale()),
				0, cardYSpace));
		addPile(new DemolitionPile(cardDeck.deal(8), cardHeight, cardWidth, x[6], (int)(y[2] - 1 * getyScale()),
				0, cardYSpace));
		addPile(new DemolitionPile(cardDeck.deal(6), cardHeight, cardWidth, x[7], (int)(y[2] + 2 * getyScale()),
				0, cardYSpace));
		addPile(new DemolitionPile(cardDeck.deal(8), cardHeight, cardWidth, x[8], (int)(y[2] + 5 * getyScale()),
				0, cardYSpace));
		addPile(new DemolitionPile(cardDeck.deal(6), cardHeight, cardWidth, x[9], (int)(y[2] + 9 * getyScale()),
				0, cardYSpace));
		
		// The stock is placed on the bottom row, shifted 25 scaled pixels left of column 5 so it
		// sits near the centre of the ten columns.
		unDealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, (int)(x[5] - 25 * getxScale()), y[3], 0, 0);
		addPile(unDealtPile);
		
		// The button's y position is y[3] - 10*yScale + cardHeight - imageHeight. This puts the
		// bottom edge of image 122 level with the bottom of a card raised by 10 scaled pixels.
		finishButton = new ButtonPile(null, getBitmapManager().get(122).getHeight(), getBitmapManager().get(122).getWidth(),
				x[8], (int) (y[3] - 10 * getyScale() + cardHeight - getBitmapManager().get(122).getHeight()), 0, 0);
		finishButton.setBtnImage(122);
		addPile(finishButton);
	}
	
	@Override
	public void onActionDown(int X, int Y) {
		if(touchedPile(X, Y) == unDealtPile) {
			deal();
		} else if(touchedPile(X, Y) == finishButton) {
			endGame();
		} else {
			super.onActionDown(X, Y);
		}
	}
	
	/**
	 * Gives one card to each DemolitionPile in pileList order and stops partway once the stock runs out. The
	 * pile locks are rechecked even when nothing was dealt.
	 */
	private void deal() {
		if(unDealtPile.size() > 0) {
			for(Pile p : pileList) {
				if(p instanceof DemolitionPile && unDealtPile.size() > 0) {
					// The stock's last card goes on top of each column, and the inner size check
					// stops the loop partway once the stock is empty.
					p.addPile(unDealtPile.removeLastCard());
				}
			}
		}
		checkPileLocks(false);
	}
	
	@Override
	public boolean onSuccessFullTouch(Pile touchedPile) {
		// A null pile skips all scoring and state changes, and the method returns false in both
		// cases.
		if(touchedPile != null) {
			touchedPile.removeLastCard();			
			floatingPile.removeLastCard();
			setMoveCount(getMoveCount() + 1);
			getSoundManager().play(2);
			addScore(BASE_SCORE);
			checkPileLocks(false);
			// Clearing the last column ends the game at once, without waiting for the timer.
			if(pileRemovalBonus()) {
				endGame();
			}
		}
			return false;
	}
	
	@Override
	protected boolean checkSpeedWinner() {
		return pileRemovalBonus();
	}
	
	@Override
	public void calculateScore() {
		if(pileRemovalBonus()) {
			addScore(BOARD_CLEARING_BONUS);
		}
		
		// The seconds remaining are the difference between the end time held in getTimeLeft() and
		// now. A past end time gives a negative value, which is clamped to zero.
		long timeLeft = (getTimeLeft().getTimeInMillis() - Calendar.getInstance().getTimeInMillis()) / 1000;
		
		if(timeLeft < 1) {
			timeLeft = 0;
		}
		
		// For example, with 42 seconds left the score grows by 420, on top of 10000 if the board
		// was cleared.
		setGameScore((int) (getGameScore() + (timeLeft * SCORE_SECONDS_LEFT)));
	}
	
	private boolean pileRemovalBonus() {
		// Returns true only when no DemolitionPile holds a card, which is also the result if
		// pileList contains no DemolitionPile.
		for(Pile p : pileList) {
			if(p instanceof DemolitionPile) {
				if(p.size() > 0) {
					return false;
				}
			}
		}
		return true;
	}
	
	@Override
	public int helpPointer() {
		return R.string.demolitioninstructions;
	}

}
