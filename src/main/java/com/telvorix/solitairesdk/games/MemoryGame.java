/*
 * Sets up and plays a pair-matching game: setupPiles deals one card from cardDeck into each of 48
 * MemoryPile objects with ids 1 to 48, then adds a DiscardPile with id 49. The landscape and
 * portrait maps place ids 1 to 48 on an eight-column, six-row grid and put the discard pile
 * outside that grid. A pair is cleared either by tapping (onSuccessfullTapMove, which pairs the
 * tapped pile with lastPile or takes the top two cards of one pile) or by dropping the dragged
 * floatingPile card onto a pile (onSuccessFullTouch), and both paths send the two cards to the
 * discard pile. checkWinner reports a win once the discard pile holds 48 cards, and the discard
 * pile reference is written after the base game state so it is restored along with it.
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

public class MemoryGame extends SolitaireGame {
	
	
	
	private static final long serialVersionUID = -2621811420353459493L;
	/**
	 * Shared by setupPiles, both move handlers, checkWinner and the two serialization methods,
	 * which all use this reference directly rather than looking the pile up by id.
	 */
	private DiscardPile discardPile;

	/**
	 * Base setup runs first, so the piles added here enter pileList after whatever the base setup
	 * adds.
	 */
	@Override
	public void setupPiles() {
		super.setupPiles();

		for(int decks = 0; decks < 1; decks++)
		{
			
			for(int suit = 1; suit <= 4; suit++)
			{
				for(int rank = 1; rank <= 1; rank++)
				{
					cardDeck.getCardbySuitAndRank(rank, suit);

				}
			}
		}

		

		// Each MemoryPile gets one card from cardDeck.deal(1), and its id (1 to 48) is the key
		// both layout maps use to position it, so ids here must stay in step with getLandscapeMap
		// and getPortraitMap.
		MemoryPile memPile1 = new MemoryPile(cardDeck.deal(1), 1);
        MemoryPile memPile2 = new MemoryPile(cardDeck.deal(1), 2);
        MemoryPile memPile3 = new MemoryPile(cardDeck.deal(1), 3);
        MemoryPile memPile4 = new MemoryPile(cardDeck.deal(1), 4);
        MemoryPile memPile5 = new MemoryPile(cardDeck.deal(1), 5);
        MemoryPile memPile6 = new MemoryPile(cardDeck.deal(1), 6);
        MemoryPile memPile7 = new MemoryPile(cardDeck.deal(1), 7);
        MemoryPile memPile8 = new MemoryPile(cardDeck.deal(1), 8);
        MemoryPile memPile9 = new MemoryPile(cardDeck.deal(1), 9);
        MemoryPile memPile10 = new MemoryPile(cardDeck.deal(1), 10);
        MemoryPile memPile11 = new MemoryPile(cardDeck.deal(1), 11);
        MemoryPile memPile12 = new MemoryPile(cardDeck.deal(1), 12);
        MemoryPile memPile13 = new MemoryPile(cardDeck.deal(1), 13);
        MemoryPile memPile14 = new MemoryPile(cardDeck.deal(1), 14);
        MemoryPile memPile15 = new MemoryPile(cardDeck.deal(1), 15);
        MemoryPile memPile16 = new MemoryPile(cardDeck.deal(1), 16);
        MemoryPile memPile17 = new MemoryPile(cardDeck.deal(1), 17);
        MemoryPile memPile18 = new MemoryPile(cardDeck.deal(1), 18);
        MemoryPile memPile19 = new MemoryPile(cardDeck.deal(1), 19);
        MemoryPile memPile20 = new MemoryPile(cardDeck.deal(1), 20);
        MemoryPile memPile21 = new MemoryPile(cardDeck.deal(1), 21);
        MemoryPile memPile22 = new MemoryPile(cardDeck.deal(1), 22);
        MemoryPile memPile23 = new MemoryPile(cardDeck.deal(1), 23);
        MemoryPile memPile24 = new MemoryPile(cardDeck.deal(1), 24);
        MemoryPile memPile25 = new MemoryPile(cardDeck.deal(1), 25);
        MemoryPile memPile26 = new MemoryPile(cardDeck.deal(1), 26);
        MemoryPile memPile27 = new MemoryPile(cardDeck.deal(1), 27);
        MemoryPile memPile28 = new MemoryPile(cardDeck.deal(1), 28);
        MemoryPile memPile29 = new MemoryPile(cardDeck.deal(1), 29);
        MemoryPile memPile30 = new MemoryPile(cardDeck.deal(1), 30);
        MemoryPile memPile31 = new MemoryPile(cardDeck.deal(1), 31);
        MemoryPile memPile32 = new MemoryPile(cardDeck.deal(1), 32);
        MemoryPile memPile33 = new MemoryPile(cardDeck.deal(1), 33);
        MemoryPile memPile34 = new MemoryPile(cardDeck.deal(1), 34);
        MemoryPile memPile35 = new MemoryPile(cardDeck.deal(1), 35);
        MemoryPile memPile36 = new MemoryPile(cardDeck.deal(1), 36);
        MemoryPile memPile37 = new MemoryPile(cardDeck.deal(1), 37);
        MemoryPile memPile38 = new MemoryPile(cardDeck.deal(1), 38);
        MemoryPile memPile39 = new MemoryPile(cardDeck.deal(1), 39);
        MemoryPile memPile40 = new MemoryPile(cardDeck.deal(1), 40);
        MemoryPile memPile41 = new MemoryPile(cardDeck.deal(1), 41);
        MemoryPile memPile42 = new MemoryPile(cardDeck.deal(1), 42);
        MemoryPile memPile43 = new MemoryPile(cardDeck.deal(1), 43);
        MemoryPile memPile44 = new MemoryPile(cardDeck.deal(1), 44);
        MemoryPile memPile45 = new MemoryPile(cardDeck.deal(1), 45);
        MemoryPile memPile46 = new MemoryPile(cardDeck.deal(1), 46);
        MemoryPile memPile47 = new MemoryPile(cardDeck.deal(1), 47);
        MemoryPile memPile48 = new MemoryPile(cardDeck.deal(1), 48);





        // Piles are added in id order 1 to 48.
        addPile(memPile1);
        addPile(memPile2);
        addPile(memPile3);
        addPile(memPile4);
        addPile(memPile5);
        addPile(memPile6);
        addPile(memPile7);
        addPile(memPile8);
        addPile(memPile9);
        addPile(memPile10);
        addPile(memPile11);
        addPile(memPile12);
        addPile(memPile13);
        addPile(memPile14);
        addPile(memPile15);
        addPile(memPile16);
        addPile(memPile17);
        addPile(memPile18);
        addPile(memPile19);
        addPile(memPile20);
        addPile(memPile21);
        addPile(memPile22);
        addPile(memPile23);
        addPile(memPile24);
        addPile(memPile25);
        addPile(memPile26);
        addPile(memPile27);
        addPile(memPile28);
        addPile(memPile29);
        addPile(memPile30);
        addPile(memPile31);
        addPile(memPile32);
        addPile(memPile33);
        addPile(memPile34);
        addPile(memPile35);
        addPile(memPile36);
        addPile(memPile37);
        addPile(memPile38);
        addPile(memPile39);
        addPile(memPile40);
        addPile(memPile41);
        addPile(memPile42);
        addPile(memPile43);
        addPile(memPile44);
        addPile(memPile45);
        addPile(memPile46);
        addPile(memPile47);
        addPile(memPile48);

        // Scans all of pileList, so every MemoryPile in it gets the draw-lock flag, whichever code
        // added it.
        for(Pile p : pileList){
            if(p instanceof MemoryPile){
                p.setDrawLockCards(true);
            }
        }
        // The discard pile starts with no cards (null) and id 49, which both layout maps place
        // outside the 8 by 6 grid.
        discardPile = new DiscardPile(null, 49);
		discardPile.setCardValue(10);
		addPile(discardPile);

	}
	
	
	/**
	 * Nine columns are requested: X[0] to X[7] hold the card grid and X[8] is a spare column for
	 * the discard pile; six rows fill Y[0] to Y[5].
	 */
	@Override
	protected HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
		setCardType(8, solitaireLayout);
		final HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		// Left and right padding are 35 scale units here and top and bottom are 5 and 13, the
		// opposite emphasis from the portrait map.
		final float leftPadding = solitaireLayout.getxScale(35);
		final float rightPadding = solitaireLayout.getxScale(35);
		final float topPadding = solitaireLayout.getyScale(5);
		final float bottomPadding = solitaireLayout.getyScale(13);

        int[] X = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 9, leftPadding, rightPadding);
        int[] Y = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(), solitaireLayout.getCardHeight(), 6, topPadding, bottomPadding);

        // Pile id n sits at X[(n - 1) % 8], Y[(n - 1) / 8]; for example id 20 gives 19 % 8 = 3 and
        // 19 / 8 = 2, so X[3], Y[2].
        map.put(1, new MapPoint(X[0], Y[0]));
        map.put(2, new MapPoint(X[1], Y[0]));
        map.put(3, new MapPoint(X[2], Y[0]));
        map.put(4, new MapPoint(X[3], Y[0]));
        map.put(5, new MapPoint(X[4], Y[0]));
        map.put(6, new MapPoint(X[5], Y[0]));
        map.put(7, new MapPoint(X[6], Y[0]));
        map.put(8, new MapPoint(X[7], Y[0]));

        map.put(9, new MapPoint(X[0], Y[1]));
        map.put(10, new MapPoint(X[1], Y[1]));
        map.put(11, new MapPoint(X[2], Y[1]));
        map.put(12, new MapPoint(X[3], Y[1]));
        map.put(13, new MapPoint(X[4], Y[1]));
        map.put(14, new MapPoint(X[5], Y[1]));
        map.put(15, new MapPoint(X[6], Y[1]));
        map.put(16, new MapPoint(X[7], Y[1]));

        map.put(17, new MapPoint(X[0], Y[2]));
        map.put(18, new MapPoint(X[1], Y[2]));
        map.put(19, new MapPoint(X[2], Y[2]));
        map.put(20, new MapPoint(X[3], Y[2]));
        map.put(21, new MapPoint(X[4], Y[2]));
        map.put(22, new MapPoint(X[5], Y[2]));
        map.put(23, new MapPoint(X[6], Y[2]));
        map.put(24, new MapPoint(X[7], Y[2]));

        map.put(25, new MapPoint(X[0], Y[3]));
        map.put(26, new MapPoint(X[1], Y[3]));
        map.put(27, new MapPoint(X[2], Y[3]));
        map.put(28, new MapPoint(X[3], Y[3]));
        map.put(29, new MapPoint(X[4], Y[3]));
        map.put(30, new MapPoint(X[5], Y[3]));
        map.put(31, new MapPoint(X[6], Y[3]));
        map.put(32, new MapPoint(X[7], Y[3]));

        map.put(33, new MapPoint(X[0], Y[4]));
        map.put(34, new MapPoint(X[1], Y[4]));
        map.put(35, new MapPoint(X[2], Y[4]));
        map.put(36, new MapPoint(X[3], Y[4]));
        map.put(37, new MapPoint(X[4], Y[4]));
        map.put(38, new MapPoint(X[5], Y[4]));
        map.put(39, new MapPoint(X[6], Y[4]));
        map.put(40, new MapPoint(X[7], Y[4]));

        map.put(41, new MapPoint(X[0], Y[5]));
        map.put(42, new MapPoint(X[1], Y[5]));
        map.put(43, new MapPoint(X[2], Y[5]));
        map.put(44, new MapPoint(X[3], Y[5]));
        map.put(45, new MapPoint(X[4], Y[5]));
        map.put(46, new MapPoint(X[5], Y[5]));
        map.put(47, new MapPoint(X[6], Y[5]));
        map.put(48, new MapPoint(X[7], Y[5]));

        // The discard pile takes the spare ninth column on the first row, to the right of pile 8.
        map.put(49, new MapPoint(X[8],Y[0]));
		return map;
	}

	/**
	 * Portrait has only eight columns, so a seventh row is requested instead and the discard pile
	 * goes into it rather than beside the grid.
	 */
	@Override
	protected HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(8, solitaireLayout);
        final HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        // Horizontal padding is 5 scale units against 35 in landscape, while top and bottom
        // padding grow to 35 and 50.
        final float leftPadding = solitaireLayout.getxScale(5);
        final float rightPadding = solitaireLayout.getxScale(5);
        final float topPadding = solitaireLayout.getyScale(35);
        final float bottomPadding = solitaireLayout.getyScale(50);

        int[] X = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 8, leftPadding, rightPadding);
        int[] Y = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(), solitaireLayout.getCardHeight(), 7, topPadding, bottomPadding);

        // Same id-to-cell rule as landscape: id n at X[(n - 1) % 8], Y[(n - 1) / 8].
        map.put(1, new MapPoint(X[0], Y[0]));
        map.put(2, new MapPoint(X[1], Y[0]));
        map.put(3, new MapPoint(X[2], Y[0]));
        map.put(4, new MapPoint(X[3], Y[0]));
        map.put(5, new MapPoint(X[4], Y[0]));
        map.put(6, new MapPoint(X[5], Y[0]));
        map.put(7, new MapPoint(X[6], Y[0]));
        map.put(8, new MapPoint(X[7], Y[0]));

        map.put(9, new MapPoint(X[0], Y[1]));
        map.put(10, new MapPoint(X[1], Y[1]));
        map.put(11, new MapPoint(X[2], Y[1]));
        map.put(12, new MapPoint(X[3], Y[1]));
        map.put(13, new MapPoint(X[4], Y[1]));
        map.put(14, new MapPoint(X[5], Y[1]));
        map.put(15, new MapPoint(X[6], Y[1]));
        map.put(16, new MapPoint(X[7], Y[1]));

        map.put(17, new MapPoint(X[0], Y[2]));
        map.put(18, new MapPoint(X[1], Y[2]));
        map.put(19, new MapPoint(X[2], Y[2]));
        map.put(20, new MapPoint(X[3], Y[2]));
        map.put(21, new MapPoint(X[4], Y[2]));
        map.put(22, new MapPoint(X[5], Y[2]));
        map.put(23, new MapPoint(X[6], Y[2]));
        map.put(24, new MapPoint(X[7], Y[2]));

        map.put(25, new MapPoint(X[0], Y[3]));
        map.put(26, new MapPoint(X[1], Y[3]));
        map.put(27, new MapPoint(X[2], Y[3]));
        map.put(28, new MapPoint(X[3], Y[3]));
        map.put(29, new MapPoint(X[4], Y[3]));
        map.put(30, new MapPoint(X[5], Y[3]));
        map.put(31, new MapPoint(X[6], Y[3]));
        map.put(32, new MapPoint(X[7], Y[3]));

        map.put(33, new MapPoint(X[0], Y[4]));
        map.put(34, new MapPoint(X[1], Y[4]));
        map.put(35, new MapPoint(X[2], Y[4]));
        map.put(36, new MapPoint(X[3], Y[4]));
        map.put(37, new MapPoint(X[4], Y[4]));
        map.put(38, new MapPoint(X[5], Y[4]));
        map.put(39, new MapPoint(X[6], Y[4]));
        map.put(40, new MapPoint(X[7], Y[4]));

        map.put(41, new MapPoint(X[0], Y[5]));
        map.put(42, new MapPoint(X[1], Y[5]));
        map.put(43, new MapPoint(X[2], Y[5]));
        map.put(44, new MapPoint(X[3], Y[5]));
        map.put(45, new MapPoint(X[4], Y[5]));
        map.put(46, new MapPoint(X[5], Y[5]));
        map.put(47, new MapPoint(X[6], Y[5]));
        map.put(48, new MapPoint(X[7], Y[5]));

        // The discard pile sits in the last column of the extra row Y[6], directly under pile 48.
        map.put(49, new MapPoint(X[7],Y[6]));
        return map;
	}
	
	/**
	 * Both moves of a pair are queued between pausing and resuming the move queue, so they are
	 * submitted together.
	 */
	@Override
	protected void onSuccessfullTapMove(Pile tPile) {
		getMoveQueue().pause();
		// When the tapped pile is lastPile itself, the pair must be its top two cards; with one
		// card or none, nothing moves, but the queue is still resumed below.
		if(tPile.equals(lastPile))
		{
			//Both cards of the pair are in the tapped pile
			if(tPile.size() > 1){
				// Top card goes first; the card at index size - 2 goes second. The final argument
				// numbers the two moves 1 and 2.
				makeMove(discardPile, tPile, tPile.getLastCard(), true, false, true, 1);
				makeMove(discardPile, tPile, tPile.get(tPile.size() - 2), true, false, true, 2);
			}
		}
		else
		{
			//Pair is the tapped pile's card and the last pile's card
			makeMove(discardPile, tPile, tPile.getLastCard(), true, false, true, 1);
			// Otherwise the pair is the tapped pile's top card followed by lastPile's top card.
			makeMove(discardPile, lastPile, lastPile.getLastCard(), true, false, true, 2);
		
		}
		// Resume runs on every path, including the case where no move was queued, so the queue is
		// never left paused.
		getMoveQueue().resume();
	}
	
	@Override
	public boolean onSuccessFullTouch(Pile touchedPile, boolean saveUndo) {
		
		// A null touchedPile means the drop hit no pile, and then nothing is moved.
		if(touchedPile != null)
		{
			//Moves the dragged card and the touched pile's card to the discard pile
			makeMove(discardPile, floatingPile, floatingPile.getLastCard(), true, false, true, 1);
			// The dragged card from floatingPile is moved first and the target pile's top card
			// second, numbered 1 and 2.
			makeMove(discardPile, touchedPile, touchedPile.getLastCard(), true, false, true, 2);	
		}
		
		// Returns false on every path, whether or not cards were moved.
		return false;
	}
	
	@Override
	public boolean checkWinner() {
		// A win needs exactly 48 cards on the discard pile, one for each MemoryPile dealt in
		// setupPiles; any other count, including a larger one, is not a win.
		if(discardPile.size() == 48)
			return true;
		return false;
	}

	@Override
	public int helpPointer() {
		return R.array.memoryinstructions;
	}
	
	/**
	 * Reads the discard pile after the base state, the same order writeExternal uses; swapping the
	 * order on either side would misread the stream. The cast requires the stored object to be a
	 * DiscardPile.
	 */
	@Override
	public void readExternal(ObjectInput input)	throws IOException, ClassNotFoundException {
		super.readExternal(input);
		discardPile = (DiscardPile) input.readObject();
}
	
	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		super.writeExternal(output);
		output.writeObject(discardPile);
	}
	
}
