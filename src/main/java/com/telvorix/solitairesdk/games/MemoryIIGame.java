/*
 * Deals 36 single-card MemoryPile piles (ids 1 to 36) and one DiscardPile (id 37). It places them
 * through a landscape map and a portrait map, both keyed by those same ids. A tap pair, or a touch
 * that ends on a pile, sends one card from each of two piles to the discard pile through two
 * makeMove calls. The game is won when the discard pile holds 36 cards. The discard pile is kept
 * in a field and is written and read after the base state, so the field survives a save and
 * restore.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.MemoryPile;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class MemoryIIGame extends SolitaireGame {

	private static final long serialVersionUID = 3728537137412346979L;
	
	/**
	 * This is the same object that setupPiles passes to addPile. It is kept here so the move
	 * handlers and checkWinner can reach it directly, and it is serialized separately so the
	 * reference is restored by readExternal.
	 */
	private DiscardPile discardPile;
		
	@Override
	public void setupPiles() {
		
		super.setupPiles();
		

		// The outer loop runs once, so getCardbySuitAndRank is called 16 times: the first argument
		// runs 1 to 4 for each second argument 1 to 4. All of these calls happen before the first
		// deal below.
		for (int i = 0; i < 1; i++) {
			for (int j = 1; j <= 4; j++) {
				for (int h = 1; h <= 4; h++) {
					cardDeck.getCardbySuitAndRank(h, j);
				}
			}
		}
				
		// Each tableau pile gets the single card returned by deal(1), with ids 1 to 36 in six
		// groups of six. These ids are the keys the layout maps use, so a pile added here needs a
		// matching entry in both maps.
		addPile(new MemoryPile(cardDeck.deal(1),1));
		addPile(new MemoryPile(cardDeck.deal(1),2));
		addPile(new MemoryPile(cardDeck.deal(1),3));
		addPile(new MemoryPile(cardDeck.deal(1),4));
		addPile(new MemoryPile(cardDeck.deal(1),5));
		addPile(new MemoryPile(cardDeck.deal(1),6));

		addPile(new MemoryPile(cardDeck.deal(1),7));
		addPile(new MemoryPile(cardDeck.deal(1),8));
		addPile(new MemoryPile(cardDeck.deal(1),9));
		addPile(new MemoryPile(cardDeck.deal(1),10));
		addPile(new MemoryPile(cardDeck.deal(1),11));
		addPile(new MemoryPile(cardDeck.deal(1),12));		

		addPile(new MemoryPile(cardDeck.deal(1),13));
		addPile(new MemoryPile(cardDeck.deal(1),14));
		addPile(new MemoryPile(cardDeck.deal(1),15));
		addPile(new MemoryPile(cardDeck.deal(1),16));
		addPile(new MemoryPile(cardDeck.deal(1),17));
		addPile(new MemoryPile(cardDeck.deal(1),18));
		
		addPile(new MemoryPile(cardDeck.deal(1),19));
		addPile(new MemoryPile(cardDeck.deal(1),20));
		addPile(new MemoryPile(cardDeck.deal(1),21));
		addPile(new MemoryPile(cardDeck.deal(1),22));
		addPile(new MemoryPile(cardDeck.deal(1),23));
		addPile(new MemoryPile(cardDeck.deal(1),24));

		addPile(new MemoryPile(cardDeck.deal(1),25));
		addPile(new MemoryPile(cardDeck.deal(1),26));
		addPile(new MemoryPile(cardDeck.deal(1),27));
		addPile(new MemoryPile(cardDeck.deal(1),28));
		addPile(new MemoryPile(cardDeck.deal(1),29));
		addPile(new MemoryPile(cardDeck.deal(1),30));

		addPile(new MemoryPile(cardDeck.deal(1),31));
		addPile(new MemoryPile(cardDeck.deal(1),32));
		addPile(new MemoryPile(cardDeck.deal(1),33));
		addPile(new MemoryPile(cardDeck.deal(1),34));
		addPile(new MemoryPile(cardDeck.deal(1),35));
		addPile(new MemoryPile(cardDeck.deal(1),36));
		
		// The discard pile starts with no card list and gets id 37, which both maps place apart
		// from the tableau grid. It is added last, after all 36 tableau piles.
		discardPile = new DiscardPile(null, 37);
		discardPile.setCardValue(10);
		addPile(discardPile);
	}
	
	/**
	 * Landscape uses a grid of 7 columns by 6 rows. The tableau fills columns 0 to 5 and the
	 * discard pile takes column 6. calculateX and calculateY give one offset per column and per
	 * row, so every index below must stay under those counts.
	 */
	@Override
	protected HashMap<Integer, MapPoint> getLandscapeMap(
			SolitaireLayout activity) {
		
		setCardType(7, activity);
		
		HashMap<Integer, MapPoint> xyMap = new HashMap<Integer, MapPoint>();

		float leftMargin = activity.getxScale(35);
		float topMargin = activity.getyScale(5);
		float rightMargin = activity.getxScale(35);
		float bottomMargin = activity.getyScale(15);
		
		int rows = 6;
		int columns = 7; // plus a little for the discard pile
		int[] x_offset = calculateX(activity.getScreenWidth(),
				activity.getCardWidth(), columns, leftMargin, rightMargin);
		int[] y_offset = calculateY(activity, activity.getScreenHeight(),
				activity.getCardHeight(), rows, topMargin, bottomMargin);

		xyMap.put(1, new MapPoint(x_offset[0], y_offset[0]));
		xyMap.put(2, new MapPoint(x_offset[1], y_offset[0]));
		xyMap.put(3, new MapPoint(x_offset[2], y_offset[0]));
		xyMap.put(4, new MapPoint(x_offset[3], y_offset[0]));
		xyMap.put(5, new MapPoint(x_offset[4], y_offset[0]));
		xyMap.put(6, new MapPoint(x_offset[5], y_offset[0]));

		xyMap.put(7, new MapPoint(x_offset[0], y_offset[1]));
		xyMap.put(8, new MapPoint(x_offset[1], y_offset[1]));
		xyMap.put(9, new MapPoint(x_offset[2], y_offset[1]));
		xyMap.put(10, new MapPoint(x_offset[3], y_offset[1]));
		xyMap.put(11, new MapPoint(x_offset[4], y_offset[1]));
		xyMap.put(12, new MapPoint(x_offset[5], y_offset[1]));
		
		// Ids 13 to 18 go on the bottom row, y_offset[5], while 19 to 36 fill rows 2 to 4. On
		// screen the rows therefore read 1-6, 7-12, 19-24, 25-30, 31-36, 13-18 from top to bottom;
		// pile 16, for example, lands at column 3, row 5.
		xyMap.put(13, new MapPoint(x_offset[0], y_offset[5]));
		xyMap.put(14, new MapPoint(x_offset[1], y_offset[5]));
		xyMap.put(15, new MapPoint(x_offset[2], y_offset[5]));
		xyMap.put(16, new MapPoint(x_offset[3], y_offset[5]));
		xyMap.put(17, new MapPoint(x_offset[4], y_offset[5]));
		xyMap.put(18, new MapPoint(x_offset[5], y_offset[5]));
		
		xyMap.put(19, new MapPoint(x_offset[0], y_offset[2]));
		xyMap.put(20, new MapPoint(x_offset[1], y_offset[2]));
		xyMap.put(21, new MapPoint(x_offset[2], y_offset[2]));
		xyMap.put(22, new MapPoint(x_offset[3], y_offset[2]));
		xyMap.put(23, new MapPoint(x_offset[4], y_offset[2]));
		xyMap.put(24, new MapPoint(x_offset[5], y_offset[2]));

		xyMap.put(25, new MapPoint(x_offset[0], y_offset[3]));
		xyMap.put(26, new MapPoint(x_offset[1], y_offset[3]));
		xyMap.put(27, new MapPoint(x_offset[2], y_offset[3]));
		xyMap.put(28, new MapPoint(x_offset[3], y_offset[3]));
		xyMap.put(29, new MapPoint(x_offset[4], y_offset[3]));
		xyMap.put(30, new MapPoint(x_offset[5], y_offset[3]));
		
		xyMap.put(31, new MapPoint(x_offset[0], y_offset[4]));
		xyMap.put(32, new MapPoint(x_offset[1], y_offset[4]));
		xyMap.put(33, new MapPoint(x_offset[2], y_offset[4]));
		xyMap.put(34, new MapPoint(x_offset[3], y_offset[4]));
		xyMap.put(35, new MapPoint(x_offset[4], y_offset[4]));
		xyMap.put(36, new MapPoint(x_offset[5], y_offset[4]));
		
		// Column 6 holds only the discard pile, level with the top row.
		xyMap.put(37, new MapPoint(x_offset[6], y_offset[0]));

		return xyMap;
	}
	
	/**
	 * Portrait uses 6 columns by 7 rows. The 36 tableau piles fill rows 0 to 5 in id order, six
	 * per row, and row 6 holds only the discard pile.
	 */
	@Override
	protected HashMap<Integer, MapPoint> getPortraitMap(
			SolitaireLayout activity) {

		setCardType(4, activity);
		
		HashMap<Integer, MapPoint> xyMap = new HashMap<Integer, MapPoint>();

		float leftMargin = activity.getxScale(5);
		float topMargin = activity.getyScale(20);
		float rightMargin = activity.getxScale(5);
		float bottomMargin = activity.getyScale(33);
		
		int rows = 7;
		int columns = 6;
		int[] x_offset = calculateX(activity.getScreenWidth(),
				activity.getCardWidth(), columns, leftMargin, rightMargin);
		int[] y_offset = calculateY(activity, activity.getScreenHeight(),
				activity.getCardHeight(), rows, topMargin, bottomMargin);
		
		xyMap.put(1, new MapPoint(x_offset[0], y_offset[0]));
		xyMap.put(2, new MapPoint(x_offset[1], y_offset[0]));
		xyMap.put(3, new MapPoint(x_offset[2], y_offset[0]));
		xyMap.put(4, new MapPoint(x_offset[3], y_offset[0]));
		xyMap.put(5, new MapPoint(x_offset[4], y_offset[0]));
		xyMap.put(6, new MapPoint(x_offset[5], y_offset[0]));

		xyMap.put(7, new MapPoint(x_offset[0], y_offset[1]));
		xyMap.put(8, new MapPoint(x_offset[1], y_offset[1]));
		xyMap.put(9, new MapPoint(x_offset[2], y_offset[1]));
		xyMap.put(10, new MapPoint(x_offset[3], y_offset[1]));
		xyMap.put(11, new MapPoint(x_offset[4], y_offset[1]));
		xyMap.put(12, new MapPoint(x_offset[5], y_offset[1]));

		xyMap.put(13, new MapPoint(x_offset[0], y_offset[2]));
		xyMap.put(14, new MapPoint(x_offset[1], y_offset[2]));
		xyMap.put(15, new MapPoint(x_offset[2], y_offset[2]));
		xyMap.put(16, new MapPoint(x_offset[3], y_offset[2]));
		xyMap.put(17, new MapPoint(x_offset[4], y_offset[2]));
		xyMap.put(18, new MapPoint(x_offset[5], y_offset[2]));

		xyMap.put(19, new MapPoint(x_offset[0], y_offset[3]));
		xyMap.put(20, new MapPoint(x_offset[1], y_offset[3]));
		xyMap.put(21, new MapPoint(x_offset[2], y_offset[3]));
		xyMap.put(22, new MapPoint(x_offset[3], y_offset[3]));
		xyMap.put(23, new MapPoint(x_offset[4], y_offset[3]));
		xyMap.put(24, new MapPoint(x_offset[5], y_offset[3]));

		xyMap.put(25, new MapPoint(x_offset[0], y_offset[4]));
		xyMap.put(26, new MapPoint(x_offset[1], y_offset[4]));
		xyMap.put(27, new MapPoint(x_offset[2], y_offset[4]));
		xyMap.put(28, new MapPoint(x_offset[3], y_offset[4]));
		xyMap.put(29, new MapPoint(x_offset[4], y_offset[4]));
		xyMap.put(30, new MapPoint(x_offset[5], y_offset[4]));

		xyMap.put(31, new MapPoint(x_offset[0], y_offset[5]));
		xyMap.put(32, new MapPoint(x_offset[1], y_offset[5]));
		xyMap.put(33, new MapPoint(x_offset[2], y_offset[5]));
		xyMap.put(34, new MapPoint(x_offset[3], y_offset[5]));
		xyMap.put(35, new MapPoint(x_offset[4], y_offset[5]));
		xyMap.put(36, new MapPoint(x_offset[5], y_offset[5]));
		
		// The discard pile sits under the last column, at column 5 of row 6, directly beneath pile
		// 36.
		xyMap.put(37, new MapPoint(x_offset[5], y_offset[6]));

		return xyMap;
	}
	
	/**
	 * Compares tPile with the base game's lastPile. If they are the same pile and it has more than
	 * one card, its top card and the card under it both go to the discard pile; with one card
	 * nothing moves. If they are different piles, the top card of each goes to the discard pile,
	 * tPile first.
	 */
	@Override
	protected void onSuccessfullTapMove(Pile tPile) {
		
		
		// Pausing before the makeMove calls and resuming after keeps both moves inside one paused
		// span. The queue is resumed even on the path where nothing moves.
		getMoveQueue().pause();
		if (tPile.equals(lastPile)) {			
			if (tPile.size() > 1) {
				makeMove(discardPile, tPile, tPile.getLastCard(), true, false,
						true, 1);
				// The index size-2 is read before any move is made, so it names the card just
				// below the top; in a 3-card pile it is index 1.
				makeMove(discardPile, tPile, tPile.get(tPile.size()-2), true, false,
						true, 2);
			}
		} else {
			makeMove(discardPile, tPile, tPile.getLastCard(), true, false,
					true, 1);
			makeMove(discardPile, lastPile, lastPile.getLastCard(), true, false,
					true, 2);
		}
		getMoveQueue().resume();				
	}
	
	/**
	 * Handles a touch that ends on touchedPile the same way as a tap pair: the last card of
	 * floatingPile goes to the discard pile, then the last card of touchedPile. A null touchedPile
	 * moves nothing, and false is returned in every case.
	 */
	@Override
	public boolean onSuccessFullTouch(Pile touchedPile, boolean saveUndo) {
		// Convert this to a tap move
		if (touchedPile != null){						
			makeMove(discardPile, floatingPile, floatingPile.getLastCard(),
					true, false, true, 1);
			makeMove(discardPile, touchedPile, touchedPile.getLastCard(),
					true, false, true, 2);
		} 
		return false;
	}
	
	@Override
	public boolean checkWinner(){
		// The game is won when the discard pile holds 36 cards, one from each tableau pile dealt
		// in setupPiles.
		return (discardPile.size() == 36);
	}
	
	@Override
	public int helpPointer() {
		return R.array.memoryiiinstructions;
	}
	
	@Override
	public void readExternal(ObjectInput input) throws IOException,
			ClassNotFoundException {
		// Reads the base state first and the discard pile second, the same order writeExternal
		// writes them; swapping the order would cast the wrong object.
		super.readExternal(input);
		discardPile = (DiscardPile) input.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		super.writeExternal(output);
		output.writeObject(discardPile);
	}

}
