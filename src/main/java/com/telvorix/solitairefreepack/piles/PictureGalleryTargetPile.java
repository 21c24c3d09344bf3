package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.games.PictureGalleryGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class PictureGalleryTargetPile extends TargetPile
{
	private static final long serialVersionUID = 302849244929128809L;

	//=========================================================================

	public PictureGalleryTargetPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp,
		int baseRank)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setBaseTargetRank(baseRank);
		setEmptyImage(101);
		setTargetPileRuleSet(4);
		setDrawLockCards(true);
	}

	//=========================================================================

	@Override
	public void checkLocks()
	{
		if ((size() > 0) && (getLastCard().getCardRank() == 1)) {
			//move an ace to the ace pile
			getGameRef().makeMove(((PictureGalleryGame) getGameRef()).getAcePile(), this, getLastCard(), true,
					true, true, 2);
		} else {
			unlockPile();
			int count = 0;
			for (Card c : getCardPile()) {
				// Example with base 2: ranks 2, 5 and 8 lock in turn, but a 7 in second place
				// stops the scan and stays unlocked.
				if (((count * 3) + getBaseTargetRank()) == c.getCardRank()) {
					c.lockCard();
					count++;
				} else {
					break;
				}
			}
		}
	}

	//=========================================================================

	@Override
	protected void createCanvas(Canvas canvas, SolitaireBitmapManager bitmapManager, int xSt, int ySt)
	{
		super.createCanvas(canvas, bitmapManager, xSt, ySt);
		if ((size() > 0) && (getLastCard().isUnLocked())) {
			canvas.drawRect(xSt, ySt, xSt + getCardWidth(), ySt + getCardHeight(), getGameRef().getGoldShadePaint());
		}
	}

	//======================================================================

	@Override
	public void addPile(CopyOnWriteArrayList<Card> newPile)
	{
		super.addPile(newPile);
	}

	//=========================================================================

	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile)
	{

		if (newPile.size() == 1) {
			// The top card must be locked, meaning checkLocks found it in its proper place in the
			// sequence, before another card can build on it.
			if ((size() > 0) && (getLastCard().isLocked())) {
				if ((newPile.get(0).getCardSuit() == getLastCard().getCardSuit())
						&& (newPile.get(0).getCardRank() == (size() * 3) + getBaseTargetRank())) {
					return (true);
				}
			} else if ((size() == 0) && (newPile.get(0).getCardRank() == getBaseTargetRank())) {
				return (true);
			}
		}
		return (false);
	}
}
