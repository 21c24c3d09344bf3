/*
 * Implements a Precedence-style solitaire with eight foundations that build in any suit, each
 * starting at its own rank, fed from a one-card dealt pile that a BaseDealer refills from the
 * undealt pile. Foundations are created from ID 8 down to 1, with base ranks 6 up to 13, and
 * checkRules allows a foundation to take cards only once the foundation with the next-lower ID
 * holds cards. Winning is a full check of the target piles. The two map methods lay out the
 * foundations in one row, with the dealt and undealt piles below them.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.HashMap;
import java.util.List;

public class PrecendenceGame extends SolitaireGame {

    public static final int DEALT_PILE_ID = 9;
    public static final int UNDEALT_PILE_ID = 10;
    public static final int MAX_CARDS_PER_DEAL = 1;
    /**
     * Together with MAX_CARDS_PER_DEAL, this configures the dealer registered in the constructor:
     * one card moves per deal, and the DealController is built with 3.
     */
    public static final int MAX_DEALS = 3;

    public PrecendenceGame() {
        super(2);
        // The DEAL action moves cards from pile 10 (undealt) to pile 9 (dealt); setupPiles
        // attaches this action to the undealt pile.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(MAX_DEALS), UNDEALT_PILE_ID, DEALT_PILE_ID, MAX_CARDS_PER_DEAL));
    }
    @Override
    public boolean checkRules(Pile sourcePile, Pile destinationPile, List<Card> sourceCards) {
        // Foundations fill in ID order: a move onto foundation 3 is refused while foundation 2 is
        // empty, and foundation 1 is never blocked by this check; the base rules still apply
        // afterwards.
        if (destinationPile.getPileClass() == Pile.PileClass.FOUNDATION) {
            final int pileID = destinationPile.getPileID();
            if (pileID > 1 && getPile(pileID - 1).size() == 0) {
                return false;
            }
        }
        return super.checkRules(sourcePile, destinationPile, sourceCards);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new PrecendenceGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {

        setCardType(13, layout);
        final HashMap<Integer, MapPoint> pileMapPoints = new HashMap<>();
        // Eight evenly spaced columns across the width give one column per foundation; the two-row
        // vertical grid puts the foundations in row 0 and the stock piles in row 1.
        final Grid horizontal = c_2.h(8).setDefaultObjectSize(layout.getCardWidth()).setTotalSize(layout.getWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).setLeftOrTopPadding(layout.getxScale(2))
                .setRightOrBottomPadding(layout.getxScale(2));
        final Grid vertical = c_2.h(2).setDefaultObjectSize(layout.getCardHeight()).setTotalSize(layout.getHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).setLeftOrTopPadding(layout.getControlStripThickness())
                .setRightOrBottomPadding(layout.getControlStripThickness());
        final int[] xGrid = horizontal.get();
        final int[] yGrid = vertical.get();
        // Foundation fans are capped so that they stop 10 scaled units above the second row, and
        // each card is offset by 16 scaled units.
        final int maxHeight = yGrid[1] - layout.getyScale(10);
        final int YOffset = layout.getyScale(16);

        for (int i = 0; i < 8; i++) {
            pileMapPoints.put(i + 1, new MapPoint(xGrid[i], yGrid[0], 0, YOffset).setMaxHeight(maxHeight));
        }
        // In landscape, the undealt and dealt piles sit under foundation columns 4 and 5; in
        // portrait they move to columns 2 and 4.
        pileMapPoints.put(10, new MapPoint(xGrid[3], yGrid[1], 0, 0));
        pileMapPoints.put(9, new MapPoint(xGrid[4], yGrid[1], 0, 0));
        return pileMapPoints;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, layout);
        final HashMap<Integer, MapPoint> pileMapPoints = new HashMap<>();

        final Grid horizontal = c_2.h(8).setDefaultObjectSize(layout.getCardWidth()).setTotalSize(layout.getWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).setLeftOrTopPadding(layout.getxScale(2))
                .setRightOrBottomPadding(layout.getxScale(2));
        // In portrait, the top and bottom padding are twice the control strip thickness, compared
        // with a single thickness in landscape.
        final Grid vertical = c_2.h(2).setDefaultObjectSize(layout.getCardHeight()).setTotalSize(layout.getHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).setLeftOrTopPadding(layout.getControlStripThickness() * 2)
                .setRightOrBottomPadding(layout.getControlStripThickness() * 2);
        final int[] xGrid = horizontal.get();
        final int[] yGrid = vertical.get();
        final int maxHeight = yGrid[1] - layout.getyScale(10);
        final int YOffset = layout.getyScale(16);

        for (int i = 0; i < 8; i++) {
            pileMapPoints.put(i + 1, new MapPoint(xGrid[i], yGrid[0], 0, YOffset).setMaxHeight(maxHeight));
        }
        pileMapPoints.put(10, new MapPoint(xGrid[1], yGrid[1], 0, 0));
        pileMapPoints.put(9, new MapPoint(xGrid[3], yGrid[1], 0, 0));
        return pileMapPoints;
    }

    @Override
    public int helpPointer() {
        return 2130903284;
    }

    @Override
    public void setupPiles() {
        FoundationPile foundation;
        // foundations are added from pile 8 down to pile 1
        for (int i = 8; i >= 1; i--) {
            foundation = new FoundationPile(null, i);
            foundation.setAceKingWrap(true);
            foundation.setBaseTargetRank(14 - i);
            foundation.setEmptyImage(111);
            foundation.setRuleSet(5);
            foundation.setTargetPileRuleSet(4);
            // With unique suit turned off, a foundation is not limited to one suit.
            foundation.setUniqueSuit(false);
            foundation.setMaxSize(13);
            addPile(foundation);
        }
        // Pile IDs 9 and 10 must match the constants passed to the dealer in the constructor.
        addPile(new DealtOnePile(getCardDeck().deal(1), DEALT_PILE_ID));
        Pile unDealtPile = new KlondikeUnDealtPile(getCardDeck().deal(100 + 3), UNDEALT_PILE_ID);
        unDealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(unDealtPile);
    }

    public PrecendenceGame(PrecendenceGame copy) {
        // Only the base class state is copied; this game keeps no pile fields that need
        // re-binding.
        super(copy);
    }

}
