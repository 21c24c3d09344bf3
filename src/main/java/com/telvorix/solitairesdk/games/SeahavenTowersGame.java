/*
 * Defines the Seahaven Towers solitaire game: it deals the piles, runs autoplay, checks for a win
 * and positions piles in portrait and landscape. setupPiles numbers the piles 1 to 18, and both
 * layout methods place the same ids. Tableau 1 to 10 form the lower row; foundations 11 to 14 and
 * free cells 15 to 18 share the top row, with the two middle columns left empty. Autoplay and
 * card-need decisions are passed to AutoPlay. A subclass reuses everything here except the deal.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellPile;
import com.telvorix.solitairesdk.piles.SeahavenPile;

import java.util.ArrayList;
import java.util.HashMap;

public class SeahavenTowersGame extends SolitaireGame {

    /**
     * Pile types autoplay may move cards from. The list is static, and the subclass does not
     * override autoPlay, so both games use the same list.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
            Pile.PileType.SEAHAVEN,
            Pile.PileType.DEALT_PILE,
            Pile.PileType.FREE_CELL,
            Pile.PileType.SEAHAVEN_EXPRESS};

    public SeahavenTowersGame() {
        super();
    }

    public SeahavenTowersGame(SeahavenTowersGame other) {
        super(other);
    }

    @Override
    public void autoPlay(final ArrayList<Move> moves) {
        // Passes this game and the move list to AutoPlay, limited to the pile types above.
        AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean isCardNeeded(final Card card) {
        // Whether a card is needed is decided by the AutoPlay rule, called with this game, the
        // card and the value 2.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 2);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new SeahavenTowersGame(this);
    }


    @Override
    public int helpPointer() {
        return 2130903316;
    }

    @Override
    public void setupPiles() {
        // P1 - P10
        addPile(new SeahavenPile(cardDeck.deal(5), 1));
        addPile(new SeahavenPile(cardDeck.deal(5), 2));
        addPile(new SeahavenPile(cardDeck.deal(5), 3));
        addPile(new SeahavenPile(cardDeck.deal(5), 4));
        addPile(new SeahavenPile(cardDeck.deal(5), 5));
        addPile(new SeahavenPile(cardDeck.deal(5), 6));
        addPile(new SeahavenPile(cardDeck.deal(5), 7));
        addPile(new SeahavenPile(cardDeck.deal(5), 8));
        addPile(new SeahavenPile(cardDeck.deal(5), 9));
        addPile(new SeahavenPile(cardDeck.deal(5), 10));

        // F11-F14.
        addPile(new FoundationPile(null, 11));
        addPile(new FoundationPile(null, 12));
        addPile(new FoundationPile(null, 13));
        addPile(new FoundationPile(null, 14));

        // P15 & P16.
        addPile(new FreeCellPile(cardDeck.deal(1), 15));
        addPile(new FreeCellPile(cardDeck.deal(1), 16));

        // P17-18.
        addPile(new FreeCellPile(null, 17));
        addPile(new FreeCellPile(null, 18));
    } // end setupPiles



    @Override
    public int getDefaultStripPosition(final SolitaireLayout solitaireLayout) {
        int landscapeLayout =  solitaireLayout.getLayout();
        // Layout 4 returns 1 and every other layout returns 0; unlike some games, there is no
        // fallback to the base class.
        switch (landscapeLayout) {
            case 4:
                return 1;
            default:
                return 0;
        }
    }


    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(
            final SolitaireLayout solitaireLayout) {
        // Portrait uses card type 14, while landscape uses 7.
        setCardType(14, solitaireLayout);
        HashMap<Integer, MapPoint> hashMap = new HashMap<Integer, MapPoint>();

        float paddingLeft;
        float paddingRight;
        int fixedYPaddingHeight;

        //
        // Set up paddingLeft and paddingRight
        //
        paddingLeft = solitaireLayout.getxScale(0);
        paddingRight = solitaireLayout.getxScale(0);
        fixedYPaddingHeight = solitaireLayout.getyScale(19);

        final int divisor = 2;

        // Row positions come from the shared layout helper with divisor 2: index 0 is the top row
        // and index 1 the tableau row.
        final int[] portraitYArray = solitaireLayout.getPortraitYArray(this, divisor, SolitaireLayout.PortStyle.NORMAL);

        // Ten column positions are shared by both rows, so the top-row piles line up above tableau
        // columns.
        final int[] x = calculateX(solitaireLayout.getScreenWidth(),
                solitaireLayout.getCardWidth(), 10, paddingLeft, paddingRight);

        // Tableau piles sit on row 1 with a fixed scaled value of 19 as their last MapPoint
        // argument; top-row piles pass 0.
        hashMap.put(1, new MapPoint(x[0], portraitYArray[1],
                0, fixedYPaddingHeight));
        hashMap.put(2, new MapPoint(x[1], portraitYArray[1],
                0, fixedYPaddingHeight));
        hashMap.put(3, new MapPoint(x[2], portraitYArray[1],
                0, fixedYPaddingHeight));
        hashMap.put(4, new MapPoint(x[3], portraitYArray[1],
                0, fixedYPaddingHeight));
        hashMap.put(5, new MapPoint(x[4], portraitYArray[1],
                0, fixedYPaddingHeight));
        hashMap.put(6, new MapPoint(x[5], portraitYArray[1],
                0, fixedYPaddingHeight));
        hashMap.put(7, new MapPoint(x[6], portraitYArray[1],
                0, fixedYPaddingHeight));
        hashMap.put(8, new MapPoint(x[7], portraitYArray[1],
                0, fixedYPaddingHeight));
        hashMap.put(9, new MapPoint(x[8], portraitYArray[1],
                0, fixedYPaddingHeight));
        hashMap.put(10, new MapPoint(x[9], portraitYArray[1],
                0, fixedYPaddingHeight));

        // Foundations take the four left columns of the top row.
        hashMap.put(11, new MapPoint(x[0],
                portraitYArray[0], 0, 0));
        hashMap.put(12, new MapPoint(x[1],
                portraitYArray[0], 0, 0));
        hashMap.put(13, new MapPoint(x[2],
                portraitYArray[0], 0, 0));
        hashMap.put(14, new MapPoint(x[3],
                portraitYArray[0], 0, 0));
        // Free cells take columns 6 to 9, so x[4] and x[5] stay empty in the top row.
        hashMap.put(15, new MapPoint(x[6],
                portraitYArray[0], 0, 0));
        hashMap.put(16, new MapPoint(x[7],
                portraitYArray[0], 0, 0));
        hashMap.put(17, new MapPoint(x[8],
                portraitYArray[0], 0, 0));
        hashMap.put(18, new MapPoint(x[9],
                portraitYArray[0], 0, 0));

        return hashMap;
    }


    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(
            final SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);
        HashMap<Integer, MapPoint> mark = new HashMap<>();


        int spacePiles = solitaireLayout.getyScale(18);
        float numa, numb;
        // Picks the two values passed with the card height to the row grid. For example, with card
        // height 200, layout 4 gives numa 20, and layout 3 adds the ad height on top of that.
        switch (solitaireLayout.getLayout()) {
            case 3:
                numa = solitaireLayout.getAdHeight() + solitaireLayout.getCardHeight() * .1f;
                numb = solitaireLayout.getyScale(65);
                break;
            case 4:
                numa = solitaireLayout.getCardHeight() * .1f;
                numb = solitaireLayout.getyScale(45);
                break;
            default:
                numa = solitaireLayout.getTextHeight() * 1.1f;
                numb = solitaireLayout.getControlStripThickness() * 1.5f;
        }

        // Ten columns with a scaled value of 5 on each side, the same count as the pile columns
        // used below.
        final int[] x = c_2.i(
                c_2.h(10)
                        .setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(), solitaireLayout.getxScale(5),
                solitaireLayout.getxScale(5))
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        // Fixed space between the two rows: 30% of card height, e.g. 60 for a 200-pixel card,
        // applied to the first space.
        final float fixedBy = solitaireLayout.getCardHeight() * .3f;

        final int[] y = c_2.i(
                c_2.h(2)
                        .setTotalSize(solitaireLayout.getScreenHeight()),
                solitaireLayout.getCardHeight(), numa, numb)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, fixedBy)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();

        // Tableau piles 1 to 10 fill the lower row y[1], one per column.
        mark.put(1, new MapPoint(x[0], y[1], 0, spacePiles));
        mark.put(2, new MapPoint(x[1], y[1], 0, spacePiles));
        mark.put(3, new MapPoint(x[2], y[1], 0, spacePiles));
        mark.put(4, new MapPoint(x[3], y[1], 0, spacePiles));
        mark.put(5, new MapPoint(x[4], y[1], 0, spacePiles));
        mark.put(6, new MapPoint(x[5], y[1], 0, spacePiles));
        mark.put(7, new MapPoint(x[6], y[1], 0, spacePiles));
        mark.put(8, new MapPoint(x[7], y[1], 0, spacePiles));
        mark.put(9, new MapPoint(x[8], y[1], 0, spacePiles));
        mark.put(10, new MapPoint(x[9], y[1], 0, spacePiles));


        // Foundation. 11-14
        mark.put(11, new MapPoint(x[0], y[0], 0, 0));
        mark.put(12, new MapPoint(x[1], y[0], 0, 0));
        mark.put(13, new MapPoint(x[2], y[0], 0, 0));
        mark.put(14, new MapPoint(x[3], y[0], 0, 0));
        // Free Cells 15-18
        mark.put(15, new MapPoint(x[6], y[0], 0, 0));
        mark.put(16, new MapPoint(x[7], y[0], 0, 0));
        mark.put(17, new MapPoint(x[8], y[0], 0, 0));
        mark.put(18, new MapPoint(x[9], y[0], 0, 0));
        return mark;
    }
}
