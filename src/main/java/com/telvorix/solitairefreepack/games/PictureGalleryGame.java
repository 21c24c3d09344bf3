/*
 * Sets up and runs a Picture Gallery layout on a 10-column, 5-row grid. It builds three rows of
 * eight target piles, each dealt one card and tagged 2, 3 or 4 by row. Below them sit an
 * eight-pile tableau, a stock at the right and an empty ace pile at the left. Touching the stock
 * while it holds cards deals one card onto each tableau pile, and other touches go to the base
 * class. The game is won when 24 target piles each hold four cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.PictureGalleryAcePile;
import com.telvorix.solitairefreepack.piles.PictureGalleryPile;
import com.telvorix.solitairefreepack.piles.PictureGalleryTargetPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

public class PictureGalleryGame extends SolitaireGame {
	private static final long serialVersionUID = 7923697299012027778L;
	/**
	 * Empty ace pile in column 0, assigned during setupPiles and reachable through the accessors
	 * at the end.
	 */
	private PictureGalleryAcePile acePile = null;
	UnDealtPile unDealtPile;

	public PictureGalleryGame(Context context) {
		super(context, 2);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		int[] X = calculateX(getScreenWidth(), cardWidth, 10,
				32 * getxScale(), 28 * getxScale());
		// Rows 0–2 hold the target piles, and row 3 holds the tableau, stock and ace pile.
		int[] Y = calculateY(getScreenHeight(), (int) (cardHeight), 5,
				10 * getyScale(), 22 * getyScale());
		int tableauYspace = (int) (12 * getyScale());
		// The same downward shift is applied to every pile placed in row 3.
		int tableauYoffset = (int)(10*getyScale());

		// The final argument marks the target row: 2 for this first row, then 3 and 4 for the next
		// two.
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[1], Y[0], 0, 0, 2));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[2], Y[0], 0, 0, 2));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[3], Y[0], 0, 0, 2));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[4], Y[0], 0, 0, 2));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[5], Y[0], 0, 0, 2));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[6], Y[0], 0, 0, 2));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[7], Y[0], 0, 0, 2));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[8], Y[0], 0, 0, 2));

		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[1], Y[1], 0, 0, 3));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[2], Y[1], 0, 0, 3));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[3], Y[1], 0, 0, 3));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[4], Y[1], 0, 0, 3));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[5], Y[1], 0, 0, 3));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[6], Y[1], 0, 0, 3));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[7], Y[1], 0, 0, 3));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[8], Y[1], 0, 0, 3));

		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[1], Y[2], 0, 0, 4));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[2], Y[2], 0, 0, 4));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[3], Y[2], 0, 0, 4));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[4], Y[2], 0, 0, 4));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[5], Y[2], 0, 0, 4));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[6], Y[2], 0, 0, 4));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[7], Y[2], 0, 0, 4));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1), cardHeight, cardWidth, X[8], Y[2], 0, 0, 4));

		// Eight tableau piles in columns 1–8, one card each, fanned downward by tableauYspace.
		addPile(new PictureGalleryPile(cardDeck.deal(1), cardHeight, cardWidth, X[1], Y[3]+tableauYoffset, 0, tableauYspace));
		addPile(new PictureGalleryPile(cardDeck.deal(1), cardHeight, cardWidth, X[2], Y[3]+tableauYoffset, 0, tableauYspace));
		addPile(new PictureGalleryPile(cardDeck.deal(1), cardHeight, cardWidth, X[3], Y[3]+tableauYoffset, 0, tableauYspace));
		addPile(new PictureGalleryPile(cardDeck.deal(1), cardHeight, cardWidth, X[4], Y[3]+tableauYoffset, 0, tableauYspace));
		addPile(new PictureGalleryPile(cardDeck.deal(1), cardHeight, cardWidth, X[5], Y[3]+tableauYoffset, 0, tableauYspace));
		addPile(new PictureGalleryPile(cardDeck.deal(1), cardHeight, cardWidth, X[6], Y[3]+tableauYoffset, 0, tableauYspace));
		addPile(new PictureGalleryPile(cardDeck.deal(1), cardHeight, cardWidth, X[7], Y[3]+tableauYoffset, 0, tableauYspace));
		addPile(new PictureGalleryPile(cardDeck.deal(1), cardHeight, cardWidth, X[8], Y[3]+tableauYoffset, 0, tableauYspace));
		
		// The stock receives deal(100) and is kept in a field so that onActionDown and deal can
		// reach it.
		unDealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, X[9], Y[3]+tableauYoffset, 0, 0);
		addPile(unDealtPile);
		// The ace pile starts empty with a small vertical fan, and the assignment also fills the
		// acePile field.
		addPile(acePile = new PictureGalleryAcePile(null, cardHeight, cardWidth, X[0],Y[3]+tableauYoffset, 0, (int)(6*getyScale())));
	}
	@Override
	protected int getDefaulControlStripPosition(){
		return 2;
	}
	/**
	 * A touch on the stock deals only while it still has cards; once it is empty, touches on it
	 * fall through to the base handler.
	 */
	@Override
	public void onActionDown(int X, int Y){
		if(unDealtPile.size() > 0 && touchedPile(X, Y)== unDealtPile){
			deal();
		}
		else super.onActionDown(X, Y);
	}
	/**
	 * Walks pileList in order and gives the n-th tableau pile the stock card at index size-n, with
	 * size read once before the loop. The top card goes to the first tableau pile, the card below
	 * it to the second, and so on. With 3 cards left, the first three piles get indices 2, 1 and
	 * 0, and the guard skips the rest because 3-4 is negative.
	 */
	private void deal() {
		int size = unDealtPile.size();
		if(size > 0){
			int count=0;
			for(Pile p:pileList){
				if(p instanceof PictureGalleryPile){
					count++;
					if(size-count >=0 )
						makeMove(p, unDealtPile, unDealtPile.get(size-count), true, false, true, count);
				}
			}
		}
	}

	/**
	 * Counts target piles holding exactly four cards; 24 matches the three rows of eight built in
	 * setupPiles.
	 */
	@Override
	public boolean checkWinner() {
		int fullTargets = 0;
		for (Pile p : pileList) {
			if (p instanceof TargetPile) {
				if(p.getCardPile().size() == 4)
					fullTargets++;
			}
		}
		return (fullTargets == 24);
	}

	@Override
	public int helpPointer() {
		return R.string.picturegalleryinstructions;
	}
	public void setAcePile(PictureGalleryAcePile acePile) {
		this.acePile = acePile;
	}
	public PictureGalleryAcePile getAcePile() {
		return acePile;
	}

}
