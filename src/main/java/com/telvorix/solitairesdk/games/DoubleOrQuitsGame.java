/*
 * Sets up and lays out a solitaire deal in which seven one-card piles (IDs 2–8) surround a target
 * pile (ID 1), fed from a dealt pile (9) and an undealt stock (10), with a card-less button pile
 * (11) placed near the target. The constructor registers a BaseDealer for the DEAL action, and
 * createScoreManager later reuses that dealer's deal controller, so scoring and dealing share one
 * controller. setupPiles builds every pile and keeps references to the target, dealt and undealt
 * piles, which checkWinner and playCompulsiveMoves read; the copy constructor rebinds those three
 * references. The two map methods return screen positions keyed by pile ID.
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
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.DoubleorQuitsTargetPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.HashMap;
import java.util.List;

public class DoubleOrQuitsGame extends SolitaireGame {
    // IDs of the undealt and dealt piles
    private static final int UNDEALT_PILE_ID = 10;
    private static final int DEALT_PILE_ID = 9;

    // Deal limit passed to the deal controller
    private static final int MAX_DEAL_COUNT = 3;

    // Special fields for this game
    private KlondikeUnDealtPile undealtPile;
    private DiscardPile discardPile;
    private DealtPile dealtPile;


    /**
     * Default constructor
     */
    public DoubleOrQuitsGame() {
        // The BaseDealer gets the deal controller, the undealt and dealt pile IDs, and a count of
        // 1; createScoreManager casts this same handler back to BaseDealer, so it has to stay a
        // BaseDealer.
        super();
        // The base dealer handles the deal action
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(MAX_DEAL_COUNT),
                UNDEALT_PILE_ID, DEALT_PILE_ID, 1));
    }

    /**
     * Copy constructor
     *
     * @param original DoubleOrQuitsGame to create a copy of
     */
    public DoubleOrQuitsGame(DoubleOrQuitsGame original) {
        super(original);
        // Each field is found by ID through this instance's getPile instead of reusing the
        // original's reference, so the copy's fields point at the piles held by the copy.
        dealtPile = (DealtPile) getPile(original.dealtPile.getPileID());
        undealtPile = (KlondikeUnDealtPile) getPile(original.undealtPile.getPileID());
        discardPile = (DiscardPile) getPile(original.discardPile.getPileID());
    }

    @Override
    public int helpPointer() {
        return 2130903152;
    }

    @Override
    public boolean checkWinner() {
        // Only a target pile of exactly 48 cards counts as a win.
        return discardPile.size() == 48;
    }

    @Override
    public SolitaireGame copy() {
        return new DoubleOrQuitsGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // Relies on the constructor having registered a BaseDealer for DEAL; any other handler
        // type would throw a ClassCastException here.
        BaseDealer baseDealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(baseDealer.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Landscape uses a 4-column by 3-row grid: column 0 holds the dealt pile (row 1) and stock
        // (row 2), and the top row plus columns 1 and 3 ring column 2, where the target sits half
        // a card below row 1.
        setCardType(6, layout);
        HashMap<Integer, MapPoint> tmpCoord = new HashMap<>();

        // All four margins equal the control strip thickness.
        float startLeftX = layout.getControlStripThickness();
        float startRightX = layout.getControlStripThickness();
        float startTopX = layout.getControlStripThickness();
        float startBottomX = layout.getControlStripThickness();

        int[] xarray = c_2.i(c_2.h(4).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), startLeftX, startRightX)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        int[] yarray = c_2.i(c_2.h(3).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), startTopX, startBottomX)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        int height = layout.getCardHeight();

        // Example: with a card height of 200 the target's y is yarray[1] + 100, halfway between
        // rows 1 and 2.
        tmpCoord.put(1, new MapPoint(xarray[2], yarray[1] + (int) (height * .5f)));
        tmpCoord.put(2, new MapPoint(xarray[1], yarray[0]));
        tmpCoord.put(3, new MapPoint(xarray[2], yarray[0]));
        tmpCoord.put(4, new MapPoint(xarray[3], yarray[0]));
        tmpCoord.put(5, new MapPoint(xarray[1], yarray[1]));
        tmpCoord.put(6, new MapPoint(xarray[1], yarray[2]));
        tmpCoord.put(7, new MapPoint(xarray[3], yarray[1]));
        tmpCoord.put(8, new MapPoint(xarray[3], yarray[2]));
        tmpCoord.put(DEALT_PILE_ID, new MapPoint(xarray[0], yarray[1]));
        tmpCoord.put(UNDEALT_PILE_ID, new MapPoint(xarray[0], yarray[2]));
        // A separate MapPoint with the same coordinates as pile 1, so the button is placed exactly
        // over the target.
        MapPoint deckPoint = new MapPoint(xarray[2], yarray[1] + (int) (height * .5f));

        tmpCoord.put(11, deckPoint);
        return tmpCoord;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait uses three columns, a two-slot grid for the bottom row and four rows, with the
        // bottom margin at 1.5 times the strip thickness and the spacing at index 2 multiplied by
        // 2.0.
        setCardType(7, layout);

        HashMap<Integer, MapPoint> tmpCoord = new HashMap<>();

        float startLeftX = layout.getControlStripThickness();
        float startRightX = layout.getControlStripThickness();
        float startTopX = layout.getControlStripThickness();
        float startBottomX = layout.getControlStripThickness() * 1.5f;

        int[] wideGrid = c_2.i(c_2.h(3).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), startLeftX, startRightX)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // Spans the distance between the outer columns, starts one card width past the left column
        // and keeps a card width of right padding, so both bottom-row slots fall between the outer
        // columns.
        int[] tightGrid = c_2.h(2).setTotalSize(wideGrid[2] - wideGrid[0]).setDefaultObjectSize(layout.getCardWidth())
                .setStartPos(layout.getCardWidth() + wideGrid[0]).setLeftOrTopPadding(0.0f).setRightOrBottomPadding(layout.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        int[] finalGrid = c_2.i(c_2.h(4).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), startTopX, startBottomX)
                .setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 2.0f).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        float HEIGHT = layout.getCardHeight();

        //center
        tmpCoord.put(1, new MapPoint(wideGrid[1], finalGrid[1] + (int) (HEIGHT * .5f)));

        // Top Row
        tmpCoord.put(2, new MapPoint(wideGrid[0], finalGrid[0]));
        tmpCoord.put(3, new MapPoint(wideGrid[1], finalGrid[0]));
        tmpCoord.put(4, new MapPoint(wideGrid[2], finalGrid[0]));

        // Left Column
        tmpCoord.put(5, new MapPoint(wideGrid[0], finalGrid[1]));
        tmpCoord.put(6, new MapPoint(wideGrid[0], finalGrid[2]));

        // Right Column
        tmpCoord.put(7, new MapPoint(wideGrid[2], finalGrid[1]));
        tmpCoord.put(8, new MapPoint(wideGrid[2], finalGrid[2]));

        // Bottom Row
        tmpCoord.put(9, new MapPoint(tightGrid[1], finalGrid[3]));
        tmpCoord.put(10, new MapPoint(tightGrid[0], finalGrid[3]));

        //button
        MapPoint deckPoint = new MapPoint(
                wideGrid[1] - layout.getxScale(11),
                finalGrid[1] + layout.getyScale(25));
        // Unlike the other points, the button gets an explicit size, and its position is shifted
        // left by xScale(11) and down by yScale(25) from the centre column at row 1.
        deckPoint.setWidth(layout.getxScale(91));
        deckPoint.setHeight(layout.getyScale(101));
        tmpCoord.put(11, deckPoint);

        return tmpCoord;
    }

    @Override
    public boolean playCompulsiveMoves() {
        // This game automatically fills empty tableau piles
        for (Pile p : pileList) {
            // Piles are scanned in pileList order; the first empty tableau pile takes the dealt
            // pile's last card, or the stock's last card when the dealt pile is empty. The method
            // returns after adding one move, so each call fills at most one gap, and it returns
            // false when no empty tableau pile exists or both sources are empty.
            if (p.getPileClass() == Pile.PileClass.TABLEAU) {
                if (p.size() == 0) {
                    if (dealtPile.size() > 0) {
                        addMove(p, dealtPile, dealtPile.getLastCard(), true, true, 2);
                        return true;
                    } else if (dealtPile.size() == 0 && undealtPile.size() > 0) {
                        addMove(p, undealtPile, undealtPile.getLastCard(), true, true, 2);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setupPiles() {
        // These four card lists are fetched before any dealing and only appended to the stock
        // further down.
        List<Card> ace1 = cardDeck.getCardbySuitAndRank(13, 1);
        List<Card> ace2 = cardDeck.getCardbySuitAndRank(13, 3);
        List<Card> ace3 = cardDeck.getCardbySuitAndRank(13, 2);
        List<Card> ace4 = cardDeck.getCardbySuitAndRank(13, 4);

        // Seven single-card piles with IDs 2 to 8.
        addPile(new Pile(cardDeck.deal(1), 2));
        addPile(new Pile(cardDeck.deal(1), 3));
        addPile(new Pile(cardDeck.deal(1), 4));
        addPile(new Pile(cardDeck.deal(1), 5));
        addPile(new Pile(cardDeck.deal(1), 6));
        addPile(new Pile(cardDeck.deal(1), 7));
        addPile(new Pile(cardDeck.deal(1), 8));

        // The target pile (ID 1) starts with one dealt card.
        discardPile = new DoubleorQuitsTargetPile(cardDeck.deal(1), 1);
        discardPile.setCardValue(10);

        addPile(discardPile);

        // The button pile holds no cards.
        ButtonPile buttonPile = new ButtonPile(null, 11);
        buttonPile.setBtnImage(148, this);

        addPile(buttonPile);

        // The deal calls hand out 7 + 1 + 1 + 50 = 59 cards in all, before the four lists are
        // added to the stock.
        dealtPile = new DealtOnePile(cardDeck.deal(1), DEALT_PILE_ID);
        addPile(dealtPile);
        undealtPile = new KlondikeUnDealtPile(cardDeck.deal(50), UNDEALT_PILE_ID);
        undealtPile.addPile(ace1);
        undealtPile.addPile(ace2);
        undealtPile.addPile(ace3);
        undealtPile.addPile(ace4);
        // Ties this pile to the DEAL action, whose handler is the BaseDealer registered in the
        // constructor with this same pile ID.
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // Shuffling after the four lists are appended keeps them from staying together at the end
        // of the stock.
        undealtPile.shuffle(this);

        addPile(undealtPile);
    }
}
