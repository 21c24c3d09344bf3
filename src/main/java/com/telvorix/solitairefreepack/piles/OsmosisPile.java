/*
 * Maintains a pile that takes one card at a time: while empty it takes only its base rank, and
 * after that only cards of its suit whose rank is allowed. checkLocks takes the suit from the
 * bottom card. For a pile order above zero, it rebuilds the allowed ranks from the OsmosisGame
 * target pile at index order minus one, leaving out ranks already in this pile. It then caches
 * those ranks as text, which threadSafeDraw paints above the pile. The paint is transient, so it
 * is rebuilt on load or on first use.
 */
package com.telvorix.solitairefreepack.piles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.games.OsmosisGame;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class OsmosisPile extends Pile{
	private static final long serialVersionUID = 8720429014695035809L;
	private int pileSuit;
	private int pileOrder; // pile order
	/**
	 * Filled only by checkLocks, so checkRules sees the ranks as of the last lock check.
	 */
	private ArrayList<Integer> allowedRanks;
	private String playableCards;
	/**
	 * Not serialized; null after deserialization until setupText runs.
	 */
	private transient Paint textPaint;
	private int baseCardRank;


	public OsmosisPile(CopyOnWriteArrayList<Card> pile, int hieght, int width, int xSt, int ySt, int xSp, int ySp) {
		super(pile, hieght, width, xSt, ySt, xSp, ySp);
		setPlayableCards("");
		setAllowedRanks(new ArrayList<Integer>());
		setCardValue(1);
	}

	/**
	 * Paint for the available cards that can be played on the pile
	 */
	private void setupText() {
		textPaint = new Paint();
		textPaint.setColor(Color.RED);
		textPaint.setTextSize(10);
		textPaint.setShadowLayer(2, 1 , 1, Color.BLACK);
		textPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
	}

	@Override
	public void loadTransientVariables(Context context) {
		setupText();
		
		super.loadTransientVariables(context);
	}

	public void setPileSuit(int pileSuit) {
		this.pileSuit = pileSuit;
	}

	public int getPileSuit() {
		return pileSuit;
	}

	public void setPileOrder(int pileOrder) {
		this.pileOrder = pileOrder;
	}

	public int getPileOrder() {
		return pileOrder;
	}
	
	/** This contains a group of suite and rank checking. An empty pile only takes the base rank, then only one suit 
	 * is allowed on a pile. If the pile order is 0 any rank is allowed, otherwise only the allowed ranks.*/
	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> pile){
		if (pile.size() == 1){
			int newRank = pile.get(0).getCardRank();
			int newSuit = pile.get(0).getCardSuit();
			if (size() == 0) {
                return newRank == getBaseCardRank();
            } else if (newSuit == getPileSuit() || getPileSuit() == 0) { //allows you to put any suit
                if (getPileOrder() == 0) {
                    return true;
                } else { // need to check the range
                    for (Integer i : getAllowedRanks()) {
                        // The Integer unboxes, so this compares values, not references.
                        if (i == newRank) return true;
                    }
                }
            }
		}
		return false;
	}

	@Override
	public void checkLocks() {
		if (size() > 0) {
            setPileSuit(getCardPile().get(0).getCardSuit());
        }
		if (getPileOrder() > 0) {
			getAllowedRanks().clear();
			// Example: the target pile holds ranks 5, 9 and 13 and this pile holds a 5, so the
			// allowed ranks become 9 and 13.
			for (Card c : ((OsmosisGame) gameRef).targetList.get(getPileOrder() - 1).getCardPile()) {
				boolean addCard = true;
				for (Card c2 : getCardPile()) {
					if (c2.getCardRank() == c.getCardRank()) addCard = false;
				}
				if (addCard)getAllowedRanks().add(c.getCardRank());
			}
		}
		setPlayableCards(playableCards());
	}

	/** draw the playable card range above the pile*/
	@Override
	public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager) {
		// The text baseline sits one pixel more than the paint's descent above the pile's top
		// edge.
		int textHieght = ((int) getTextPaint().descent() + 1);
		int textX = getXStart();
		canvas.drawText(getPlayableCards(), textX, getYStart() - textHieght, getTextPaint());
		if (getCardPile().size() == 0) {
			canvas.drawBitmap(bitmapManager.get(101), getXStart(), getYStart(), null);
		} else {
			super.threadSafeDraw(canvas, bitmapManager);
		}
	}
	
	/** Returns a string containing the playable card range in readable form*/
	protected String playableCards() {
		StringBuffer returnString = new StringBuffer();
		if (size() != 0) {
			for (Integer i : getAllowedRanks()) {
                returnString.append(" " +Card.rankToString(i));
            }
		} else {
			// An empty pile lists only its base rank, since checkRules accepts nothing else there.
			returnString.append(" " + Card.rankToString(Integer.valueOf(getBaseCardRank())));
		}
		return returnString.toString();
	}

	public void setBaseCardRank(int baseCardRank) {
		this.baseCardRank = baseCardRank;
	}

	public int getBaseCardRank() {
		return baseCardRank;
	}

	public final void setAllowedRanks(ArrayList<Integer> allowedRanks) {
		this.allowedRanks = allowedRanks;
	}

	public ArrayList<Integer> getAllowedRanks() {
		return allowedRanks;
	}

	public final void setPlayableCards(String playableCards) {
		this.playableCards = playableCards;
	}

	public String getPlayableCards() {
		return playableCards;
	}
	
	public Paint getTextPaint() {
		// Builds the paint lazily in case drawing runs before loadTransientVariables.
		if (textPaint == null) {
			setupText();
		}
		return textPaint;
	}
}
