/*
 * Lays out four target piles per row in two rows, twelve 8-card piles in a ring around them, and a
 * button pile for redeals. A touch on the button, allowed at most twice, starts a redeal.
 * multiMove gathers the ring piles into the button pile, one move per call. dealPart2 then spreads
 * those cards back around the ring. createCanvas shows how many redeals remain.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.graphics.Canvas;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.StHelenaButtonPile;
import com.telvorix.solitairefreepack.piles.StHelenaKingTargetPile;
import com.telvorix.solitairefreepack.piles.StHelenaPile;
import com.telvorix.solitairefreepack.piles.StHelenaTargetPile;

public class StHelenaGame extends SolitaireGame {

	private static final long serialVersionUID = 871692021477730073L;

	/**
	 * Counts the redeals used so far. onActionDown only allows a redeal while it is below 2, and
	 * createCanvas shows 2 minus this value.
	 */
	private int dealCount;

	public Pile[] stHelenaPiles;

	ButtonPile buttonPile;

	public StHelenaGame(Context context) {
		super(context,2);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// Twelve slots for the ring piles, which multiMove and dealPart2 address by index 0 to 11.
		stHelenaPiles = new Pile[12];

		int[] xPositions = calculateX(getScreenWidth(), cardWidth, 8, getxScale() * 60, getxScale() * 60);		
		int[] yPositions = calculateY(getScreenHeight(), cardHeight, 4, getyScale() * 30, getyScale() * 30);
		int offsetY = (int) (getyScale() * 15);
		int offsetX = (int) (getxScale() * 15);

		addPile(new StHelenaTargetPile(cardDeck.getCardbySuitAndRank(1, 1), cardHeight, cardWidth, xPositions[2], yPositions[2], 0, 0));
		addPile(new StHelenaTargetPile(cardDeck.getCardbySuitAndRank(1, 3), cardHeight, cardWidth, xPositions[3], yPositions[2], 0, 0));
		addPile(new StHelenaTargetPile(cardDeck.getCardbySuitAndRank(1, 4), cardHeight, cardWidth, xPositions[4], yPositions[2], 0, 0));
		addPile(new StHelenaTargetPile(cardDeck.getCardbySuitAndRank(1, 2), cardHeight, cardWidth, xPositions[5], yPositions[2], 0, 0));

		addPile(new StHelenaKingTargetPile(cardDeck.getCardbySuitAndRank(13, 1), cardHeight, cardWidth, xPositions[2], yPositions[1], 0, 0));
		addPile(new StHelenaKingTargetPile(cardDeck.getCardbySuitAndRank(13, 3), cardHeight, cardWidth, xPositions[3], yPositions[1], 0, 0));
		addPile(new StHelenaKingTargetPile(cardDeck.getCardbySuitAndRank(13, 4), cardHeight, cardWidth, xPositions[4], yPositions[1], 0, 0));
		addPile(new StHelenaKingTargetPile(cardDeck.getCardbySuitAndRank(13, 2), cardHeight, cardWidth, xPositions[5], yPositions[1], 0, 0));

		// The ring runs clockwise from the top left: indices 0 to 3 across the top, 4 and 5 down
		// the right, 6 to 9 from right to left along the bottom, then 10 and 11 up the left.
		addPile(stHelenaPiles[0] = new StHelenaPile(cardDeck.deal(8), cardHeight, cardWidth, xPositions[2], yPositions[0] - offsetY, 0, 0));
		addPile(stHelenaPiles[1] = new StHelenaPile(cardDeck.deal(8), cardHeight, cardWidth, xPositions[3], yPositions[0] - offsetY, 0, 0));
		addPile(stHelenaPiles[2] = new StHelenaPile(cardDeck.deal(8), cardHeight, cardWidth, xPositions[4], yPositions[0] - offsetY, 0, 0));
		addPile(stHelenaPiles[3] = new StHelenaPile(cardDeck.deal(8), cardHeight, cardWidth, xPositions[5], yPositions[0] - offsetY, 0, 0));

		addPile(stHelenaPiles[4] = new StHelenaPile(cardDeck.deal(8), cardHeight, cardWidth, xPositions[6] + offsetX, yPositions[1], 0, 0));
		addPile(stHelenaPiles[5] = new StHelenaPile(cardDeck.deal(8), cardHeight, cardWidth, xPositions[6] + offsetX, yPositions[2], 0, 0));
		addPile(stHelenaPiles[6] = new StHelenaPile(cardDeck.deal(8), cardHeight, cardWidth, xPositions[5], yPositions[3] + offsetY, 0, 0));
		addPile(stHelenaPiles[7] = new StHelenaPile(cardDeck.deal(8), cardHeight, cardWidth, xPositions[4], yPositions[3] + offsetY, 0, 0));

		addPile(stHelenaPiles[8] = new StHelenaPile(cardDeck.deal(8), cardHeight, cardWidth, xPositions[3], yPositions[3] + offsetY, 0, 0));
		addPile(stHelenaPiles[9] = new StHelenaPile(cardDeck.deal(8), cardHeight, cardWidth, xPositions[2], yPositions[3] + offsetY, 0, 0));
		addPile(stHelenaPiles[10] = new StHelenaPile(cardDeck.deal(8), cardHeight, cardWidth, xPositions[1] - offsetX, yPositions[2], 0, 0));	
		addPile(stHelenaPiles[11] = new StHelenaPile(cardDeck.deal(8), cardHeight, cardWidth, xPositions[1] - offsetX, yPositions[1], 0, 0));

		buttonPile = new StHelenaButtonPile(null, getBitmapManager().get(104).getHeight(), getBitmapManager().get(104).getWidth(), 
				(int) (xPositions[7] + 10 * getxScale()), yPositions[0] - offsetY, 0, 0);
		addPile(buttonPile);
		buttonPile.setBtnImage(104);
	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}

	@Override
	protected void createCanvas(Canvas canvas) {
		super.createCanvas(canvas);

		// Skips the text until setupPiles has created the button pile.
		if(buttonPile!=null){
			// Drawn at the button's left edge, 1.5 bitmap heights below its top, so the text sits
			// under the button.
			canvas.drawText(Integer.toString(2-getDealCount())+getContext().getString(R.string._remaining), buttonPile.getXStart(), (float) (buttonPile.getYStart() + 1.5*getBitmapManager().get(104).getHeight()), getTextPaint());	
		}

	}

	@Override
	public boolean checkWinner() {		
		return fullTargetCheck();
	}

	@Override
	public void onActionDown(int x, int y) {
		if (touchedPile(x, y) == buttonPile) {
			if(getDealCount()<2){
				// The limit is checked before the count rises, so a third touch does nothing.
				deal();
				setDealCount(getDealCount() + 1);
			}
		}else{
			super.onActionDown(x, y);
		}
	}

	private void deal(){	
		multiMove(0, null);
	}

	private void dealPart2(){
		int count = buttonPile.size();
		if (count > 0) {
			getMoveQueue().pause();
			int pileNumber = 0;
			// Walks the button pile from its last card down, wrapping pileNumber from 11 back to
			// 0; with 24 cards, indices 23 to 12 go to piles 0 to 11, and indices 11 to 0 go
			// around again, two cards per pile.
			for (int i = count; i>0; i--) {
				makeMove(stHelenaPiles[pileNumber], buttonPile, buttonPile.get(i-1),false, false, false,2);	
				pileNumber++;
				if (pileNumber > 11) {
					pileNumber = 0;
				}
			}//end-for
			getMoveQueue().resume();
		}			
		// Undo history is cleared after a redeal, so the redeal cannot be undone.
		clearUndo();
	}

	//Do a top to bottom scoop
	@Override
	public void multiMove(int extraInfo, Pile extraPile) {
		boolean moreMoves = false;
		if (extraInfo == 0) {
			// Finds the highest-numbered non-empty ring pile and moves it, starting at card index
			// 0, onto the pile before it; only one move is queued per call.
			for (int i = 11; i>0; i--) {
				if (stHelenaPiles[i].size()>0) {
					makeMove(stHelenaPiles[i-1], stHelenaPiles[i], stHelenaPiles[i].get(0), false, false, true);
					moreMoves = true;
					break;
				}
			}
			// Once piles 1 to 11 are empty, all cards have gathered in pile 0, which then moves
			// onto the button pile.
			if (!moreMoves && stHelenaPiles[0].size() > 0) {
				makeMove(buttonPile, stHelenaPiles[0], stHelenaPiles[0].get(0), false, false, true);
				moreMoves = true;
			}		
		}
		// No move was queued, so gathering is done and the cards are dealt back out.
		if (!moreMoves) {
			dealPart2();
		}
		// Tells the move thread whether this call queued another gathering move.
		moveThread.setMultiMove(moreMoves);
		moveThread.setMoveSpeed(5);
	}

	public void setDealCount(int dealCount) {
		this.dealCount = dealCount;
	}

	public int getDealCount() {
		return dealCount;
	}

	@Override
	public int helpPointer() {
		return R.string.sthelenainstructions;
	}

}
