/*
 * Defines a solitaire variant built from eight foundations, four corner piles, eight side piles, a
 * reserve, and a stock with its dealt pile, each identified by pile IDs 1 to 23. setupPiles deals
 * cards into these piles in ID order, and the two map methods give every ID a screen position for
 * portrait and for landscape. playCompulsiveMoves refills empty corners from the reserve and empty
 * sides from the dealt pile, or from the stock once that is empty. The copy constructor re-binds
 * the pile fields to the copied game's piles, so later moves act on the copy.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.CornerPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.ReservePile;
import com.telvorix.solitairesdk.piles.SidePile;

import java.util.ArrayList;
import java.util.HashMap;

public class PigtailGame extends SolitaireGame {

    /**
     * Handed to the DealController in the constructor; createScoreManager later reuses that same
     * controller.
     */
    private static int MAX_DEAL_COUNT = 3;

    /**
     * These two IDs must match the map keys 22 and 23 and the IDs given to the BaseDealer, which
     * moves cards from the undealt pile to the dealt pile.
     */
    public static final int UNDEALT_PILE_ID = 22;
    public static final int DEALT_PILE_ID = 23;

    /**
     * Filled in by setupPiles or by the copy constructor; playCompulsiveMoves reads it once it is
     * filled.
     */
    KlondikeUnDealtPile undealtPile;
    DealtPile dealtPile;
    public ReservePile reservePile;

    public PigtailGame() {
        super(2);
        // createScoreManager casts this DEAL handler back to BaseDealer, so it must stay a
        // BaseDealer.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(MAX_DEAL_COUNT), UNDEALT_PILE_ID, DEALT_PILE_ID, 1));
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Every piece is keyed by pile ID, so each ID created in setupPiles needs an entry here
        // and in getLandscapeMap.
        setCardType(8, 0, layout);

        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        int leftPadding = layout.getxScale(10);
        int rightPadding = layout.getxScale(5);
        int reserveOffset = layout.getyScale(16);

        int topPadding;
        int bottomPadding;
        // Top and bottom padding depend on the layout code, and the padding set by the case that
        // runs feeds the row grid below.
        switch (layout.getLayout()) {
            case 5:
                topPadding = (int) (layout.getTextHeight() + (float) layout.getAdHeight());
                bottomPadding = (int) (layout.getControlStripThickness() * 1.5f);
                break;
            case 6:
                topPadding = (int) (layout.getControlStripThickness() * 1.1f);
                bottomPadding = (int) (layout.getControlStripThickness() * 1.0f);
                break;
            default:
                topPadding = layout.getControlStripThickness();
                bottomPadding = (int) (layout.getControlStripThickness() * 1.5f);
                break;
        }

        // Seven column positions, indexed 0 to 6. Foundations use the outer columns 0 and 6,
        // corners use 1 and 5, sides use 2 and 4, and the reserve uses the middle column 3.
        int[] xArray = c_2.h(7).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(leftPadding).setRightOrBottomPadding(rightPadding).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // Five row positions. Rows 0 to 3 hold the corner and side piles, and row 4 holds the
        // stock and dealt pile.
        int[] outYArray = c_2.A(c_2.h(5).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()).setLeftOrTopPadding((float) topPadding).setRightOrBottomPadding(bottomPadding), 3, Grid.MODIFIER.MULTIPLIER, 2.0f, Grid.GridSpaceModifier.ALL_OBJECTS);
        // foundation rows span from the first to the fourth middle row
        int[] edgeYArray = c_2.h(4).setTotalSize(layout.getCardHeight() + outYArray[3] - outYArray[0]).setDefaultObjectSize(layout.getCardHeight()).setLeftOrTopPadding(layout.getCardHeight() * 0.5f + topPadding).setRightOrBottomPadding(0.0f).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Foundations
        map.put(1, new MapPoint(xArray[0], edgeYArray[0], 0, 0));
        // Foundations 1 to 4 stack down the left edge and 5 to 8 down the right edge, using the
        // same four rows.
        map.put(2, new MapPoint(xArray[0], edgeYArray[1], 0, 0));
        map.put(3, new MapPoint(xArray[0], edgeYArray[2], 0, 0));
        map.put(4, new MapPoint(xArray[0], edgeYArray[3], 0, 0));
        map.put(5, new MapPoint(xArray[6], edgeYArray[0], 0, 0));
        map.put(6, new MapPoint(xArray[6], edgeYArray[1], 0, 0));
        map.put(7, new MapPoint(xArray[6], edgeYArray[2], 0, 0));
        map.put(8, new MapPoint(xArray[6], edgeYArray[3], 0, 0));

        // corners
        map.put(9, new MapPoint(xArray[1], outYArray[0], 0, 0));
        // Corners sit at the ends of the first and last main rows (rows 0 and 3), just inside the
        // foundations.
        map.put(10, new MapPoint(xArray[5], outYArray[0], 0, 0));
        map.put(11, new MapPoint(xArray[1], outYArray[3], 0, 0));
        map.put(12, new MapPoint(xArray[5], outYArray[3], 0, 0));

        // sides
        map.put(13, new MapPoint(xArray[2], outYArray[0], 0, 0));
        // Two side columns (2 and 4) run down all four main rows. Pile IDs alternate left then
        // right, row by row.
        map.put(14, new MapPoint(xArray[4], outYArray[0], 0, 0));
        map.put(15, new MapPoint(xArray[2], outYArray[1], 0, 0));
        map.put(16, new MapPoint(xArray[4], outYArray[1], 0, 0));
        map.put(17, new MapPoint(xArray[2], outYArray[2], 0, 0));
        map.put(18, new MapPoint(xArray[4], outYArray[2], 0, 0));
        map.put(19, new MapPoint(xArray[2], outYArray[3], 0, 0));
        map.put(20, new MapPoint(xArray[4], outYArray[3], 0, 0));

        // Of all the entries, only the reserve gets a nonzero last MapPoint value, reserveOffset.
        map.put(21, new MapPoint(xArray[3], outYArray[0], 0, reserveOffset));

        // In portrait, the stock (22) and the dealt pile (23) sit below the board, under the two
        // side columns.
        map.put(22, new MapPoint(xArray[2], outYArray[4], 0, 0));
        map.put(23, new MapPoint(xArray[4], outYArray[4], 0, 0));

        return map;

    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // This landscape call takes no middle argument, unlike the portrait call setCardType(8, 0,
        // layout).
        setCardType(8, layout);

        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        // Left, right and bottom padding all scale the control strip by 1.1. Only the top padding
        // depends on the layout code.
        int leftPadding = (int) (layout.getControlStripThickness() * 1.1f);
        int rightPadding = (int) (layout.getControlStripThickness() * 1.1f);
        int bottomPadding = (int) (layout.getControlStripThickness() * 1.1f);
        int reserveOffset = layout.getyScale(13);

        int topPadding;
        switch (layout.getLayout()) {
            case 3:
                topPadding = layout.getAdHeight();
                break;
            case 4:
                topPadding = layout.getyScale(15);
                break;
            default:
                topPadding = (int) (layout.getTextHeight() * 1.1f);
                break;
        }

        int[] xArray = c_2.h(7).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(leftPadding).setRightOrBottomPadding(rightPadding).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // The foundation rows span the full screen height. Half a card of extra padding at each
        // end pulls them in toward the middle.
        int[] edgeYArray = c_2.h(4).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()).setLeftOrTopPadding(layout.getCardHeight() * 0.5f + topPadding).setRightOrBottomPadding(layout.getCardHeight() * 0.5f + bottomPadding).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // Four rows without the half-card inset. These give the y positions for the corner, side
        // and reserve piles, and for the stock and dealt pile.
        int[] inYArray = c_2.z(c_2.h(4).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), (float) topPadding, (float) bottomPadding, Grid.GridSpaceModifier.ALL_OBJECTS);

        // Foundations
        map.put(1, new MapPoint(xArray[0], edgeYArray[0], 0, 0));
        map.put(2, new MapPoint(xArray[0], edgeYArray[1], 0, 0));
        map.put(3, new MapPoint(xArray[0], edgeYArray[2], 0, 0));
        map.put(4, new MapPoint(xArray[0], edgeYArray[3], 0, 0));
        map.put(5, new MapPoint(xArray[6], edgeYArray[0], 0, 0));
        map.put(6, new MapPoint(xArray[6], edgeYArray[1], 0, 0));
        map.put(7, new MapPoint(xArray[6], edgeYArray[2], 0, 0));
        map.put(8, new MapPoint(xArray[6], edgeYArray[3], 0, 0));

        // corners
        map.put(9, new MapPoint(xArray[1], inYArray[0], 0, 0));
        map.put(10, new MapPoint(xArray[5], inYArray[0], 0, 0));
        map.put(11, new MapPoint(xArray[1], inYArray[3], 0, 0));
        map.put(12, new MapPoint(xArray[5], inYArray[3], 0, 0));

        // sides
        map.put(13, new MapPoint(xArray[2], inYArray[0], 0, 0));
        map.put(14, new MapPoint(xArray[4], inYArray[0], 0, 0));
        map.put(15, new MapPoint(xArray[2], inYArray[1], 0, 0));
        map.put(16, new MapPoint(xArray[4], inYArray[1], 0, 0));
        map.put(17, new MapPoint(xArray[2], inYArray[2], 0, 0));
        map.put(18, new MapPoint(xArray[4], inYArray[2], 0, 0));
        map.put(19, new MapPoint(xArray[2], inYArray[3], 0, 0));
        map.put(20, new MapPoint(xArray[4], inYArray[3], 0, 0));

        // The reserve keeps its portrait spot, at column 3 in the top row with the reserveOffset
        // value.
        map.put(21, new MapPoint(xArray[3], inYArray[0], 0, reserveOffset));

        // In landscape, the stock and dealt pile move into column 1, on rows 1 and 2 between the
        // two left corners.
        map.put(22, new MapPoint(xArray[1], inYArray[1], 0, 0));
        map.put(23, new MapPoint(xArray[1], inYArray[2], 0, 0));

        return map;
    }

    @Override
    public boolean checkWinner() {
        // The game is won when fullTargetCheck is satisfied, which depends only on the target
        // piles.
        return fullTargetCheck();
    }

    @Override
    public boolean playCompulsiveMoves() {
        // Each call queues at most one refill and then returns true. Pile list order decides which
        // empty pile is refilled first. It returns false only when no empty corner or side can be
        // filled.
        for (Pile pile : pileList) {
            // empty corners are refilled from the reserve
            if (pile.getPileType() == Pile.PileType.CORNER && pile.size() == 0 && reservePile.size() > 0) {
                // The reserve's last card goes to the first empty corner found. Corners stay empty
                // once the reserve runs out.
                addMove(pile, reservePile, reservePile.getLastCard(), true, true, 2);
                return true;
            }
            // empty sides are refilled from the dealt pile, else from the stock
            if (pile.getPileType() == Pile.PileType.SIDE && pile.size() == 0) {
                // The dealt pile has priority. The stock is used only when the dealt pile is
                // empty, so a side stays empty only when both are exhausted.
                if (dealtPile.size() > 0) {
                    addMove(pile, dealtPile, dealtPile.getLastCard(), true, true, 2);
                    return true;
                } else if (dealtPile.size() == 0 && undealtPile.size() > 0) {
                    addMove(pile, undealtPile, undealtPile.getLastCard(), true, true, 2);
                    return true;
                }
            }
        }

        return false;
    }


    @Override
    public boolean isCardNeeded(Card card) {
        // The decision is left to the shared AutoPlay rule with argument 1. The method returns
        // true exactly when that rule does.
        if(AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitEqual(this, card, 1)){
            return true;
        }
        return false;
    }

    @Override
    public void autoPlay(ArrayList<Move> successMoves) {
        // Auto-play uses the pile-type list defined in FortGame, so changes to that list affect
        // this game too.
        AutoPlay.autoPlay(this, successMoves, FortGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public SolitaireGame copy() {
        return new PigtailGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // This cast relies on the constructor having registered a BaseDealer for DEAL. The score
        // manager shares its DealController.
        BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(dealer.getDealController());
    }

    @Override
    public void setupPiles() {
        // targets
        CanfieldTargetPile t1 = new CanfieldTargetPile(cardDeck.deal(1), 1);
        addPile(t1);
        // The first card dealt to foundation 1 sets the base rank for all eight foundations.
        // Foundations 2 to 8 start empty and copy this rank.
        t1.setBaseTargetRank(t1.getLastCard().getCardRank());

        // One variable is reused for foundations 2 to 8. Each pile is added before the variable is
        // reassigned, so nothing is lost.
        CanfieldTargetPile arrowFoundation = new CanfieldTargetPile(null,
                2);
        addPile(arrowFoundation);
        arrowFoundation.setBaseTargetRank(t1.getLastCard().getCardRank());

        arrowFoundation = new CanfieldTargetPile(null, 3);
        addPile(arrowFoundation);
        arrowFoundation.setBaseTargetRank(t1.getLastCard().getCardRank());

        arrowFoundation = new CanfieldTargetPile(null, 4);
        addPile(arrowFoundation);
        arrowFoundation.setBaseTargetRank(t1.getLastCard().getCardRank());

        arrowFoundation = new CanfieldTargetPile(null, 5);
        addPile(arrowFoundation);
        arrowFoundation.setBaseTargetRank(t1.getLastCard().getCardRank());

        arrowFoundation = new CanfieldTargetPile(null, 6);
        addPile(arrowFoundation);
        arrowFoundation.setBaseTargetRank(t1.getLastCard().getCardRank());

        arrowFoundation = new CanfieldTargetPile(null, 7);
        addPile(arrowFoundation);
        arrowFoundation.setBaseTargetRank(t1.getLastCard().getCardRank());

        arrowFoundation = new CanfieldTargetPile(null, 8);
        addPile(arrowFoundation);
        arrowFoundation.setBaseTargetRank(t1.getLastCard().getCardRank());

        // corner piles
        CornerPile ctp = new CornerPile(cardDeck.deal(1), 9);
        addPile(ctp);

        ctp = new CornerPile(cardDeck.deal(1), 10);
        addPile(ctp);

        ctp = new CornerPile(cardDeck.deal(1), 11);
        addPile(ctp);

        ctp = new CornerPile(cardDeck.deal(1), 12);
        addPile(ctp);

        // side piles
        SidePile sp = new SidePile(cardDeck.deal(1), 13);
        addPile(sp);

        sp = new SidePile(cardDeck.deal(1), 14);
        addPile(sp);

        sp = new SidePile(cardDeck.deal(1), 15);
        addPile(sp);

        sp = new SidePile(cardDeck.deal(1), 16);
        addPile(sp);

        sp = new SidePile(cardDeck.deal(1), 17);
        addPile(sp);

        sp = new SidePile(cardDeck.deal(1), 18);
        addPile(sp);

        sp = new SidePile(cardDeck.deal(1), 19);
        addPile(sp);

        sp = new SidePile(cardDeck.deal(1), 20);
        addPile(sp);


        // build reserve pile with 20 cards
        reservePile = new ReservePile(cardDeck.deal(20),
                21);
        addPile(reservePile);

        // dealt and undealt piles
        dealtPile = new DealtOnePile(null, DEALT_PILE_ID);
        addPile(dealtPile);

        // The stock takes the rest of the deck, and its DEAL action links taps on it to that
        // handler.
        undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);
    }

    public PigtailGame(PigtailGame otherGame) {

        // The superclass copy creates new pile objects. Each field is then looked up by pile ID in
        // this game, so it points to the copy's pile and not the original's.
        super(otherGame);
        reservePile = (ReservePile) getPile(otherGame.reservePile.getPileID());

        dealtPile = (DealtPile) getPile(otherGame.dealtPile.getPileID());
        undealtPile = (KlondikeUnDealtPile) getPile(otherGame.undealtPile.getPileID());
    }

    @Override
    public int helpPointer() {
        // Gives the resource ID of the string array with this game's instructions.
        return com.telvorix.solitairesdk.R.array.pigtail_instructions;
    }
}
