package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.games.PictureGalleryGame;

import java.util.concurrent.CopyOnWriteArrayList;

public class PictureGalleryPile extends Pile
{
	private static final long serialVersionUID = -8618859689658431179L;

	public PictureGalleryPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp)
	{
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setDrawLockCards(true);
		setAllowExpand(false);
	}

	@Override
	public void checkLocks()
	{
		lockPile();
		getLastCard().unLockCard();

		//move an exposed ace to the ace pile
		if (getLastCard().getCardRank() == 1) {
			// The cast requires the owning game to be a PictureGalleryGame, and the ace moves from
			// this pile onto that game's ace pile.
			getGameRef().makeMove(((PictureGalleryGame) getGameRef()).getAcePile(), this, getLastCard(), true,
					true, true, 2);
		}
	}
}
