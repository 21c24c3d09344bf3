/*
 * Deals 20 single-card MemoryPile piles (ids 1 to 20) and one DiscardPile (id 21), and places them
 * through landscape and portrait maps keyed by those ids. A tap pair, or a touch that ends on a
 * pile, sends one card from each of two piles to the discard pile through makeMove. The game is
 * won at 20 discarded cards. The discard pile is held in a field and serialized after the base
 * state, so it is restored along with it.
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

public class MemoryIIIGame extends SolitaireGame {

	private static final long serialVersionUID = -5437191304223137257L;
	
	/**
	 * This is the same pile that setupPiles passes to addPile, kept here for the move handlers,
	 * checkWinner and serialization.
	 */
	private DiscardPile discardPile;

	@Override
	public void setupPiles() {

		super.setupPiles();

		// The outer loop runs once, so getCardbySuitAndRank is called 32 times: the first argument
		// runs 1 to 8 for each second argument 1 to 4. All of these calls happen before any deal.
		for (int i = 0; i < 1; i++) {
			for (int j = 1; j <= 4; j++) {
				for (int h = 1; h <= 8; h++) {
					cardDeck.getCardbySuitAndRank(h, j);
				}
			}
		}

		// Twenty piles of one card each. Their ids 1 to 20, plus the discard id 21, must each have
		// a key in both layout maps.
		addPile(new MemoryPile(cardDeck.deal(1), 1));
		addPile(new MemoryPile(cardDeck.deal(1), 2));
		addPile(new MemoryPile(cardDeck.deal(1), 3));
		addPile(new MemoryPile(cardDeck.deal(1), 4));
		addPile(new MemoryPile(cardDeck.deal(1), 5));
		addPile(new MemoryPile(cardDeck.deal(1), 6));

		addPile(new MemoryPile(cardDeck.deal(1), 7));
		addPile(new MemoryPile(cardDeck.deal(1), 8));
		addPile(new MemoryPile(cardDeck.deal(1), 9));
		addPile(new MemoryPile(cardDeck.deal(1), 10));
		addPile(new MemoryPile(cardDeck.deal(1), 11));
		addPile(new MemoryPile(cardDeck.deal(1), 12));

		addPile(new MemoryPile(cardDeck.deal(1), 13));
		addPile(new MemoryPile(cardDeck.deal(1), 14));
		addPile(new MemoryPile(cardDeck.deal(1), 15));
		addPile(new MemoryPile(cardDeck.deal(1), 16));
		addPile(new MemoryPile(cardDeck.deal(1), 17));
		addPile(new MemoryPile(cardDeck.deal(1), 18));

		addPile(new MemoryPile(cardDeck.deal(1), 19));
		addPile(new MemoryPile(cardDeck.deal(1), 20));

		discardPile = new DiscardPile(null, 21);
		discardPile.setCardValue(10);
		addPile(discardPile);
	}

	/**
	 * Landscape uses 6 columns by 4 rows. The piles fill columns 0 to 4, five per row in id order,
	 * so pile 14 lands at column 3, row 2. Column 5 holds only the discard pile, in the top row.
	 */
	@Override
	protected HashMap<Integer, MapPoint> getLandscapeMap(
			SolitaireLayout layout) {
		
		setCardType(6, layout);
		
		HashMap<Integer, MapPoint> xyMap = new HashMap<Integer, MapPoint>();

		float leftMargin = layout.getxScale(35);
		float topMargin = layout.getyScale(5);
		float rightMargin = layout.getxScale(35);
		float bottomMargin = layout.getyScale(15);

		int columns = 6; // plus a little for the discard pile
		int rows = 4;
	
		int[] x_offset = calculateX(layout.getScreenWidth(),
				layout.getCardWidth(), columns, leftMargin, rightMargin);
		int[] y_offset = calculateY(layout, layout.getScreenHeight(),
				layout.getCardHeight(), rows, topMargin, bottomMargin);

		xyMap.put(1, new MapPoint(x_offset[0], y_offset[0]));
		xyMap.put(2, new MapPoint(x_offset[1], y_offset[0]));
		xyMap.put(3, new MapPoint(x_offset[2], y_offset[0]));
		xyMap.put(4, new MapPoint(x_offset[3], y_offset[0]));
		xyMap.put(5, new MapPoint(x_offset[4], y_offset[0]));

		xyMap.put(6, new MapPoint(x_offset[0], y_offset[1]));
		xyMap.put(7, new MapPoint(x_offset[1], y_offset[1]));
		xyMap.put(8, new MapPoint(x_offset[2], y_offset[1]));
		xyMap.put(9, new MapPoint(x_offset[3], y_offset[1]));
		xyMap.put(10, new MapPoint(x_offset[4], y_offset[1]));

		xyMap.put(11, new MapPoint(x_offset[0], y_offset[2]));
		xyMap.put(12, new MapPoint(x_offset[1], y_offset[2]));
		xyMap.put(13, new MapPoint(x_offset[2], y_offset[2]));
		xyMap.put(14, new MapPoint(x_offset[3], y_offset[2]));
		xyMap.put(15, new MapPoint(x_offset[4], y_offset[2]));

		xyMap.put(16, new MapPoint(x_offset[0], y_offset[3]));
		xyMap.put(17, new MapPoint(x_offset[1], y_offset[3]));
		xyMap.put(18, new MapPoint(x_offset[2], y_offset[3]));
		xyMap.put(19, new MapPoint(x_offset[3], y_offset[3]));
		xyMap.put(20, new MapPoint(x_offset[4], y_offset[3]));
	
		xyMap.put(21, new MapPoint(x_offset[5], y_offset[0]));

		return xyMap;
	}

	/**
	 * Portrait uses 5 columns by 5 rows. The piles fill columns 0 to 3, four per row in id order,
	 * so pile 13 starts row 3 at column 0. Column 4 holds only the discard pile, in the top row.
	 */
	@Override
	protected HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {

		setCardType(7, layout);

		
		HashMap<Integer, MapPoint> xyMap = new HashMap<Integer, MapPoint>();

		float leftMargin = layout.getxScale(35);
		float topMargin = layout.getyScale(35);
		float rightMargin = layout.getxScale(35);
		float bottomMargin = layout.getyScale(35);

		int columns = 5; // plus a little for the discard pile
		int rows = 5;
		int[] x_offset = calculateX(layout.getScreenWidth(),
				layout.getCardWidth(), columns, leftMargin, rightMargin);
		int[] y_offset = calculateY(layout, layout.getScreenHeight(),
				layout.getCardHeight(), rows, topMargin, bottomMargin);

		xyMap.put(1, new MapPoint(x_offset[0], y_offset[0]));
		xyMap.put(2, new MapPoint(x_offset[1], y_offset[0]));
		xyMap.put(3, new MapPoint(x_offset[2], y_offset[0]));
		xyMap.put(4, new MapPoint(x_offset[3], y_offset[0]));
		xyMap.put(5, new MapPoint(x_offset[0], y_offset[1]));
		
		xyMap.put(6, new MapPoint(x_offset[1], y_offset[1]));
		xyMap.put(7, new MapPoint(x_offset[2], y_offset[1]));
		xyMap.put(8, new MapPoint(x_offset[3], y_offset[1]));
		xyMap.put(9, new MapPoint(x_offset[0], y_offset[2]));
		
		xyMap.put(10, new MapPoint(x_offset[1], y_offset[2]));
		xyMap.put(11, new MapPoint(x_offset[2], y_offset[2]));
		xyMap.put(12, new MapPoint(x_offset[3], y_offset[2]));		
		xyMap.put(13, new MapPoint(x_offset[0], y_offset[3]));

		xyMap.put(14, new MapPoint(x_offset[1], y_offset[3]));
		xyMap.put(15, new MapPoint(x_offset[2], y_offset[3]));
		xyMap.put(16, new MapPoint(x_offset[3], y_offset[3]));
		xyMap.put(17, new MapPoint(x_offset[0], y_offset[4]));		
		
		xyMap.put(18, new MapPoint(x_offset[1], y_offset[4]));
		xyMap.put(19, new MapPoint(x_offset[2], y_offset[4]));
		xyMap.put(20, new MapPoint(x_offset[3], y_offset[4]));

		xyMap.put(21, new MapPoint(x_offset[4], y_offset[0]));


		return xyMap;
	}
	
	/**
	 * Compares tPile with the base game's lastPile. If they are the same pile and it has more than
	 * one card, its top two cards go to the discard pile; a single card stays put. If they are
	 * different piles, the top card of each goes to the discard pile. Pausing the move queue keeps
	 * both makeMove calls inside one paused span.
	 */
	@Override
	protected void onSuccessfullTapMove(Pile tPile) {		
		
		getMoveQueue().pause();
		if (tPile.equals(lastPile)) {			
			if (tPile.size() > 1) {
				makeMove(discardPile, tPile, tPile.getLastCard(), true, false,
						true, 1);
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
	 * Turns a touch that ends on touchedPile into the same pair move: the last card of
	 * floatingPile goes to the discard pile, then the last card of touchedPile. A null touchedPile
	 * moves nothing, and false is returned either way.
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
		// The game is won once all 20 dealt cards sit in the discard pile.
		return (discardPile.size() == 20);
	}
	
	@Override
	public int helpPointer() {
		return R.array.memoryiiiinstructions;
	}
	
	@Override
	public void readExternal(ObjectInput input) throws IOException,
			ClassNotFoundException {
		// Reads the base state first, then the discard pile, in the order writeExternal writes
		// them.
		super.readExternal(input);
		discardPile = (DiscardPile) input.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		super.writeExternal(output);
		output.writeObject(discardPile);
	}
}
