/*
 * Holds a pile that accepts one card at a time. Whether a card fits depends on a rule value set
 * with setKingscornerRules and a state set with setKingsCornerPileState. In the NORMAL state an
 * empty pile takes a card whose rank suits the rule. In the KING state a pile holding one card
 * takes a card whose rank adds up to ten with it. Changing the state re-runs checkLocks, and an
 * empty pile with a non-NORMAL rule draws its target rank as text.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class KingsCornerPile extends Pile {
    private static final long serialVersionUID = -7428764015248328022L;
	public static final int NORMAL = 0;
    public static final int KING = 1;
    public static final int QUEEN = 2;
    public static final int JACK = 3;
    private int kingscornerRules;
    private int kingsCornerPileState;

    public KingsCornerPile(CopyOnWriteArrayList<Card> newPile,	int height, int width, int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        setEmptyImage(101);
        setKingscornerRules(NORMAL);
        setDrawLockCards(true);
    }

    @Override
    public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
        // Runs of two or more cards are refused before any rank is read.
        if (newPile.size() != 1) return false;
        int rank = newPile.get(0).getCardRank();
        if (kingsCornerPileState == NORMAL && size() == 0) { //normal rules
            switch (kingscornerRules) {
                case NORMAL:
                    return rank != 12 && rank != 11 && rank != 13; // cannot place a king, queen or jack
                case KING:
                    return rank != 12 && rank != 11; // cannot place a queen or a jack
                case QUEEN:
                    return rank != 13 && rank != 11;// cannot place a king or a jack
                case JACK:
                    return rank != 12 && rank != 13; // cannot place a king or a queen
            }
        } else if (kingsCornerPileState == KING && size() == 1 && (getLastCard().getCardRank() + rank) == 10) { //pair adding up to ten
            // Reached for a pair such as a 4 dropped on a lone 6 (4 + 6 = 10) while the state is
            // KING; any other state, size or sum ends in false.
            return true;
        }
        return false;
    }
	


	public void setKingscornerRules(int kingscornerRules) {
		this.kingscornerRules = kingscornerRules;
	}

	@Override
	public void checkLocks() {
		// The pile is locked only while in the NORMAL state; setting any other state unlocks it.
		if (kingsCornerPileState == NORMAL) {
            lockPile();
		} else {
            unlockPile();
        }
	}

	@Override
	protected void createCanvas(Canvas canvas, SolitaireBitmapManager bitmapManager, int xSt, int ySt) {
		// Only non-NORMAL rules have a target rank, so getBaseTargetRank never yields null on this
		// path.
		if (size() == 0 && kingscornerRules != NORMAL) {
            canvas.drawText(Card.rankToString(getBaseTargetRank()), centerX(xSt), centerY(ySt), gameRef.getTextPaint());
        }
		super.createCanvas(canvas, bitmapManager, xSt , ySt);
	}

	private Integer getBaseTargetRank() {
		Integer i = null;
		switch (kingscornerRules) {
		case NORMAL:
			break;
		case KING:
			i = 13;
			break;
		case QUEEN:
			i = 12;
			break;
		case JACK:
			i = 11;
			break;
		}
		return i;
	}
	
	protected float centerY(int xSt) {
		// Puts the text baseline 65% of the card height below the given start.
		return (float) (xSt + (getCardHeight() * .65));
	}
	
	protected float centerX(int ySt) {
		// Centres the label: half the card width past the start, minus half the measured text
		// width.
		return (getCardWidth() / 2 + ySt) - (gameRef.getTextPaint().measureText(String.valueOf(Card.rankToString(getBaseTargetRank()))) / 2);
	}

    public int getKingscornerRules() {
        return kingscornerRules;
    }

    public void setKingsCornerPileState(int kingsCornerPileState) {
        this.kingsCornerPileState = kingsCornerPileState;
        checkLocks();
    }

    public int getKingsCornerPileState() {
        return kingsCornerPileState;
    }
}
