/*
 * Sets up twenty single-card waste piles around four foundations that start from fixed cards, plus
 * a dealt pile and an undealt stock. setupPiles creates piles 1–26 and keeps references to the
 * dealt pile (25) and the undealt pile (26). playCompulsiveMoves uses those references to fill an
 * empty waste, from the dealt pile first and then the undealt one. checkRules lets a waste receive
 * cards only when it is empty and never from another waste, then defers to the base rules. The
 * static map builders place the same 26 IDs for landscape and portrait, and the copy constructor
 * rebinds the two pile fields to the copy's piles.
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
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.WastePile;

import java.util.HashMap;
import java.util.List;

public class CarpetGame extends SolitaireGame {

    private static final int MAX_DEALS = 1;

    /**
     * Controller to restrict deals
     */
    private DealController dealController;
    /**
     * Undealt pile
     */
    protected KlondikeUnDealtPile undealtPile;
    /**
     * Single Dealt card
     */
    private DealtOnePile dealtPile;

    public CarpetGame() {
        // The dealer's IDs must stay in step with the IDs setupPiles gives the undealt and dealt
        // piles.
        dealController = new DealController(MAX_DEALS);
        // Deals from the undealt pile (26) to the dealt pile (25)
        setDealer(new SimpleDealer(26, 25));
    }

    /**
     * Works only from the layout, using a seven-column by four-row grid. Column 0 holds
     * foundations 1–4 from top to bottom, columns 1–5 hold the wastes, and column 6 holds the
     * dealt and undealt piles.
     */
    @SuppressWarnings("SwitchIntDef")
    public static HashMap<Integer, MapPoint> getCarpetLandscapeMap(SolitaireLayout layout) {
        final HashMap<Integer, MapPoint> mapPointHashMap = new HashMap<>();
        float topMargin;
        float bottomMargin;
        // topDownOffset goes only into the dealt pile's MapPoint, as its fourth argument.
        final int topDownOffset = layout.getyScale(15);
        // The margins depend on getLayout(). Layout 3 adds the ad height to a 5-unit x-scaled top
        // margin. Layout 4 uses a tenth of the strip thickness at both ends. Any other value uses
        // 1.1 text heights on top and 0.6 strip thicknesses below, so a strip of 100 gives a
        // bottom margin of 60, or 10 under layout 4.
        switch (layout.getLayout()) {
            case 3:
                final int strutsHeight = layout.getAdHeight();
                topMargin = layout.getxScale(5) + strutsHeight;
                bottomMargin = layout.getControlStripThickness() * 0.3f;
                break;
            case 4:
                topMargin = layout.getControlStripThickness() * 0.1f;
                bottomMargin = 0.1f * layout.getControlStripThickness();
                break;
            default:
                topMargin = layout.getTextHeight() * 1.1f;
                bottomMargin = layout.getControlStripThickness() * 0.6f;
        }
        // Calculate Horizontal positions
        int[] xPositions = c_2.i(c_2.h(7)
                                .setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                        layout.getControlStripThickness() * 1.4f,
                        layout.getControlStripThickness() * 1.4f)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2f)
                .setSpaceModifier(5, Grid.MODIFIER.MULTIPLIER, 2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();
        // calculate vertical positions
        int[] yPositions = c_2
                .z(c_2.h(4).setTotalSize(layout.getScreenHeight()),
                        layout.getCardHeight(), topMargin, bottomMargin,
                        Grid.GridSpaceModifier.ALL_OBJECTS);
        /*
         * Store positions in map
		 */
        mapPointHashMap.put(1, new MapPoint(xPositions[0], yPositions[0], 0, 0));
        mapPointHashMap.put(2, new MapPoint(xPositions[0], yPositions[1], 0, 0));
        mapPointHashMap.put(3, new MapPoint(xPositions[0], yPositions[2], 0, 0));
        mapPointHashMap.put(4, new MapPoint(xPositions[0], yPositions[3], 0, 0));
        // From here IDs 5–24 fill columns 1–5 row by row: 5–9 on row 0, 10–14 on row 1, 15–19 on
        // row 2 and 20–24 on row 3.
        mapPointHashMap.put(5, new MapPoint(xPositions[1], yPositions[0], 0, 0));
        mapPointHashMap.put(6, new MapPoint(xPositions[2], yPositions[0], 0, 0));
        mapPointHashMap.put(7, new MapPoint(xPositions[3], yPositions[0], 0, 0));
        mapPointHashMap.put(8, new MapPoint(xPositions[4], yPositions[0], 0, 0));
        mapPointHashMap.put(9, new MapPoint(xPositions[5], yPositions[0], 0, 0));
        mapPointHashMap.put(10, new MapPoint(xPositions[1], yPositions[1], 0, 0));
        mapPointHashMap.put(11, new MapPoint(xPositions[2], yPositions[1], 0, 0));
        mapPointHashMap.put(12, new MapPoint(xPositions[3], yPositions[1], 0, 0));
        mapPointHashMap.put(13, new MapPoint(xPositions[4], yPositions[1], 0, 0));
        mapPointHashMap.put(14, new MapPoint(xPositions[5], yPositions[1], 0, 0));
        mapPointHashMap.put(15, new MapPoint(xPositions[1], yPositions[2], 0, 0));
        mapPointHashMap.put(16, new MapPoint(xPositions[2], yPositions[2], 0, 0));
        mapPointHashMap.put(17, new MapPoint(xPositions[3], yPositions[2], 0, 0));
        mapPointHashMap.put(18, new MapPoint(xPositions[4], yPositions[2], 0, 0));
        mapPointHashMap.put(19, new MapPoint(xPositions[5], yPositions[2], 0, 0));
        mapPointHashMap.put(20, new MapPoint(xPositions[1], yPositions[3], 0, 0));
        mapPointHashMap.put(21, new MapPoint(xPositions[2], yPositions[3], 0, 0));
        mapPointHashMap.put(22, new MapPoint(xPositions[3], yPositions[3], 0, 0));
        mapPointHashMap.put(23, new MapPoint(xPositions[4], yPositions[3], 0, 0));
        mapPointHashMap.put(24, new MapPoint(xPositions[5], yPositions[3], 0, 0));
        // The dealt pile starts half a card height above row 2: row 2 at y 400 with a card height
        // of 120 gives 340, and the float result is truncated to int. It is the only entry here
        // with a non-zero offset.
        mapPointHashMap.put(25, new MapPoint(xPositions[6], (int) (yPositions[2] - 0.5f *
                layout.getCardHeight()), 0, topDownOffset));
        mapPointHashMap.put(26, new MapPoint(xPositions[6], yPositions[3], 0, 0));
        return mapPointHashMap;
    }

    /**
     * Uses a five-column grid for the four waste rows and a separate six-column grid for the top
     * row. On that row, undealt 26 takes column 0, dealt 25 column 1 and foundations 1–4 columns
     * 2–5.
     */
    public static HashMap<Integer, MapPoint> getCarpetPortraitMap(SolitaireLayout layout) {
        final HashMap<Integer, MapPoint> mapPointHashMap = new HashMap<>();
        // offset_x and score_height are each a tenth of the strip thickness, so a strip of 80
        // gives 8.0. They are passed as the paddings of both horizontal grids.
        final float score_height = layout.getControlStripThickness() * 0.1f;
        final float offset_x = layout.getControlStripThickness() * 0.1f;
        final int topDownOffset = layout.getxScale(15);
        final int topMargin;
        // Layout 5 puts the ad height plus the text height on top, truncated to int. Other layouts
        // use one strip thickness, which is also the bottom margin.
        if (layout.getLayout() == 5) {
            topMargin = (int) (layout.getAdHeight() + layout.getTextHeight());
        } else {
            topMargin = layout.getControlStripThickness();
        }
        final int bottomMargin = layout.getControlStripThickness();
        // Calculate Horizontal positions
        final int[] xPositions = c_2.i(c_2.h(5)
                .setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                offset_x, score_height)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // Calculate Horizontal positions Foundations
        final int[] xPositionsHorizontal = c_2.A(c_2.i(c_2.h(6)
                        .setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),

                offset_x, score_height), 1, Grid.MODIFIER.MULTIPLIER, 3,
                Grid.GridSpaceModifier.ALL_OBJECTS);
        // Calculate Vertical positions
        final int[] yPosition = c_2.h(5)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(topMargin)
                .setRightOrBottomPadding(bottomMargin)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
        // Set Foundation positions
        mapPointHashMap.put(1, new MapPoint(xPositionsHorizontal[2],
                yPosition[0], 0, 0));
        mapPointHashMap.put(2, new MapPoint(xPositionsHorizontal[3],
                yPosition[0], 0, 0));
        mapPointHashMap.put(3, new MapPoint(xPositionsHorizontal[4],
                yPosition[0], 0, 0));
        mapPointHashMap.put(4, new MapPoint(xPositionsHorizontal[5],
                yPosition[0], 0, 0));
        // Set Row positions
        mapPointHashMap.put(5, new MapPoint(xPositions[0], yPosition[1], 0, 0));
        // Rows 1–4 take IDs 5–9, 10–14, 15–19 and 20–24, each row spread over the five columns.
        mapPointHashMap.put(6, new MapPoint(xPositions[1], yPosition[1], 0, 0));
        mapPointHashMap.put(7, new MapPoint(xPositions[2], yPosition[1], 0, 0));
        mapPointHashMap.put(8, new MapPoint(xPositions[3], yPosition[1], 0, 0));
        mapPointHashMap.put(9, new MapPoint(xPositions[4], yPosition[1], 0, 0));
        mapPointHashMap.put(10, new MapPoint(xPositions[0], yPosition[2], 0, 0));
        mapPointHashMap.put(11, new MapPoint(xPositions[1], yPosition[2], 0, 0));
        mapPointHashMap.put(12, new MapPoint(xPositions[2], yPosition[2], 0, 0));
        mapPointHashMap.put(13, new MapPoint(xPositions[3], yPosition[2], 0, 0));
        mapPointHashMap.put(14, new MapPoint(xPositions[4], yPosition[2], 0, 0));
        mapPointHashMap.put(15, new MapPoint(xPositions[0], yPosition[3], 0, 0));
        mapPointHashMap.put(16, new MapPoint(xPositions[1], yPosition[3], 0, 0));
        mapPointHashMap.put(17, new MapPoint(xPositions[2], yPosition[3], 0, 0));
        mapPointHashMap.put(18, new MapPoint(xPositions[3], yPosition[3], 0, 0));
        mapPointHashMap.put(19, new MapPoint(xPositions[4], yPosition[3], 0, 0));
        mapPointHashMap.put(20, new MapPoint(xPositions[0], yPosition[4], 0, 0));
        mapPointHashMap.put(21, new MapPoint(xPositions[1], yPosition[4], 0, 0));
        mapPointHashMap.put(22, new MapPoint(xPositions[2], yPosition[4], 0, 0));
        mapPointHashMap.put(23, new MapPoint(xPositions[3], yPosition[4], 0, 0));
        mapPointHashMap.put(24, new MapPoint(xPositions[4], yPosition[4], 0, 0));
        // Unlike landscape, the dealt pile's offset goes in the third MapPoint argument, and
        // topDownOffset here is 15 x-scale units.
        mapPointHashMap.put(25, new MapPoint(xPositionsHorizontal[1],
                yPosition[0], topDownOffset, 0));
        mapPointHashMap
                .put(26, new MapPoint(xPositionsHorizontal[0], yPosition[0], 0, 0));
        return mapPointHashMap;
    }

    @Override
    public boolean checkRules(Pile currentPile, Pile toPile, List<Card> cards) {
        // A waste that already holds a card accepts nothing.
        if (toPile.getPileType() == Pile.PileType.WASTE && toPile.size() > 0) {
            return false;
        } else if (currentPile.getPileType() == Pile.PileType.WASTE &&
                toPile.getPileType() == Pile.PileType.WASTE) {
            // A move from one waste to another is refused even when the target is empty. Only
            // other pile types can fill an empty waste, and then only if the base rules agree.
            return false;
        }
        return super.checkRules(currentPile, toPile, cards);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new CarpetGame(this);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Landscape with mirror mode returns 3 before the switch, while portrait with mirror mode
        // still goes through it. For example, layout 6 gives 1, layouts 3 and 4 give 2, and an
        // unlisted value gives 3.
        if (layout.isLandscape() && layout.isMirrorMode()) {
            return 3;
        }
        switch (layout.getLayout()) {
            case 1:
                return 2;
            case 2:
                return 0;
            case 3:
            case 4:
                return 2;
            case 5:
                return 0;
            case 6:
                return 1;
            default:
                return 3;
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Landscape uses the two-argument setCardType and portrait the three-argument form with an
        // extra 0; both then delegate to the static builders.
        setCardType(7,layout);
        return CarpetGame.getCarpetLandscapeMap(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(7,0,layout);
        return CarpetGame.getCarpetPortraitMap(layout);
    }

    @Override
    public boolean playCompulsiveMoves() {
        // Scans pileList in order and acts on the first empty waste for which a source pile has a
        // card. It queues one addMove with the dealt pile's last card, or the undealt pile's last
        // card only when the dealt pile is empty, then returns true. So at most one move happens
        // per call. It returns false when no waste is empty or both source piles are empty.
        for (Pile pile : pileList) {
            switch (pile.getPileType()) {
                case WASTE:
                    if (pile.size() == 0) {
                        if(dealtPile.size()>0){
                            addMove(pile,dealtPile,dealtPile.getLastCard(),true,true,2);
                            return true;
                        } else if(undealtPile.size()>0){
                            addMove(pile,undealtPile,undealtPile.getLastCard(),true,true,2);
                            return true;
                        }
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void setupPiles() {
        // Each foundation starts with a fixed card from getCardbySuitAndRank. The first argument
        // stays 1 while the second is 1, 2, 4 and 3 for piles 1 to 4, so pile 3 gets 4 and pile 4
        // gets 3.
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 1));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 2));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 3));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 4));
        // Twenty wastes, IDs 5–24, each get one card in ID order; these IDs must match both map
        // builders.
        addPile(new WastePile(cardDeck.deal(1), 5));
        addPile(new WastePile(cardDeck.deal(1), 6));
        addPile(new WastePile(cardDeck.deal(1), 7));
        addPile(new WastePile(cardDeck.deal(1), 8));
        addPile(new WastePile(cardDeck.deal(1), 9));
        addPile(new WastePile(cardDeck.deal(1), 10));
        addPile(new WastePile(cardDeck.deal(1), 11));
        addPile(new WastePile(cardDeck.deal(1), 12));
        addPile(new WastePile(cardDeck.deal(1), 13));
        addPile(new WastePile(cardDeck.deal(1), 14));
        addPile(new WastePile(cardDeck.deal(1), 15));
        addPile(new WastePile(cardDeck.deal(1), 16));
        addPile(new WastePile(cardDeck.deal(1), 17));
        addPile(new WastePile(cardDeck.deal(1), 18));
        addPile(new WastePile(cardDeck.deal(1), 19));
        addPile(new WastePile(cardDeck.deal(1), 20));
        addPile(new WastePile(cardDeck.deal(1), 21));
        addPile(new WastePile(cardDeck.deal(1), 22));
        addPile(new WastePile(cardDeck.deal(1), 23));
        addPile(new WastePile(cardDeck.deal(1), 24));
        // The assignment inside addPile keeps the field on the added pile, which
        // playCompulsiveMoves and the copy constructor read.
        addPile(dealtPile = new DealtOnePile(cardDeck.deal(1), 25));
        // Remaining cards go to the undealt pile
        undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), 26);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);
    }

    /**
     * Copies the game
     *
     * @param game the game to copy
     */
    public CarpetGame(CarpetGame game) {
        super(game);
        // Looks up the pile with the same ID in this game through getPile, so the fields refer to
        // this copy's piles. Copying the references would leave them on the original game's piles.
        undealtPile = (KlondikeUnDealtPile) getPile(game.undealtPile.getPileID());
        dealtPile = (DealtOnePile) getPile(game.dealtPile.getPileID());
        // A new DealController is built from the source game's controller, so the two games do not
        // share one controller object.
        dealController = new DealController(game.dealController);
    }

    @Override
    public int helpPointer() {
        return 2130903100;
    }
}
