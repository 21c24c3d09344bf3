/*
 * Montana variant with two reshuffles, set in the constructor, whose checkMoves places a chosen
 * card into a gap, a rank-1 card in a row of 13. A card fits a gap when the gap's left neighbour
 * is one rank below it in the same suit, when the right neighbour is one rank above it in the same
 * suit, or when the gap starts the row and the card is a 2.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

public class GapsGame extends MontanaGame {

	private static final long serialVersionUID = 6069704084365106910L;

	/**
	 * @param context
	 */
	public GapsGame(Context context) {
		super(context);
		shufflesLeft = 2;
	}


	/* (non-Javadoc)
	 * @see com.telvorix.solitairefreepack.games.MontanaGame#checkMoves(com.telvorix.solitairefreepack.basegame.Pile, com.telvorix.solitairefreepack.basegame.Card)
	 */
	@Override
	public void checkMoves (Pile swapPile, Card swapCard) {
		// Null input does nothing. The first fitting gap found in pile order wins: the swap plays
		// a sound, records an undo and rechecks locks before returning.
		if (swapPile != null && swapCard != null){
			for (Pile p : pileList){
				for (Card c : p.getCardPile()){
					if (c.getCardRank() == 1){
						//check previous card
						if (p.getCardPile().indexOf(c) > 0){
							int checkLoc = p.getCardPile().indexOf(c)-1;
							final int checkRank = p.getCardPile().get(checkLoc).getCardRank();
							final int checkSuit = p.getCardPile().get(checkLoc).getCardSuit();
							final boolean sameSuit = checkSuit == swapCard.getCardSuit();
							final boolean rankOk = checkRank == swapCard.getCardRank() - 1;
							if (sameSuit && rankOk){
								p.swapCard(swapPile, swapCard, c);
								getSoundManager().play(2);
								saveUndo(swapPile, p, c, swapCard);
								checkPileLocks(false);
								return;
							}
						}
						//check next card
						if (p.getCardPile().indexOf(c) < 12){
							int checkLoc = p.getCardPile().indexOf(c)+1;
							final int checkRank = p.getCardPile().get(checkLoc).getCardRank();
							final int checkSuit = p.getCardPile().get(checkLoc).getCardSuit();
							final boolean sameSuit = checkSuit == swapCard.getCardSuit();
							final boolean rankOk = checkRank == swapCard.getCardRank() + 1;
							if (sameSuit && rankOk){
								p.swapCard(swapPile, swapCard, c);
								getSoundManager().play(2);
								saveUndo(swapPile, p, c, swapCard);
								checkPileLocks(false);
								return;
							}
						}
					}
					if (c.getCardRank() == 1){
						if (p.getCardPile().indexOf(c) == 0){
							if (swapCard.getCardRank() == 2){
								p.swapCard(swapPile, swapCard, c);
								getSoundManager().play(2);
								saveUndo(swapPile, p, c, swapCard);
								checkPileLocks(false);
								return;
							}
						}
					}
				}
			}		
		}
	}


	@Override
	public int helpPointer() {
		return R.string.gapsinstructions;
	}



}
