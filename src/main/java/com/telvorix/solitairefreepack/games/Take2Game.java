/*
 * Runs a 90-second speed game of pairing cards on 33 Take2Piles in six staggered rows, with a
 * dealt pile fed from a stock, a waste pile and a finish button. A successful touch queues both
 * cards of a pair to the waste pile as a multi-move, and multiMove then refills the dealt pile if
 * it is empty. Touching the stock moves the dealt card into the first empty grid pile and deals a
 * new one. The finish button ends the game. Clearing the grid stops play, earns a bonus and drops
 * the winning score to 0; time left also scores.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.DiscardPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.Calendar;

public class Take2Game extends SpeedSolitaireGame {
	private static final long serialVersionUID = 5522003771986215029L;

	/**
	 * These are public so that Take2Pile can award them: 2500 for a same-rank pair and 500 for
	 * ranks one apart.
	 */
	public static final int BASE_SCORE = 500;
	public static final int PAIR_SCORE = 2500;

	private final static int GAME_TIME = 90;
	private final static int SCORE_SECONDS_LEFT = 100;
	private final static int BOARD_CLEARING_BONUS = 10000;
	/**
	 * The constructor sets this as the winning score; getWinningScore returns 0 instead once the
	 * grid is cleared.
	 */
	private final static int WINNING_SCORE = 999999999;

	/**
	 * These give the grid origin in pixels; setupPiles sets them, and getPeakX and getPeakY read
	 * them.
	 */
	int peakX, peakY;
	UnDealtPile unDealtPile;
	public Pile finishButton;
	Pile wastePile, dealtPile;

	public Take2Game(Context context) {
		super(context);
		setWinningScore(WINNING_SCORE);
		setTimeLeft(GAME_TIME);
		setTouchGoodRuleChecksOnly(true);
		setTouchEmptySpaces(false);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		peakX = (int) (215 * getxScale());
		peakY = (int) (30 * getyScale());

		// The score is right-aligned by measuring the width of a sample seven-digit score string
		// from the right edge.
		setScoreX((int) (getScreenWidth() - getTextPaint().measureText(
				"Score: 1000000")));
		setScoreY((int) (3 + getTextPaint().getTextSize()));
		setTimeY((int) (3 + getTextPaint().getTextSize()));

		// Rows use half-card steps: rows of five piles at positions -4 to 4 alternate with rows of
		// six at -5 to 5, so six rows hold 33 piles.
		this.addPile(new Take2Pile(this.cardDeck.deal(1),// -------------1
				this.cardHeight, this.cardWidth, getPeakX(-4), peakY,
				0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------2
				this.cardHeight, this.cardWidth, getPeakX(-2), peakY,
				0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------3
				this.cardHeight, this.cardWidth, getPeakX(0), peakY,
				0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------4
				this.cardHeight, this.cardWidth, getPeakX(2), peakY,
				0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------5
				this.cardHeight, this.cardWidth, getPeakX(4), peakY,
				0, 0));

		this.addPile(new Take2Pile(this.cardDeck.deal(1), // ------------6
				this.cardHeight, this.cardWidth, getPeakX(-5),
				getPeakY(1), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------7
				this.cardHeight, this.cardWidth, getPeakX(-3),
				getPeakY(1), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------8
				this.cardHeight, this.cardWidth, getPeakX(-1),
				getPeakY(1), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------9
				this.cardHeight, this.cardWidth, getPeakX(1),
				getPeakY(1), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------10
				this.cardHeight, this.cardWidth, getPeakX(3),
				getPeakY(1), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------11
				this.cardHeight, this.cardWidth, getPeakX(5),
				getPeakY(1), 0, 0));

		this.addPile(new Take2Pile(this.cardDeck.deal(1), // ------------12
				this.cardHeight, this.cardWidth, getPeakX(-4),
				getPeakY(2), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------13
				this.cardHeight, this.cardWidth, getPeakX(-2),
				getPeakY(2), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------14
				this.cardHeight, this.cardWidth, getPeakX(0),
				getPeakY(2), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------15
				this.cardHeight, this.cardWidth, getPeakX(2),
				getPeakY(2), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------16
				this.cardHeight, this.cardWidth, getPeakX(4),
				getPeakY(2), 0, 0));

		this.addPile(new Take2Pile(this.cardDeck.deal(1), // ------------17
				this.cardHeight, this.cardWidth, getPeakX(-5),
				getPeakY(3), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------18
				this.cardHeight, this.cardWidth, getPeakX(-3),
				getPeakY(3), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------19
				this.cardHeight, this.cardWidth, getPeakX(-1),
				getPeakY(3), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------20
				this.cardHeight, this.cardWidth, getPeakX(1),
				getPeakY(3), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------21
				this.cardHeight, this.cardWidth, getPeakX(3),
				getPeakY(3), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------22
				this.cardHeight, this.cardWidth, getPeakX(5),
				getPeakY(3), 0, 0));

		this.addPile(new Take2Pile(this.cardDeck.deal(1), // ------------23
				this.cardHeight, this.cardWidth, getPeakX(-4),
				getPeakY(4), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------24
				this.cardHeight, this.cardWidth, getPeakX(-2),
				getPeakY(4), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------25
				this.cardHeight, this.cardWidth, getPeakX(0),
				getPeakY(4), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------26
				this.cardHeight, this.cardWidth, getPeakX(2),
				getPeakY(4), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------27
				this.cardHeight, this.cardWidth, getPeakX(4),
				getPeakY(4), 0, 0));

		this.addPile(new Take2Pile(this.cardDeck.deal(1), // ------------28
				this.cardHeight, this.cardWidth, getPeakX(-5),
				getPeakY(5), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------29
				this.cardHeight, this.cardWidth, getPeakX(-3),
				getPeakY(5), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------30
				this.cardHeight, this.cardWidth, getPeakX(-1),
				getPeakY(5), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------31
				this.cardHeight, this.cardWidth, getPeakX(1),
				getPeakY(5), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------32
				this.cardHeight, this.cardWidth, getPeakX(3),
				getPeakY(5), 0, 0));
		this.addPile(new Take2Pile(this.cardDeck.deal(1), // -------------33
				this.cardHeight, this.cardWidth, getPeakX(5),
				getPeakY(5), 0, 0));

		// dealtPile is a Take2Pile so cards can be paired onto it, but pileRemovalBonus leaves it
		// out, so it never needs to be emptied.
		dealtPile = new Take2Pile(this.cardDeck.deal(1),
				this.cardHeight, this.cardWidth, getPeakX(0),
				(int) (getPeakY(7) + 18 * getyScale()), 0, 0);
		this.addPile(dealtPile);

		unDealtPile = new UnDealtPile(this.cardDeck.deal(100),
				this.cardHeight, this.cardWidth, getPeakX(3),
				(int) (getPeakY(7) + 18 * getyScale()), 4, 0);
		this.addPile(unDealtPile);

		wastePile = new DiscardPile(null, this.cardHeight,
				this.cardWidth, getPeakX(8),
				(int) (getPeakY(7) + 18 * getyScale()), 0, 0);
		this.addPile(wastePile);

		// The button takes its size from the egg-timer bitmap and sits left of the grid near the
		// bottom.
		finishButton = new ButtonPile(null, getBitmapManager().get(
				R.drawable.eggtimer).getHeight(), getBitmapManager().get(
				R.drawable.eggtimer).getWidth(), getPeakX(-7),
				(int) (getPeakY(8) + 10 * getyScale()), 0, 0);
		((ButtonPile) finishButton).setBtnImage(R.drawable.eggtimer);
		this.addPile(finishButton);

	}

	@Override
	public boolean onSuccessFullTouch(Pile touchedPile) {
		if (touchedPile != null) {
			// Both cards of the pair go to the waste pile: first the held floating card, then the
			// touched pile's top card.
			this.makeMove(wastePile, this.floatingPile, this.floatingPile
					.getLastCard(), true, false, true, 1);
			this.makeMove(wastePile, touchedPile, touchedPile.getLastCard(),
					true, false, true, 2);
			moveThread.setMultiMove(true);
		}
		return false;
	}

	@Override
	public void multiMove(int count, Pile lockedPile) {
		// deal(false) draws from the stock only when dealtPile is empty, for example after its
		// card was just paired away.
		deal(false);
		super.multiMove(count, lockedPile);
	}

	@Override
	protected boolean checkSpeedWinner() {
		return pileRemovalBonus();
	}

	@Override
	public void onActionDown(int X, int Y) {
		// Touches are checked in order: the stock, then the finish button; any other touch goes to
		// the base handler.
		if (unDealtPile.isTouched(X, Y)) {
			deal(true);
		} else if (finishButton.isTouched(X, Y)) {
			endGame();
		} else {
			super.onActionDown(X, Y);
		}

	}

	private void deal(boolean dealToEmpty) {
		this.getMoveQueue().pause();
		// If the grid is already cleared, the game is stopped and nothing is dealt.
		if (pileRemovalBonus()) {
			stopGame = true;
		} else {
			// A tap moves the card on dealtPile into the first empty grid pile; dealtPile holds a
			// card here, so it cannot be that pile. If no pile is empty, dealToEmpty is cleared so
			// no new card lands on the card left in place.
			if (dealToEmpty && dealtPile.size() > 0) {
				Pile fp = getFirstOpenPile();
				if (fp != null) {
					makeMove(getFirstOpenPile(), dealtPile, dealtPile
							.getLastCard(), false, false, true);
				} else {
					dealToEmpty = false;
				}
			}
			// The stock deals on a tap that found an empty pile, or whenever dealtPile is empty.
			if (unDealtPile.size() > 0)
				if (dealToEmpty || dealtPile.size() == 0) {
					makeMove(dealtPile, unDealtPile, unDealtPile.getLastCard(),
							false, false, true);
				}
		}
		this.getMoveQueue().resume();
	}

	/**
	 * Searches pileList in order for the first empty Take2Pile, which can be dealtPile; returns
	 * null when none is empty.
	 */
	private Pile getFirstOpenPile() {
		for (Pile p : pileList) {
			if (p instanceof Take2Pile) {
				if (p.size() == 0) {
					return p;
				}
			}
		}
		return null;
	}

	@Override
	public void calculateScore() {
		// The 10000 clearing bonus is added first, then 100 points for each whole second left.
		if (pileRemovalBonus()) {
			this.addScore(BOARD_CLEARING_BONUS);
		}
		// getTimeLeft holds the end time, so end minus now, divided by 1000, truncates to whole
		// seconds. For example, 12.7 seconds left scores 12 x 100 = 1200, and a past end time
		// scores 0.
		long secondsLeft = (this.getTimeLeft().getTimeInMillis() - Calendar
				.getInstance().getTimeInMillis()) / 1000;
		if (secondsLeft < 1) {
			secondsLeft = 0;
		}
		this.setGameScore(this.getGameScore() + (int) (secondsLeft)
				* SCORE_SECONDS_LEFT);
	}

	/**
	 * True when each Take2Pile except dealtPile is empty; other pile types are not checked.
	 */
	private boolean pileRemovalBonus() {
		for (Pile p : pileList) {
			if (p != dealtPile && p instanceof Take2Pile) {
				if (p.size() > 0)
					return false;
			}
		}
		return true;
	}

	@Override
	public int getWinningScore() {
		// Returns 0 once the grid is cleared; otherwise it returns the large base value.
		if (pileRemovalBonus()) {
			return 0;
		}
		return super.getWinningScore();
	}

	/**
	 * Steps half a card width plus 5 scaled pixels per position. With cardWidth 100 and xScale 1
	 * the step is 55, so position -4 lies 220 left of peakX.
	 */
	private int getPeakX(int peakPos) {
		int cardspace = (int) (5 * getxScale());
		return peakX + ((cardWidth / 2 + cardspace) * peakPos);
	}

	/**
	 * Rows step half a card height less 5 scaled pixels, so they overlap. With cardHeight 140 and
	 * yScale 1, each row is 65 lower.
	 */
	private int getPeakY(int peakPos) {
		int cardspace = (int) (5 * getyScale());
		return peakY + ((cardHeight / 2 - cardspace) * peakPos);
	}

	@Override
	public int helpPointer() {
		return R.string.taketwoinstructions;
	}
}
