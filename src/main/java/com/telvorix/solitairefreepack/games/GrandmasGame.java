/*
 * Runs a two-deck game in which all 104 cards start in the button pile and dealCards spreads them
 * over thirteen holding piles, sending some cards to the stock. Play alternates in two phases:
 * with the workspace empty, a stock tap takes the rank of the stock's top card, puts that card on
 * the first workspace pile and lays out the matching holding pile across the other workspace
 * piles. Further play goes through the base class, and a button tap sweeps whatever is left in the
 * workspace back onto that holding pile. currentRank is the state shared by dealStock and
 * finishSorting, and a win needs eight full target piles.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.GrandmasAceTartgetPile;
import com.telvorix.solitairefreepack.piles.GrandmasKingTartgetPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;
import com.telvorix.solitairefreepack.piles.WorkSpacePile;

public class GrandmasGame extends SolitaireGame {

	private static final long serialVersionUID = 6287260260170026189L;

	/**
	 * Rank of the card that dealStock last took from the stock; holding pile currentRank-1 is the
	 * one being worked.
	 */
	private int currentRank;
	private ButtonPile btnPile;
	private UnDealtPile stockPile;
	
	public GrandmasGame(Context context) {
		super(context, 2);
		setRestartAllowed(false);
	}
	
	@Override
	public void setupPiles() {
		super.setupPiles();
		
		// Ten columns: the holding piles use columns 0-4 and the targets columns 6-9, with column
		// 5 left as a gap.
		int[] X = calculateX(getScreenWidth(), cardWidth, 10, getxScale()*20, getxScale()*20);
		int[] Y = calculateY(getScreenHeight(), cardHeight, 5, getyScale()*10, getyScale()*15);
		
		// set up empty piles
		addPile(new Pile(null, cardHeight, cardWidth, X[0], Y[0], 0, 0));
		addPile(new Pile(null, cardHeight, cardWidth, X[1], Y[0], 0, 0));
		addPile(new Pile(null, cardHeight, cardWidth, X[2], Y[0], 0, 0));
		addPile(new Pile(null, cardHeight, cardWidth, X[3], Y[0], 0, 0));
		addPile(new Pile(null, cardHeight, cardWidth, X[4], Y[0], 0, 0));
		addPile(new Pile(null, cardHeight, cardWidth, X[0], Y[1], 0, 0));
		addPile(new Pile(null, cardHeight, cardWidth, X[1], Y[1], 0, 0));
		addPile(new Pile(null, cardHeight, cardWidth, X[2], Y[1], 0, 0));
		addPile(new Pile(null, cardHeight, cardWidth, X[3], Y[1], 0, 0));
		addPile(new Pile(null, cardHeight, cardWidth, X[4], Y[1], 0, 0));
		addPile(new Pile(null, cardHeight, cardWidth, X[1], Y[2], 0, 0));
		addPile(new Pile(null, cardHeight, cardWidth, X[2], Y[2], 0, 0));
		addPile(new Pile(null, cardHeight, cardWidth, X[3], Y[2], 0, 0));
		
		// set up target piles
		addPile(new GrandmasAceTartgetPile(null, cardHeight, cardWidth, X[6], Y[0], 0, 0));
		addPile(new GrandmasAceTartgetPile(null, cardHeight, cardWidth, X[7], Y[0], 0, 0));
		addPile(new GrandmasAceTartgetPile(null, cardHeight, cardWidth, X[8], Y[0], 0, 0));
		addPile(new GrandmasAceTartgetPile(null, cardHeight, cardWidth, X[9], Y[0], 0, 0));
		addPile(new GrandmasKingTartgetPile(null, cardHeight, cardWidth, X[6], Y[1], 0, 0));
		addPile(new GrandmasKingTartgetPile(null, cardHeight, cardWidth, X[7], Y[1], 0, 0));
		addPile(new GrandmasKingTartgetPile(null, cardHeight, cardWidth, X[8], Y[1], 0, 0));
		addPile(new GrandmasKingTartgetPile(null, cardHeight, cardWidth, X[9], Y[1], 0, 0));
		
		// set up stock pile
		stockPile = new UnDealtPile(null, cardHeight, cardWidth, X[7], (int) (Y[2]+(6*getyScale())),0,0);
		addPile(stockPile);
		
		// set up button pile
		btnPile = new ButtonPile(cardDeck.deal(104), cardHeight, cardWidth, (int)(X[8]+(13*getxScale())),(int)(Y[2]+(10*getyScale())),0,0);
		btnPile.setBtnImage(123);
		addPile(btnPile);
		
		int offsetY = (int) (12*getyScale());
		
		// set up workspace piles
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[0], Y[3]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[1], Y[3]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[2], Y[3]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[3], Y[3]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[4], Y[3]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[5], Y[3]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[6], Y[3]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[7], Y[3]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[8], Y[3]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[9], Y[3]+offsetY, 0, 0));
		
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[0], Y[4]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[1], Y[4]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[2], Y[4]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[3], Y[4]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[4], Y[4]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[5], Y[4]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[6], Y[4]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[7], Y[4]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[8], Y[4]+offsetY, 0, 0));
		addPile(new WorkSpacePile(null, cardHeight, cardWidth, X[9], Y[4]+offsetY, 0, 0));
		
		dealCards();
	}
	
	@Override
	public void onActionDown(int X, int Y) {
		// A stock deal is allowed only once the workspace has been cleared, so one rank's cards
		// are never laid over another's.
		if (touchedPile(X, Y) == stockPile) {
			if (stockPile.size() > 0 && workspaceEmpty())
				dealStock();
		}
		else if (touchedPile(X, Y) == btnPile) {
			// The button sweeps only a non-empty workspace; that workspace can be filled only by
			// dealStock, which is what sets currentRank before finishSorting reads it.
			if (!workspaceEmpty())
				finishSorting();
		} 
		else
			super.onActionDown(X, Y);
		
	}

	private void finishSorting() {
		// Walks the workspace piles from the last (42) back to the first (23), moving each top
		// card onto holding pile currentRank-1; undo history is then cleared, so the sweep can't
		// be taken back.
		for (int i = 42; i >= 23; i--) {
			if (pileList.get(i).size() > 0)
				makeMove(pileList.get(currentRank-1), pileList.get(i), pileList.get(i).getLastCard(), false, false, false);
		}
		clearUndo();
	}

	private boolean workspaceEmpty() {
		// Tests every WorkSpacePile in pileList and returns false at the first one that holds a
		// card.
		for (Pile p : pileList) {
			if (p instanceof WorkSpacePile) {
				if (p.size() > 0) {
					return false;
				}
			}
		}
		return true;
	}

	private void dealStock() {
		// Undo is cleared first so that moves from the previous phase can't be undone into the new
		// layout.
		clearUndo();
		getMoveQueue().pause();
		// Example: a stock top card of rank 7 sets currentRank to 7, and holding pile 6 is the one
		// dealt out.
		currentRank = stockPile.getLastCard().getCardRank();
		// move the top stock card to the first workspace pile
		makeMove(pileList.get(23), stockPile, stockPile.getLastCard(), false, false, true);
		// deal cards
		for (int i = 0; i <= pileList.get(currentRank-1).size()-1; i++) {
			// Step i takes card size-1-i of the holding pile, counting down from its top, and puts
			// it on workspace pile 24+i, so the top card lands on 24, the next on 25, and so on.
			makeMove(pileList.get(i+24), pileList.get(currentRank-1), pileList.get(currentRank-1).get(pileList.get(currentRank-1).size()-i-1), false, false, false);
		}
		getMoveQueue().resume();
	}

	private void dealCards() {
		int curPile = 0;
		// Draws from the top of the button pile down and places one card per pass on holding pile
		// curPile, which cycles 0..12.
		for (int i = btnPile.size()-1; i >= 0; i--) {
			int rank = btnPile.get(i).getCardRank();
			makeMove(pileList.get(curPile), btnPile, btnPile.get(i), false, false, false);
			// A card whose rank matches its pile (pile position+1) sends the next card to the
			// stock; the i > 0 guards stop --i from going below the bottom card.
			if (rank == curPile+1 && i > 0) {
				makeMove(stockPile, btnPile, btnPile.get(--i), false, false, true);
			}
			// The three checks are independent, so one pass can send up to three extra cards to
			// the stock; for example a rank-5 card landing on pile 4 triggers both the match and
			// the pile-4 rule.
			if (rank == 13 && i > 0) {
				makeMove(stockPile, btnPile, btnPile.get(--i), false, false, true);
			}
			if ((curPile == 4 || curPile == 8 || curPile == 12) && i > 0) {
				makeMove(stockPile, btnPile, btnPile.get(--i), false, false, true);
			}
			if (curPile == 12)
				curPile = 0;
			else
				curPile++;
		}
		
		// Move speed is set only after the deal and only if a move thread exists.
		if (moveThread != null)
			moveThread.setMoveSpeed(3);
	}

	@Override
	public boolean checkWinner() {
		// Counts TargetPile instances that hold 13 cards; the eight target piles added in
		// setupPiles must all be full.
		int fullTargets = 0;
		
		for (Pile p : pileList) {
			if (p instanceof TargetPile && p.getCardPile().size() == 13)
				fullTargets++;
		}
		
		return fullTargets == 8;
	}
		
	@Override
	public int helpPointer() {
		return R.string.grandmasgameinstructions;
	}
}
