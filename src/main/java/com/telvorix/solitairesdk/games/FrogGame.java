/*
 * Runs a two-row game in which eight target piles are built from a thirteen-card reserve, a dealt
 * and undealt stock pair, and five waste piles. setupPiles deals the piles by id and then sorts
 * the reserve so its aces are on top. checkRules limits reserve and waste cards to foundations,
 * and createCompulsiveMoves queues a forced ace move or a refill of the dealt pile. Both layout
 * maps key their MapPoints by the same pile ids 1 to 16 that setupPiles assigns.
 */
package com.telvorix.solitairesdk.games;


import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

// The Game class contains the game logic. The game consists of checking
// rules and building a map of where cards should go on the screen.
public class FrogGame extends SolitaireGame {

    public static final int DEALT_PILE_ID = 10;
    /**
     * First waste pile id; setupPiles adds waste piles from here through 16, and both maps place
     * ids 12 to 16, so changing it shifts which ids get waste piles.
     */
    public static int FIRST_WASTE_PILE = 12;
    public static final int RESERVE_PILE_ID = 9;
    public static final int UNDEALT_PILE_ID = 11;

    public FrogGame() {
        super(2);
    }

    /**
     * Returns 1 when only card1 is an ace, -1 when only card2 is, and 0 otherwise, so sorting with
     * it puts non-aces before aces and treats all non-aces as equal.
     */
    private static int compareAceRanks(final Card card1, final Card card2) {
        final int card1IsAce = (card1.getCardRank() == 1 ? 1 : 0);
        final int card2IsAce = (card2.getCardRank() == 1 ? 1 : 0);
        return Integer.compare(card1IsAce, card2IsAce);
    }

    public static int compareByAce(final Card card1, final Card card2) {
        return compareAceRanks(card1, card2);
    }

    private void moveAcesToTop() {
        // Collections.sort is stable, so aces move to the end of the list, which getLastCard
        // treats as the top, and other cards keep their dealt order; A, 5, A, K becomes 5, K, A,
        // A.
        Collections.sort(getPile(RESERVE_PILE_ID).getCardPile(), FrogGame::compareByAce);
    }

    @Override
    public boolean checkRules(final Pile fromPile, final Pile toPile, final List<Card> stack) {
        // check to make sure reserve cards only go to foundation
        if (fromPile.getPileClass() == Pile.PileClass.RESERVE && toPile.getPileClass() != Pile.PileClass.FOUNDATION) {
            return false;
        }
        //make sure waste cards only go to foundation.
        if (fromPile.getPileClass() == Pile.PileClass.WASTE && toPile.getPileClass() != Pile.PileClass.FOUNDATION) {
            return false;
        }
        return super.checkRules(fromPile, toPile, stack);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new FrogGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moveList) {
        // Only the reserve's top card is checked. An ace goes to the first empty FOUNDATION-class
        // pile in pileList order. The early return means a call yields at most one move, and the
        // dealt-pile refill waits for a later call.
        if (!getPile(RESERVE_PILE_ID).isEmpty() && getPile(RESERVE_PILE_ID).getLastCard().getCardRank() == 1) {
            for (Pile pile : pileList) {
                if (pile.getPileClass() == Pile.PileClass.FOUNDATION && pile.isEmpty()) {
                    Move move = new Move(pile.getPileID(), RESERVE_PILE_ID, getPile(RESERVE_PILE_ID).getLastCard().getCardId());
                    move.setMovesInGroup(0);
                    move.setMoveAction(MoveAction.CLEAR_UNDO);
                    moveList.add(move);
                    return;
                }
            }
        }
        // When the dealt pile is empty and stock remains, the undealt pile's top card is queued
        // onto the dealt pile.
        if (getPile(DEALT_PILE_ID).size() == 0 && getPile(UNDEALT_PILE_ID).size() > 0) {
            moveList.add(Move.MoveBuilder.makeMove(this, getPile(DEALT_PILE_ID), getPile(UNDEALT_PILE_ID), getPile(UNDEALT_PILE_ID).getLastCard(), true, true, 2));
        }
    }

    @Override
    public int helpPointer() {
        return 2130903190;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout solitaireLayout) {

        setCardType(8, solitaireLayout);
        final HashMap<Integer, MapPoint> mappings = new HashMap<>();

        final float xEdgeSpace = solitaireLayout.getControlStripThickness() * 0.8f;
        final float xGapSpace = solitaireLayout.getControlStripThickness() * 0.9f;
        final float yGapSpace = solitaireLayout.getControlStripThickness() * 1.0f;

        final int SM_OFFSET = solitaireLayout.getyScale(13);
        final int MED_OFFSET = solitaireLayout.getyScale(35);
        final int LRG_OFFSET = solitaireLayout.getyScale(25);

        float adHeight;
        // Layout 3 reserves the ad height plus a small scaled margin; any other layout reserves
        // 1.1 text heights.
        if (solitaireLayout.getLayout() != 3) {
            adHeight = solitaireLayout.getTextHeight() * 1.1f;
        } else {
            adHeight = solitaireLayout.getAdHeight() + solitaireLayout.getyScale(5);
        }

        // Nine columns and two rows. Column 0 takes the reserve, and columns 1 to 8 take the
        // targets. The first x space is doubled, and the first y space is fixed at a fifth of a
        // card height.
        final int[] xArray = c_2.i(c_2.h(9).setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(), xEdgeSpace, xGapSpace).setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2f).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        final int[] yArray = c_2.i(c_2.h(2).setTotalSize(solitaireLayout.getScreenHeight()), solitaireLayout.getCardHeight(), adHeight, yGapSpace).setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 0.2f).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        mappings.put(1, new MapPoint(xArray[1], yArray[0], 0, 0));
        mappings.put(2, new MapPoint(xArray[2], yArray[0], 0, 0));
        mappings.put(3, new MapPoint(xArray[3], yArray[0], 0, 0));
        mappings.put(4, new MapPoint(xArray[4], yArray[0], 0, 0));
        mappings.put(5, new MapPoint(xArray[5], yArray[0], 0, 0));
        mappings.put(6, new MapPoint(xArray[6], yArray[0], 0, 0));
        mappings.put(7, new MapPoint(xArray[7], yArray[0], 0, 0));
        mappings.put(8, new MapPoint(xArray[8], yArray[0], 0, 0));

        // The reserve is raised by LRG_OFFSET, and the dealt and undealt piles in columns 8 and 7
        // are lowered by MED_OFFSET. Waste piles fill columns 1 to 5 and pass SM_OFFSET as the
        // last MapPoint argument, which other piles leave at 0.
        mappings.put(9, new MapPoint(xArray[0], yArray[1] - LRG_OFFSET, 0, 0));
        mappings.put(10, new MapPoint(xArray[8], yArray[1] + MED_OFFSET, 0, 0));
        mappings.put(11, new MapPoint(xArray[7], yArray[1] + MED_OFFSET, 0, 0));
        mappings.put(12, new MapPoint(xArray[1], yArray[1], 0, SM_OFFSET));
        mappings.put(13, new MapPoint(xArray[2], yArray[1], 0, SM_OFFSET));
        mappings.put(14, new MapPoint(xArray[3], yArray[1], 0, SM_OFFSET));
        mappings.put(15, new MapPoint(xArray[4], yArray[1], 0, SM_OFFSET));
        mappings.put(16, new MapPoint(xArray[5], yArray[1], 0, SM_OFFSET));

        return mappings;

    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout layout) {

        setCardType(8, layout);
        final HashMap<Integer, MapPoint> mappings = new HashMap<>();

        final float left = layout.getxScale(2);
        final float middle = layout.getxScale(2);

        final int OFFSET = layout.getyScale(20);
        final int SM_OFFSET = layout.getyScale(13);

        final int[] yArray = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);
        final int[] xArray = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, left, middle);

        // Sits a tenth of a card height above the third row; a row at 900 with cards 200 high
        // gives 880. It is only used as an argument to c_2.k below.
        int lowerHalf = (int) (yArray[2] - layout.getCardHeight() * 0.1f);

        mappings.put(1, new MapPoint(xArray[0], yArray[0], 0, 0));
        mappings.put(2, new MapPoint(xArray[1], yArray[0], 0, 0));
        mappings.put(3, new MapPoint(xArray[2], yArray[0], 0, 0));
        mappings.put(4, new MapPoint(xArray[3], yArray[0], 0, 0));
        mappings.put(5, new MapPoint(xArray[4], yArray[0], 0, 0));
        mappings.put(6, new MapPoint(xArray[5], yArray[0], 0, 0));
        mappings.put(7, new MapPoint(xArray[6], yArray[0], 0, 0));
        mappings.put(8, new MapPoint(xArray[7], yArray[0], 0, 0));

        mappings.put(9, new MapPoint(xArray[1], yArray[1] + OFFSET, 0, 0));
        mappings.put(10, new MapPoint(xArray[1], yArray[2], 0, 0));
        mappings.put(11, new MapPoint(xArray[3], yArray[2], 0, 0));
        mappings.put(12, new MapPoint(xArray[2], yArray[1], 0, SM_OFFSET));
        // The key for the column-4 waste pile is the result of c_2.k, which also receives the
        // column-3 MapPoint, lowerHalf, the map and ids 13 and 14.
        mappings.put(c_2.k(new MapPoint(xArray[3], yArray[1], 0, SM_OFFSET), lowerHalf, mappings, 13, 14), new MapPoint(xArray[4], yArray[1], 0, SM_OFFSET));
        mappings.put(15, new MapPoint(xArray[5], yArray[1], 0, SM_OFFSET));
        mappings.put(16, new MapPoint(xArray[6], yArray[1], 0, SM_OFFSET));

        return mappings;
    }

    @Override
    public void setupPiles() {
        int pileId;
        for (pileId = 1; pileId <= 8; pileId++) {
            addPile(Pile.PileType.FROG_TARGET, null, pileId);
        }
        addPile(Pile.PileType.RESERVE, cardDeck.deal(13), RESERVE_PILE_ID);
        addPile(new DealtOnePile(cardDeck.deal(1), DEALT_PILE_ID));
        addPile(new UnDealtPile(cardDeck.deal(104), UNDEALT_PILE_ID));
        for (pileId = FIRST_WASTE_PILE; pileId <= 16; pileId++) {
            addPile(Pile.PileType.SPACED_WASTE, null, pileId);
        }
        // This must follow the reserve deal because it reorders the reserve's cards in place.
        moveAcesToTop();
    }

    public FrogGame(final FrogGame other) {
        super(other);
    }
}
