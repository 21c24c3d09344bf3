/*
 * Implements a game in which cards ranked 10 or higher are cleared from a 13-pile table in groups
 * of four of the same rank, with the undealt pile refilling empty spaces. setupPiles deals one
 * card to each of thirteen reflection piles and the rest to the undealt pile. It keeps that pile
 * in a field that playCompulsiveMoves reads to top up the first empty reflection pile, one card
 * per call. getLegalMoves adds to the base-class moves one four-move group per rank for which four
 * unlocked matching top cards are found, and the game is won once the discard pile holds 52 cards.
 * The two map methods place the same fifteen pile IDs for landscape and portrait screens, and the
 * copy constructor looks up the undealt pile and the selection list in the copy by pile ID.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.basegame.taphandler.ActionOnlyTapHandler;
import com.telvorix.solitairesdk.basegame.taphandler.TapHandler;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.ReflectionPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Remove all of the cards that are a 10 or up in groups of four from the table
 */
public class TensGame extends SolitaireGame {

    /**
     * Follows the thirteen reflection piles (1–13) and the undealt pile (14). The same ID is given
     * to the move generator, the winner check, the discard moves and both layout maps, so they
     * must stay in step.
     */
    public static final int DISCARD_PILE_ID = 15;
    /**
     * Weight given to every move of a four-card group built in getLegalMoves, before the merged
     * list is sorted.
     */
    private static final int RULE_COUNT = 10;
    /**
     * Set in setupPiles and looked up again by ID in the copy constructor; playCompulsiveMoves
     * reads it, so it is null until one of those has run.
     */
    private UnDealtPile undealtPile;
    /**
     * Piles holding a player selection; Integer.MIN_VALUE as a pile's selected card marks "nothing
     * selected" in the helpers below.
     */
    private ArrayList<Pile> selectedPiles;

    /**
     * With drag and drop off, play goes through the ActionOnlyTapHandler from createTapHandler,
     * and the pairing move generator is given the pile that receives removed cards.
     */
    public TensGame() {
        setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
        selectedPiles = new ArrayList<Pile>();
        setMoveGenerator(new PairingMoveGenerator(DISCARD_PILE_ID));
    }

    /**
     * For each tracked pile with no selection (the MIN_VALUE marker), selects its top card by card
     * ID. Piles that already hold a selection keep it, and an empty list does nothing.
     */
    private void clearSelectedCards() {
        for (Pile pile : selectedPiles) {
            if (pile.getSelectedCard() == Integer.MIN_VALUE) {
                pile.setSelectedCard(pile.getLastCard().getCardId());
            }
        }
    }

    /**
     * Resets every tracked pile to the MIN_VALUE marker before emptying the list, so no pile keeps
     * a selection after it stops being tracked.
     */
    private void clearSelectedPiles() {
        for (Pile pile : selectedPiles) {
            pile.setSelectedCard(Integer.MIN_VALUE);
        }
        selectedPiles.clear();
    }

    /**
     * validate that 4 piles have a run
     *
     * @return true if all four piles show the same rank of 10 or higher, false otherwise
     */
    private boolean isRun(ArrayList<Pile> selectedPiles) {
        if (selectedPiles.size() != 4)
            return false;
        // The first pile's top rank is the reference. For example, ranks 12, 12, 12, 12 pass; 9,
        // 9, 9, 9 fail here; and 12, 12, 11, 12 fail in the loop on the third pile.
        final int cardRank = selectedPiles.get(0).getLastCard().getCardRank();
        if (cardRank < 10)
            return false;
        for (Pile pile : selectedPiles) {
            if (pile.getLastCard().getCardRank() != cardRank) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one move per pile taking its top card to the discard pile, clearing the selection
     * marker first. Group locks and indices are applied only after the loop, to the whole list
     * including any moves it already held, so every move of the group is present when they are
     * set.
     */
    private void moveSelectedPilesToDiscard(List<Pile> selectedPiles, List<Move> list) {
        for (Pile pile : selectedPiles) {
            pile.setSelectedCard(Integer.MIN_VALUE);
            final Move move = Move.MoveBuilder.makeMove(this, getPile(DISCARD_PILE_ID),
                    pile, pile.getLastCard(), false, false);
            list.add(move);
        }
        MoveGroupUtils.setGroupLocks(list);
        MoveGroupUtils.assignGroupIndices(list);
    }

    /**
     * True only when the discard pile holds exactly 52 cards; any card left in a reflection pile
     * or the undealt pile keeps this false.
     */
    @Override
    public boolean checkWinner() {
        return this.getPile(DISCARD_PILE_ID).size() == 52;
    }

    @Override
    public SolitaireGame copy() {
        // Goes through the copy constructor below so the copy gets its own undealt-pile reference
        // and selection list.
        return new TensGame(this);
    }

    @Override
    public TapHandler createTapHandler() {
        return new ActionOnlyTapHandler();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(6, solitaireLayout);

        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        // Paddings scale with the control strip. With a thickness of 100, left is 110 and right is
        // 80. Layout 4 then gives top 100 and bottom 30, layout 3 puts the ad height plus a tenth
        // of a card height on top and 100 below, and other layouts use 130 on both.
        float wlDefaultPadding = solitaireLayout.getControlStripThickness() * 1.1f;
        float wrDefaultPadding = solitaireLayout.getControlStripThickness() * .8f;
        float hbDefaultPadding, htDefaultPadding;

        switch (solitaireLayout.getLayout()) {

            case 4:
                htDefaultPadding = solitaireLayout.getControlStripThickness();
                hbDefaultPadding = solitaireLayout.getControlStripThickness() * .3f;
                break;
            case 3:
                htDefaultPadding = solitaireLayout.getAdHeight() + solitaireLayout.getCardHeight() * .1f;
                hbDefaultPadding = solitaireLayout.getControlStripThickness();
                break;
            default:
                htDefaultPadding = solitaireLayout.getControlStripThickness() * 1.3f;
                hbDefaultPadding = solitaireLayout.getControlStripThickness() * 1.3f;
                break;
        }

        //noinspection Range
        int[] x = c_2.h(7).setTotalSize(solitaireLayout
                .getScreenWidth())
                .setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setLeftOrTopPadding(wlDefaultPadding)
                .setRightOrBottomPadding(wrDefaultPadding)
                .get();

        //noinspection Range
        int[] y = c_2.h(3).setTotalSize(solitaireLayout
                .getScreenHeight())
                .setDefaultObjectSize(solitaireLayout.getCardHeight())
                .setLeftOrTopPadding(htDefaultPadding)
                .setRightOrBottomPadding(hbDefaultPadding)
                .get();


        // Piles 1–5 and 6–10 use x[1]..x[5] on the first two rows, and 11–13 sit under the middle
        // three of those columns. The undealt pile (14) and the discard pile flank the middle row
        // at x[0] and x[6].
        map.put(1, new MapPoint(x[1], y[0]));
        map.put(2, new MapPoint(x[2], y[0]));
        map.put(3, new MapPoint(x[3], y[0]));
        map.put(4, new MapPoint(x[4], y[0]));
        map.put(5, new MapPoint(x[5], y[0]));
        map.put(6, new MapPoint(x[1], y[1]));
        map.put(7, new MapPoint(x[2], y[1]));
        map.put(8, new MapPoint(x[3], y[1]));
        map.put(9, new MapPoint(x[4], y[1]));
        map.put(10, new MapPoint(x[5], y[1]));
        map.put(11, new MapPoint(x[2], y[2]));
        map.put(12, new MapPoint(x[3], y[2]));
        map.put(13, new MapPoint(x[4], y[2]));
        map.put(14, new MapPoint(x[0], y[1]));
        map.put(DISCARD_PILE_ID, new MapPoint(x[6], y[1]));

        return map;
    }

    /**
     * For each pile whose unlocked top card has rank 10 or higher, the other piles are scanned for
     * unlocked top cards of that rank. When the fourth is found, four moves are added, each with
     * the same pile as source and destination. legalRanks keeps a rank from giving a second group:
     * jacks on piles 3, 7, 9 and 12 set legalRanks[10] and add moves for 3, 7, 9, 12 in that
     * order, so later visits to piles 7, 9 and 12 add nothing for jacks.
     */
    @Override
    public ArrayList<Move> getLegalMoves() {
        final ArrayList<Move> moves = super.getLegalMoves();

        /*
         * Create an array that stores the rank values so
         * that only one group of each rank will be added
         * to the list
         */
        final boolean[] legalRanks = new boolean[13];

        for (final Pile pile : pileList) {
            if (pile.size() > 0) {
                final Card cardA = pile.getLastCard();
                final int rank = cardA.getCardRank();
                if (cardA.isUnLocked() && rank >= 10) {
                    if (!legalRanks[rank - 1]) {
                        final Pile[] piles = new Pile[4];
                        piles[0] = pile;
                        int count = 1;
                        for (final Pile otherPile : pileList) {
                            if (pile == otherPile)
                                continue;
                            if (otherPile.size() == 0)
                                continue;
                            final Card cardB = otherPile.getLastCard();
                            if (!cardB.isUnLocked())
                                continue;
                            final int otherRank = cardB.getCardRank();
                            if (otherRank != rank)
                                continue;
                            piles[count] = otherPile;
                            count++;
                            if (count == 4) {
                                legalRanks[rank - 1] = true;
                                for (int i = 0; i < 4; i++) {
                                    final Pile sPile = piles[i];
                                    final Move dealtPileMove = new Move(this, sPile, sPile, sPile.getLastCard());
                                    // The first move carries group size 4 and the other three
                                    // carry 1, so the four moves are read as one group led by the
                                    // first pile.
                                    dealtPileMove.setMovesInGroup(i == 0 ? 4 : 1);
                                    dealtPileMove.setWeight(RULE_COUNT);
                                    moves.add(dealtPileMove);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Sorting covers the merged list, so the four-card groups are ordered together with the
        // base-class moves by Move's own ordering.
        Collections.sort(moves);
        return moves;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(4, 0, solitaireLayout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        //set up the default padding for the tableau piles
        float yDefaultPadding, xpDefaultPadding;
        // Portrait side paddings are 0.1 (right) and 0.6 (left) of the control strip thickness,
        // and the bottom of the vertical grid also uses 1.5 thicknesses.
        xpDefaultPadding = solitaireLayout.getControlStripThickness() * .1f;
        float xDefaultPadding = solitaireLayout.getControlStripThickness() * .6f;

        // check to see why we are in portrait mode
        switch (solitaireLayout.getLayout()) {
            // Layout 5 reserves the ad height plus the text height above the grid; case 6 and the
            // default both use 1.5 strip thicknesses.
            case 5:
                yDefaultPadding = solitaireLayout.getAdHeight() + solitaireLayout.getTextHeight();
                break;
            case 6:
                yDefaultPadding = solitaireLayout.getControlStripThickness() * 1.5f;
                break;
            default:
                yDefaultPadding = solitaireLayout.getControlStripThickness() * 1.5f;
                break;
        }

        //generate the horizontal pile locations
        int[] x = c_2.h(5).setTotalSize(solitaireLayout
                .getScreenWidth())
                .setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setLeftOrTopPadding(xDefaultPadding)
                .setRightOrBottomPadding(xpDefaultPadding)
                .get();

        //generate the vertical pile locations
        int[] x5 = c_2.i(c_2.h(4).setTotalSize(solitaireLayout
                        .getScreenHeight()),
                solitaireLayout.getCardHeight(),
                yDefaultPadding, solitaireLayout.getControlStripThickness() * 1.5f)
                .setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 1.3f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();

        //use the positions to generate the actual pile locations

        map.put(1, new MapPoint(x[0], x5[0]));
        map.put(2, new MapPoint(x[1], x5[0]));
        map.put(3, new MapPoint(x[2], x5[0]));
        map.put(4, new MapPoint(x[3], x5[0]));
        map.put(5, new MapPoint(x[4], x5[0]));

        map.put(6, new MapPoint(x[0], x5[1]));
        map.put(7, new MapPoint(x[1], x5[1]));
        map.put(8, new MapPoint(x[2], x5[1]));
        map.put(9, new MapPoint(x[3], x5[1]));
        map.put(10, new MapPoint(x[4], x5[1]));

        // Piles 11–13 use x[1]..x[3], centring the three-pile third row under the five columns
        // above.
        map.put(11, new MapPoint(x[1], x5[2]));
        map.put(12, new MapPoint(x[2], x5[2]));
        map.put(13, new MapPoint(x[3], x5[2]));

        // The bottom row holds the undealt pile (14) at the left column and the discard pile at
        // the right column.
        map.put(14, new MapPoint(x[0], x5[3]));
        map.put(DISCARD_PILE_ID, new MapPoint(x[4], x5[3]));

        return map;
    }

    /**
     * If the undealt pile has cards, adds one move taking its top card to the first empty
     * reflection pile in pileList order and returns true. It returns false when the undealt pile
     * is empty or no reflection pile is empty, so at most one space is filled per call.
     */
    @Override
    public boolean playCompulsiveMoves() {
        //get the undealt pile
        if (undealtPile.size() > 0) {
            //look for reflection piles without cards
            for (Pile pile : pileList) {
                if (pile.getPileType() == Pile.PileType.REFLECTION) {
                    if (pile.size() == 0) {
                        addMove(pile, undealtPile, undealtPile.getLastCard(),
                                false, true, 2);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setupPiles() {
        //first row
        this.addPile(new ReflectionPile(cardDeck.deal(1), 1));
        this.addPile(new ReflectionPile(cardDeck.deal(1), 2));
        this.addPile(new ReflectionPile(cardDeck.deal(1), 3));
        this.addPile(new ReflectionPile(cardDeck.deal(1), 4));
        this.addPile(new ReflectionPile(cardDeck.deal(1), 5));
        //second row
        this.addPile(new ReflectionPile(cardDeck.deal(1), 6));
        this.addPile(new ReflectionPile(cardDeck.deal(1), 7));
        this.addPile(new ReflectionPile(cardDeck.deal(1), 8));
        this.addPile(new ReflectionPile(cardDeck.deal(1), 9));
        this.addPile(new ReflectionPile(cardDeck.deal(1), 10));
        //third row
        this.addPile(new ReflectionPile(cardDeck.deal(1), 11));
        this.addPile(new ReflectionPile(cardDeck.deal(1), 12));
        this.addPile(new ReflectionPile(cardDeck.deal(1), 13));

        // The assignment inside the call stores the undealt pile in the field that
        // playCompulsiveMoves reads.
        this.addPile(undealtPile = new UnDealtPile(cardDeck.deal(50), 14));
        this.addPile(new DiscardPile(null, DISCARD_PILE_ID)).setCardValue(10);

        // Runs after all piles exist, so each of the thirteen reflection piles gets rule set 3;
        // the type check keeps the cast away from the undealt and discard piles.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.REFLECTION) {
                ((ReflectionPile) pile).setReflectionPileRuleSet(3);
            }
        }
    }

    @Override
    public boolean isPairingGame() {
        // Matches the PairingMoveGenerator set in the constructor.
        return true;
    }

    /**
     * The undealt pile and each selected pile are looked up by ID in this game rather than taken
     * from other, so the copy's references point at the piles this game holds.
     */
    public TensGame(TensGame other) {
        super(other);
        this.undealtPile = (UnDealtPile) this.getPile(other.undealtPile.getPileID());
        selectedPiles = new ArrayList<Pile>();
        for (Pile pile : other.selectedPiles) {
            selectedPiles.add(this.getPile(pile.getPileID()));
        }
    }

    @Override
    public int helpPointer() {
        // Resource array holding this game's help text.
        return R.array.ten_help;
    }

}
