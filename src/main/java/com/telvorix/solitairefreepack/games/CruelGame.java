/*
 * Deals a board of twelve four-card CruelPile columns under four target piles, each target seeded
 * from cardDeck.getAceInList. The board also has a button pile that redeals on touch. Touching the
 * button queues a move from each non-empty column onto the button pile, then switches the move
 * thread to multi-move. Each later multiMove call refills the first empty column in pileList order
 * with up to four cards from the button pile. It keeps multi-move on only while it found a column
 * to fill. Restart is turned off, and a win needs all four targets at thirteen cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.Move;
import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.CruelPile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class CruelGame extends SolitaireGame {

	private static final long serialVersionUID = -5249613298192561999L;
	/**
	 * The button pile serves both as the redeal control and as the holding pile that gathered
	 * columns are moved onto before being dealt back out.
	 */
	ButtonPile buttonPile;
	
	public CruelGame(Context context) {
		super(context);
		setRestartAllowed(false);
		setUseLargeCards(true);
	}
	
	@Override
	public void setupPiles() {
		super.setupPiles();
		int x[] = calculateX(getScreenWidth(), cardWidth, 6, getxScale() * 35, getxScale() * 35);
		int y[] = calculateY(getScreenHeight(), cardHeight, 3, getyScale() * 35, getyScale() * 25);
		
		// The pile takes the height and width of bitmap 104, so its touch area matches the button
		// image drawn for it.
		buttonPile = new ButtonPile(null, getBitmapManager().get(104).getHeight(),
				getBitmapManager().get(104).getWidth(), x[0], (int) (y[0] - 10 * getyScale()), 0, 0);
		addPile(buttonPile);
		buttonPile.setBtnImage(104);
		
		int offsetY = (int) (10 * getyScale());		
		// The targets are seeded before any column is dealt, so the cards taken by getAceInList
		// are not part of the later deal(4) calls.
		addPile(new TargetPile(cardDeck.getAceInList(1), cardHeight, cardWidth, x[2], y[0] -  offsetY, 0, 0));
		addPile(new TargetPile(cardDeck.getAceInList(2), cardHeight, cardWidth, x[3], y[0] -  offsetY, 0, 0));
		addPile(new TargetPile(cardDeck.getAceInList(3), cardHeight, cardWidth, x[4], y[0] -  offsetY, 0, 0));
		addPile(new TargetPile(cardDeck.getAceInList(4), cardHeight, cardWidth, x[5], y[0] -  offsetY, 0, 0));
		
		// Twelve columns of four use 48 cards from the deck after the target seeds are removed.
		addPile(new CruelPile(cardDeck.deal(4), cardHeight, cardWidth, x[0], y[1], 0, 0));
		addPile(new CruelPile(cardDeck.deal(4), cardHeight, cardWidth, x[1], y[1], 0, 0));
		addPile(new CruelPile(cardDeck.deal(4), cardHeight, cardWidth, x[2], y[1], 0, 0));
		addPile(new CruelPile(cardDeck.deal(4), cardHeight, cardWidth, x[3], y[1], 0, 0));
		addPile(new CruelPile(cardDeck.deal(4), cardHeight, cardWidth, x[4], y[1], 0, 0));
		addPile(new CruelPile(cardDeck.deal(4), cardHeight, cardWidth, x[5], y[1], 0, 0));
		
		addPile(new CruelPile(cardDeck.deal(4), cardHeight, cardWidth, x[0], y[2], 0, 0));
		addPile(new CruelPile(cardDeck.deal(4), cardHeight, cardWidth, x[1], y[2], 0, 0));
		addPile(new CruelPile(cardDeck.deal(4), cardHeight, cardWidth, x[2], y[2], 0, 0));
		addPile(new CruelPile(cardDeck.deal(4), cardHeight, cardWidth, x[3], y[2], 0, 0));
		addPile(new CruelPile(cardDeck.deal(4), cardHeight, cardWidth, x[4], y[2], 0, 0));
		addPile(new CruelPile(cardDeck.deal(4), cardHeight, cardWidth, x[5], y[2], 0, 0));
	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 3;
	}
	
	@Override
	public void onActionDown(int X, int Y) {
		if(touchedPile(X, Y) instanceof ButtonPile) {
			clearLastCard();
			// Gather every tableau pile onto the button pile; multiMove then redeals them
			for(int i = 0; i < pileList.size(); i++) {
				if(pileList.get(i) instanceof CruelPile) {
					if(pileList.get(i).size() > 0) {
						// Passing the card at index 0 starts the move at the bottom of the column,
						// so the whole column goes onto the button pile.
						makeMove(buttonPile, pileList.get(i), pileList.get(i).get(0), false, false, false);
					}
				}
			}
			moveThread.setMultiMove(true);
		} else {
			super.onActionDown(X, Y);
		}
	}

	@Override
	public void multiMove(int extraInfo, Pile extraPile) {
		boolean moreMoves = false;
		// The queue is paused while the move is built, so setCardsToTransfer is applied before the
		// queue resumes and can act on it.
		getMoveQueue().pause();
		for(int i = 0; i < pileList.size(); i++) {
			if(pileList.get(i) instanceof CruelPile) {
				if(pileList.get(i).size() == 0 && buttonPile.size() > 0) {
					// The column gets at most four cards, or fewer when the button pile runs
					// short; with 10 gathered cards, three calls fill columns with 4, 4 and 2.
					int cardsToMove= 4;
					if(cardsToMove > buttonPile.size()) {
						cardsToMove = buttonPile.size();
					}
					Move mv = makeMove(pileList.get(i), buttonPile, buttonPile.get(0), false, false, false);
					mv.setCardsToTransfer(cardsToMove);
					moreMoves = true;
					// Only one column is filled per call, and the next column waits for the next
					// multiMove call that setMultiMove(true) triggers.
					break;
				}
			}
		}
		// When no column is empty or the button pile is exhausted, moreMoves stays false and the
		// redeal cycle ends.
		moveThread.setMultiMove(moreMoves);
		getMoveQueue().resume();
		clearUndo();
	}

	@Override
	public boolean checkWinner() {
		// A target counts as complete only at exactly 13 cards, and all four must be complete to
		// win.
		int count = 0;
		for(Pile p : pileList) {
			if((p instanceof TargetPile) && (p.size() == 13)) {
				count++;
			}
		}
		return count == 4;
	}
	
	@Override
	public int helpPointer() {
		return R.string.cruelinstructions;
	}

}
