/*
 * Sets up a game built with 2 passed to the base constructor: a six-card reserve, ten piles dealt
 * 1, 2, 3, 4, 5, 5, 4, 3, 2, 1 cards with every card but the last index of each locked, an undealt
 * pile wired to the DEAL action that a ChurchillDealer handles, and eight foundations with
 * unique-suit turned off. checkRules rejects every reserve-to-Churchill move before the base rules
 * run. Both orientation maps place the same 20 pile ids on three rows: foundations on row 0, the
 * reserve and undealt pile on row 1, and the Churchill piles on row 2. Positions come from Grid
 * objects built through c_2.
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
import com.telvorix.solitairesdk.basegame.dealers.ChurchillDealer;
import com.telvorix.solitairesdk.piles.ChurchillPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChurchillGame extends SolitaireGame {

    /**
     * The pile id of the first churchill pile
     */
    public static final int FIRST_CHURCHILL_PILE = 2;
    /**
     * The pile id of the last churchill pile
     */
    public static final int LAST_CHURCHILL_PILE = 11;
    /**
     * The pile id of the undealt pile
     */
    public static final int UNDEALT_PILE_ID = 12;
    /**
     * Types of piles to use with AutoPlay
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
            Pile.PileType.CHURCHILL_PILE, Pile.PileType.RESERVE };

    /**
     * Constructor sets 2 decks
     */
    public ChurchillGame() {
        super(2);
        // The undealt pile is given the DEAL action in setupPiles, so tapping it reaches this
        // dealer.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new ChurchillDealer());
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public void setupPiles() {
        // The reserve pile
        addPile(Pile.PileType.RESERVE, cardDeck.deal(6), 1);
        // The churchill piles
        Pile tempPile;
        Card tempCard;
        // Churchill piles 2 to 11 receive 30 cards in total. In each pile every index except the
        // last is locked. For example, pile 6 with 5 cards locks indexes 0 to 3 and leaves index 4
        // free, while piles 2 and 11 with one card lock nothing.
        addPile(new ChurchillPile(cardDeck.deal(1), Integer.valueOf(2)));
        tempPile = new ChurchillPile(cardDeck.deal(2), Integer.valueOf(3));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        tempPile = new ChurchillPile(cardDeck.deal(3), Integer.valueOf(4));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        tempCard = tempPile.get(1);
        tempCard.lockCard();
        tempPile = new ChurchillPile(cardDeck.deal(4), Integer.valueOf(5));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        tempCard = tempPile.get(1);
        tempCard.lockCard();
        tempCard = tempPile.get(2);
        tempCard.lockCard();
        tempPile = new ChurchillPile(cardDeck.deal(5), Integer.valueOf(6));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        tempCard = tempPile.get(1);
        tempCard.lockCard();
        tempCard = tempPile.get(2);
        tempCard.lockCard();
        tempCard = tempPile.get(3);
        tempCard.lockCard();
        tempPile = new ChurchillPile(cardDeck.deal(5), Integer.valueOf(7));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        tempCard = tempPile.get(1);
        tempCard.lockCard();
        tempCard = tempPile.get(2);
        tempCard.lockCard();
        tempCard = tempPile.get(3);
        tempCard.lockCard();
        tempPile = new ChurchillPile(cardDeck.deal(4), Integer.valueOf(8));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        tempCard = tempPile.get(1);
        tempCard.lockCard();
        tempCard = tempPile.get(2);
        tempCard.lockCard();
        tempPile = new ChurchillPile(cardDeck.deal(3), Integer.valueOf(9));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        tempCard = tempPile.get(1);
        tempCard.lockCard();
        tempPile = new ChurchillPile(cardDeck.deal(2), Integer.valueOf(10));
        addPile(tempPile);
        tempCard = tempPile.get(0);
        tempCard.lockCard();
        // The undealt pile that follows takes id 12, which is UNDEALT_PILE_ID, and the foundations
        // take ids 13 to 20.
        addPile(new ChurchillPile(cardDeck.deal(1), Integer.valueOf(11)));
        // The undealt pile
        addPile(new UnDealtPile(cardDeck.deal(100), Integer.valueOf(12)))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // The eight foundations
        addPile(new FoundationPile(null, Integer.valueOf(13)));
        addPile(new FoundationPile(null, Integer.valueOf(14)));
        addPile(new FoundationPile(null, Integer.valueOf(15)));
        addPile(new FoundationPile(null, Integer.valueOf(16)));
        addPile(new FoundationPile(null, Integer.valueOf(17)));
        addPile(new FoundationPile(null, Integer.valueOf(18)));
        addPile(new FoundationPile(null, Integer.valueOf(19)));
        addPile(new FoundationPile(null, Integer.valueOf(20)));
        // This loop runs after all 20 piles exist, so each of the eight foundations has
        // unique-suit set to false. No other pile type is changed.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                ((FoundationPile) pile).setUniqueSuit(false);
            }
        }
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveDoubleCanfield(this, card, 4);
    }

    @Override
    public SolitaireGame copy() {
        return new ChurchillGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Card type 8 is set first; every card width and height in this method is read from the
        // layout after that.
        setCardType(8, layout);
        HashMap<Integer, MapPoint> mapPointMap = new HashMap<Integer, MapPoint>();

        // The foundation row uses two strip thicknesses as side margins. The ten-pile row uses one
        // on each side.
        float rightMargin = 2 * layout.getControlStripThickness();
        float controlStripWidth = 1 * layout.getControlStripThickness();
        // Half a card width shifts the reserve and the undealt pile right from their grid columns.
        float pileSeparation = layout.getCardWidth() * 0.5f;
        int churchillSep = layout.getyScale(15);
        int reserveSep = layout.getxScale(20);

        float topMargin;
        float bottomMargin;

        // Layouts 3 and 4 leave yScale(40) at the bottom, and layout 3 also adds the ad height on
        // top. Example: layout 4 gets a top margin of yScale(5), while layout 3 gets yScale(5)
        // plus the ad height. Every other layout leaves the strip thickness at the bottom.
        switch (layout.getLayout()) {
        case 3:
        case 4:
            topMargin = layout.getyScale(5)
                    + ((layout.getLayout() == 3) ? layout
                            .getAdHeight() : 0);
            bottomMargin = layout.getyScale(40);
            break;
        default:
            topMargin = layout.getyScale(5);
            bottomMargin = layout.getControlStripThickness();
            break;
        }

        // The score/time layout 19 is set only for layout 1, and only in landscape.
        if (layout.getLayout() == 1)
            setScoreTimeLayout(19);

        // Get the horizontal spread for the bottom row of piles
        Grid piles = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                controlStripWidth, controlStripWidth).setGridSpaceModifier(
                Grid.GridSpaceModifier.EVEN);
        // There are ten columns, indexes 0 to 9, one for each Churchill pile id 2 to 11, so pile
        // id n sits at column n - 2.
        int[] bottomHSpace = piles.get();

        // Get the horizontal spread for the foundation piles
        int[] reserveHSpace = c_2.z(c_2.h(8).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), rightMargin, rightMargin,
                Grid.GridSpaceModifier.EVEN);

        // get vertical space
        Grid pilesVertical = c_2.i(c_2.h(3).setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), topMargin, bottomMargin);

        //setting the space modifier
        float spaceModifier = 0.1f * layout.getCardHeight();
        // The three vertical gaps are each fixed at a tenth of a card height before ALL_BOTTOM is
        // applied and the row positions are read.
        pilesVertical.setSpaceModifier(0, Grid.MODIFIER.FIXED, spaceModifier);
        pilesVertical.setSpaceModifier(1, Grid.MODIFIER.FIXED, spaceModifier);
        pilesVertical.setSpaceModifier(2, Grid.MODIFIER.FIXED, spaceModifier);

        // get the positions
        int[] vSpace = pilesVertical.setGridSpaceModifier(
                Grid.GridSpaceModifier.ALL_BOTTOM).get();

        // Reserves
        mapPointMap.put(1, new MapPoint((int) (pileSeparation + bottomHSpace[3]),
                vSpace[1], reserveSep, 0));
        // The Churchill piles
        mapPointMap.put(FIRST_CHURCHILL_PILE, new MapPoint(
                bottomHSpace[0], vSpace[2], 0, churchillSep));
        // Churchill piles share row 2 and pass churchillSep as the last MapPoint argument. The
        // reserve on row 1, at column 3 plus half a card, instead passes reserveSep as the third
        // argument.
        mapPointMap.put(3, new MapPoint(bottomHSpace[1], vSpace[2],
                0, churchillSep));
        mapPointMap.put(4, new MapPoint(bottomHSpace[2], vSpace[2],
                0, churchillSep));
        mapPointMap.put(5, new MapPoint(bottomHSpace[3], vSpace[2],
                0, churchillSep));
        mapPointMap.put(6, new MapPoint(bottomHSpace[4], vSpace[2],
                0, churchillSep));
        mapPointMap.put(7, new MapPoint(bottomHSpace[5], vSpace[2],
                0, churchillSep));
        mapPointMap.put(8, new MapPoint(bottomHSpace[6], vSpace[2],
                0, churchillSep));
        mapPointMap.put(9, new MapPoint(bottomHSpace[7], vSpace[2],
                0, churchillSep));
        mapPointMap.put(10, new MapPoint(bottomHSpace[8], vSpace[2],
                0, churchillSep));
        mapPointMap.put(LAST_CHURCHILL_PILE, new MapPoint(
                bottomHSpace[9], vSpace[2], 0, churchillSep));
        // The Undealt card
        mapPointMap.put(UNDEALT_PILE_ID, new MapPoint(
                (int) (pileSeparation + bottomHSpace[0]), vSpace[1], 0, 0));
        // The foundations
        mapPointMap.put(13, new MapPoint(reserveHSpace[0], vSpace[0],
                0, 0));
        // Foundations 13 to 20 take columns 0 to 7 of the eight-column spread stored in
        // reserveHSpace, all on row 0.
        mapPointMap.put(14, new MapPoint(reserveHSpace[1], vSpace[0],
                0, 0));
        mapPointMap.put(15, new MapPoint(reserveHSpace[2], vSpace[0],
                0, 0));
        mapPointMap.put(16, new MapPoint(reserveHSpace[3], vSpace[0],
                0, 0));
        mapPointMap.put(17, new MapPoint(reserveHSpace[4], vSpace[0],
                0, 0));
        mapPointMap.put(18, new MapPoint(reserveHSpace[5], vSpace[0],
                0, 0));
        mapPointMap.put(19, new MapPoint(reserveHSpace[6], vSpace[0],
                0, 0));
        mapPointMap.put(20, new MapPoint(reserveHSpace[7], vSpace[0],
                0, 0));

        // The map holds all 20 pile ids that setupPiles creates.
        return mapPointMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait uses card type 14, set before any card size is read below.
        setCardType(14, layout);

        HashMap<Integer, MapPoint> mapPointMap = new HashMap<Integer, MapPoint>();

        float pileSeparation = layout.getCardWidth() * 0.5f;

        // The foundation row gets side margins of 0.9 strip thickness; the ten-pile row gets none.
        float foundationMargin = layout.getControlStripThickness() * 0.9f;

        int churchillSep = layout.getyScale(12);
        int reserveSep = layout.getxScale(20);

        float topMargin;
        float bottomMargin;

        // Layout 5 puts the ad height plus the text height on top. Layout 6 and the default both
        // use the ten-percent portrait margin, so they produce the same result. The bottom margin
        // is the strip thickness in all three cases.
        switch (layout.getLayout()) {
        case 5:
            topMargin = layout.getAdHeight() + layout.getTextHeight();
            bottomMargin = layout.getControlStripThickness();
            break;
        case 6:
            topMargin = layout.getTenPercentPortraitTopMargin(layout.getLayout());
            bottomMargin = layout.getControlStripThickness();
           break;
        default:
            topMargin = layout.getTenPercentPortraitTopMargin(layout.getLayout());
            bottomMargin = layout.getControlStripThickness();
            break;
        }

        // get horizontal space for the top piles
        Grid topPiles = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                0.0f, 0.0f).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        int[] topHSpace = topPiles.get();

        // get the horizontal space for the bottom piles
        int[] bottomHSpace = c_2.z(c_2.h(8).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), foundationMargin, foundationMargin,
                Grid.GridSpaceModifier.EVEN);

        // get vertical space
        Grid pilesVertical = c_2.i(c_2.h(4).setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), topMargin, bottomMargin);
        //setting the space modifier
        pilesVertical.setSpaceModifier(0, Grid.MODIFIER.FIXED, 0.3f * layout.getCardHeight());
        // The grid holds four rows but only vSpace indexes 0 to 2 are used below. The first three
        // gaps are fixed at 0.3 of a card height, larger than landscape's tenth.
        pilesVertical.setSpaceModifier(1, Grid.MODIFIER.FIXED, 0.3f * layout.getCardHeight());
        pilesVertical.setSpaceModifier(2, Grid.MODIFIER.FIXED, 0.3f * layout.getCardHeight());

        // get the vertical positions
        int[] vSpace = pilesVertical.setGridSpaceModifier(
                Grid.GridSpaceModifier.ALL_BOTTOM).get();

        // Reserves
        mapPointMap.put(1, new MapPoint(
                topHSpace[3], vSpace[1], reserveSep, 0));

        // The Churchill piles
        mapPointMap.put(FIRST_CHURCHILL_PILE, new MapPoint(
                topHSpace[0], vSpace[2], 0, churchillSep));
        // The row assignment matches landscape, with one difference: the reserve sits exactly on
        // column 3 without the half-card shift, while the undealt pile still keeps that shift from
        // column 0.
        mapPointMap.put(3, new MapPoint(topHSpace[1], vSpace[2],
                0, churchillSep));
        mapPointMap.put(4, new MapPoint(topHSpace[2], vSpace[2],
                0, churchillSep));
        mapPointMap.put(5, new MapPoint(topHSpace[3], vSpace[2],
                0, churchillSep));
        mapPointMap.put(6, new MapPoint(topHSpace[4], vSpace[2],
                0, churchillSep));
        mapPointMap.put(7, new MapPoint(topHSpace[5], vSpace[2],
                0, churchillSep));
        mapPointMap.put(8, new MapPoint(topHSpace[6], vSpace[2],
                0, churchillSep));
        mapPointMap.put(9, new MapPoint(topHSpace[7], vSpace[2],
                0, churchillSep));
        mapPointMap.put(10, new MapPoint(topHSpace[8], vSpace[2],
                0, churchillSep));
        mapPointMap.put(LAST_CHURCHILL_PILE, new MapPoint(
                topHSpace[9], vSpace[2], 0, churchillSep));

        // The Undealt card
        mapPointMap.put(UNDEALT_PILE_ID, new MapPoint(
                (int) (pileSeparation + topHSpace[0]), vSpace[1], 0, 0));

        // The foundations
        mapPointMap.put(13, new MapPoint(bottomHSpace[0], vSpace[0],
                0, 0));
        // Foundations 13 to 20 take columns 0 to 7 of the eight-column bottomHSpace spread, all on
        // row 0.
        mapPointMap.put(14, new MapPoint(bottomHSpace[1], vSpace[0],
                0, 0));
        mapPointMap.put(15, new MapPoint(bottomHSpace[2], vSpace[0],
                0, 0));
        mapPointMap.put(16, new MapPoint(bottomHSpace[3], vSpace[0],
                0, 0));
        mapPointMap.put(17, new MapPoint(bottomHSpace[4], vSpace[0],
                0, 0));
        mapPointMap.put(18, new MapPoint(bottomHSpace[5], vSpace[0],
                0, 0));
        mapPointMap.put(19, new MapPoint(bottomHSpace[6], vSpace[0],
                0, 0));
        mapPointMap.put(20, new MapPoint(bottomHSpace[7], vSpace[0],
                0, 0));

        return mapPointMap;
    }

    @Override
    public void autoPlay(ArrayList<Move> availableMoves) {
        // AutoPlay is limited to the Churchill and reserve pile types.
        AutoPlay.autoPlay(this, availableMoves, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public int helpPointer() {
        return 2130903115;
    }

    /**
     * Moves from the reserve to a churchill pile are not allowed
     */
    @Override
    public boolean checkRules(Pile start, Pile end, List<Card> cards) {
        // A reserve-to-Churchill move fails here without consulting the base rules. Every other
        // pair of piles goes to super.checkRules unchanged.
        if (end.getPileType() == Pile.PileType.CHURCHILL_PILE
                && start.getPileType() == Pile.PileType.RESERVE) {
            return false;
        }
        return super.checkRules(start, end, cards);
    }

    /**
     * Copy constructor
     *
     * @param other
     *            - the game to copy
     */
    public ChurchillGame(ChurchillGame other) {
        // The class has no instance fields, so the base copy is all that is needed.
        super(other);
    }
}
