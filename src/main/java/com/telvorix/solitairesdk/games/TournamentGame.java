/*
 * Defines a solitaire variant built on LaNivernaiseGame. It deals a seeded set of foundation,
 * king-target, free-cell and LANIVERNAISE piles, plus a stock, a text label and a hidden deal
 * button, and places them by integer id for landscape and portrait screens. setupPiles creates
 * piles 1 to 25, and both map methods key their MapPoints by the same ids, so an id added or
 * renumbered in one place must change in all three. Each map method works out grid rows and
 * columns from the SolitaireLayout, then sets each pile at a row and column pair.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CustomRandom;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.LaNivernaiseDealer;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.TextPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class TournamentGame extends LaNivernaiseGame {

    /**
     * Ids of the eight free-cell piles. Pile ids and map keys share one numbering, so setupPiles,
     * getLandscapeMap and getPortraitMap must agree on these values.
     */
    private static final int RESERVE_PILE_9 = 9;
    private static final int RESERVE_PILE_10 = 10;
    private static final int RESERVE_PILE_11 = 11;
    private static final int RESERVE_PILE_12 = 12;
    private static final int RESERVE_PILE_13 = 13;
    private static final int RESERVE_PILE_14 = 14;
    private static final int RESERVE_PILE_15 = 15;
    private static final int RESERVE_PILE_16 = 16;
    /**
     * Ids of the six LANIVERNAISE piles, which follow the reserves. Ids 23 to 25 (stock, text,
     * button) follow these but have no named constants.
     */
    private static final int LANIV_1 = 17;
    private static final int LANIV_2 = 18;
    private static final int LANIV_3 = 19;
    private static final int LANIV_4 = 20;
    private static final int LANIV_5 = 21;
    private static final int LANIV_6 = 22;

    /**
     * Only this constructor registers the LaNivernaiseDealer for SHUFFLE; the copy constructor
     * below registers nothing itself and only delegates to super.
     */
    public TournamentGame() {
        registerActionHandler(SolitaireAction.GameAction.SHUFFLE, new LaNivernaiseDealer());
    }

    @Override
    public SolitaireGame copy() {
        // The class declares no instance fields, only static constants, so copying is left
        // entirely to the copy constructor chain.
        return new TournamentGame(this);
    }

    @Override
    public int getCardYSpace(SolitaireLayout layout) {
        // Both map methods pass this value as the last MapPoint argument of the six LANIVERNAISE
        // piles; every other pile gets 0 there.
        return layout.getyScale(14);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Card type 4 is used for landscape; getPortraitMap uses 8.
        setCardType(4, 0, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();

        float adRow;
        float topOfRow;
        float reserveTopOfRow;
        float rowGapOverride;

        final float adjacentColumnSpaceOverride = layout.getxScale(5);
        final float columnSpaceOverride = layout.getxScale(5);
        // Worked example: with a card height of 100 and a text height of 20, cardStackYSpace is
        // 170 and textHeightPadding is 26, so cardStackTopY is 196. cardBackYSpace is (int) 80.0 =
        // 80. The label (24) therefore starts 116 below the stock (23), which clears a 100-high
        // card by 16.
        final float cardStackYSpace = 1.7f * layout.getCardHeight();
        final float textHeightPadding = 1.3f * layout.getTextHeight();
        final float cardStackTopY = cardStackYSpace + textHeightPadding;
        final int cardBackYSpace = (int) (0.8f * layout.getCardHeight());

        // Only the top offset and row gap change per layout code. Case 3 adds the ad height above
        // the grids, case 4 uses a fixed small offset with zero gap, and other codes start below
        // the text or control strip.
        switch (layout.getLayout()) {
            case 3:
                adRow = layout.getAdHeight();
                topOfRow = adRow + layout.getyScale(5);
                adRow = layout.getAdHeight();
                reserveTopOfRow = adRow + layout.getyScale(5);
                rowGapOverride = layout.getControlStripThickness() * 0.1f;
                break;
            case 4:
                topOfRow = layout.getyScale(5);
                reserveTopOfRow = layout.getyScale(5);
                rowGapOverride = layout.getyScale(0);
                break;
            default:
                topOfRow = layout.getTextHeight() * 1.1f;
                reserveTopOfRow = layout.getControlStripThickness() * 1.2f;
                rowGapOverride = layout.getControlStripThickness() * 1.2f;
                break;
        }

        // Two rows: row 0 holds foundations and king targets, row 1 holds the LANIVERNAISE piles.
        final int[] activeRows = c_2.i(c_2.h(2)
                .setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), topOfRow, rowGapOverride)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 0.1f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();
        // Four rows for the reserves, which sit in pairs at the left and right edges. Row 2 also
        // anchors the stock, label and button.
        final int[] laniveraiseRows = c_2.i(c_2.h(4)
                .setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), reserveTopOfRow, rowGapOverride)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();
        // Ten columns: 0 and 9 take the reserves, 1 to 8 take piles 1 to 8. A separate nine-column
        // set is built below for the middle piles.
        final int[] columns = c_2.i(c_2.h(10)
                .setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), adjacentColumnSpaceOverride, columnSpaceOverride)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        final int[] activePilesAndReserves = c_2.z(c_2.h(9)
                .setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), adjacentColumnSpaceOverride, columnSpaceOverride, Grid.GridSpaceModifier.EVEN);

        // Foundation and target piles
        map.put(1, new MapPoint(columns[1], activeRows[0], 0, 0));
        map.put(2, new MapPoint(columns[2], activeRows[0], 0, 0));
        map.put(3, new MapPoint(columns[3], activeRows[0], 0, 0));
        map.put(4, new MapPoint(columns[4], activeRows[0], 0, 0));
        map.put(5, new MapPoint(columns[5], activeRows[0], 0, 0));
        map.put(6, new MapPoint(columns[6], activeRows[0], 0, 0));
        map.put(7, new MapPoint(columns[7], activeRows[0], 0, 0));
        map.put(8, new MapPoint(columns[8], activeRows[0], 0, 0));

        // Reserve piles
        map.put(RESERVE_PILE_9, new MapPoint(columns[0], laniveraiseRows[0], 0, 0));
        map.put(RESERVE_PILE_10, new MapPoint(columns[9], laniveraiseRows[0], 0, 0));
        map.put(RESERVE_PILE_11, new MapPoint(columns[0], laniveraiseRows[1], 0, 0));
        map.put(RESERVE_PILE_12, new MapPoint(columns[9], laniveraiseRows[1], 0, 0));
        map.put(RESERVE_PILE_13, new MapPoint(columns[0], laniveraiseRows[2], 0, 0));
        map.put(RESERVE_PILE_14, new MapPoint(columns[9], laniveraiseRows[2], 0, 0));
        map.put(RESERVE_PILE_15, new MapPoint(columns[0], laniveraiseRows[3], 0, 0));
        map.put(RESERVE_PILE_16, new MapPoint(columns[9], laniveraiseRows[3], 0, 0));

        // The LANIVERNAISE piles skip index 4 of the nine-column set. That middle column is left
        // for the stock, label and button, which all use activePilesAndReserves[4].
        map.put(LANIV_1, new MapPoint(activePilesAndReserves[1], activeRows[1], 0, getCardYSpace(layout)));
        map.put(LANIV_2, new MapPoint(activePilesAndReserves[2], activeRows[1], 0, getCardYSpace(layout)));
        map.put(LANIV_3, new MapPoint(activePilesAndReserves[3], activeRows[1], 0, getCardYSpace(layout)));
        map.put(LANIV_4, new MapPoint(activePilesAndReserves[5], activeRows[1], 0, getCardYSpace(layout)));
        map.put(LANIV_5, new MapPoint(activePilesAndReserves[6], activeRows[1], 0, getCardYSpace(layout)));
        map.put(LANIV_6, new MapPoint(activePilesAndReserves[7], activeRows[1], 0, getCardYSpace(layout)));
        map.put(23, new MapPoint(activePilesAndReserves[4], laniveraiseRows[2] + cardBackYSpace, 0, 0));
        MapPoint mapPoint = new MapPoint(activePilesAndReserves[4], (int) (laniveraiseRows[2] + cardStackTopY), 0, 0);
        mapPoint.setWidth(layout.getCardWidth());
        map.put(24, mapPoint);

        // help pile height is proportional to the card width
        final int landHelpHeight = Math.round(1.0434783f * layout.getCardWidth());

        // Same position as the stock (23), so the hidden button (25) lies over it. Both piles
        // carry the DEAL action in setupPiles.
        MapPoint mapPoint1 = new MapPoint(activePilesAndReserves[4], laniveraiseRows[2] + cardBackYSpace, 0, 0);
        mapPoint1.setWidth(layout.getCardWidth());
        mapPoint1.setHeight(landHelpHeight);
        map.put(25, mapPoint1);
        return map;
    }


    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait card type; landscape uses 4.
        setCardType(8, 0, layout);

        final HashMap<Integer, MapPoint> map = new HashMap<>();
        final float adjacentColumnSpaceOverride = layout.getxScale(5);
        final float columnSpaceOverride = layout.getxScale(5);

        float adRow;
        float topOfRow;
        float rowGapOverride;
        int stackCardYSpace = getCardYSpace(layout);


        switch (layout.getLayout()) {
            case 5:
                adRow = layout.getAdHeight();
                topOfRow = adRow + layout.getyScale(10);
                rowGapOverride = layout.getControlStripThickness() * 1.1f;
                break;
            case 6:
                topOfRow = layout.getControlStripThickness();
                rowGapOverride = layout.getControlStripThickness();
                break;
            default:
                topOfRow = layout.getControlStripThickness() * 1.0f;
                rowGapOverride = layout.getControlStripThickness() * 1.5f;
                break;
        }

        // Six rows: row 0 holds foundations, rows 1 to 4 hold reserves, and row 5 holds the stock
        // and button. The gaps at indices 0 and 4 are doubled by the 2.0 multiplier.
        int[] activeRows = c_2.i(c_2.h(6)
                .setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), topOfRow, rowGapOverride)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        // The LANIVERNAISE row starts 1.2 card heights below the top row. For example,
        // activeRows[0] = 50 and a card height of 100 give offsetRow 170, and the one-row grid
        // below spans screenHeight - 170 from there.
        float offsetRow = activeRows[0] + (layout.getCardHeight() * 1.2f);

        int[] laniveraisePiles = c_2.h(1)
                .setTotalSize(layout.getScreenHeight() - offsetRow)
                .setDefaultObjectSize(layout.getCardHeight())
                .setStartPos(offsetRow)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        // The label's y is based on 1.3 card heights below the stock row; with a card height of
        // 100 and activeRows[5] = 900 the value passed is 1030.
        final float buttonMenuOffsetCorrectionY = c_2.a(layout, 0.3f, (layout.getCardHeight() * 1.3f) + activeRows[5]);
        // Eight columns serve every pile in portrait: reserves take columns 0 and 7, and the
        // LANIVERNAISE piles take columns 1 to 6.
        final int[] activePilesAndReserves = c_2.z(c_2.h(8)
                .setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), adjacentColumnSpaceOverride, columnSpaceOverride, Grid.GridSpaceModifier.EVEN);

        // Foundation and target piles
        map.put(1, new MapPoint(activePilesAndReserves[0], activeRows[0], 0, 0));
        map.put(2, new MapPoint(activePilesAndReserves[1], activeRows[0], 0, 0));
        map.put(3, new MapPoint(activePilesAndReserves[2], activeRows[0], 0, 0));
        map.put(4, new MapPoint(activePilesAndReserves[3], activeRows[0], 0, 0));
        map.put(5, new MapPoint(activePilesAndReserves[4], activeRows[0], 0, 0));
        map.put(6, new MapPoint(activePilesAndReserves[5], activeRows[0], 0, 0));
        map.put(7, new MapPoint(activePilesAndReserves[6], activeRows[0], 0, 0));
        map.put(8, new MapPoint(activePilesAndReserves[7], activeRows[0], 0, 0));

        // Reserve Piles
        map.put(RESERVE_PILE_9, new MapPoint(activePilesAndReserves[0], activeRows[1], 0, 0));
        map.put(RESERVE_PILE_10, new MapPoint(activePilesAndReserves[7], activeRows[1], 0, 0));
        map.put(RESERVE_PILE_11, new MapPoint(activePilesAndReserves[0], activeRows[2], 0, 0));
        map.put(RESERVE_PILE_12, new MapPoint(activePilesAndReserves[7], activeRows[2], 0, 0));
        map.put(RESERVE_PILE_13, new MapPoint(activePilesAndReserves[0], activeRows[3], 0, 0));
        map.put(RESERVE_PILE_14, new MapPoint(activePilesAndReserves[7], activeRows[3], 0, 0));
        map.put(RESERVE_PILE_15, new MapPoint(activePilesAndReserves[0], activeRows[4], 0, 0));
        map.put(RESERVE_PILE_16, new MapPoint(activePilesAndReserves[7], activeRows[4], 0, 0));

        map.put(LANIV_1, new MapPoint(activePilesAndReserves[1], laniveraisePiles[0], 0, stackCardYSpace));
        map.put(LANIV_2, new MapPoint(activePilesAndReserves[2], laniveraisePiles[0], 0, stackCardYSpace));
        map.put(LANIV_3, new MapPoint(activePilesAndReserves[3], laniveraisePiles[0], 0, stackCardYSpace));
        map.put(LANIV_4, new MapPoint(activePilesAndReserves[4], laniveraisePiles[0], 0, stackCardYSpace));
        map.put(LANIV_5, new MapPoint(activePilesAndReserves[5], laniveraisePiles[0], 0, stackCardYSpace));
        map.put(LANIV_6, new MapPoint(activePilesAndReserves[6], laniveraisePiles[0], 0, stackCardYSpace));
        // Stock, label and button all share column 0 in portrait. As in landscape, the button sits
        // at the stock's exact position.
        map.put(23, new MapPoint(activePilesAndReserves[0], activeRows[5], 0, 0));
        MapPoint mapPoint = new MapPoint(activePilesAndReserves[0], (int) buttonMenuOffsetCorrectionY, 0, 0);
        mapPoint.setWidth(layout.getCardWidth());
        map.put(24, mapPoint);

        MapPoint mapPoint1 = new MapPoint(activePilesAndReserves[0], activeRows[5] , 0, 0);
        mapPoint1.setWidth(layout.getCardWidth());
        int resHeight = Math.round(1.0434783f * layout.getCardWidth());// help card is to be proportionate with card size
        mapPoint1.setHeight(resHeight);
        map.put(25, mapPoint1);

        return map;
    }

    @Override
    public void setupPiles() {
        // The random source is seeded from the deck's seed, so the king choice and the reserve
        // chosen below depend on that seed.
        CustomRandom customRandom = new CustomRandom(getCardDeck().getSeed());
        int King = 13;
        // A coin flip selects the value 13 or 1 passed as the first argument to
        // getCardbySuitAndRank.
        if (customRandom.nextInt(2) == 1) King = 1;
        // nextInt(7) yields 0 to 6, so empty is an id from 9 to 15.
        int empty = customRandom.nextInt(7) + RESERVE_PILE_9;
        List<Card> aKing = cardDeck.getCardbySuitAndRank(King, 0);
        addPile(Pile.PileType.FOUNDATION_PILE, 0, 1, 2, 3, 4);
        addPile(Pile.PileType.KINGS_TARGET, 0, 5, 6, 7, 8);
        // The reserve whose id equals empty gets the aKing list; every other reserve takes one
        // card from the deck. Deals draw in call order, so reordering these lines changes which
        // card each pile gets for a given seed.
        addPile(Pile.PileType.FREE_CELL, (empty == RESERVE_PILE_9) ? aKing : cardDeck.deal(1), RESERVE_PILE_9);
        addPile(Pile.PileType.FREE_CELL, (empty == RESERVE_PILE_10) ? aKing : cardDeck.deal(1), RESERVE_PILE_10);
        addPile(Pile.PileType.FREE_CELL, (empty == RESERVE_PILE_11) ? aKing : cardDeck.deal(1), RESERVE_PILE_11);
        addPile(Pile.PileType.FREE_CELL, (empty == RESERVE_PILE_12) ? aKing : cardDeck.deal(1), RESERVE_PILE_12);
        addPile(Pile.PileType.FREE_CELL, (empty == RESERVE_PILE_13) ? aKing : cardDeck.deal(1), RESERVE_PILE_13);
        addPile(Pile.PileType.FREE_CELL, (empty == RESERVE_PILE_14) ? aKing : cardDeck.deal(1), RESERVE_PILE_14);
        addPile(Pile.PileType.FREE_CELL, (empty == RESERVE_PILE_15) ? aKing : cardDeck.deal(1), RESERVE_PILE_15);
        addPile(Pile.PileType.FREE_CELL, (empty == RESERVE_PILE_16) ? aKing : cardDeck.deal(1), RESERVE_PILE_16);
        // These piles are created after the eight reserves, so they receive cards only after the
        // reserves have drawn theirs.
        addPile(Pile.PileType.LANIVERNAISE, 4, LANIV_1, LANIV_2, LANIV_3, LANIV_4, LANIV_5, LANIV_6);
        // The stock is created last among the dealt piles and receives deal(100). Its DEAL action
        // is set on the returned pile reference.
        Pile pile = addPile(new UnDealtPile(cardDeck.deal(100), 23)).setEmptyImage(-1);
        pile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // The label at id 24 does not respond to touch.
        addPile(new TextPile(" ", 24)).setAllowTouch(false);
        // The button at id 25 starts hidden but also carries DEAL. It sits over the stock in both
        // maps.
        addPile(new ButtonPile(null, 25)).setEmptyImage(104)
                .setShow(false).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    public TournamentGame(final TournamentGame copyIn) {
        // No state of its own to copy; all copying happens in the parent constructor.
        super(copyIn);
    }

    @Override
    public int helpPointer() {
        // A fixed value returned for every instance and layout.
        return 2130903356;
    }
}
