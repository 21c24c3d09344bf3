/*
 * Implements a Poker Squares solitaire in which cards are placed one at a time into a 5x5 grid of
 * single-card piles, and the score is the sum of the PokerHand values of the five rows and five
 * columns. setupPiles creates the 25 grid piles first, then the dealt, undealt and discard piles,
 * and calculateScore relies on that order when it indexes pileList. playCompulsiveMoves moves the
 * last undealt card onto the dealt pile whenever the dealt pile is empty. The game counts as
 * finished once no POKER_SQUARE pile is empty, and isWinner compares the summed score against 99.
 * The two map methods place the same 28 pile IDs on a landscape grid of seven columns and a
 * portrait grid of six rows.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.PokerHand;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SparseScoreManager;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.PokerSquareDiscardPile;
import com.telvorix.solitairesdk.piles.PokerSquarePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class PokerSquareGame extends SolitaireGame {
	/**
	 * Passed to setWinningScore in the constructor; isWinner compares the current score against
	 * the value stored there.
	 */
	private static final int WINNING_SCORE = 99;
	/**
	 * The three pile fields are assigned in setupPiles and re-pointed at the copy's own piles by
	 * the copy constructor, so playCompulsiveMoves always acts on this game's piles.
	 */
	PokerSquareDiscardPile discardPile;
	DealtPile dealtPile;
	UnDealtPile unDealtPile;

	public PokerSquareGame() {
		setWinningScore(WINNING_SCORE);

	}

	@Override
	public void calculateScore() {
		// The score is rebuilt from zero on every call, because addScore adds to the running total
		// instead of replacing it.
		setGameScore(0);
		// One PokerHand is reused for all ten hands, which works because each group of five
		// setters overwrites every card slot before getValue is read.
		PokerHand ph = new PokerHand();
		// pileList index r*5+c holds pile ID r*5+c+1; for i = 2 the row uses indices 10 to 14
		// (piles 11 to 15), and the column uses indices 2, 7, 12, 17 and 22 (piles 3, 8, 13, 18
		// and 23).
		for (int i = 0; i < 5; i++) {
			// A square counts only when it holds exactly one card; an empty square is passed to
			// the hand as null.
			ph.setCard1(pileList.get(i * 5).size() == 1 ? pileList.get(i * 5).get(0) : null);
			ph.setCard2(pileList.get(i * 5 + 1).size() == 1 ? pileList.get(i * 5 + 1).get(0) : null);
			ph.setCard3(pileList.get(i * 5 + 2).size() == 1 ? pileList.get(i * 5 + 2).get(0) : null);
			ph.setCard4(pileList.get(i * 5 + 3).size() == 1 ? pileList.get(i * 5 + 3).get(0) : null);
			ph.setCard5(pileList.get(i * 5 + 4).size() == 1 ? pileList.get(i * 5 + 4).get(0) : null);
			addScore(ph.getValue());
			// now the columns
			ph.setCard1(pileList.get(i).size() == 1 ? pileList.get(i).get(0) : null);
			ph.setCard2(pileList.get(i + 5).size() == 1 ? pileList.get(i + 5).get(0) : null);
			ph.setCard3(pileList.get(i + 10).size() == 1 ? pileList.get(i + 10).get(0) : null);
			ph.setCard4(pileList.get(i + 15).size() == 1 ? pileList.get(i + 15).get(0) : null);
			ph.setCard5(pileList.get(i + 20).size() == 1 ? pileList.get(i + 20).get(0) : null);
			addScore(ph.getValue());
		}
	}

	@Override
	public boolean checkWinner() {
		// Completion depends only on every grid pile being filled; whether the filled grid
		// actually wins is decided separately by isWinner from the score.
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.POKER_SQUARE && pile.size() == 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public SolitaireGame copy() {
		return new PokerSquareGame(this);
	}

	@Override
	public ScoreManager createScoreManager() {
		return new SparseScoreManager();
	}

	@Override
	public boolean endGameHook() {
		// Reports the win through the dialog path every time the hook runs, whatever the score.
		reportWin(WinListener.WinType.DIALOG);
		return false;
	}

	@Override
	public int getDefaultStripPosition(SolitaireLayout layout) {
		// Mirror mode in landscape takes priority and gives strip position 3; otherwise layout 1
		// gives position 2, and every other case uses the base class default.
		if (layout.isMirrorMode() && layout.isLandscape())
		{
			return 3;
		} else if (layout.getLayout() == 1) {
			return 2;
		}
		return super.getDefaultStripPosition(layout);
	}

	@Override
	public boolean getDefaultOneTapRule() {
		return false;
	}

	@Override
	public int helpPointer() {
		return 2130903283;
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(7, layout);
		HashMap<Integer, MapPoint> map = new HashMap<>();

		float padding = layout.getxScale(20);
		float sidePadding = layout.getxScale(48);
		float topAdditionalPadding = layout.getyScale(4);
		float bottomAdditionalPadding = layout.getyScale(4);

		int x;
		int y;
		Grid grid = new Grid();
		// Seven horizontal slots: slot 0 holds the undealt and dealt piles, slots 1 to 5 hold the
		// grid columns, and slot 6 holds the discard pile.
		int[] hSpace = c_2.i(grid.setNumberOfObjects(7)
				.setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), sidePadding, padding)
				.setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 2f, 0, 5).get();

		// Five vertical slots, one for each grid row; the side piles reuse rows 1 and 3.
		int[] vSpace = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 5, topAdditionalPadding, bottomAdditionalPadding);

		if (layout.getLayout() == 1) {
			setScoreTimeLayout(20);
		}

		// Grid pile n (1 to 25) goes to x = hSpace[(n-1)%5+1] and y = vSpace[(n-1)/5]; for
		// example, pile 13 lands at hSpace[3], vSpace[2].
		x = hSpace[1];
		y = vSpace[0];
		map.put(1, new MapPoint(x, y, 0, 0));
		x = hSpace[2];
		y = vSpace[0];
		map.put(2, new MapPoint(x, y, 0, 0));
		x = hSpace[3];
		y = vSpace[0];
		map.put(3, new MapPoint(x, y, 0, 0));
		x = hSpace[4];
		y = vSpace[0];
		map.put(4, new MapPoint(x, y, 0, 0));
		x = hSpace[5];
		y = vSpace[0];
		map.put(5, new MapPoint(x, y, 0, 0));
		x = hSpace[1];
		y = vSpace[1];
		map.put(6, new MapPoint(x, y, 0, 0));
		x = hSpace[2];
		y = vSpace[1];
		map.put(7, new MapPoint(x, y, 0, 0));
		x = hSpace[3];
		y = vSpace[1];
		map.put(8, new MapPoint(x, y, 0, 0));
		x = hSpace[4];
		y = vSpace[1];
		map.put(9, new MapPoint(x, y, 0, 0));
		x = hSpace[5];
		y = vSpace[1];
		map.put(10, new MapPoint(x, y, 0, 0));
		x = hSpace[1];
		y = vSpace[2];
		map.put(11, new MapPoint(x, y, 0, 0));
		x = hSpace[2];
		y = vSpace[2];
		map.put(12, new MapPoint(x, y, 0, 0));
		x = hSpace[3];
		y = vSpace[2];
		map.put(13, new MapPoint(x, y, 0, 0));
		x = hSpace[4];
		y = vSpace[2];
		map.put(14, new MapPoint(x, y, 0, 0));
		x = hSpace[5];
		y = vSpace[2];
		map.put(15, new MapPoint(x, y, 0, 0));
		x = hSpace[1];
		y = vSpace[3];
		map.put(16, new MapPoint(x, y, 0, 0));
		x = hSpace[2];
		y = vSpace[3];
		map.put(17, new MapPoint(x, y, 0, 0));
		x = hSpace[3];
		y = vSpace[3];
		map.put(18, new MapPoint(x, y, 0, 0));
		x = hSpace[4];
		y = vSpace[3];
		map.put(19, new MapPoint(x, y, 0, 0));
		x = hSpace[5];
		y = vSpace[3];
		map.put(20, new MapPoint(x, y, 0, 0));
		x = hSpace[1];
		y = vSpace[4];
		map.put(21, new MapPoint(x, y, 0, 0));
		x = hSpace[2];
		y = vSpace[4];
		map.put(22, new MapPoint(x, y, 0, 0));
		x = hSpace[3];
		y = vSpace[4];
		map.put(23, new MapPoint(x, y, 0, 0));
		x = hSpace[4];
		y = vSpace[4];
		map.put(24, new MapPoint(x, y, 0, 0));
		x = hSpace[5];
		y = vSpace[4];
		map.put(25, new MapPoint(x, y, 0, 0));
		// The dealt pile sits in the left column two rows below the undealt pile, and the discard
		// pile sits opposite the undealt pile in the right column.
		x = hSpace[0]; // DEALT PILE
		y = vSpace[3];
		map.put(26, new MapPoint(x, y, 0, 0));
		x = hSpace[0]; // UNDEALT PILE
		y = vSpace[1];
		map.put(27, new MapPoint(x, y, 0, 0));
		x = hSpace[6]; // DISCARD PILE
		y = vSpace[1];
		map.put(28, new MapPoint(x, y, 0, 8));
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		setCardType(7, 0, layout);
		HashMap<Integer, MapPoint> map = new HashMap<>();

		setScoreTimeLayout(2);
		float sidePadding = layout.getxScale(30);
		float middlePadding = layout.getxScale(30);

		float minTopPadding;
		float minBottomPadding;
		// Layout 5 adds the ad height to the top padding; layout 6 swaps the sides, putting the
		// control strip above and the text below; every other layout keeps the text above and the
		// strip below.
		switch (layout.getLayout()) {
			case 5:
				minTopPadding = layout.getTextHeight() * 1.1f + layout.getAdHeight();
				minBottomPadding = layout.getControlStripThickness() * 1.2f;
				break;
			case 6:
				minTopPadding = layout.getControlStripThickness() * 1.2f;
				minBottomPadding = layout.getTextHeight() * 1.1f;
				break;
			default:
				minTopPadding = layout.getTextHeight() * 1.1f;
				minBottomPadding = layout.getControlStripThickness() * 1.2f;
				break;
		}

		int x;
		int y;
		Grid grid = new Grid();
		// In portrait, hSpace holds y positions: six rows, with rows 0 to 4 for the grid at 0.8 of
		// card height and row 5 at full card height for the dealt, undealt and discard piles.
		int[] hSpace = grid.setNumberOfObjects(6)
				.setTotalSize(layout.getScreenHeight())
				.setDefaultObjectSize(layout.getCardHeight() * .8f)
				.setLeftOrTopPadding(minTopPadding)
				.setRightOrBottomPadding(minBottomPadding)
				.setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 4f, 4)
				.setObjectSize(5, layout.getCardHeight())
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
				.get();

		// Here vSpace holds the x positions of the five grid columns.
		int[] vSpace = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 5, sidePadding, middlePadding);

		// Grid pile n goes to x = vSpace[(n-1)%5] and y = hSpace[(n-1)/5]; for example, pile 7
		// lands at vSpace[1], hSpace[1].
		x = vSpace[0];
		y = hSpace[0];
		map.put(1, new MapPoint(x, y, 0, 0));
		x = vSpace[1];
		y = hSpace[0];
		map.put(2, new MapPoint(x, y, 0, 0));
		x = vSpace[2];
		y = hSpace[0];
		map.put(3, new MapPoint(x, y, 0, 0));
		x = vSpace[3];
		y = hSpace[0];
		map.put(4, new MapPoint(x, y, 0, 0));
		x = vSpace[4];
		y = hSpace[0];
		map.put(5, new MapPoint(x, y, 0, 0));
		x = vSpace[0];
		y = hSpace[1];
		map.put(6, new MapPoint(x, y, 0, 0));
		x = vSpace[1];
		y = hSpace[1];
		map.put(7, new MapPoint(x, y, 0, 0));
		x = vSpace[2];
		y = hSpace[1];
		map.put(8, new MapPoint(x, y, 0, 0));
		x = vSpace[3];
		y = hSpace[1];
		map.put(9, new MapPoint(x, y, 0, 0));
		x = vSpace[4];
		y = hSpace[1];
		map.put(10, new MapPoint(x, y, 0, 0));
		x = vSpace[0];
		y = hSpace[2];
		map.put(11, new MapPoint(x, y, 0, 0));
		x = vSpace[1];
		y = hSpace[2];
		map.put(12, new MapPoint(x, y, 0, 0));
		x = vSpace[2];
		y = hSpace[2];
		map.put(13, new MapPoint(x, y, 0, 0));
		x = vSpace[3];
		y = hSpace[2];
		map.put(14, new MapPoint(x, y, 0, 0));
		x = vSpace[4];
		y = hSpace[2];
		map.put(15, new MapPoint(x, y, 0, 0));
		x = vSpace[0];
		y = hSpace[3];
		map.put(16, new MapPoint(x, y, 0, 0));
		x = vSpace[1];
		y = hSpace[3];
		map.put(17, new MapPoint(x, y, 0, 0));
		x = vSpace[2];
		y = hSpace[3];
		map.put(18, new MapPoint(x, y, 0, 0));
		x = vSpace[3];
		y = hSpace[3];
		map.put(19, new MapPoint(x, y, 0, 0));
		x = vSpace[4];
		y = hSpace[3];
		map.put(20, new MapPoint(x, y, 0, 0));
		x = vSpace[0];
		y = hSpace[4];
		map.put(21, new MapPoint(x, y, 0, 0));
		x = vSpace[1];
		y = hSpace[4];
		map.put(22, new MapPoint(x, y, 0, 0));
		x = vSpace[2];
		y = hSpace[4];
		map.put(23, new MapPoint(x, y, 0, 0));
		x = vSpace[3];
		y = hSpace[4];
		map.put(24, new MapPoint(x, y, 0, 0));
		x = vSpace[4];
		y = hSpace[4];
		map.put(25, new MapPoint(x, y, 0, 0));
		// The bottom row places the discard pile at the left, the dealt pile in the middle and the
		// undealt pile at the right.
		x = vSpace[2]; // DEALT PILE
		y = hSpace[5];
		map.put(26, new MapPoint(x, y, 0, 0));
		x = vSpace[4]; // UNDEALT PILE
		y = hSpace[5];
		map.put(27, new MapPoint(x, y, 0, 0));
		x = vSpace[0]; // DISCARD PILE
		y = hSpace[5];
		map.put(28, new MapPoint(x, y, 0, 8));
		return map;
	}

	@Override
	public boolean isWinner() {
		return getGameScore() >= getWinningScore();
	}

	@Override
	public boolean playCompulsiveMoves() {
		// Refills the dealt pile from the top of the undealt pile only when the dealt pile is
		// empty and cards remain; it returns true only when a move was added.
		if (dealtPile.size() == 0 && unDealtPile.size() > 0) {
			addMove(dealtPile, unDealtPile, unDealtPile.getLastCard(), true, true, 2);
			return true;
		}
		return false;
	}

	@Override
	public void setupPiles() {
		// target piles.
		addPile(new PokerSquarePile(null, 1));
		addPile(new PokerSquarePile(null, 2));
		addPile(new PokerSquarePile(null, 3));
		addPile(new PokerSquarePile(null, 4));
		addPile(new PokerSquarePile(null, 5));
		addPile(new PokerSquarePile(null, 6));
		addPile(new PokerSquarePile(null, 7));
		addPile(new PokerSquarePile(null, 8));
		addPile(new PokerSquarePile(null, 9));
		addPile(new PokerSquarePile(null, 10));
		addPile(new PokerSquarePile(null, 11));
		addPile(new PokerSquarePile(null, 12));
		addPile(new PokerSquarePile(null, 13));
		addPile(new PokerSquarePile(null, 14));
		addPile(new PokerSquarePile(null, 15));
		addPile(new PokerSquarePile(null, 16));
		addPile(new PokerSquarePile(null, 17));
		addPile(new PokerSquarePile(null, 18));
		addPile(new PokerSquarePile(null, 19));
		addPile(new PokerSquarePile(null, 20));
		addPile(new PokerSquarePile(null, 21));
		addPile(new PokerSquarePile(null, 22));
		addPile(new PokerSquarePile(null, 23));
		addPile(new PokerSquarePile(null, 24));
		addPile(new PokerSquarePile(null, 25));

		// dealt pile
		addPile(dealtPile = new DealtOnePile(cardDeck.deal(1), 26));
		// undealt pile
		addPile(unDealtPile = new UnDealtPile(cardDeck.deal(100), 27));

		// discard pile.
		addPile(discardPile = new PokerSquareDiscardPile(null, 28));

	}

	public PokerSquareGame(PokerSquareGame copy) {
		super(copy);
		// super(copy) builds the copy's piles; each field is then looked up by pile ID in this new
		// game rather than taken from the source game.
		dealtPile = (DealtPile) getPile(copy.dealtPile.getPileID());
		unDealtPile = (UnDealtPile) getPile(copy.unDealtPile.getPileID());
		discardPile = (PokerSquareDiscardPile) getPile(copy.discardPile.getPileID());
	}

}
