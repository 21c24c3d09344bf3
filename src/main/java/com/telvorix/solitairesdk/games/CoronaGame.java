/*
 * Lays out and plays a game with eight foundations (ids 1 to 8), twelve three-card CORONA tableau
 * piles (ids 9 to 20), a dealt pile (21) and a stock (22). Tapping the stock runs a SimpleDealer
 * that moves cards from the stock to the dealt pile. After moves, playCompulsiveMoves keeps the
 * dealt pile from staying empty and then fills one empty CORONA pile. Both helpers are public and
 * static and take the game and piles as arguments, so they hold no state of their own. A game is
 * won when fullTargetCheck passes. getLandscapeMap and getPortraitMap give the screen position of
 * every pile id.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.CoronaPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class CoronaGame extends SolitaireGame  {

    /**
     * This id ties together the dealer registration, setupPiles, playCompulsiveMoves and both
     * layout maps, so it must stay unique among the pile ids.
     */
    public static final int DEALT_PILE_ID = 21;

    public static final int UNDEALT_PILE_ID = 22;

    public CoronaGame() {
        super(2);
        // The dealer takes the stock id first and the dealt id second, matching the direction
        // cards travel.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
    }

    @Override
    public int helpPointer() {
        return 2130903125;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    /**
     * Acts only when the dealt pile is empty and the stock still has cards. It then moves the
     * stock's last card onto the dealt pile and returns true, so a caller knows a move was queued.
     * In every other case it changes nothing and returns false.
     */
    public static boolean autoDealOneCardUtility(SolitaireGame game, Pile dealtPile, Pile undealtPile) {
        final int undealtSize = undealtPile.size();

        if (dealtPile.size() == 0 && undealtSize > 0) {
            Card card = undealtPile.getLastCard();
            game.addMove(dealtPile, undealtPile, card, true, true, 2);
            return true;
        }
        return false;
    }

    /**
     * Walks pileList in order and stops at the first empty pile of the given type. The top card of
     * the dealt pile is preferred, and the stock is used only when the dealt pile is empty. At
     * most one move is added per call, and false means no empty pile of that type was found or
     * both sources were empty.
     */
    public static boolean fillEmptyPileFromStockUtility(SolitaireGame game, Pile dealtPile, Pile undealtPile, Pile.PileType type) {
        List<Pile> pileList = game.pileList;
        for (int i = 0, len = pileList.size(); i < len; i++) {
            Pile tableauPile = pileList.get(i);
            final int tableauPileSize = tableauPile.size();

            if (tableauPile.getPileType() == type
                    && tableauPileSize == 0) {
                if (dealtPile.size() > 0) {
                    Card card = dealtPile.getLastCard();
                    game.addMove(tableauPile, dealtPile, card, true, true, 2);
                    return true;
                } else if (undealtPile.size() > 0) {
                    Card card = dealtPile.getLastCard();
                    game.addMove(tableauPile, undealtPile, card, true, true, 2);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean playCompulsiveMoves() {
        Pile dealtPile = getPile(DEALT_PILE_ID);
        Pile undealtPile = getPile(UNDEALT_PILE_ID);

        // The || short-circuits, so an empty pile is filled only when no auto-deal happened in
        // this call. Each call therefore adds at most one move.
        return autoDealOneCardUtility(this, dealtPile, undealtPile) ||
                fillEmptyPileFromStockUtility(this, dealtPile, undealtPile, Pile.PileType.CORONA);
    }

    @Override
    public void setupPiles() {

        // setUniqueSuit(false) is set on all eight foundations, so the suit of a foundation is not
        // required to differ from that of the others.
        addPile(new FoundationPile(null, 1).setUniqueSuit(false));
        addPile(new FoundationPile(null, 2).setUniqueSuit(false));
        addPile(new FoundationPile(null, 3).setUniqueSuit(false));
        addPile(new FoundationPile(null, 4).setUniqueSuit(false));
        addPile(new FoundationPile(null, 5).setUniqueSuit(false));
        addPile(new FoundationPile(null, 6).setUniqueSuit(false));
        addPile(new FoundationPile(null, 7).setUniqueSuit(false));
        addPile(new FoundationPile(null, 8).setUniqueSuit(false));

        // Twelve piles of three cards take 36 cards from the deck before the dealt pile and the
        // stock are filled.
        addPile(new CoronaPile(cardDeck.deal(3), 9));
        addPile(new CoronaPile(cardDeck.deal(3), 10));
        addPile(new CoronaPile(cardDeck.deal(3), 11));
        addPile(new CoronaPile(cardDeck.deal(3), 12));
        addPile(new CoronaPile(cardDeck.deal(3), 13));
        addPile(new CoronaPile(cardDeck.deal(3), 14));
        addPile(new CoronaPile(cardDeck.deal(3), 15));
        addPile(new CoronaPile(cardDeck.deal(3), 16));
        addPile(new CoronaPile(cardDeck.deal(3), 17));
        addPile(new CoronaPile(cardDeck.deal(3), 18));
        addPile(new CoronaPile(cardDeck.deal(3), 19));
        addPile(new CoronaPile(cardDeck.deal(3), 20));

        // Only the top card of the dealt pile is shown.
        addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID)).setMaxVisibleCards(1);

        // Attaching the DEAL action is what links a tap on this pile to the SimpleDealer
        // registered in the constructor.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * copy constructor
     */
    public CoronaGame(CoronaGame copy) {
        super(copy);
    }

    @Override
    public SolitaireGame copy() {
        return new CoronaGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        final float leftControlStrip = layout.getControlStripThickness();
        final float rightControlStrip = layout.getControlStripThickness();
        final float adSpace;

        // Layout 3 takes its top space from the ad height, while layout 4 and every other value
        // use 1.1 text heights.
        switch (layout.getLayout()) {
            default: {
                adSpace = layout.getTextHeight() * 1.1f;
            }
            break;
            case 4:
                adSpace = layout.getTextHeight() * 1.1f;
                break;
            case 3:
                adSpace = c_2.a(layout, 1.1f, layout.getAdHeight());
                break;
        }
        final float cardOffset = layout.getControlStripThickness() * 0.7f;
        final int overlap = layout.getyScale(13);
        final int spacing = layout.getyScale(24);

        // Nine columns are used. Columns 0 and 1 hold the foundations, columns 2 to 7 hold the
        // tableau, and column 8 holds the dealt pile and the stock. The spaces at indices 1 and 7
        // are doubled.
        Grid xGrid = c_2.h(9).setTotalSize(layout.getScreenWidth());
        xGrid = c_2.i(xGrid, layout.getCardWidth(), leftControlStrip, rightControlStrip);
        xGrid = xGrid.setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setSpaceModifier(7, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        int[] xPosition = xGrid.get();

        // Four rows give the foundations a 2-by-4 block. Tableau piles sit only on rows 0 and 2,
        // leaving rows 1 and 3 for their cards fanned downward by overlap.
        Grid yGrid = c_2.h(4).setTotalSize(layout.getScreenHeight());
        int[] yPosition = c_2.z(yGrid, layout.getCardHeight(), adSpace, cardOffset, Grid.GridSpaceModifier.ALL_OBJECTS);

        map.put(1, new MapPoint(xPosition[0], yPosition[0], 0, 0));
        map.put(2, new MapPoint(xPosition[0], yPosition[1], 0, 0));
        map.put(3, new MapPoint(xPosition[0], yPosition[2], 0, 0));
        map.put(4, new MapPoint(xPosition[0], yPosition[3], 0, 0));
        map.put(5, new MapPoint(xPosition[1], yPosition[0], 0, 0));
        map.put(6, new MapPoint(xPosition[1], yPosition[1], 0, 0));
        map.put(7, new MapPoint(xPosition[1], yPosition[2], 0, 0));
        map.put(8, new MapPoint(xPosition[1], yPosition[3], 0, 0));
        map.put(9, new MapPoint(xPosition[2], yPosition[0], 0, overlap));
        map.put(10, new MapPoint(xPosition[3], yPosition[0], 0, overlap));
        map.put(11, new MapPoint(xPosition[4], yPosition[0], 0, overlap));
        map.put(12, new MapPoint(xPosition[5], yPosition[0], 0, overlap));
        map.put(13, new MapPoint(xPosition[6], yPosition[0], 0, overlap));
        map.put(14, new MapPoint(xPosition[7], yPosition[0], 0, overlap));
        map.put(15, new MapPoint(xPosition[2], yPosition[2], 0, overlap));
        map.put(16, new MapPoint(xPosition[3], yPosition[2], 0, overlap));
        map.put(17, new MapPoint(xPosition[4], yPosition[2], 0, overlap));
        map.put(18, new MapPoint(xPosition[5], yPosition[2], 0, overlap));
        map.put(19, new MapPoint(xPosition[6], yPosition[2], 0, overlap));
        map.put(20, new MapPoint(xPosition[7], yPosition[2], 0, overlap));
        // Both stock piles share column 8, and each is raised by spacing. The stock sits one row
        // above the dealt pile.
        map.put(DEALT_PILE_ID, new MapPoint(xPosition[8], yPosition[2] - spacing, 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(xPosition[8], yPosition[1] - spacing, 0, 0));


        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(8, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        // In portrait, the foundations span eight columns across the top row with small borders.
        // The tableau uses a seven-column grid with a larger left border, where the first six
        // columns hold piles 9 to 14 and 15 to 20 on two rows and the seventh holds the dealt pile
        // and the stock.
        final float foundationSide = layout.getxScale(2);
        final float stockSide = layout.getxScale(15);
        final float rightBorder = layout.getxScale(2);
        final float leftBorder = layout.getxScale(25);

        final int overlap = layout.getyScale(13);
        final int spacing = layout.getxScale(10);
        final int spacingY = layout.getyScale(80);
        // Each tableau row is one card height plus three overlaps. For example, a card height of
        // 100 and an overlap of 13 give 139.
        final int lineSize = layout.getCardHeight() + (overlap * 3);


        int[] yPosition = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.TOP_TWO_TABLEAU, lineSize);
        int[] foundationPosition = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, foundationSide, rightBorder);
        int[] stockPosition = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, stockSide, leftBorder);

        map.put(1, new MapPoint(foundationPosition[0], yPosition[0], 0, 0));
        map.put(2, new MapPoint(foundationPosition[1], yPosition[0], 0, 0));
        map.put(3, new MapPoint(foundationPosition[2], yPosition[0], 0, 0));
        map.put(4, new MapPoint(foundationPosition[3], yPosition[0], 0, 0));
        map.put(5, new MapPoint(foundationPosition[4], yPosition[0], 0, 0));
        map.put(6, new MapPoint(foundationPosition[5], yPosition[0], 0, 0));
        map.put(7, new MapPoint(foundationPosition[6], yPosition[0], 0, 0));
        map.put(8, new MapPoint(foundationPosition[7], yPosition[0], 0, 0));
        map.put(9, new MapPoint(stockPosition[0], yPosition[1], 0, overlap));
        map.put(10, new MapPoint(stockPosition[1], yPosition[1], 0, overlap));
        map.put(11, new MapPoint(stockPosition[2], yPosition[1], 0, overlap));
        map.put(12, new MapPoint(stockPosition[3], yPosition[1], 0, overlap));
        map.put(13, new MapPoint(stockPosition[4], yPosition[1], 0, overlap));
        map.put(14, new MapPoint(stockPosition[5], yPosition[1], 0, overlap));
        map.put(15, new MapPoint(stockPosition[0], yPosition[2], 0, overlap));
        map.put(16, new MapPoint(stockPosition[1], yPosition[2], 0, overlap));
        map.put(17, new MapPoint(stockPosition[2], yPosition[2], 0, overlap));
        map.put(18, new MapPoint(stockPosition[3], yPosition[2], 0, overlap));
        map.put(19, new MapPoint(stockPosition[4], yPosition[2], 0, overlap));
        map.put(20, new MapPoint(stockPosition[5], yPosition[2], 0, overlap));
        // The dealt pile sits in the seventh column, shifted right by spacing and down from row 1
        // by spacingY, while the stock sits on row 2.
        map.put(DEALT_PILE_ID, new MapPoint(stockPosition[6] + spacing, yPosition[1] + spacingY, 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(stockPosition[6] + spacing, yPosition[2], 0, 0));

        return map;
    }
}
