/*
 * Sets up a 32-pile game. IDs 1 to 8 and 17 to 24 hold one card each, IDs 9 to 16 are eleven-card
 * middle piles, 25 to 28 are foundations and 29 to 32 are kings targets. The landscape and
 * portrait maps place those same IDs as keys in grid rows, with each middle pile in the column of
 * the single-card piles 8 above and 8 below it. playCompulsiveMoves pairs an empty single-card
 * pile with a middle pile's last card. It tries the same column first, then middle piles with
 * lower IDs, then wraps to pile 16 and counts down when it meets an empty pile 9. It records at
 * most one move per call.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.HashMap;

public class HeadsAndTailsGame extends SolitaireGame {
	private static final int MIDDLE_PILE = 8;

	public HeadsAndTailsGame() {
		super(2);
	}

	@Override
	public boolean checkWinner(){
		return fullTargetCheck();
	}

	@Override
	public SolitaireGame copy() {
		return new HeadsAndTailsGame(this);
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout config) {
		setCardType(7, config);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		// Side padding is 1.3 control-strip thicknesses. Only the default case raises bottomMod,
		// so with a strip of 100 the bottom padding is 10 in layouts 3 and 4 and 110 otherwise.
		final int spacer = (int)(config.getControlStripThickness() * 1.3f);
		final int leftSpacer = spacer;
		final int rightSpacer = spacer;
		int topSpacer;
		float bottomMod = 0.1f;
		switch(config.getLayout()){
		case 3:
			topSpacer = (int)(config.getCardHeight() * 0.1f + config.getAdHeight());
			break;
		case 4:
			topSpacer = (int)(config.getControlStripThickness() * 0.3f);
			break;
		default:
			topSpacer = (int)(config.getTextHeight() * 1.1f);
			bottomMod = 1.1f;
			break;
		}
		final int bottomSpacer = (int)(config.getControlStripThickness() * bottomMod);
		final int xMaxPiles = 8;
		// xV is read below at indices 0 to 7, one entry per column, with the even grid spacing
		// requested.
		int[] xV = c_2.h(xMaxPiles)
				.setTotalSize(config.getScreenWidth())
				.setDefaultObjectSize(config.getCardWidth())
				.setLeftOrTopPadding(leftSpacer)
				.setRightOrBottomPadding(rightSpacer)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
				.get();
		final int yMaxPiles = 4;
		// Four rows in landscape: yV[0] holds the targets and yV[1] to yV[3] the three rows of
		// eight. A 2.0 multiplier is requested on space 0.
		int[] yV = c_2.h(yMaxPiles)
				.setTotalSize(config.getScreenHeight())
				.setDefaultObjectSize(config.getCardHeight())
				.setLeftOrTopPadding(topSpacer)
				.setRightOrBottomPadding(bottomSpacer)
				.setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
				.get();
		// c is the map key and runs from 1 to 32 in the same order as the pile IDs in setupPiles.
		// l is the column index, reset to 0 before each row.
		int c = 0;
		int l = 0;
		//2nd rank
		map.put(++c, new MapPoint(xV[l++], yV[1]));
		map.put(++c, new MapPoint(xV[l++], yV[1]));
		map.put(++c, new MapPoint(xV[l++], yV[1]));
		map.put(++c, new MapPoint(xV[l++], yV[1]));
		map.put(++c, new MapPoint(xV[l++], yV[1]));
		map.put(++c, new MapPoint(xV[l++], yV[1]));
		map.put(++c, new MapPoint(xV[l++], yV[1]));
		map.put(++c, new MapPoint(xV[l++], yV[1]));
		//3rd rank
		l=0;
		// Keys 9 to 16, the middle piles, reuse columns 0 to 7. Pile k+8 therefore sits directly
		// under pile k, which matches the ID+8 and ID-8 offsets used in playCompulsiveMoves.
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		//4th rank
		l=0;
		// Keys 17 to 24, the lower single-card piles, fill the bottom row.
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		//1st rank
		l=0;
		// Keys 25 to 32, the four foundations and then the four kings targets, fill all eight
		// columns of the top row.
		map.put(++c, new MapPoint(xV[l++], yV[0]));
		map.put(++c, new MapPoint(xV[l++], yV[0]));
		map.put(++c, new MapPoint(xV[l++], yV[0]));
		map.put(++c, new MapPoint(xV[l++], yV[0]));
		map.put(++c, new MapPoint(xV[l++], yV[0]));
		map.put(++c, new MapPoint(xV[l++], yV[0]));
		map.put(++c, new MapPoint(xV[l++], yV[0]));
		map.put(++c, new MapPoint(xV[l++], yV[0]));
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout config) {
		setCardType(8, 0, config);
		HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
		// Side padding comes from getxScale(2), and the layout picks top and bottom padding. With
		// a strip of 100, layout 6 gives top 150 and bottom 100, and the default gives top 150 and
		// bottom 200.
		final int spacer = config.getxScale(2);
		final int leftSpacer = spacer;
		final int rightSpacer = spacer;
		int topSpacer;
		int bottomSpacer;
		switch(config.getLayout()){
		case 5:
			topSpacer = (int)(config.getTextHeight() + config.getAdHeight());
			bottomSpacer = (int)(config.getControlStripThickness() * 2.0f);
			break;
		case 6:
			topSpacer = (int)(config.getControlStripThickness() * 1.5f);
			bottomSpacer = (int)(config.getControlStripThickness() * 1.0f);
			break;
		default:
			topSpacer = (int)(config.getControlStripThickness() * 1.5f);
			bottomSpacer = (int)(config.getControlStripThickness() * 2.0f);
			break;
		}

		final int xMaxPiles = 8;

		int[] xV = c_2.h(xMaxPiles)
				.setTotalSize(config.getScreenWidth())
				.setDefaultObjectSize(config.getCardWidth())
				.setLeftOrTopPadding(leftSpacer)
				.setRightOrBottomPadding(rightSpacer)
				.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
				.get();
		final int yMaxPiles = 5;
		// Five rows in portrait: the targets take yV[0] and yV[1], and the three rows of eight
		// take yV[2] to yV[4]. A 1.3 multiplier is requested on space 1.
		int[] yV = c_2.h(yMaxPiles)
				.setTotalSize(config.getScreenHeight())
				.setDefaultObjectSize(config.getCardHeight())
				.setLeftOrTopPadding(topSpacer)
				.setRightOrBottomPadding(bottomSpacer)
				.setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 1.3f)
				.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
				.get();

		int c = 0;
		int l = 0;
		//3rd rank
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		map.put(++c, new MapPoint(xV[l++], yV[2]));
		//4th rank
		l=0;
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		map.put(++c, new MapPoint(xV[l++], yV[3]));
		//5th rank
		l=0;
		map.put(++c, new MapPoint(xV[l++], yV[4]));
		map.put(++c, new MapPoint(xV[l++], yV[4]));
		map.put(++c, new MapPoint(xV[l++], yV[4]));
		map.put(++c, new MapPoint(xV[l++], yV[4]));
		map.put(++c, new MapPoint(xV[l++], yV[4]));
		map.put(++c, new MapPoint(xV[l++], yV[4]));
		map.put(++c, new MapPoint(xV[l++], yV[4]));
		map.put(++c, new MapPoint(xV[l++], yV[4]));
		//1st rank
		l=2;
		// l starts at 2, so foundations 25 to 28 occupy columns 2 to 5, centred among the eight.
		map.put(++c, new MapPoint(xV[l++], yV[0]));
		map.put(++c, new MapPoint(xV[l++], yV[0]));
		map.put(++c, new MapPoint(xV[l++], yV[0]));
		map.put(++c, new MapPoint(xV[l++], yV[0]));
		//2nd rank
		l=2;
		// Kings targets 29 to 32 sit under the foundations in the same columns 2 to 5.
		map.put(++c, new MapPoint(xV[l++], yV[1]));
		map.put(++c, new MapPoint(xV[l++], yV[1]));
		map.put(++c, new MapPoint(xV[l++], yV[1]));
		map.put(++c, new MapPoint(xV[l++], yV[1]));
		return map;
	}

	@Override
    @SuppressWarnings("all")
	public boolean playCompulsiveMoves() {
        // Only empty HEADS_AND_TAILS piles start a search, taken in pileList order. The first move
        // recorded ends the call with true, and false means no empty pile could be paired with a
        // middle pile.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.HEADS_AND_TAILS) {
                if (pile.size() == 0) {
                    boolean breakOut = false;
                    // For a pile k in 1 to 8, pileA is the middle pile k+8 in the same column, and
                    // pileB is at most 0, so destB falls back to the pile itself, which is never
                    // MIDDLE. For k in 17 to 24, pileA is a target pile 25 to 32 and pileB is the
                    // middle pile k-8 in the same column.
                    int pileA = pile.getPileID() + 8;
                    int pileB = pile.getPileID() - 8;
                    Pile destA = getPile(pileA);
                    Pile destB;
                    if (pileB > 0)
                        destB = getPile(pileB);
                    else
                        destB = getPile(pile.getPileID());
                    boolean isMiddleA = destA.getPileType() == Pile.PileType.MIDDLE;
                    boolean isMiddleB = destB.getPileType() == Pile.PileType.MIDDLE;
                    //check first column access
                    if (destA.size() > 0 && isMiddleA) {
                        Card card = destA.getLastCard();
                        if (card != null) {
                            // Each addMove in this method passes the empty pile, then the middle
                            // pile, then that middle pile's last card, followed by the same flags
                            // and 2.
                            addMove(pile, destA, card, true, true, 2);
                            breakOut = true;
                        }
                    } else if (destB.size() > 0 && isMiddleB) {
                        Card card = destB.getLastCard();
                        if (card != null) {
                            addMove(pile, destB, card, true, true, 2);
                            breakOut = true;
                        }
                    //middle pile 9 is empty: search the middle piles from 16 downwards
                    } else if ((destA.getPileID() == 9 && destA.size() == 0) || (destB.getPileID() == 9 && destB.size() == 0)) {
                        // Reached for pile 1 or pile 17 when middle pile 9 is empty. lastA and
                        // lastB both name pile 16, so a non-empty pile 16 supplies the card
                        // directly, and otherwise the loop counts down.
                        Pile lastA = getPile(16);
                        Pile lastB = lastA;
                        if (lastA.size() == 0 || lastB.size() == 0) {
                            pileA = 16; pileB = 16;
                            // pileA and pileB fall together, so nextA and nextB are the same pile.
                            // The loop checks 15, 14 and so on, stops on reaching 9, and takes the
                            // first non-empty one. For example, with 16 and 15 empty it uses 14. A
                            // null last card still ends the loop, with no move recorded.
                            do {
                                if (lastA.getPileType() != Pile.PileType.MIDDLE && lastB.getPileType() != Pile.PileType.MIDDLE) {
                                    break;
                                }
                                pileA--; pileB--;
                                Pile nextA = getPile(pileA);
                                Pile nextB = getPile(pileB);
                                boolean nextMiddleA = nextA.getPileType() == Pile.PileType.MIDDLE;
                                boolean nextMiddleB = nextB.getPileType() == Pile.PileType.MIDDLE;
                                if (nextA.getPileID() == 9 || nextB.getPileID() == 9) {
                                    break;
                                }
                                if (nextA.size() > 0 && nextMiddleA) {
                                    Card card = nextA.getLastCard();
                                    if (card != null) {
                                        addMove(pile, nextA, card, true, true, 2);
                                        breakOut = true;
                                    }
                                    break;
                                } else if (nextB.size() > 0 && nextMiddleB) {
                                    Card card = nextB.getLastCard();
                                    if (card != null) {
                                        addMove(pile, nextB, card, true, true, 2);
                                        breakOut = true;
                                    }
                                    break;
                                }
                            } while(true);
                        } else if (lastA.size() > 0) {
                            Card card = lastA.getLastCard();
                            if (card != null) {
                                addMove(pile, lastA, card, true, true, 2);
                                breakOut = true;
                            }
                        } else if (lastB.size() > 0) {
                            Card card = lastB.getLastCard();
                            if (card != null) {
                                addMove(pile, lastB, card, true, true, 2);
                                breakOut = true;
                            }
                        }
                    }
                    // Any move recorded by the branches above ends the call here.
                    if (breakOut)
                        return true;
                    //middle pile 9 has cards: take from a neighbouring middle pile
                    if ((destA.getPileID() == 9 && destA.size() > 0) || (destB.getPileID() == 9 && destB.size() > 0)) {
                        Card card;
                        if (destA.size() > 0 && isMiddleA) {
                            card = destA.getLastCard();
                            if (card != null) {
                                addMove(pile, destA, card, true, true, 2);
                                return true;
                            }
                        } else if (destB.size() > 0 && isMiddleB) {
                            card = destB.getLastCard();
                            if (card != null) {
                                addMove(pile, destB, card, true, true, 2);
                                return true;
                            }
                        }
                    }
                    //a neighbouring middle pile is empty: search the other columns
                    if (!breakOut && ((destA.size() == 0 && isMiddleA && destA.getPileID() != 9) ||
                        (destB.size() == 0 && isMiddleB && destA.getPileID() != 9))) {
                        // Entered when the same-column middle pile is empty. Each step i lowers
                        // both candidate IDs by one, so pile 5 tries 12, 11, 10 and then 9. Pile
                        // 20 tries 11, 10 and then 9 through destB. For a bottom pile, pileA only
                        // ever names target or bottom piles, so only destB can supply a card. For
                        // a top pile, destB is always the pile itself.
                        for (int i = 1; i <= 8; i++) {
                            pileA = pile.getPileID() + 8 - i;
                            pileB = pile.getPileID() - 8 - i;
                            destA = getPile(pileA);
                            if (pileB > 0)
                                destB = getPile(pileB);
                            else
                                destB = getPile(pile.getPileID());
                            isMiddleA = destA.getPileType() == Pile.PileType.MIDDLE;
                            isMiddleB = destB.getPileType() == Pile.PileType.MIDDLE;
                            //take from a non-empty middle pile other than pile 9
                            if (isMiddleA && destA.getPileID() != 9 && destA.size() > 0) {
                                Card card = destA.getLastCard();
                                if (card != null) {
                                    addMove(pile, destA, card, true, true, 2);
                                    return true;
                                }
                            }
                            if (isMiddleB && destB.getPileID() != 9 && destB.size() > 0) {
                                Card card = destB.getLastCard();
                                if (card != null) {
                                    addMove(pile, destB, card, true, true, 2);
                                    return true;
                                }
                            }
                            //middle pile 9 is empty: search the middle piles from 16 downwards
                            else if ((destA.getPileID() == 9 && destA.size() == 0) || (destB.getPileID() == 9 && destB.size() == 0)) {
                                // When the walk reaches an empty pile 9, it wraps to pile 16 and
                                // scans down as in the earlier branch. Pile 5 with 13 to 9 all
                                // empty would next try 16, then 15, then 14. If that scan finds
                                // nothing, the for loop carries on, but later steps only name
                                // non-middle piles.
                                Pile lastA = getPile(16);
                                Pile lastB = lastA;
                                if (lastA.size() == 0 || lastB.size() == 0) {
                                    int scanA = 16, scanB = 16;
                                    do {
                                        if (lastA.getPileType() != Pile.PileType.MIDDLE && lastB.getPileType() != Pile.PileType.MIDDLE) {
                                            break;
                                        }
                                        scanA--; scanB--;
                                        Pile nextA = getPile(scanA);
                                        Pile nextB = getPile(scanB);
                                        boolean nextMiddleA = nextA.getPileType() == Pile.PileType.MIDDLE;
                                        boolean nextMiddleB = nextB.getPileType() == Pile.PileType.MIDDLE;
                                        if (nextA.getPileID() == 9 || nextB.getPileID() == 9) {
                                            break;
                                        }
                                        if (nextA.size() > 0 && nextMiddleA) {
                                            Card card = nextA.getLastCard();
                                            if (card != null) {
                                                addMove(pile, nextA, card, true, true, 2);
                                                return true;
                                            }
                                            break;
                                        } else if (nextB.size() > 0 && nextMiddleB) {
                                            Card card = nextB.getLastCard();
                                            if (card != null) {
                                                addMove(pile, nextB, card, true, true, 2);
                                                return true;
                                            }
                                            break;
                                        }
                                    } while(true);
                                } else if (lastA.size() > 0) {
                                    Card card = lastA.getLastCard();
                                    if (card != null) {
                                        addMove(pile, lastA, card, true, true, 2);
                                        return true;
                                    }
                                } else if (lastB.size() > 0) {
                                    Card card = lastB.getLastCard();
                                    if (card != null) {
                                        addMove(pile, lastB, card, true, true, 2);
                                        return true;
                                    }
                                }
                            }
                            //middle pile 9 has cards: take from a neighbouring middle pile
                            if ((destA.getPileID() == 9 && destA.size() > 0) || (destB.getPileID() == 9 && destB.size() > 0)) {
                                Card card;
                                // With pile 9 non-empty, destA here is pile 9 itself for a top
                                // pile, because any other non-empty middle destA was already taken
                                // above.
                                if (destA.size() > 0 && isMiddleA) {
                                    card = destA.getLastCard();
                                    if (card != null) {
                                        addMove(pile, destA, card, true, true, 2);
                                        return true;
                                    }
                                } else if (destB.size() > 0 && isMiddleB) {
                                    card = destB.getLastCard();
                                    if (card != null) {
                                        addMove(pile, destB, card, true, true, 2);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when no empty single-card pile could be paired with a middle pile's card.
        return false;
	}

	@Override
	public void setupPiles() {
        int idx;
		// One card goes to each of IDs 1 to 8 and 17 to 24 and eleven to each of 9 to 16, 104
		// cards in all. The layout keys and the ID+8 and ID-8 arithmetic in playCompulsiveMoves
		// both assume these exact ranges.
		for (idx = 1; idx <= 8; idx++) {
            addPile(Pile.PileType.HEADS_AND_TAILS, cardDeck.deal(1), idx);
        }

		for (idx = 9; idx <= 16; idx++) {
            addPile(Pile.PileType.MIDDLE, cardDeck.deal(11), idx);
        }
		for (idx = 17; idx <= 24; idx++) {
            addPile(Pile.PileType.HEADS_AND_TAILS, cardDeck.deal(1), idx);
        }

		// Both calls pass 0 and four IDs, producing foundations 25 to 28 and kings targets 29 to
		// 32 to match keys 25 to 32 in both layout maps.
		addPile(Pile.PileType.FOUNDATION_PILE, 0, 25, 26, 27, 28);
		addPile(Pile.PileType.KINGS_TARGET, 0, 29, 30, 31, 32);
	}

	public HeadsAndTailsGame(HeadsAndTailsGame game) {
		super(game);
	}

	@Override
	public int helpPointer() {
		return 2130903206;
	}
}
