/*
 * Runs a solitaire variant on a seven-by-seven grid of split piles, ids 1 to 49 row by row, plus
 * four fission piles, ids 50 to 53. Each lock check works out which split piles act as foundations
 * and which are locked, from whether the piles above and below are empty or covering. The move
 * rules and the foundation card count both read that foundation flag. Compulsive moves first shift
 * top cards down a column into an emptied third- or seventh-row pile, then join same-suit
 * foundation piles whose ranks follow on. Both layout maps place the grid piles by row and column
 * and the fission piles on an extra row or column.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FissionSplitPile;

import java.util.HashMap;
import java.util.List;

/**
 * Pile ids run row by row in sevens, so id minus 7 is the pile directly above in the same column
 * and id plus 7 is the one below; for example pile 24 sits in row 4, column 3, under 17 and over
 * 31.
 */
public class FissionGame extends SolitaireGame {

    private static final int SEVEN = 7;
    private static final int FOURTEEN = 14;
    private static final int TWENTY_ONE = 21;

    /**
     * First Row Min
     */
    private static final int FIR_ROW_FIRST_COL = 1;
    /**
     * First Row Max
     */
    private static final int FIR_ROW_LAST_COL = FIR_ROW_FIRST_COL + 6;
    /**
     * Second Row Min
     */
    private static final int SEC_ROW_FIRST_COL = 8;
    /**
     * Second Row Max
     */
    private static final int SEC_ROW_LAST_COL = SEC_ROW_FIRST_COL + 6;
    /**
     * Third Row Min
     */
    private static final int THI_ROW_FIRST_COL = 15;
    /**
     * Third Row Max
     */
    private static final int THI_ROW_LAST_COL = THI_ROW_FIRST_COL + 6;
    /**
     * Fourth Row Min
     */
    private static final int FOU_ROW_FIRST_COL = 22;
    /**
     * Fourth Row Max
     */
    private static final int FOU_ROW_LAST_COL = FOU_ROW_FIRST_COL + 6;
    /**
     * Fifth Row Min
     */
    private static final int FIF_ROW_FIRST_COL = 29;
    /**
     * Fifth Row Max
     */
    private static final int FIF_ROW_LAST_COL = FIF_ROW_FIRST_COL + 6;
    /**
     * Sixth Row Min
     */
    private static final int SIX_ROW_FIRST_COL = 36;
    /**
     * Sixth Row Max
     */
    private static final int SIX_ROW_LAST_COL = SIX_ROW_FIRST_COL + 6;

    /**
     * Seventh Row Min
     */
    private static final int SEV_ROW_FIRST_COL = 43;
    /**
     * Seventh Row Max
     */
    private static final int SEV_ROW_LAST_COL = SEV_ROW_FIRST_COL + 6;

    /**
     * Construct
     */
    public FissionGame() {
    }

    /**
     * Copy constructor
     *
     * @param game to copy from
     */
    public FissionGame(FissionGame game) {
        // The class holds no instance fields of its own, so copying is left entirely to the base
        // class.
        super(game);
    }

    @Override
    public boolean allowLegalTargetMoves() {
        return true;
    }


    /**
     * Adds a move whose card is the source's bottom card, at index 0, onto the destination when
     * both piles hold cards, their top cards share a suit and the ranks follow on; returns whether
     * any move was added.
     */
    private boolean condensePilesMove(Pile sourcePile, Pile destinationPile) {
        // The queue stays paused while moves are added and is resumed on every path, including
        // when nothing is added.
        getMoveQueue().pause();
        int sourcePileSize = sourcePile.size();
        int destinationPileSize = destinationPile.size();

        boolean moved = false;
        // With either pile empty, nothing is added and false is returned.
        if (sourcePileSize > 0 && destinationPileSize > 0) {
            Move move = null;
            // sIndex and sRank come from the destination's top card, dIndex and dRank from the
            // source's top card, and dMask is the rank of the source's bottom card.
            int sIndex = destinationPile.getLastCard().getCardSuit();
            int dIndex = sourcePile.getLastCard().getCardSuit();
            int sRank = destinationPile.getLastCard().getCardRank();
            int dRank = sourcePile.getLastCard().getCardRank();
            int dMask = sourcePile.get(0).getCardRank();
            if (sIndex == dIndex) {

                // King wraps around to Ace
                if (sRank + 1 == dRank || (sRank == 13 && dRank == 1)) {
                    move = addMove(destinationPile, sourcePile, sourcePile.get(0), true, false, 2, true);
                    moved = true;
                }
                // This test uses the source's bottom rank instead: destination top 5 and a source
                // of 6, 7, 8 in that suit fail the first test (5+1 is not 8) but pass here (5+1 is
                // 6); suits are still compared on the top cards.
                if (sourcePileSize > 1 && (sRank + 1 == dMask)) {
                    move = addMove(destinationPile, sourcePile, sourcePile.get(0), true, false, 2, true);
                    moved = true;
                }

            }
            // Lock checking is turned on for the move held here, which is the last one added.
            if (move != null) {
                move.setCheckLocks(true);
            }
        }
        getMoveQueue().resume();

        return moved;
    }

    /**
     * Scans the split piles in list order and starts at most one down-shift per call, returning
     * true as soon as one is started and false when no empty seventh- or third-row pile has the
     * right piles filled above it.
     */
    private boolean fissionSplitPiles() {

        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.FISSION_SPLIT) {
                int pileId = pile.getPileID();
                // For a bottom-row pile, pile1, pile2 and pile3 are rows 6, 5 and 4 of the same
                // column; for 45 they are 38, 31 and 24.
                if (pileId >= 43 && pileId <= 49) {
                    Pile pile1 = getPile(pile.getPileID() - 7);
                    Pile pile2 = getPile(pile1.getPileID() - 7);
                    Pile pile3 = getPile(pile2.getPileID() - 7);
                    // With all three rows above filled, the top cards of rows 6, 5 and 4 each move
                    // down one row.
                    if (pile.size() == 0 && pile1.size() > 0 && pile2.size() > 0 && pile3.size() > 0) {
                        splitColumnPiles(pile);
                        return true;
                    }
                    // With row 4 empty but rows 5 and 6 filled, only the top card of row 6 drops
                    // into row 7.
                    if (pile.size() == 0 && pile1.size() > 0 && pile2.size() > 0 && pile3.size() == 0) {
                        moveMiddlePile(pile);
                        return true;

                    }
                }
                // An empty third-row pile takes the top card of the second-row pile above it when
                // that pile holds cards; an empty 17 takes from 10.
                if (pileId >= 15 && pileId <= 21) {
                    Pile pile1 = getPile(pile.getPileID() - 7);
                    if (pile.size() == 0 && pile1.size() > 0) {
                        moveMiddlePile(pile);
                        return true;
                    }

                }
            }
        }
        return false;
    }


    /**
     * Automatically fission the middle piles
     *
     * @param destinationPile empty pile to fill from the pile above it
     * @return the move made, or null if the pile above is empty
     */
    private Move moveMiddlePile(Pile destinationPile) {
        // The source is the pile one row up; when it is empty nothing is queued and null is
        // returned.
        getMoveQueue().pause();
        Move move = null;
        Pile sourcePile = getPile(destinationPile.getPileID() - 7);
        if (sourcePile.size() > 0) {
            move = addMove(destinationPile, sourcePile, sourcePile.getLastCard(), true,
                    true, 2);
        }
        getMoveQueue().resume();
        return move;
    }

    /**
     * @param destinationPile pile that is empty and needs to be filled from the top of the other 3 piles
     * @return true
     */
    private boolean splitColumnPiles(Pile destinationPile) {
        // sourcePile, sourcePile2 and sourcePile3 are one, two and three rows above the
        // destination; for destination 46 they are 39, 32 and 25.
        getMoveQueue().pause();
        Pile sourcePile = getPile(destinationPile.getPileID() - 7);

        Pile sourcePile2 = getPile(destinationPile.getPileID() - 7 - 7);

        Pile sourcePile3 = getPile(destinationPile.getPileID() - 7 - 7 - 7);


        // The three top cards move from the bottom up: row 6 into the empty row 7 first, then row
        // 5 onto row 6, then row 4 onto row 5, each landing on a pile whose own top card has just
        // moved down.
        if (sourcePile3.size() > 0 && sourcePile2.size() > 0 && sourcePile.size() > 0) {
            addMove(destinationPile, sourcePile, sourcePile.getLastCard(), true,
                    false, 2);
            addMove(sourcePile, sourcePile2, sourcePile2.getLastCard(), true,
                    false, 3);
            addMove(sourcePile2, sourcePile3, sourcePile3.getLastCard(), true,
                    true, 4);
        }
        getMoveQueue().resume();
        // true is returned even when a source pile is empty and nothing was added.
        return true;
    }

    @Override
    public synchronized void checkPileLocks(Move move) {
        // The foundation flags and locks of the split piles are recomputed before the base class's
        // own lock pass runs.
        FissionGame.splitLockCheck(this, isIgnoreSelected());
        super.checkPileLocks(move);
    }

    /**
     * Called to check if the game is won
     *
     * @return true if the player won
     */
    @Override
    public boolean checkWinner() {
        // Counts split piles holding exactly 13 cards and returns true at the fourth; fission
        // piles 50 to 53 are never counted.
        int count = 0;
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.FISSION_SPLIT) {
                if (pile.size() == 13) {
                    count++;
                }
            }
            if (count == 4) {
                return true;
            }
        }
        return false;
    }

    @Override
    public SolitaireGame copy() {
        return new FissionGame(this);
    }

    @Override
    public boolean playCompulsiveMoves() {
        // Column shifts take priority; condensing is tried only when no shift was started, so at
        // most one of the two acts per call.
        if (fissionSplitPiles()) {
            return true;
        }
        if (condensePiles()) {
            return true;
        }

        return false;
    }

    /**
     * Pairs each non-empty foundation split pile as a destination with every other non-empty
     * foundation split pile as a source, and hands the first source whose open sides are empty to
     * condensePilesMove; returns true after the first join that adds a move.
     */
    private boolean condensePiles() {

        for (Pile pileDest : pileList) {
            if (pileDest.getPileType() == Pile.PileType.FISSION_SPLIT && pileDest.size() > 0) {
                // Both piles must carry the foundation flag set by splitLockCheck, so the result
                // depends on the most recent lock check.
                if (((FissionSplitPile) pileDest).isFoundation()) {

                    for (Pile sourcePile : pileList) {
                        if (sourcePile.getPileType() == Pile.PileType.FISSION_SPLIT && sourcePile.size() > 0) {
                            Integer pileId = sourcePile.getPileID();
                            if (((FissionSplitPile) sourcePile).isFoundation()) {
                                // A first-row source needs only the pile below it to be empty;
                                // source 3 needs 10 empty.
                                if (pileId >= 1 && pileId <= 7) {
                                    Pile pile1 = getPile(pileId + 7);
                                    if (pile1.size() == 0 && !pileId.equals(pileDest.getPileID())) {

                                        if (condensePilesMove(sourcePile, pileDest)) {
                                            return true;
                                        }
                                    }

                                }
                                // Third- and fifth-row sources need both neighbours empty; source
                                // 31 needs 24 and 38 empty.
                                if (pileId >= 15 && pileId <= 21 || (pileId >= 29 && pileId <= 35)) {
                                    Pile pile1 = getPile(pileId - 7);
                                    Pile pile2 = getPile(pileId + 7);

                                    if (pile1.size() == 0 && pile2.size() == 0 && !pileId.equals(pileDest.getPileID())) {
                                        if (condensePilesMove(sourcePile, pileDest)) {
                                            return true;
                                        }
                                    }

                                }
                                // A bottom-row source needs only the pile above it to be empty;
                                // source 44 needs 37 empty.
                                if (pileId >= 43 && pileId <= 49) {
                                    Pile pile1 = getPile(pileId - 7);

                                    if (pile1.size() == 0 && !pileId.equals(pileDest.getPileID())) {

                                        if (condensePilesMove(sourcePile, pileDest)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Check the split pile locks
     *
     * @param game           game whose piles are checked
     * @param ignoreSelected passed on to the covered check
     */
    public static void splitLockCheck(SolitaireGame game, boolean ignoreSelected) {
        // The third row is decided by its neighbours alone; other rows depend on whether the pile
        // is covered, and uncovered piles in rows 2, 4 and 6 keep their earlier flag and lock.
        for (Pile pile : game.pileList) {
            if (pile.getPileType() == Pile.PileType.FISSION_SPLIT) {
                Integer pileId = pile.getPileID();
                if (pileId >= 15 && pileId <= 21) {
                    // An empty second-row pile above makes the third-row pile a locked foundation;
                    // for example 18 becomes one when 11 is empty.
                    if (game.getPile(pileId - 7).size() == 0) {
                        ((FissionSplitPile) pile).setFoundation(true);
                        pile.lockPile();
                        continue;
                    }
                    ((FissionSplitPile) pile).setFoundation(false);
                    // Otherwise the pile is a plain pile, unlocked only while the fourth-row pile
                    // below it is empty.
                    if (game.getPile(pileId + 7).size() == 0) {
                        pile.unlockPile();
                    } else {
                        pile.lockPile();
                    }
                    continue;
                }
                // Covered piles lose the foundation flag; covered bottom-row piles stay unlocked
                // and all other covered piles are locked.
                if (game.isPileCovered(pile.getPileID(), ignoreSelected)) {
                    ((FissionSplitPile) pile).setFoundation(false);
                    if (pileId >= 43 && pileId <= 49) {
                        pile.unlockPile();
                        continue;
                    }

                    pile.lockPile();
                    continue;
                }
                // Uncovered piles in rows 1, 3, 5 and 7 become locked foundations.
                if ((pileId >= 43 && pileId <= 49) ||
                        (pileId >= 29 && pileId <= 35) ||
                        (pileId >= 15 && pileId <= 21) ||
                        (pileId >= 1 && pileId <= 7)) {

                    ((FissionSplitPile) pile).setFoundation(true);
                    pile.lockPile();
                }
            }
        }
    }

    /**
     * Get the card pile map for portrait mode
     *
     * @param layout current layout
     * @return map of pile ids to positions
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, 0, layout);

        HashMap<Integer, MapPoint> cardSquareMap = new HashMap<>();
        float topPadding, bottomPadding;
        int panelAdjust;
        // Layouts 5 and 6 get their own padding, and layout 5 also reserves the ad height at the
        // top.
        switch (layout.getLayout()) {
            case 5:
                topPadding = layout.getAdHeight() + layout.getyScale(11);
                bottomPadding = layout.getControlStripThickness() * 1.5f;
                panelAdjust = layout.getyScale(8);
                break;
            case 6:
                topPadding = layout.getControlStripThickness() * .75f;
                bottomPadding = layout.getControlStripThickness() * 1.2f;
                panelAdjust = layout.getyScale(8);
                break;
            default:
                topPadding = layout.getControlStripThickness() * .75f;
                bottomPadding = layout.getControlStripThickness() * 2;
                panelAdjust = layout.getyScale(10);
                break;
        }

        // vPoints gives one x position per grid column, indexed 0 to 6 below.
        int[] vPoints = c_2.h(7)
                .setDefaultObjectSize(layout.getCardWidth())
                .setTotalSize(layout.getScreenWidth())
                .setLeftOrTopPadding(layout.getxScale(3))
                .setRightOrBottomPadding(layout.getxScale(3))
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)

        .get();

        // vButtonPoints gives the four x positions of fission piles 50 to 53, with wider side
        // padding than the grid columns.
        int[] vButtonPoints = c_2.h(4)
                .setDefaultObjectSize(layout.getCardWidth())
                .setTotalSize(layout.getScreenWidth())
                .setLeftOrTopPadding(layout.getControlStripThickness()*1.2f)
                .setRightOrBottomPadding(layout.getControlStripThickness()*1.2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
        .get();

        // hPoints is indexed by row: 0 to 6 for the grid rows and 7 for the fission pile row.
        int[] hPoints = c_2.A(c_2.C(c_2.h(8)
                        .setDefaultObjectSize(layout.getCardHeight()*.5f)
                        .setObjectSize(7,layout.getCardHeight()),
                layout.getScreenHeight(), topPadding, bottomPadding),
                6, Grid.MODIFIER.MULTIPLIER,3,Grid.GridSpaceModifier.EVEN);

        // i follows the order in which setupPiles creates the piles, id = 7*l + k + 1, so row l=2,
        // column k=3 gives 18; after the grid, i continues from 50 to 53.
        int i = 1;

        for (int l = 0; l < 7; l++) {
            for (int k = 0; k < 7; k++) {
                cardSquareMap.put(i++,
                        new MapPoint(vPoints[k], hPoints[l], 0, 0));
            }
        }

        // The fission piles share the y position hPoints[7] and pass panelAdjust as MapPoint's
        // fourth argument, where the landscape map passes it as the third.
        for (int l = 0; l < 4; l++) {
            cardSquareMap.put(i++,
                    new MapPoint(vButtonPoints[l], hPoints[7], 0, panelAdjust));
        }


        return cardSquareMap;
    }

    /**
     * Get the card pile map for landscape mode
     *
     * @param layout current layout
     * @return map of pile ids to positions
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, 0, layout);

        HashMap<Integer, MapPoint> cardSquareMap = new HashMap<>();
        float topPadding, bottomPadding, buttonTopPadding, buttonBottomPadding, hCardHeight;
        // Layout 3 reserves the ad height at the top; the default layout leaves room for text and
        // sizes rows at 0.6 of a card height rather than 0.5.
        switch (layout.getLayout()) {
            case 3:
                topPadding = layout.getAdHeight() + layout.getCardHeight() * .1f;
                bottomPadding = layout.getControlStripThickness() * .3f;

                buttonTopPadding = layout.getAdHeight() + layout.getCardHeight() * .1f;
                buttonBottomPadding = layout.getControlStripThickness() * .3f;
                hCardHeight = 0.5f;
                break;
            case 4:
                topPadding = layout.getControlStripThickness() * 0.2f;
                buttonTopPadding = topPadding;

                bottomPadding = layout.getControlStripThickness() * 0.6f;
                buttonBottomPadding = bottomPadding;
                hCardHeight = 0.5f;
                break;
            default:
                topPadding = layout.getTextHeight() * 1.1f;
                buttonTopPadding = topPadding + layout.getTextHeight();

                bottomPadding = layout.getControlStripThickness() * .3f;
                buttonBottomPadding = bottomPadding + layout.getTextHeight();
                hCardHeight = 0.6f;
                break;
        }

        int panelAdjust = layout.getxScale(10);

        // vPadding is one and a half control-strip thicknesses on each side.
        int vPadding = (int) (1.5f * layout.getControlStripThickness());

        // Eight x positions: 0 to 6 for the grid columns and 7 for the column holding the fission
        // piles.
        int[] vPoints = c_2.h(8)
                .setDefaultObjectSize(layout.getCardWidth())
                .setTotalSize(layout.getScreenWidth())
                .setMinSpace(layout.getxScale(2))
                .setLeftOrTopPadding(vPadding)
                .setRightOrBottomPadding(vPadding)
                .setSpaceModifier(6, Grid.MODIFIER.MULTIPLIER,2)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
        .get();

        // Seven y positions, one per grid row.
        int[] hPoints = c_2.C(new Grid()
                        .setNumberOfObjects(7)
                        .setDefaultObjectSize(layout.getCardHeight() * hCardHeight),
                layout.getScreenHeight(), topPadding, bottomPadding)
                .setObjectSize(6,layout.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
        .get();

        // Four y positions that stack fission piles 50 to 53 down the extra column.
        int[] hButtonPoints = c_2.h(4)
                .setDefaultObjectSize(layout.getCardHeight())
                .setTotalSize(layout.getScreenHeight())
                .setLeftOrTopPadding(buttonTopPadding)
                .setRightOrBottomPadding(buttonBottomPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
        .get();

        // Same id order as the portrait map: 1 to 49 by row, then 50 to 53 for the fission piles.
        int i = 1;
        for (int l = 0; l < 7; l++) {
            for (int k = 0; k < 7; k++) {
                cardSquareMap.put(i++,
                        new MapPoint(vPoints[k], hPoints[l], 0, 0));
            }
        }

        for (int l = 0; l < 4; l++) {
            cardSquareMap.put(i++,
                    new MapPoint(vPoints[7], hButtonPoints[l], panelAdjust, 0));
        }


        return cardSquareMap;
    }

    /**
     * Get the default strip position for this game
     *
     * @param layout current layout
     * @return strip position
     */
    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirror mode in landscape takes precedence over layout 1; every other case falls back to
        // the base class.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        } else if (layout.getLayout() == 1) {
            return 2;
        }

        return super.getDefaultStripPosition(layout);
    }

    @Override
    public void setupPiles() {
        // Each grid pile gets one dealt card and registers the pile one row below it as touched;
        // pile 1 registers 8.
        Pile pile = addPile(new FissionSplitPile(cardDeck.deal(1), 1));
        pile.addTouchedPile(8);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 2));
        pile.addTouchedPile(9);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 3));
        pile.addTouchedPile(10);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 4));
        pile.addTouchedPile(11);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 5));
        pile.addTouchedPile(12);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 6));
        pile.addTouchedPile(13);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 7));
        pile.addTouchedPile(14);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 8));
        pile.addTouchedPile(15);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 9));
        pile.addTouchedPile(16);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 10));
        pile.addTouchedPile(17);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 11));
        pile.addTouchedPile(18);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 12));
        pile.addTouchedPile(19);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 13));
        pile.addTouchedPile(20);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 14));
        pile.addTouchedPile(21);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 15));
        pile.addTouchedPile(22);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 16));
        pile.addTouchedPile(23);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 17));
        pile.addTouchedPile(24);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 18));
        pile.addTouchedPile(25);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 19));
        pile.addTouchedPile(26);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 20));
        pile.addTouchedPile(27);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 21));
        pile.addTouchedPile(28);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 22));
        pile.addTouchedPile(29);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 23));
        pile.addTouchedPile(30);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 24));
        pile.addTouchedPile(31);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 25));
        pile.addTouchedPile(32);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 26));
        pile.addTouchedPile(33);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 27));
        pile.addTouchedPile(34);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 28));
        pile.addTouchedPile(35);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 29));
        pile.addTouchedPile(36);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 30));
        pile.addTouchedPile(37);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 31));
        pile.addTouchedPile(38);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 32));
        pile.addTouchedPile(39);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 33));
        pile.addTouchedPile(40);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 34));
        pile.addTouchedPile(41);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 35));
        pile.addTouchedPile(42);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 36));
        pile.addTouchedPile(43);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 37));
        pile.addTouchedPile(44);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 38));
        pile.addTouchedPile(45);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 39));
        pile.addTouchedPile(46);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 40));
        pile.addTouchedPile(47);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 41));
        pile.addTouchedPile(48);
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 42));
        pile.addTouchedPile(49);
        // Bottom-row piles instead register the pile above them, with 43 registering 36, and start
        // unlocked, which matches splitLockCheck keeping covered bottom-row piles unlocked.
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 43));
        pile.addTouchedPile(36).unlockPile();
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 44));
        pile.addTouchedPile(37).unlockPile();
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 45));
        pile.addTouchedPile(38).unlockPile();
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 46));
        pile.addTouchedPile(39).unlockPile();
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 47));
        pile.addTouchedPile(40).unlockPile();
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 48));
        pile.addTouchedPile(41).unlockPile();
        pile = addPile(new FissionSplitPile(cardDeck.deal(1), 49));
        pile.addTouchedPile(42).unlockPile();


        // Fission piles 50 to 52 get one dealt card each, while 53 is created with null instead of
        // a dealt card.
        addPile(Pile.PileType.FISSION, cardDeck.deal(1), 50);
        addPile(Pile.PileType.FISSION, cardDeck.deal(1), 51);
        addPile(Pile.PileType.FISSION, cardDeck.deal(1), 52);
        addPile(Pile.PileType.FISSION, null, 53);
    }

    @Override
    public int getCardCount(Pile.PileClass pileClass) {

        int size;

        // The foundation count sums only piles flagged as foundations, so it changes whenever
        // splitLockCheck moves the flag; every FOUNDATION-class pile must be a FissionSplitPile,
        // or the cast throws ClassCastException.
        if (pileClass == Pile.PileClass.FOUNDATION) {
            size = 0;
            for (Pile p : pileList) {
                if (p.getPileClass() == pileClass) {
                    if (((FissionSplitPile) p).isFoundation()) {
                        size += p.size();
                    }
                }
            }
        } else {
            size = super.getCardCount(pileClass);
        }
        return size;
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Moves onto any split pile get a weight adjustment of 20; other moves are left unchanged.
        if (move.getDestinationPile(this).getPileType() == Pile.PileType.FISSION_SPLIT) {
            move.getMoveWeight().setAdjustment(20);
        }
    }

    @Override
    public boolean checkRules(Pile startPile, Pile targetPile, List<Card> startCards) {

        // Cards cannot be taken from a split pile flagged as a foundation, nor moved from one
        // fission pile to another; every other case goes to the base rules.
        if (startPile.getPileType() == Pile.PileType.FISSION_SPLIT) {
        if(((FissionSplitPile)startPile).isFoundation()){
                    return false;
        }}
        //Disallow swapping cards between fission piles
        if(startPile.getPileType() == Pile.PileType.FISSION){
            if(targetPile.getPileType() == Pile.PileType.FISSION) {
                return false;
            }
        }
        return super.checkRules(startPile, targetPile, startCards);
    }

    @Override
    public int helpPointer() {
        return 2130903176;
    }

    /**
     * Returns false here, so checkPileLocks passes false as ignoreSelected through splitLockCheck
     * to isPileCovered.
     */
    public boolean isIgnoreSelected() {
        return false;
    }
}
