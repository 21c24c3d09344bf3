/*
 * Sets up and lays out a solitaire game with eight tableau piles, a face-down stock and eight
 * foundations. The constructor registers a TableauDealer so that the DEAL action on pile 9 deals
 * onto piles 1 to 8. setupPiles fills those piles from cardDeck in ID order: tableaus, then stock,
 * then foundations. The landscape and portrait map methods give each pile ID a screen position,
 * and both must cover the same IDs 1 to 17 that setupPiles creates. The game is won when
 * fullTargetCheck passes, and copies are made through the copy constructor, which relinks the
 * stock field.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.MilliganHarpPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Milligan harp game
 */
public class MilliganHarpGame extends SolitaireGame {

    /**
     * Auto-play only looks at piles of this type, so passing it to AutoPlay keeps automatic moves
     * away from other pile types.
     */
    static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[]{Pile.PileType.SPIDER};
    /**
     * These IDs are shared by setupPiles, the layout maps and the dealer, so changing one means
     * changing the pile numbering everywhere it is used.
     */
    public static final int UNDEALT_PILE_ID = 9;
    public static final int FIRST_TABLEAU_ID = 1;
    public static final int LAST_TABLEAU_ID = 8;
    private UnDealtPile undealtPile;

    /**
     * The DEAL handler is bound to pile IDs rather than pile objects, so it works unchanged on
     * copies made through the copy constructor.
     */
    public MilliganHarpGame() {
        super(2);
        registerActionHandler(
                SolitaireAction.GameAction.DEAL,
                new TableauDealer(
                        UNDEALT_PILE_ID,
                        FIRST_TABLEAU_ID,
                        LAST_TABLEAU_ID
                )
        );
    }

    @Override
    public int helpPointer() {
        return 2130903241;
    }

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        // Moves found by AutoPlay are added to moveList, limited to the pile types in
        // AUTOPLAY_PILE_TYPES.
        AutoPlay.autoPlay(this, moveList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        // A win needs every target pile to pass fullTargetCheck; emptying the tableau alone is not
        // enough.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new MilliganHarpGame(this);
    }

    /**
     * Creates the map used to determine where the piles are drawn on the screen.
     * This is for landscape layouts.
     *
     * @param layout - the layout that describes the writeable area
     * @return the map
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        //calculate spacing
        float horizontalMargin = layout.getControlStripThickness();
        float verticalMargin = layout.getControlStripThickness();
        final int cardVerticalSpacing = layout.getyScale(14);

        float topMargin;
        float cardMargin;
        final int layoutType = layout.getLayout();
        // Layout types 3 and 4 use a scaled top margin and add the ad height to the card margin;
        // every other layout uses the control strip thickness and 1.1 times the text height.
        if (layoutType != 3 && layoutType != 4) {
            topMargin = layout.getControlStripThickness();
            cardMargin = layout.getTextHeight() * 1.1f;
        } else {
            topMargin = layout.getxScale(38);
            cardMargin = layout.getyScale(10) + layout.getAdHeight();
        }
        // Nine top-row slots are produced here: slot 0 is used for the stock (pile 9) and slots 1
        // to 8 for foundations 10 to 17.
        final int[] bottoms =
                c_2.i(
                        c_2.h(9).setTotalSize(layout.getScreenWidth()),
                        layout.getCardWidth(), topMargin, horizontalMargin)
                        .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0f)
                        .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                        .get();
        // Eight columns, one for each tableau pile 1 to 8 in order.
        final int[] columns =
                c_2.z(
                        c_2.h(8).setTotalSize(layout.getScreenWidth()),
                        layout.getCardWidth(), topMargin, horizontalMargin, Grid.GridSpaceModifier.ALL_OBJECTS
                );
        // Two rows: row 0 holds the stock and foundations, and row 1 holds the tableaus, which fan
        // downward by cardVerticalSpacing.
        final int[] rows =
                c_2.i(
                        c_2.h(2).setTotalSize(layout.getScreenHeight()),
                        layout.getCardHeight(), cardMargin, verticalMargin)
                        .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .3f)
                        .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                        .get();

        //place piles
        //do tableaus
        map.put(1, new MapPoint(columns[0], rows[1], 0, cardVerticalSpacing));
        // Tableau pile n goes in columns[n - 1], so the column index is always one less than the
        // pile ID.
        map.put(2, new MapPoint(columns[1], rows[1], 0, cardVerticalSpacing));
        map.put(3, new MapPoint(columns[2], rows[1], 0, cardVerticalSpacing));
        map.put(4, new MapPoint(columns[3], rows[1], 0, cardVerticalSpacing));
        map.put(5, new MapPoint(columns[4], rows[1], 0, cardVerticalSpacing));
        map.put(6, new MapPoint(columns[5], rows[1], 0, cardVerticalSpacing));
        map.put(7, new MapPoint(columns[6], rows[1], 0, cardVerticalSpacing));
        map.put(8, new MapPoint(columns[7], rows[1], 0, cardVerticalSpacing));

        //do undealt pile
        map.put(9, new MapPoint(bottoms[0], rows[0], 0, 0));

        //do foundations
        map.put(10, new MapPoint(bottoms[1], rows[0], 0, 0));
        // Foundation ID 10 + k uses bottoms[k + 1], following the stock at bottoms[0].
        map.put(11, new MapPoint(bottoms[2], rows[0], 0, 0));
        map.put(12, new MapPoint(bottoms[3], rows[0], 0, 0));
        map.put(13, new MapPoint(bottoms[4], rows[0], 0, 0));
        map.put(14, new MapPoint(bottoms[5], rows[0], 0, 0));
        map.put(15, new MapPoint(bottoms[6], rows[0], 0, 0));
        map.put(16, new MapPoint(bottoms[7], rows[0], 0, 0));
        map.put(17, new MapPoint(bottoms[8], rows[0], 0, 0));

        return map;
    }

    /**
     * Creates the map used to determine where the piles are drawn on the screen.
     * This is for portrait layouts.
     *
     * @param layout - the layout that describes the writeable area
     * @return the map
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait mode puts the foundations on top, the tableaus in the middle and the stock
        // below them, all sharing the same eight columns.
        setCardType(14, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        //calculate spacing
        final float horizontalMargin = layout.getControlStripThickness() * .1f;
        final float verticalMargin = layout.getControlStripThickness() * .1f;
        final int cardVerticalSpacing = layout.getyScale(12);
        float topMargin, bottomMargin;

        // Layout 6 uses a small bottom margin of a tenth of a card height; layout 5 takes its top
        // margin from the layout; any other value uses the control strip thickness on both sides.
        switch (layout.getLayout()) {
            case 6:
                topMargin = layout.getControlStripThickness();
                bottomMargin = .1f * layout.getCardHeight();
                break;
            case 5:
                topMargin = layout.getPortraitTopMargin(5);
                bottomMargin = layout.getControlStripThickness();
                break;
            default:
                topMargin = layout.getControlStripThickness();
                bottomMargin = layout.getControlStripThickness();
        }
        final int[] columns = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), horizontalMargin, verticalMargin)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        // The middle row is sized as cardVerticalSpacing * 7 + cardHeight, which is the height of
        // a fan of eight cards: seven offsets plus one full card. With spacing 12 and card height
        // 100, that gives 184.
        final int[] cardRows = c_2.j(c_2.h(3).setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight()),
                1, cardVerticalSpacing * 7 + layout.getCardHeight(),
                topMargin, bottomMargin)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .3f)
                .setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 4.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();
        // Foundation 10 is placed at columns[0] through this copy, so it lines up with tableau
        // pile 1.
        final int column1 = columns[0];

        int previousPile = 1;
        // Derived from the bottom row position less a scaled gap of 10, and passed along with each
        // tableau point below.
        final int tableauSpacing = cardRows[2] - layout.getyScale(10);
        //do tableaus
        previousPile = c_2.k(new MapPoint(columns[0],
                cardRows[1], 0, cardVerticalSpacing),
                tableauSpacing, map, previousPile, FIRST_TABLEAU_ID + 1);
        previousPile = c_2.k(new MapPoint(columns[1],
                cardRows[1], 0, cardVerticalSpacing),
                tableauSpacing, map, previousPile, FIRST_TABLEAU_ID + 2);
        previousPile = c_2.k(new MapPoint(columns[2],
                cardRows[1], 0, cardVerticalSpacing),
                tableauSpacing, map, previousPile, FIRST_TABLEAU_ID + 3);
        previousPile = c_2.k(new MapPoint(columns[3],
                cardRows[1], 0, cardVerticalSpacing),
                tableauSpacing, map, previousPile, FIRST_TABLEAU_ID + 4);
        previousPile = c_2.k(new MapPoint(columns[4],
                cardRows[1], 0, cardVerticalSpacing),
                tableauSpacing, map, previousPile, FIRST_TABLEAU_ID + 5);
        previousPile = c_2.k(new MapPoint(columns[5],
                cardRows[1], 0, cardVerticalSpacing),
                tableauSpacing, map, previousPile, FIRST_TABLEAU_ID + 6);
        previousPile = c_2.k(new MapPoint(columns[6],
                cardRows[1], 0, cardVerticalSpacing),
                tableauSpacing, map, previousPile, FIRST_TABLEAU_ID + 7);
        previousPile = c_2.k(new MapPoint(columns[7],
                cardRows[1], 0, cardVerticalSpacing),
                tableauSpacing, map, previousPile, FIRST_TABLEAU_ID + 8);

        //do undealt pile
        map.put(previousPile, new MapPoint(columns[0], cardRows[2], 0, 0));

        //do foundations
        map.put(10, new MapPoint(column1, cardRows[0], 0, 0));
        // Foundations 10 to 17 take columns 0 to 7 on the top row, one above each tableau.
        map.put(11, new MapPoint(columns[1], cardRows[0], 0, 0));
        map.put(12, new MapPoint(columns[2], cardRows[0], 0, 0));
        map.put(13, new MapPoint(columns[3], cardRows[0], 0, 0));
        map.put(14, new MapPoint(columns[4], cardRows[0], 0, 0));
        map.put(15, new MapPoint(columns[5], cardRows[0], 0, 0));
        map.put(16, new MapPoint(columns[6], cardRows[0], 0, 0));
        map.put(17, new MapPoint(columns[7], cardRows[0], 0, 0));

        return map;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // A card counts as needed when the shared AutoPlay rule accepts it with a parameter of 4.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public void setupPiles() {
        //setup tableaus
        addPile(new MilliganHarpPile(cardDeck.deal(1), FIRST_TABLEAU_ID));
        // Pile n is dealt n cards, and every card except the top one is locked. For example, pile
        // 4 gets 4 cards with indexes 0 to 2 locked and index 3 free. In total, the tableaus take
        // 1 + 2 + ... + 8 = 36 cards.
        Pile pile2 = new MilliganHarpPile(cardDeck.deal(2), 2);
        addPile(pile2);
        pile2.get(0).lockCard();
        Pile pile3 = new MilliganHarpPile(cardDeck.deal(3), 3);
        addPile(pile3);
        pile3.get(0).lockCard();
        pile3.get(1).lockCard();
        Pile pile4 = new MilliganHarpPile(cardDeck.deal(4), 4);
        addPile(pile4);
        pile4.get(0).lockCard();
        pile4.get(1).lockCard();
        pile4.get(2).lockCard();
        Pile pile5 = new MilliganHarpPile(cardDeck.deal(5), 5);
        addPile(pile5);
        pile5.get(0).lockCard();
        pile5.get(1).lockCard();
        pile5.get(2).lockCard();
        pile5.get(3).lockCard();
        Pile pile6 = new MilliganHarpPile(cardDeck.deal(6), 6);
        addPile(pile6);
        pile6.get(0).lockCard();
        pile6.get(1).lockCard();
        pile6.get(2).lockCard();
        pile6.get(3).lockCard();
        pile6.get(4).lockCard();
        Pile pile7 = new MilliganHarpPile(cardDeck.deal(7), 7);
        addPile(pile7);
        pile7.get(0).lockCard();
        pile7.get(1).lockCard();
        pile7.get(2).lockCard();
        pile7.get(3).lockCard();
        pile7.get(4).lockCard();
        pile7.get(5).lockCard();
        Pile pile8 = new MilliganHarpPile(cardDeck.deal(8), LAST_TABLEAU_ID);
        addPile(pile8);
        pile8.get(0).lockCard();
        pile8.get(1).lockCard();
        pile8.get(2).lockCard();
        pile8.get(3).lockCard();
        pile8.get(4).lockCard();
        pile8.get(5).lockCard();
        pile8.get(6).lockCard();

        //deal the undealt pile
        undealtPile = new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID);
        // Tapping the stock fires DEAL, which runs the TableauDealer registered in the
        // constructor.
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);

        //setup foundations
        addPile(new FoundationPile(null, 10));
        addPile(new FoundationPile(null, 11));
        addPile(new FoundationPile(null, 12));
        addPile(new FoundationPile(null, 13));
        addPile(new FoundationPile(null, 14));
        addPile(new FoundationPile(null, 15));
        addPile(new FoundationPile(null, 16));
        // The loop below finds the foundations by pile type, so any foundation added above is
        // included automatically.
        final FoundationPile foundationPile = new FoundationPile(null, 17);
        addPile(foundationPile);

        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                final FoundationPile foundation = (FoundationPile) pile;
                // With unique suit off, more than one foundation may be built on the same suit.
                foundation.setUniqueSuit(false);
            }
        }
    }

    /**
     * Builds a copy of another game; this constructor is called by copy().
     */
    public MilliganHarpGame(MilliganHarpGame that) {
        super(that);
        // The stock is looked up by ID through this game's getPile instead of reusing
        // that.undealtPile, so the field refers to the pile held by this game rather than the one
        // held by the source game.
        undealtPile = (UnDealtPile) getPile(that.undealtPile.getPileID());
    }
}
