/*
 * Builds a game with eight foundations, ten tableau piles holding one to ten cards, a dealt pile
 * and an undealt stock, and maps each of the twenty pile ids to screen points. The constructor
 * registers a dealer for the DEAL action. createScoreManager later fetches that same dealer and
 * scores against its deal controller, so the registration must happen first. The ids given to
 * addPile in setupPiles are the keys that both layout maps fill, so an id added in one place must
 * also be placed in both maps.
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
import com.telvorix.solitairesdk.piles.BeetlePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class LadyJaneGame extends SolitaireGame {
    /**
     * This count is handed to the dealer as the number of cards per deal. The dealt pile is also
     * seeded with three cards in setupPiles.
     */
    public static final int MAX_CARDS_PER_DEAL = 3;
    /**
     * This value goes into the one DealController that both the dealer and the score manager use.
     */
    private static final int MAX_DEAL_COUNT = 2;
    /**
     * Ids 19 and 20 follow the tableau ids 9 to 18. They tie the dealer to the piles added in
     * setupPiles and to map keys 19 and 20.
     */
    public static final int DEALT_PILE_ID = 19;
    public static final int UNDEALT_PILE_ID = 20;

    public LadyJaneGame() {
        super(2);

        // The dealer is given the undealt pile id, the dealt pile id and the per-deal count. It
        // must be registered here because createScoreManager looks it up and casts it.
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                new BaseDealer(new DealController(MAX_DEAL_COUNT), UNDEALT_PILE_ID, DEALT_PILE_ID,
                        MAX_CARDS_PER_DEAL));
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new LadyJaneGame(this);
    }

    @Override
    public void autoPlay(ArrayList<Move> moves) {
        // Auto-play reuses the pile-type set declared on TopsyTurvyQueensGame, so changing that
        // constant changes this game too.
        AutoPlay.autoPlay(this, moves, TopsyTurvyQueensGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public int helpPointer() {
        return 2130903228;
    }

    @Override
    public void setupPiles() {
        // The eight foundations take ids 1 to 8 and start with no cards.
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));
        addPile(new FoundationPile(null, 5));
        addPile(new FoundationPile(null, 6));
        addPile(new FoundationPile(null, 7));
        addPile(new FoundationPile(null, 8));
        // At this point pileList holds only the eight foundations, so the loop clears the
        // unique-suit setting on each of them. Piles added later are not touched.
        for (Pile pile : pileList) {
            if (pile instanceof FoundationPile) {
                ((FoundationPile) pile).setUniqueSuit(false);
            }
        }
        // Cards come off the deck in call order. Tableau piles 9 to 18 take 1, 2, … 10 cards, 55
        // in all, before the dealt pile takes 3 and the undealt pile is filled. Reordering these
        // calls changes every pile's contents.
        addPile(new BeetlePile(cardDeck.deal(1), 9));
        addPile(new BeetlePile(cardDeck.deal(2), 10));
        addPile(new BeetlePile(cardDeck.deal(3), 11));
        addPile(new BeetlePile(cardDeck.deal(4), 12));
        addPile(new BeetlePile(cardDeck.deal(5), 13));
        addPile(new BeetlePile(cardDeck.deal(6), 14));
        addPile(new BeetlePile(cardDeck.deal(7), 15));
        addPile(new BeetlePile(cardDeck.deal(8), 16));
        addPile(new BeetlePile(cardDeck.deal(9), 17));
        addPile(new BeetlePile(cardDeck.deal(10), 18));
        addPile(new DealtPile(cardDeck.deal(3), DEALT_PILE_ID));
        // The undealt pile requests 100 cards. Its action is set to DEAL, the action the
        // constructor's dealer is registered for.
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast expects the DEAL handler to still be the BaseDealer from the constructor; any
        // other handler type would throw here. Scoring then shares that dealer's DealController
        // instance rather than a new one.
        BaseDealer baseDealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(baseDealer.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(14, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        //Spacing
        final float colSpacing = layout.getxScale(0);
        int verticalSpacing = layout.getyScale(12);
        int horizontalSpacing = layout.getxScale(15);

        final float rightMargin = layout.getxScale(0);

        //Rows
        int[] row = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);

        //Columns
        int[] fieldCol = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 10, colSpacing, rightMargin);
        // The tableau is spread over ten columns and the foundations over eight, both across the
        // full screen width with the same spacing and margin. Because the counts differ, the two
        // rows do not line up column for column.
        int[] topRowCols = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, colSpacing, rightMargin);

        map.put(1, new MapPoint(topRowCols[0], row[0], 0, 0));
        map.put(2, new MapPoint(topRowCols[1], row[0], 0, 0));
        map.put(3, new MapPoint(topRowCols[2], row[0], 0, 0));
        map.put(4, new MapPoint(topRowCols[3], row[0], 0, 0));
        map.put(5, new MapPoint(topRowCols[4], row[0], 0, 0));
        map.put(6, new MapPoint(topRowCols[5], row[0], 0, 0));
        map.put(7, new MapPoint(topRowCols[6], row[0], 0, 0));
        map.put(8, new MapPoint(topRowCols[7], row[0], 0, 0));
        // Only the tableau piles get verticalSpacing as their last MapPoint value; the foundations
        // leave it at 0.
        map.put(9, new MapPoint(fieldCol[0], row[1], 0, verticalSpacing));
        map.put(10, new MapPoint(fieldCol[1], row[1], 0, verticalSpacing));
        map.put(11, new MapPoint(fieldCol[2], row[1], 0, verticalSpacing));
        map.put(12, new MapPoint(fieldCol[3], row[1], 0, verticalSpacing));
        map.put(13, new MapPoint(fieldCol[4], row[1], 0, verticalSpacing));
        map.put(14, new MapPoint(fieldCol[5], row[1], 0, verticalSpacing));
        map.put(15, new MapPoint(fieldCol[6], row[1], 0, verticalSpacing));
        map.put(16, new MapPoint(fieldCol[7], row[1], 0, verticalSpacing));
        map.put(17, new MapPoint(fieldCol[8], row[1], 0, verticalSpacing));
        map.put(18, new MapPoint(fieldCol[9], row[1], 0, verticalSpacing));
        // On the bottom row the dealt pile sits under foundation column 3 and the undealt pile
        // under column 1. Only the dealt pile is given horizontalSpacing.
        map.put(19, new MapPoint(topRowCols[3], row[2], horizontalSpacing, 0));
        map.put(20, new MapPoint(topRowCols[1], row[2], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        //Margin
        final float RIGHT_MARGIN = layout.getControlStripThickness() * 1.1f;
        final float BOTTOM_MARGIN = layout.getControlStripThickness() * 1.1f;
        //Spacing
        final int VERTICAL_SPACING = layout.getyScale(12);
        int horizontalSpacing = layout.getxScale(15);

        float colSpacing;
        float mTopMargin;

        // Layout 3 adds the ad height to the top margin. Layout 4 keeps the same column spacing
        // without the ad height. Any other layout derives the spacing from the control strip and
        // the top margin from the text height.
        switch (layout.getLayout()) {
            case 3:
                colSpacing = layout.getxScale(38);
                mTopMargin = layout.getyScale(10) + layout.getAdHeight();
                break;
            case 4:
                colSpacing = layout.getxScale(38);
                mTopMargin = layout.getyScale(10);
                break;
            default:
                colSpacing = layout.getControlStripThickness() * 1.1f;
                mTopMargin = layout.getTextHeight() * 1.1f;
                break;
        }

        // The tableau grid has ten card-width slots across the screen width, with the modifier
        // applied to all objects.
        Grid grid = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                colSpacing, RIGHT_MARGIN);
        Grid.GridSpaceModifier modifier = Grid.GridSpaceModifier.ALL_OBJECTS;
        int[] fieldCol = grid.setGridSpaceModifier(modifier).get();
        //Second column is widened to fit the spread of dealt cards
        Grid grid1 = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                colSpacing, RIGHT_MARGIN).setObjectSize(1, layout.getCardWidth() + horizontalSpacing * 2)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 2.0f, 1)
                .setGridSpaceModifier(modifier);
        // Of the ten slots in this second grid, slot 0 takes the undealt pile, slot 1 the dealt
        // pile and slots 2 to 9 the eight foundations.
        int[] topRowCols = grid1.get();
        // Landscape has only two rows: the stock, dealt pile and foundations share row 0, and the
        // tableau takes row 1. The space modifier at index 0 is fixed at 0.3 of a card height.
        int[] row = c_2.i(c_2.h(2).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(),
                mTopMargin, BOTTOM_MARGIN)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED,
                        layout.getCardHeight() * 0.3f).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        map.put(1, new MapPoint(topRowCols[2], row[0], 0, 0));
        map.put(2, new MapPoint(topRowCols[3], row[0], 0, 0));
        map.put(3, new MapPoint(topRowCols[4], row[0], 0, 0));
        map.put(4, new MapPoint(topRowCols[5], row[0], 0, 0));
        map.put(5, new MapPoint(topRowCols[6], row[0], 0, 0));
        map.put(6, new MapPoint(topRowCols[7], row[0], 0, 0));
        map.put(7, new MapPoint(topRowCols[8], row[0], 0, 0));
        map.put(8, new MapPoint(topRowCols[9], row[0], 0, 0));
        map.put(9, new MapPoint(fieldCol[0], row[1], 0, VERTICAL_SPACING));
        map.put(10, new MapPoint(fieldCol[1], row[1], 0, VERTICAL_SPACING));
        map.put(11, new MapPoint(fieldCol[2], row[1], 0, VERTICAL_SPACING));
        map.put(12, new MapPoint(fieldCol[3], row[1], 0, VERTICAL_SPACING));
        map.put(13, new MapPoint(fieldCol[4], row[1], 0, VERTICAL_SPACING));
        map.put(14, new MapPoint(fieldCol[5], row[1], 0, VERTICAL_SPACING));
        map.put(15, new MapPoint(fieldCol[6], row[1], 0, VERTICAL_SPACING));
        map.put(16, new MapPoint(fieldCol[7], row[1], 0, VERTICAL_SPACING));
        map.put(17, new MapPoint(fieldCol[8], row[1], 0, VERTICAL_SPACING));
        map.put(18, new MapPoint(fieldCol[9], row[1], 0, VERTICAL_SPACING));
        // Slot 1 is a card width plus twice horizontalSpacing. With a card width of 100 and
        // horizontalSpacing of 15, for example, it is 130 wide, leaving room for this pile's
        // horizontal offset.
        map.put(19, new MapPoint(topRowCols[1], row[0], horizontalSpacing, 0));
        map.put(20, new MapPoint(topRowCols[0], row[0], 0, 0));
        return map;
    }

    /**
     * copy() uses this copy constructor, which hands the whole game to the parent and adds no
     * state of its own.
     */
    public LadyJaneGame(LadyJaneGame ladyJaneGame) {
        super(ladyJaneGame);
    }
}
