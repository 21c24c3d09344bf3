package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Row of the Montana grid; a locked card has reached its place in the suit sequence.
 */
public class MontanaPile extends Pile {
	private static final long serialVersionUID = 635327783779725393L;

	public MontanaPile(CopyOnWriteArrayList<Card> pile, int height, int width, int st, int st2, int sp, int sp2) {
		super(pile, height, width, st, st2, sp, sp2);
	}

	@Override
	public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager bitmapManager) {
		if (getCardPile().size() > 0) {
            int count = 0;
            for (Card c : getCardPile()) {
                // Rank 1 cards are drawn with bitmap 100 instead of their own face. Card n is
                // offset n spacings, e.g. the third at xStart + 2 * xSpace.
                if (c.getCardRank() != 1) {
                    canvas.drawBitmap(bitmapManager.get(c.getCardNumber()), getXStart() + (getXSpace() * count), getYStart() + (getYSpace() * count), null);
                } else {
                    canvas.drawBitmap(bitmapManager.get(100), getXStart() + (getXSpace() * count), getYStart() + (getYSpace() * count), null);
                }
                count++;
            }
		}
	}
	
	/** Need to recalculate locks when a card moves from pile to pile. */
	@Override
	public void swapCard(Pile swapPile, Card swapCard, Card sendCard) {
		// Locks are recomputed after the swap so they match the new card order.
		super.swapCard(swapPile, swapCard, sendCard);
		checkLocks();
	}
	
	/** The score for the Montana game is the number of locked cards in the pile,
	 * one point each. */
	@Override
	public int getScore(int gameState) {
		// For example, a row starting with 2, 3, 4 of one suit scores 3.
		int score = 0;
		for (Card c : getCardPile()) {
            if (c.isLocked()) {
                score += 1;
            }
        }
		return score;
	}

	/** Locking mechanism for Montana cards. Each card that follows the staight
	 *  suit and rank pattern starting with the two needs to be locked.	 */
	@Override
	public void checkLocks() {
		// Clear every lock first so cards that left the sequence are no longer counted.
		unlockPile();
		for (int i = 0; i < getCardPile().size(); i++) {
            // The chain only starts with a 2 in the first slot; otherwise no card in the row gets
            // locked.
            if (i == 0 && getCardPile().get(i).getCardRank() == 2) {
                getCardPile().get(i).lockCard();
            } else if (i > 0) {
                // A card locks only if its left neighbour did, so the chain stops at the first
                // gap. For example, 2, 3, 5 of one suit locks the first two. Rank 1 never joins.
                if (getCardPile().get(i-1).getCardLock() == 1) {
                    boolean nextSuit = false;
                    boolean nextRank = false;
                    int leftRank = getCardPile().get(i-1).getCardRank();
                    int leftSuit = getCardPile().get(i-1).getCardSuit();
                    int rightSuit = getCardPile().get(i).getCardSuit();
                    int rightRank = getCardPile().get(i).getCardRank();
                    if (leftSuit == rightSuit) nextSuit = true;
                    if (leftRank == rightRank-1) nextRank = true;
                    if (nextSuit && nextRank && rightRank != 1) {
                        getCardPile().get(i).lockCard();
                    }
                }
            }
        }
	}
}
