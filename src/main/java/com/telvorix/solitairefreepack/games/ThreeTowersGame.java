/*
 * Runs a timed three-peak game: 28 single-card piles form three overlapping towers in four rows of
 * 3, 6, 9 and 10, with a target pile, a stock and a finish button below. Each press either ends
 * the game from the button, turns the stock's top card onto the target while resetting the run, or
 * moves a touched tower card onto the target when that pile's first card is unlocked and the
 * target's rules accept it. Consecutive tower plays score 10, 20, 30 and so on, plus 1000 for a
 * top-row card. calculateScore adds 10 per second left and 10 per card still in the stock.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.view.MotionEvent;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.GolfTargetPile;
import com.telvorix.solitairefreepack.piles.HoleInOneTargetPile;
import com.telvorix.solitairefreepack.piles.PyramidPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.Calendar;

public class ThreeTowersGame extends SpeedSolitaireGame{
	
	/**
	 * Step by which the run value grows on each tower card played.
	 */
	public static final int BASE_SCORE = 10;
	private static final int PEAK_BONUS = 1000;
	private static final int SCORE_SECONDS_LEFT = 10;
	/**
	 * Starting winning score; calculateScore lowers it below the game score once the board is
	 * cleared.
	 */
	private static final int WINNING_SCORE = 150000000;
	private static final int GAME_TIME = 200;
	/**
	 * Points per leftover second and per card left in the stock.
	 */
	private static final int LEFT_OVER_SCORE = 10;
	
	private static final long serialVersionUID = 7380031459786563532L;
	
	/**
	 * peakX is the x of the centre top-row card and the origin for getPeakX; peakY is the top
	 * row's y, also used to recognise top-row piles.
	 */
	int peakX;
	int peakY;
	
	public HoleInOneTargetPile golfTargetPile;
	public Pile finishButton;
	public Pile unDealtPile;
	
	/**
	 * Current run value, reset to 0 whenever the stock is turned.
	 */
	private int scoreInc;

	
	public ThreeTowersGame(Context context)
	{
		super(context);
	
		this.setWinningScore(WINNING_SCORE);
		this.setTimeLeft(GAME_TIME);
		this.setScoreInc(0);
	}

	public void setupPiles()
	{
		super.setupPiles();
		// Centres the middle top card horizontally on the screen.
		this.peakX = getScreenWidth()/2 - getCardWidth()/2;
		this.peakY = (int)(40 * getyScale());
		//Row 1
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-6), peakY, 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, peakX, peakY, 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(6), peakY, 0, 0));
		//Row 2
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-7), getPeakY(1), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-5), getPeakY(1), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-1), getPeakY(1), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(1), getPeakY(1), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(5), getPeakY(1), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(7), getPeakY(1), 0, 0));
		//Row 3
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-8), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-6), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-4), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-2), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(0), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(2), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(4), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(6), getPeakY(2), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(8), getPeakY(2), 0, 0));
		//Row 4
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-9), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-7), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-5), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-3), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(-1), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(1), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(3), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(5), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(7), getPeakY(3), 0, 0));
		addPile(new PyramidPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(9), getPeakY(3), 0, 0));

		// Every PyramidPile added above has lock drawing turned off.
		for(Pile p: pileList)
		{
			if(p instanceof PyramidPile)
			{
				p.setDrawLockCards(false);
			}
		}
		// Target pile sits three half-card steps right of centre and stock three steps left, both
		// 15*yScale below the fifth half-row.
		this.golfTargetPile = new HoleInOneTargetPile(cardDeck.deal(1), cardHeight, cardWidth, getPeakX(3), (int)(getPeakY(5) + 15 * getyScale()), 0, 0);
		addPile(golfTargetPile);
		
		this.unDealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, getPeakX(-3), (int)(getPeakY(5) + 15 * getyScale()), 5, 0);
		addPile(unDealtPile);
		
		// The finish button's size is taken from bitmap 122, which also supplies its image.
		finishButton = new ButtonPile(null, getBitmapManager().get(122).getHeight(),
				getBitmapManager().get(122).getWidth(), getPeakX(7), getPeakY(6), 0, 0);
		((ButtonPile)finishButton).setBtnImage(122);
		addPile(finishButton);
	}
	/**
	 * Offsets are in half card widths plus a gap: gap is 5 when xScale exceeds 1, otherwise
	 * (int)xScale. With cardWidth 60 and xScale 1.5, getPeakX(-6) = peakX + (30 + 5) * -6 = peakX
	 * - 210.
	 */
	private int getPeakX(int x)
	{
		int space = (int)(1*getxScale());
		if(getxScale() > 1)
		{
			space = 5;
		}
		return peakX + (cardWidth / 2 + space) * x;
	}
	/**
	 * Each row step is half a card height plus (int)yScale, so neighbouring rows overlap by about
	 * half a card.
	 */
	private int getPeakY(int y)
	{
		int space = (int)(1*getyScale());
		return peakY + (cardHeight / 2 + space) * y;
	}
	/**
	 * Only ACTION_DOWN is acted on while the game runs; outside the game-over case the result is
	 * false whatever the press did.
	 */
	public boolean userTouch(MotionEvent event)
	{
		final int eventAction = event.getAction();
    	final int X = (int)event.getX();
    	final int Y = (int)event.getY();
		boolean success = false;
		if(gameOver)
		{
			return super.userTouch(event);
		}else if(eventAction == MotionEvent.ACTION_DOWN)
		{
			// Every touched pile is checked in turn; only the finish button stops the loop.
			for(Pile p : pileList)
			{
				if(p.isTouched(X, Y))
				{
					if(p == finishButton)
					{
						endGame();
						break;
					}else if(p == unDealtPile && unDealtPile.getCardPile().size() > 0)
					{
						makeMove(golfTargetPile, unDealtPile, unDealtPile.getLastCard(), true, false, true).setEndSound(4);
						this.setScoreInc(0);
					}else if(p.getCardPile().size() > 0 && ((Card)p.getCardPile().get(0)).isUnLocked() && golfTargetPile.checkRules((Card)p.getCardPile().get(p.getCardPile().size() - 1)))
					{
						makeMove(golfTargetPile, p, p.getLastCard(), true, false, true);
						// Run grows before scoring, so three plays in a row add 10, 20 and 30,
						// totalling 60.
						this.setScoreInc(this.getScoreInc() + BASE_SCORE);
						addScore(getScoreInc());
						// Only top-row piles were placed at y = peakY, so this pays the 1000 bonus
						// for them alone.
						if(p.getYStart() == this.peakY)
						{
							addScore(PEAK_BONUS);
							getSoundManager().play(8);
						}
					}
				}
			}
		}
		return success;
	}
	@Override
	protected boolean checkSpeedWinner()
	{
		return isWinner();
	}
	/**
	 * Stops at the first non-empty pile that is neither a GolfTargetPile nor an UnDealtPile,
	 * giving false.
	 */
	public boolean isWinner()
	{
		boolean winner = true;
		for(Pile p: pileList)
		{
			if(!(p instanceof GolfTargetPile) && !(p instanceof UnDealtPile))	
			{
				if(p.getCardPile().size() > 0)
				{
					winner = false;
					break;
				}
			}
			
		}
		return winner;
	}
	/**
	 * With 25 seconds left and 8 cards in the stock, the score rises by 25*10 + 8*10 = 330.
	 */
	public void calculateScore()
	{
		// getTimeLeft is read as a deadline; seconds remaining are its millis minus the current
		// time, divided by 1000.
		long leftOver = (this.getTimeLeft().getTimeInMillis() - Calendar.getInstance().getTimeInMillis())/1000;
		if(leftOver < 1)
		{
			leftOver = 0;
		}
		this.setGameScore((int)(getGameScore() + leftOver * LEFT_OVER_SCORE));
		this.addScore(LEFT_OVER_SCORE*unDealtPile.size());
		
		// On a cleared board the winning score is set one below the final score, so the score
		// exceeds it.
		if(isWinner())
		{
			this.setWinningScore(getGameScore() - 1);
		}
	}
	public final void setScoreInc(int scoreInc) {
		this.scoreInc = scoreInc;
	}

	public int getScoreInc() {
		return scoreInc;
	}
	
	public int helpPointer()
	{
		return R.string.threetowersinstructions;
	}
}
