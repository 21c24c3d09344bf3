/*
 * Builds a game with 8 foundations (ids 1-8) above 8 four-card FreeCellStackPile tableau columns
 * (ids 9-16), plus a dealt pile (17) and an undealt pile (18). The no-arg constructor registers a
 * BaseDealer for the DEAL action, limited by maxDealCount(). createScoreManager later reads that
 * dealer's DealController, so the handler must exist before scoring is set up. autoPlay is limited
 * to tableau and dealt pile types, and checkWinner defers to fullTargetCheck(). Subclasses change
 * only the deal limit, by overriding maxDealCount().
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
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class DiplomatGame extends SolitaireGame {

    /**
     * Used both as the number of cards per deal given to the BaseDealer and as the dealt pile's
     * starting and visible card count.
     */
    public static final int MAX_CARDS_PER_DEAL = 1;

    public static final int DEALT_PILE_ID = 17;
    public static final int UNDEALT_PILE_ID = 18;
    /**
     * Passed to AutoPlay as the only pile types it is given for this game.
     */
    static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.FREE_CELL_STACK, Pile.PileType.DEALT_PILE};
    /**
     * Read only through maxDealCount(), so a subclass can replace the limit without touching this
     * constant.
     */
    private static final int MAX_DEAL_COUNT = 1;

    @Override
    public void autoPlay(ArrayList<Move> animationList) {
        AutoPlay.autoPlay(this, animationList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new DiplomatGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast assumes the DEAL handler is a BaseDealer, as the no-arg constructor registers;
        // any other handler type would throw ClassCastException here.
        BaseDealer baseDealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(baseDealer.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        //Set card parameters for layout
        setCardType(8, layout);
        //Empty map for storing pile positions
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float marginTop;
        // Margins scale from the control strip: a 100-pixel strip gives a side margin of 80 and a
        // deck margin and waste padding of 50.
        float marginSide = layout.getControlStripThickness() * .8F;
        float deckMargin = layout.getControlStripThickness() * .5F;
        float wastePadding = layout.getControlStripThickness() * .5F;
        int wasteLeftX = layout.getxScale(3);
        int wasteLeftY = layout.getyScale(15);
        int wasteRightY = layout.getyScale(15);
        //Top and bottom margins depend on display layout
        switch (layout.getLayout()) {
            // Only layout 3 derives the top margin from the ad height; layout 4 and the default
            // both use 1.1 text heights.
            case 3:
                marginTop = c_2.a(layout, 1.1F, layout.getAdHeight());
                break;
            case 4:
                marginTop = layout.getTextHeight() * 1.1F;
                break;
            default:
                marginTop = layout.getTextHeight() * 1.1F;
                break;
        }
        //Load foundations in X first
        int[] x = c_2.i(c_2.h(9).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), marginSide, deckMargin).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        //load foundation in Y second
        int[] y = c_2.i(c_2.h(4).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), marginTop, wastePadding).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
        //Foundations
        map.put(1, new MapPoint(x[0], y[0], 0, 0));
        // x has 9 columns and y has 4 rows: foundations take columns 0 to 7 of row 0, the tableau
        // columns 0 to 7 of row 1, and the two deal piles column 8 in rows 2 and 3.
        map.put(2, new MapPoint(x[1], y[0], 0, 0));
        map.put(3, new MapPoint(x[2], y[0], 0, 0));
        map.put(4, new MapPoint(x[3], y[0], 0, 0));
        map.put(5, new MapPoint(x[4], y[0], 0, 0));
        map.put(6, new MapPoint(x[5], y[0], 0, 0));
        map.put(7, new MapPoint(x[6], y[0], 0, 0));
        map.put(8, new MapPoint(x[7], y[0], 0, 0));

        //Tableau
        map.put(9, new MapPoint(x[0], y[1], 0, wasteRightY)); // T1
        map.put(10, new MapPoint(x[1], y[1], 0, wasteRightY)); // T2
        map.put(11, new MapPoint(x[2], y[1], 0, wasteRightY)); // T3
        map.put(12, new MapPoint(x[3], y[1], 0, wasteRightY)); // T4
        map.put(13, new MapPoint(x[4], y[1], 0, wasteRightY)); // T5
        map.put(14, new MapPoint(x[5], y[1], 0, wasteRightY)); // T6
        map.put(15, new MapPoint(x[6], y[1], 0, wasteRightY)); // T7
        map.put(16, new MapPoint(x[7], y[1], 0, wasteRightY)); // T8

        // The deal piles are moved right by wasteLeftX and up by wasteLeftY from their cells, and
        // carry getyScale(1) as the third MapPoint argument, where the tableau uses the fourth.
        map.put(DEALT_PILE_ID, new MapPoint(x[8] + wasteLeftX, y[2] - wasteLeftY, layout.getyScale(1), 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(x[8] + wasteLeftX, y[3] - wasteLeftY, layout.getyScale(1), 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        //Set card parameters for layout
        setCardType(8, layout);
        //Empty map for storing pile positions
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float marginSide = layout.getxScale(6);
        float padding = layout.getxScale(6);
        float wastePadding = layout.getyScale(40);
        float topTableauPadding = layout.getyScale(60);
        int wasteXOffset = layout.getyScale(15);
        int adScale = 0;
        // When ads are shown, every tableau pile is pushed down by getyScale(5); otherwise adScale
        // stays 0 and the tableau sits exactly on row 1.
        if (layout.isUseAds()) {
            adScale = layout.getyScale(5);
        }

        // The inherited calculateX and calculateY give 8 columns and 5 rows; row 4 holds the
        // undealt pile in column 1 and the dealt pile in column 3.
        int[] x = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, marginSide, padding);
        int[] y = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 5, wastePadding, topTableauPadding);

        //foundations
        map.put(1, new MapPoint(x[0], y[0], 0, 0));
        map.put(2, new MapPoint(x[1], y[0], 0, 0));
        map.put(3, new MapPoint(x[2], y[0], 0, 0));
        map.put(4, new MapPoint(x[3], y[0], 0, 0));
        map.put(5, new MapPoint(x[4], y[0], 0, 0));
        map.put(6, new MapPoint(x[5], y[0], 0, 0));
        map.put(7, new MapPoint(x[6], y[0], 0, 0));
        map.put(8, new MapPoint(x[7], y[0], 0, 0));

        //tableau
        map.put(9, new MapPoint(x[0], y[1] + adScale, 0, wasteXOffset));
        map.put(10, new MapPoint(x[1], y[1] + adScale, 0, wasteXOffset));
        map.put(11, new MapPoint(x[2], y[1] + adScale, 0, wasteXOffset));
        map.put(12, new MapPoint(x[3], y[1] + adScale, 0, wasteXOffset));
        map.put(13, new MapPoint(x[4], y[1] + adScale, 0, wasteXOffset));
        map.put(14, new MapPoint(x[5], y[1] + adScale, 0, wasteXOffset));
        map.put(15, new MapPoint(x[6], y[1] + adScale, 0, wasteXOffset));
        map.put(16, new MapPoint(x[7], y[1] + adScale, 0, wasteXOffset));

        map.put(DEALT_PILE_ID, new MapPoint(x[3], y[4], 1, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(x[1], y[4], 0, 0));

        return map;
    }

    @Override
    public boolean isCardNeeded(Card c) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, c, 4);
    }

    @Override
    public void setupPiles() {
        //Add 8 foundation piles
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));
        addPile(new FoundationPile(null, 5));
        addPile(new FoundationPile(null, 6));
        addPile(new FoundationPile(null, 7));
        addPile(new FoundationPile(null, 8));
        // Runs after all eight foundations exist and calls setUniqueSuit(false) on each of them.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                ((FoundationPile) p).setUniqueSuit(false);
            }
        }

        /**
         * Tableau
         * */
        addPile(new FreeCellStackPile(cardDeck.deal(4), 9));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 10));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 11));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 12));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 13));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 14));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 15));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 16));
        // Walks every pile added so far, foundations included, but changes only FREE_CELL_STACK
        // piles, giving each lock rule 4, rule set 5 and empty rule set -1; it has to follow the
        // eight tableau addPile calls.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.FREE_CELL_STACK) {
                ((FreeCellStackPile) p).setCheckLocksRule(4);
                p.setRuleSet(5);
                p.setEmptyRuleSet(-1);
            }
        }

        // addPile returns the pile, so setMaxVisibleCards chains onto it; the dealt pile starts
        // with MAX_CARDS_PER_DEAL cards and shows that many.
        addPile(new DealtPile(cardDeck.deal(MAX_CARDS_PER_DEAL), DEALT_PILE_ID)).
                setMaxVisibleCards(MAX_CARDS_PER_DEAL);
        // The undealt pile asks the deck for 100 cards and is bound to the DEAL action, whose
        // handler is the BaseDealer built with both pile ids.
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * copy constructor
     */
    public DiplomatGame(DiplomatGame copy) {
        super(copy);
    }

    public DiplomatGame() {
        super(2);
        // maxDealCount() is virtual, so a subclass override already sets the DealController limit
        // here: this class gets 1 deal, DiplomatIIGame 3.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(maxDealCount()),
                UNDEALT_PILE_ID, DEALT_PILE_ID, MAX_CARDS_PER_DEAL));
    }

    @Override
    public int helpPointer() {
        return 2130903145;
    }

    /**
     * The deal limit handed to the DealController in the constructor; override it to change the
     * number of deals.
     */
    public int maxDealCount() {
        return MAX_DEAL_COUNT;
    }
}
