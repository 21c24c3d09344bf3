/*
 * A timed game on SpeedSolitaireGame with ten columns in a row: six of four cards and four of two
 * cards. Cards go one at a time onto a single target pile, either from a column or from the stock.
 * Each column play adds a rising streak score, and a stock draw resets the streak. Clearing every
 * column ends the game at once in onActionUp, and the finish button ends it on demand.
 * calculateScore adds a board-clearing bonus plus ten points per whole second left.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.BattlementPile;
import com.telvorix.solitairefreepack.piles.BattlementShortPile;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.HoleInOneTargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.Calendar;

/*
 * Timed variant of Battlement
 * 1 - Played against the clock
 * 2 - Grid size is 5 x 10
 * 3 - Points based on time left
 */
public class BattlementBlitzGame extends SpeedSolitaireGame
{
	/**
	 * Points per whole second remaining, applied in calculateScore.
	 */
	private static final int SCORE_SECONDS_LEFT = 10;
	private static final int GAME_TIME = 60;
	public static final int BASE_SCORE = 100;
	private static final int WINNING_SCORE = 30000;
	public static final int PILE_REMOVAL_BONUS = 2000;
	public static final int SHORT_PILE_REMOVAL_BONUS = 500;
	private static final long serialVersionUID = -1724974889461793566L;
	private static final int BOARD_CLEARING_BONUS = 5000;
	public Pile unDealtPile, finishButton;
	public HoleInOneTargetPile golfTargetPile;
	private int scoreInc;
	

	public BattlementBlitzGame(Context context) 
	{
		super(context);
		setWinningScore(WINNING_SCORE);
		setTimeLeft(GAME_TIME);
		setScoreInc(0);
	}
	/**
	 * Dragging is ignored; every play happens on touch down.
	 */
	@Override
	public void onUserTouchMove(int x, int y) 
	{
		//Do nothing
	}

	@Override
	public void setupPiles()
	{
		super.setupPiles();
		// Ten slots across. The bottom row Y[4] holds the stock at X[3], the target at X[6] and
		// the finish button at X[8].
		int[] X = calculateX(getScreenWidth(), cardWidth, 10, getxScale() * 5, getxScale() * 5);
		int[] Y = calculateY(getScreenHeight(), cardHeight, 5, getyScale() * 5, getyScale() * 10);
		
		int cardYSpace = (int) (20 * getyScale());
		int forty = (int) (40 * getyScale());
		addPile(new BattlementPile(cardDeck.deal(4), cardHeight, cardWidth, X[0] , Y[1], 0, cardYSpace));
		addPile(new BattlementPile(cardDeck.deal(4), cardHeight, cardWidth, X[1] , Y[1], 0, cardYSpace));
		// Short columns start forty scaled units lower than the four-card columns.
		addPile(new BattlementShortPile(cardDeck.deal(2), cardHeight, cardWidth, X[2] , Y[1] + forty, 0, cardYSpace));
		addPile(new BattlementShortPile(cardDeck.deal(2), cardHeight, cardWidth, X[3] , Y[1] + forty, 0, cardYSpace));
		addPile(new BattlementPile(cardDeck.deal(4), cardHeight, cardWidth, X[4] , Y[1], 0, cardYSpace));
		addPile(new BattlementPile(cardDeck.deal(4), cardHeight, cardWidth, X[5] , Y[1], 0, cardYSpace));
		addPile(new BattlementShortPile(cardDeck.deal(2), cardHeight, cardWidth, X[6] , Y[1] + forty, 0, cardYSpace));
		addPile(new BattlementShortPile(cardDeck.deal(2), cardHeight, cardWidth, X[7] , Y[1] + forty, 0, cardYSpace));
		addPile(new BattlementPile(cardDeck.deal(4), cardHeight, cardWidth, X[8] , Y[1], 0, cardYSpace));
		addPile(new BattlementPile(cardDeck.deal(4), cardHeight, cardWidth, X[9] , Y[1], 0, cardYSpace));
		
		unDealtPile = new UnDealtPile(cardDeck.deal(51), cardHeight, cardWidth, X[3], Y[4], 0 ,0);
		addPile(unDealtPile);
		
		golfTargetPile = new HoleInOneTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[6], Y[4], 0, 0);
		addPile(golfTargetPile);
		// Size comes from the button bitmap. The y value puts its bottom edge at Y[4] + cardHeight
		// minus ten scaled units.
		finishButton = new ButtonPile(null, getBitmapManager().get(R.id.finishbutton).getHeight(), getBitmapManager().get(R.id.finishbutton).getWidth(), X[8], (int) (Y[4] - (10 * getyScale()) + cardHeight - getBitmapManager().get(R.id.finishbutton).getHeight()), 0 , 0);
		((ButtonPile) finishButton).setBtnImage(R.id.finishbutton);
		addPile(finishButton);
		
		
	}
	
	@Override
	public void onActionDown(int X, int Y) 
	{
		// Every touched pile is handled, not only the first; the loop stops early only for the
		// finish button.
		for(Pile p: pileList)
		{
			if (p.isTouched(X, Y))
			{
				if (p == finishButton)
				{
					//finish the game
					endGame();
					break;
				}
				
				// A stock draw puts the stock's top card on the target with no rule check, plays
				// sound 4 and resets the streak to zero.
				if (p == unDealtPile && unDealtPile.getCardPile().size() > 0)
				{	
					golfTargetPile.addPile(unDealtPile.removePile(unDealtPile.getCardPile().get(unDealtPile.getCardPile().size() - 1)));
					setMoveCount(getMoveCount() + 1);
					getSoundManager().play(4);
					setScoreInc(0);
				}
				else
				{
					// A column's top card is played only if the target accepts it. The streak
					// grows by BASE_SCORE before it is added, so consecutive plays score 100, 200,
					// 300 and so on, until the next stock draw.
					if (p.getCardPile().size() > 0 && golfTargetPile.checkRules(
							p.getCardPile().get(p.getCardPile().size() - 1)))
					{
						golfTargetPile.addPile(p.removePile(p.getCardPile().get(p.getCardPile().size() - 1)));
						setMoveCount(getMoveCount() + 1);
						getSoundManager().play(2);
						setScoreInc(getScoreInc() + BASE_SCORE);
						addScore(getScoreInc());
					}
				}
				
			}
		}
		
	}

	public final void setScoreInc(int scoreInc) 
	{
		this.scoreInc = scoreInc;
	}

	public int getScoreInc() 
	{
		return scoreInc;
	}
	
	@Override
	public void calculateScore()
	{
		// The board-clearing bonus applies only when every column is empty.
		if (pileRemovalBonus())
		{
			addScore(BOARD_CLEARING_BONUS);
		}
		// getTimeLeft holds an end time, so the remaining time is its distance from now in whole
		// seconds; a past end time is clamped to 0. For example, 12.7 seconds left adds 10 × 12 =
		// 120 points.
		long secondsLeft = (getTimeLeft().getTimeInMillis() - Calendar.getInstance().getTimeInMillis()) / 1000;
		if (secondsLeft < 1)
		{
			secondsLeft = 0;
		}
		setGameScore((int)(getGameScore() + SCORE_SECONDS_LEFT * secondsLeft));
	}
	
	/**
	 * True when no BattlementPile or BattlementShortPile holds a card; piles of other types are
	 * ignored.
	 */
	private boolean pileRemovalBonus()
	{
		for(Pile p: pileList)
		{
			if ((p instanceof BattlementPile 
					|| p instanceof BattlementShortPile) &&
					p.size() > 0)
			{
				return false;
			}
		}
		return true;
	}
	
	@Override
	protected boolean checkSpeedWinner() 
	{
		return pileRemovalBonus();
	}
	
	@Override
	public boolean onActionUp(Pile touchedPile, int x, int y)
	{
		// After each release, checks pile locks and ends the game as soon as the columns are
		// clear; the method returns false every time.
		checkPileLocks(false);
		if (pileRemovalBonus())
		{
			//board cleared, end the game
			endGame();
		}
		return false;
	}
	
	@Override
	public int helpPointer()
	{
		return R.string.battlementblitzinstructions;		
	}
}
