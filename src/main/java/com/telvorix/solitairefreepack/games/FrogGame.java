/*
 * Lays out a Frog game from the deck set up by super(context, 2): eight foundations along the top,
 * a 13-card reserve, a one-card dealt pile fed from a stock, and five empty fanned waste piles.
 * Aces in the reserve are moved to foundations right after dealing. Cards from the waste piles and
 * the reserve may only go to foundations. A move from the dealt pile turns on multi-move on the
 * move thread, and multiMove refills the dealt pile with the stock's top card. The win check is
 * the base fullTargetCheck.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.TerraceReservePile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;
import com.telvorix.solitairefreepack.piles.WastePile;

public class FrogGame extends SolitaireGame {

	private static final long serialVersionUID = 4412392217757255359L;
	private TerraceReservePile resevePile;
	private Pile dealtPile;
	private UnDealtPile unDealtPile;

	/**
	 * @param context
	 */
	public FrogGame(Context context) {
		super(context, 2);

	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		int x[] = calculateX(getScreenWidth(), cardWidth, 9, 45* getxScale(), 35*getxScale());
		int y[] = calculateY(getScreenHeight(), cardHeight, 5, 7* getyScale(), 10*getyScale());
		final int cardYSpace = (int) (13 * getyScale());
		//build foundations

		for (int i = 1; i < 9; i++) {
			Pile p;
			p = new FrogTargetPile(null, cardHeight, cardWidth, x[i], y[0], 0, 0);
			addPile(p);
		}


		// The reserve sits left of the first column, moved ten scaled pixels left and 25 up from
		// row 1.
		resevePile = new TerraceReservePile(cardDeck.deal(13), cardHeight, cardWidth, (int)(x[0]-10*getxScale()), (int)(y[1] - 25* getyScale()), 0, 0);
		addPile(resevePile);
		dealtPile = new DealtPile(cardDeck.deal(1), cardHeight, cardWidth, x[8], (int)(y[1] + 35*getyScale()), 0, 0);
		addPile(dealtPile);
		unDealtPile = new UnDealtPile(cardDeck.deal(104), cardHeight, cardWidth, x[7], (int)(y[1] + 35* getyScale()), 0, 0);
		addPile(unDealtPile);
		
		addPile(new WastePile(null, cardHeight, cardWidth, x[1], y[1], 0, cardYSpace));
		addPile(new WastePile(null, cardHeight, cardWidth, x[2], y[1], 0, cardYSpace));
		addPile(new WastePile(null, cardHeight, cardWidth, x[3], y[1], 0, cardYSpace));
		addPile(new WastePile(null, cardHeight, cardWidth, x[4], y[1], 0, cardYSpace));
		addPile(new WastePile(null, cardHeight, cardWidth, x[5], y[1], 0, cardYSpace));

		// Must run after the foundations are added, because it looks for empty TargetPiles in
		// pileList.
		removeReserveAces();

	}


	/**
	 * Each reserve ace goes onto the first empty TargetPile in pile order, and break stops after
	 * one placement, so two aces never share a foundation.
	 */
	private void removeReserveAces(){
		// move each ace from the reserve onto the first empty foundation
		for (Card c : resevePile.getCardPile()){
			if (c.getCardRank() == 1){
				for (Pile p : pileList){
					if (p instanceof TargetPile && p.size() == 0){
						p.getCardPile().add(c);
						resevePile.getCardPile().remove(c);
						break;
					}
				}
			}
		}
	}


	@Override
	public boolean onSuccessFullTouch(Pile touchedPile) {
		//check if move is legal
		if (touchedPile != null){
			// lastPile is the pile the move started from. Moves from a waste pile or the reserve
			// to any pile that is not a foundation are undone with resetMove and rejected;
			// everything else, including a null touch, is left to the base class.
			if (lastPile == dealtPile){
				moveThread.setMultiMove(true);
			}
			else if (lastPile instanceof WastePile){
				if (touchedPile instanceof TargetPile){
					return super.onSuccessFullTouch(touchedPile);
				}
				else {
					resetMove(true);
					return false;
				}
			}
			else if (lastPile == resevePile){
				if (touchedPile instanceof TargetPile){
					return super.onSuccessFullTouch(touchedPile);
				}
				else {
					resetMove(true);
					return false;
				}
			}
		}
		return super.onSuccessFullTouch(touchedPile);
		
	}


	@Override
	public void multiMove(int moveIndex, Pile fromPile) {
		// Ignores both parameters and moves only the stock's top card onto the dealt pile; with an
		// empty stock it does nothing.
		if (unDealtPile.size() > 0){
			makeMove(dealtPile, unDealtPile, unDealtPile.getLastCard(), true, true, true, 2);

		}
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public int helpPointer() {
		return R.string.froginstructions;
	}
}
