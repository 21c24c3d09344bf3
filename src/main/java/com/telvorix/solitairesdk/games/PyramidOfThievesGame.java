/*
 * Sets up and lays out the Pyramid of Thieves game. It uses eight foundations, ten tableau piles
 * dealt with 1, 3, 5, 7, 9, 10, 8, 6, 4 and 2 cards, a dealt pile (ID 19) that starts with one
 * card, and a stock (ID 20). The stock deals through the BaseDealer registered in the constructor,
 * and the score manager shares that dealer's DealController. The landscape and portrait maps place
 * the same twenty pile IDs on screen, and the game is won only when fullTargetCheck passes.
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
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.PyramidOfThievesPile;

import java.util.ArrayList;
import java.util.HashMap;

public class PyramidOfThievesGame extends SolitaireGame {
    /**
     * This deal limit is given to both the base game and the DealController.
     */
    private final static int MAX_DEAL_COUNT = 2;
    /**
     * These IDs must match the piles made in setupPiles and the entries for 19 and 20 in both
     * layout maps.
     */
    public static final int UNDEALT_PILE_ID = 20;
    public static final int DEALT_PILE_ID = 19;
    public static final int MAX_CARDS_PER_DEAL = 1;

    /**
     * Only these pile types are passed to AutoPlay.autoPlay.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[]{
            Pile.PileType.PYRAMID_OF_THIEVES, Pile.PileType.DEALT_PILE};

    public PyramidOfThievesGame() {
        super(MAX_DEAL_COUNT);
        // The stock created in setupPiles has the DEAL action, so tapping it runs this handler,
        // which moves MAX_CARDS_PER_DEAL cards from pile 20 to pile 19.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(MAX_DEAL_COUNT), UNDEALT_PILE_ID, DEALT_PILE_ID,
                MAX_CARDS_PER_DEAL));
    }

    @Override
    public void autoPlay(ArrayList<Move> moves) {
        AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new PyramidOfThievesGame(this);
    }

    public PyramidOfThievesGame(PyramidOfThievesGame game) {
        super(game);
    }

    @Override
    public ScoreManager createScoreManager() {
        // This relies on the constructor having registered a BaseDealer for DEAL; the score
        // manager then shares its DealController.
        BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(dealer.getDealController());
    }

    @Override
    public int helpPointer() {
        return 2130903291;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        // The vertical fan offset between stacked tableau cards.
        final int yScale = layout.getyScale(14);
        int[] xPile;
        int[] yPile;
        float topPadding;
        float bottomPadding;
        float leftPadding;
        float rightPadding;
        float tableauGap;
        float deckBottom;
        float deckStyle = 1.3f;
        // The default branch sets the usual padding. Case 3 adds the ad height to the top padding,
        // and case 4 lifts the deck bottom above the ad and shrinks deckStyle.
        switch (layout.getLayout()) {

            default:
                topPadding = layout.getCardHeight() * 0.2f;
                bottomPadding = layout.getControlStripThickness() * 1.5f;
                tableauGap = layout.getCardHeight() * 0.4f;
                leftPadding = layout.getxScale(25);
                rightPadding = layout.getxScale(25);
                deckBottom = layout.getScreenHeight() - layout.getControlStripThickness();
                break;
            case 3:
                topPadding = layout.getCardHeight() * 0.1f + layout.getAdHeight();
                bottomPadding = layout.getControlStripThickness();
                tableauGap = layout.getCardHeight() * 0.2f;
                leftPadding = layout.getControlStripThickness() * 1.2f;
                rightPadding = layout.getControlStripThickness() * 1.2f;
                deckBottom = layout.getScreenHeight();
                break;
            case 4:
                topPadding = layout.getCardHeight() * 0.1f;
                bottomPadding = layout.getControlStripThickness();
                tableauGap = layout.getCardHeight() * 0.2f;
                leftPadding = layout.getControlStripThickness() * 1.2f;
                rightPadding = layout.getControlStripThickness() * 1.2f;
                deckBottom = layout.getScreenHeight()
                        - layout.getAdHeight();
                deckStyle = .5f;
                break;
        }

        // Room for the tallest tableau pile of 10 cards: nine fan offsets plus one full card. With
        // yScale 20 and card height 100 this gives 280.
        final int tableauHeight = yScale * 9 + layout.getCardHeight();
        // With deckStyle 1.3 and card height 100, the stock's top sits 130 above deckBottom; case
        // 4 uses 0.5, giving 50.
        final int deckY = (int) (deckBottom - layout.getCardHeight() * deckStyle);
        // eleven columns with a wider gap before the deck column
        xPile = c_2.i(c_2.h(11).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), leftPadding, rightPadding)
                .setSpaceModifier(9, Grid.MODIFIER.MULTIPLIER, 3.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        // Two rows are used: foundations, then the tableau row with height tableauHeight, a fixed
        // tableauGap between them and the spare space below.
        yPile = c_2.h(2).setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setObjectSize(1, tableauHeight)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, tableauGap)
                .setLeftOrTopPadding(topPadding)
                .setRightOrBottomPadding(bottomPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();
        // foundation
        map.put(1, new MapPoint(xPile[1], yPile[0], 0, 0));
        map.put(2, new MapPoint(xPile[2], yPile[0], 0, 0));
        map.put(3, new MapPoint(xPile[3], yPile[0], 0, 0));
        map.put(4, new MapPoint(xPile[4], yPile[0], 0, 0));
        map.put(5, new MapPoint(xPile[5], yPile[0], 0, 0));
        map.put(6, new MapPoint(xPile[6], yPile[0], 0, 0));
        map.put(7, new MapPoint(xPile[7], yPile[0], 0, 0));
        map.put(8, new MapPoint(xPile[8], yPile[0], 0, 0));
        // tableau
        map.put(9, new MapPoint(xPile[0], yPile[1], 0, yScale));
        map.put(10, new MapPoint(xPile[1], yPile[1], 0, yScale));
        map.put(11, new MapPoint(xPile[2], yPile[1], 0, yScale));
        map.put(12, new MapPoint(xPile[3], yPile[1], 0, yScale));
        map.put(13, new MapPoint(xPile[4], yPile[1], 0, yScale));
        map.put(14, new MapPoint(xPile[5], yPile[1], 0, yScale));
        map.put(15, new MapPoint(xPile[6], yPile[1], 0, yScale));
        map.put(16, new MapPoint(xPile[7], yPile[1], 0, yScale));
        map.put(17, new MapPoint(xPile[8], yPile[1], 0, yScale));
        map.put(18, new MapPoint(xPile[9], yPile[1], 0, yScale));
        // The dealt pile sits 1.2 card heights above the stock in the last column.
        map.put(19, new MapPoint(xPile[10], (int) (deckY - layout.getCardHeight() * 1.2f), 0, 0));
        map.put(20, new MapPoint(xPile[10], deckY, 0, 0));

        if (layout.getLayout() == 1) {
            setScoreTimeLayout(16);
        }

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(14, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // No side padding and ten columns; the three portrait rows hold the foundations, the
        // tableau and the deal piles.
        final float left = layout.getxScale(0);
        final float right = layout.getxScale(0);
        final int yScale = layout.getyScale(14);
        final int[] yPile = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);
        final int xScale = 10;
        final int[] xPile = calculateX(layout.getScreenWidth(), layout
                .getCardWidth(), xScale, left, right);
        // foundation
        map.put(1, new MapPoint(xPile[1], yPile[0], 0, 0));
        map.put(2, new MapPoint(xPile[2], yPile[0], 0, 0));
        map.put(3, new MapPoint(xPile[3], yPile[0], 0, 0));
        map.put(4, new MapPoint(xPile[4], yPile[0], 0, 0));
        map.put(5, new MapPoint(xPile[5], yPile[0], 0, 0));
        map.put(6, new MapPoint(xPile[6], yPile[0], 0, 0));
        map.put(7, new MapPoint(xPile[7], yPile[0], 0, 0));
        map.put(8, new MapPoint(xPile[8], yPile[0], 0, 0));
        // tableau
        map.put(9, new MapPoint(xPile[0], yPile[1], 0, yScale));
        map.put(10, new MapPoint(xPile[1], yPile[1], 0, yScale));
        map.put(11, new MapPoint(xPile[2], yPile[1], 0, yScale));
        map.put(12, new MapPoint(xPile[3], yPile[1], 0, yScale));
        map.put(13, new MapPoint(xPile[4], yPile[1], 0, yScale));
        map.put(14, new MapPoint(xPile[5], yPile[1], 0, yScale));
        map.put(15, new MapPoint(xPile[6], yPile[1], 0, yScale));
        map.put(16, new MapPoint(xPile[7], yPile[1], 0, yScale));
        map.put(17, new MapPoint(xPile[8], yPile[1], 0, yScale));
        map.put(18, new MapPoint(xPile[9], yPile[1], 0, yScale));
        // deal pile
        map.put(19, new MapPoint(xPile[4], yPile[2], 0, 0));
        // The stock is placed two columns left of the dealt pile.
        map.put(20, new MapPoint(xPile[2], yPile[2], 0, 0));

        return map;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public void setupPiles() {
        // Creates eight foundations, IDs 1 to 8, each with setUniqueSuit(false).
        for (int i = 1; i <= 8; ++i) {
            FoundationPile fp = (FoundationPile) addPile(Pile.PileType.FOUNDATION_PILE, null, i);
            fp.setUniqueSuit(false);
        }

        PyramidOfThievesPile pyPile;
        // Counts rise by two to 9, then 10, then fall by two to 2, for 55 cards in all; the
        // largest pile of 10 matches tableauHeight in the landscape map.
        pyPile = new PyramidOfThievesPile(cardDeck.deal(1), 9);
        addPile(pyPile).setDrawLockCards(true);
        pyPile = new PyramidOfThievesPile(cardDeck.deal(3), 10);
        addPile(pyPile).setDrawLockCards(true);
        pyPile = new PyramidOfThievesPile(cardDeck.deal(5), 11);
        addPile(pyPile).setDrawLockCards(true);
        pyPile = new PyramidOfThievesPile(cardDeck.deal(7), 12);
        addPile(pyPile).setDrawLockCards(true);
        pyPile = new PyramidOfThievesPile(cardDeck.deal(9), 13);
        addPile(pyPile).setDrawLockCards(true);
        pyPile = new PyramidOfThievesPile(cardDeck.deal(10), 14);
        addPile(pyPile).setDrawLockCards(true);
        pyPile = new PyramidOfThievesPile(cardDeck.deal(8), 15);
        addPile(pyPile).setDrawLockCards(true);
        pyPile = new PyramidOfThievesPile(cardDeck.deal(6), 16);
        addPile(pyPile).setDrawLockCards(true);
        pyPile = new PyramidOfThievesPile(cardDeck.deal(4), 17);
        addPile(pyPile).setDrawLockCards(true);
        pyPile = new PyramidOfThievesPile(cardDeck.deal(2), 18);
        addPile(pyPile).setDrawLockCards(true);

        // One card starts face up in the dealt pile, and MAX_CARDS_PER_DEAL limits how many of its
        // cards are visible.
        DealtPile dp = new DealtPile(cardDeck.deal(1), DEALT_PILE_ID);
        addPile(dp).setMaxVisibleCards(MAX_CARDS_PER_DEAL);
        // The stock requests 100 cards from the deck and carries the DEAL action that triggers the
        // registered dealer.
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // Locks every pile of type KLONDIKE_PILE after all piles have been added.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.KLONDIKE_PILE) {
                p.lockPile();
            }
        }
    }
}
