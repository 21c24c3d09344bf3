/*
 * Sets up a solitaire deal of four empty foundations, ten castle columns of five cards and two
 * free cells holding one card each, then places those piles on screen for landscape and portrait.
 * Moves are judged by FreeCellGame's shared check. Autoplay runs over castle columns and free
 * cells only, and the game is won when fullTargetCheck reports it. Pile ids 1 to 16 tie everything
 * together: setupPiles creates them and both map methods key their MapPoints by the same ids.
 * isCardNeeded walks pileList, so it depends on setupPiles having filled that list.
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
import com.telvorix.solitairesdk.piles.CastlePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CastleGame extends SolitaireGame {

    /**
     * Only castle columns and free cells are offered to AutoPlay as piles to play from, so
     * foundations are left out of this list.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.CASTLE, Pile.PileType.FREE_CELL};

    @Override
    public int helpPointer() {
        return 2130903108;
    }

    public CastleGame() {
        super();
    }

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        // Delegates to the shared AutoPlay routine, handing it this game, the caller's move list
        // and the pile types above.
        AutoPlay.autoPlay(this, moveList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkRules(Pile fromPile, Pile toPile, List<Card> cardList) {
        // Uses the same static rule check as FreeCellGame, with this game passed in, so Castle
        // accepts exactly the moves that check accepts.
        return FreeCellGame.checkFreecellRules(this, fromPile, toPile, cardList);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        // Builds the copy through the copy constructor, which leaves all copying to the
        // SolitaireGame superclass.
        return new CastleGame(this);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // Layout 4 starts the strip at position 1; every other layout starts it at 0.
        switch (solitaireLayout.getLayout()) {
            case 4:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout sl) {

        final int CASTLE_COL = 6;
        final int CASTLE_ROW = 2;
        final int FOUNDATION_COL = 4;

        final int prefY;
        final float spaceY;

        // Called with CASTLE_COL + 1, which is 7 here, while portrait passes 14; it runs before
        // any card width or height is read below.
        setCardType(CASTLE_COL + 1, sl);

        final HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        // Both side margins are a tenth of the control strip thickness, so a 60 px strip gives 6
        // px on each side.
        final float rightMargin = 0.1f * sl.getControlStripThickness();
        final float leftMargin = 0.1f * sl.getControlStripThickness();
        final int spacey = (int) (sl.getyScale(18));
        // The layout picks the vertical gap and offset for the row grid. Layout 3 uses yScale(6)
        // and yScale(65), layout 4 uses yScale(35) and yScale(45), and any other layout uses 1.1 ×
        // text height and yScale(45).
        switch (sl.getLayout()) {
            case 3:
                spaceY = sl.getyScale(6);
                prefY = sl.getyScale(65);
                break;
            case 4:
                spaceY = sl.getyScale(35);
                prefY = sl.getyScale(45);
                break;
            default:
                spaceY = sl.getTextHeight() * 1.1f;
                prefY = sl.getyScale(45);
                break;
        }

        // Castle columns
        Grid grid = c_2.h(10).setTotalSize(sl.getScreenWidth());
        grid = c_2.i(grid, sl.getCardWidth(), leftMargin, rightMargin);
        final int[] topPos = grid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        //Top Card row
        Grid cardGrid = c_2.h(6);
        cardGrid = cardGrid.setTotalSize(sl.getScreenWidth());
        cardGrid = c_2.i(cardGrid, sl.getCardWidth(), leftMargin, rightMargin);
        // Six x positions for the top row: indexes 0 to 3 go to the foundations and 4 to 5 go to
        // the free cells.
        final int[] cardTopPos = c_2.A(cardGrid, 3, Grid.MODIFIER.MULTIPLIER, 3, Grid.GridSpaceModifier.ALL_OBJECTS);

        // Y pile positions
        Grid rowGrid = c_2.h(CASTLE_ROW).setTotalSize(sl.getScreenHeight());
        rowGrid = c_2.i(rowGrid, sl.getCardHeight(), spaceY, prefY);
        // Fixes space 0 of the two-row grid at 30% of a card height, so 120 px cards give 36 px.
        rowGrid = rowGrid.setSpaceModifier(0, Grid.MODIFIER.FIXED, 0.3f * sl.getCardHeight());
        rowGrid = rowGrid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
        // ypos[0] is the y of the foundation and free cell row, and ypos[1] is the y of the castle
        // columns.
        final int[] ypos = rowGrid.get();


        // position for the top row

        // foundations
        map.put(1, new MapPoint(cardTopPos[0], ypos[0], 0, 0)); // top row
        map.put(2, new MapPoint(cardTopPos[1], ypos[0], 0, 0)); // top row
        map.put(3, new MapPoint(cardTopPos[2], ypos[0], 0, 0)); // top row
        map.put(4, new MapPoint(cardTopPos[3], ypos[0], 0, 0)); // top row

        //freecells
        map.put(15, new MapPoint(cardTopPos[4], ypos[0], 0, 0));
        map.put(16, new MapPoint(cardTopPos[5], ypos[0], 0, 0));

        // position for the bottom row
        for (int n = 1; n <= 10; n++) {
            map.put(n + FOUNDATION_COL, new MapPoint(topPos[n - 1], ypos[1], 0,
                    spacey));
        }
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout sl) {

        final int CASTLE_COL = 10;
        final int FOUNDATION_COL = 4;
        final int CASTLE_ROW = 2;
        // Portrait passes 14, while landscape passes 7.
        setCardType(CASTLE_COL + 4, sl);

        final HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        final float prefY;
        final float spaceY;

        final float rightMargin = 0.1f * sl.getControlStripThickness();
        final float leftMargin = 0.1f * sl.getControlStripThickness();
        final int spacey = (int) sl.getyScale(18);
        // Layout 5 uses the ad height as the vertical gap; every other layout uses the control
        // strip thickness for both gap and offset.
        switch (sl.getLayout()) {
            case 5:
                spaceY = sl.getAdHeight();
                prefY = sl.getControlStripThickness();
                break;
            default:
                spaceY = sl.getControlStripThickness();
                prefY = sl.getControlStripThickness();
        }

        // Castle columns
        Grid grid = c_2.h(10).setTotalSize(sl.getScreenWidth());
        grid = c_2.i(grid, sl.getCardWidth(), leftMargin, rightMargin);
        final int[] topPos = grid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        //Top Card row
        Grid cardGrid = c_2.h(6);
        cardGrid = cardGrid.setTotalSize(sl.getScreenWidth());
        cardGrid = c_2.i(cardGrid, sl.getCardWidth(), leftMargin, rightMargin);
        final int[] cardTopPos = c_2.A(cardGrid, 3, Grid.MODIFIER.MULTIPLIER, 3, Grid.GridSpaceModifier.ALL_OBJECTS);

        // Y pile positions
        Grid rowGrid = c_2.h(CASTLE_ROW).setTotalSize(sl.getScreenHeight());
        rowGrid = c_2.i(rowGrid, sl.getCardHeight(), spaceY, prefY);
        rowGrid = rowGrid.setSpaceModifier(0, Grid.MODIFIER.FIXED, 0.3f * sl.getCardHeight());
        rowGrid = rowGrid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
        final int[] ypos = rowGrid.get();

        // position for the top row

        // foundations
        map.put(1, new MapPoint(cardTopPos[0], ypos[0], 0, 0)); // top row
        map.put(2, new MapPoint(cardTopPos[1], ypos[0], 0, 0)); // top row
        map.put(3, new MapPoint(cardTopPos[2], ypos[0], 0, 0)); // top row
        map.put(4, new MapPoint(cardTopPos[3], ypos[0], 0, 0)); // top row

        //freecells
        map.put(15, new MapPoint(cardTopPos[4], ypos[0], 0, 0));
        map.put(16, new MapPoint(cardTopPos[5], ypos[0], 0, 0));

        // position for the bottom row
        for (int n = 1; n < CASTLE_COL + 1; n++) {
            map.put(n + FOUNDATION_COL, new MapPoint(topPos[n - 1], ypos[1], 0,
                    spacey));
        }

        return map;
    }

    @Override
    public boolean isCardNeeded(Card needed) {
        // Aces and twos are reported as needed at once, without looking at the foundations.
        if (needed.getCardRank() == 1 || needed.getCardRank() == 2) {
            return true;
        }
        // Counts foundation cards of the needed card's suit for which the pile's rankDiff from
        // that card to the needed one is 1.
        int _foundationReady = 0;
        for (Pile p : pileList) {
            if (p.getPileClass() == Pile.PileClass.FOUNDATION) {
                for (Card c : p.getCardPile()) {
                    if (p.rankDiff(c, needed) == 1
                            && needed.getCardSuit() == c.getCardSuit()) {
                        _foundationReady++;
                    }
                }
            }
        }
        // True only for exactly one match; zero matches, or two foundations both matching, give
        // false.
        return (_foundationReady == 1);
    }

    @Override
    public void setupPiles() {
        // Foundations start empty, since a null card list is passed, and take ids 1 to 4.
        Pile p = new FoundationPile(null, 1);
        addPile(p);
        p = new FoundationPile(null, 2);
        addPile(p);
        p = new FoundationPile(null, 3);
        addPile(p);
        p = new FoundationPile(null, 4);
        addPile(p);

        // Ten castle columns of five cards each, with ids 5 to 14, use 50 cards.
        p = new CastlePile(cardDeck.deal(5), 5);
        addPile(p);
        p = new CastlePile(cardDeck.deal(5), 6);
        addPile(p);
        p = new CastlePile(cardDeck.deal(5), 7);
        addPile(p);
        p = new CastlePile(cardDeck.deal(5), 8);
        addPile(p);
        p = new CastlePile(cardDeck.deal(5), 9);
        addPile(p);
        p = new CastlePile(cardDeck.deal(5), 10);
        addPile(p);
        p = new CastlePile(cardDeck.deal(5), 11);
        addPile(p);
        p = new CastlePile(cardDeck.deal(5), 12);
        addPile(p);
        p = new CastlePile(cardDeck.deal(5), 13);
        addPile(p);
        p = new CastlePile(cardDeck.deal(5), 14);
        addPile(p);

        // Each free cell starts with one card, bringing the deal to 52 cards. Ids 15 and 16 match
        // the map keys.
        Pile f1 = new FreeCellPile(cardDeck.deal(1), 15);
        addPile(f1);
        Pile f2 = new FreeCellPile(cardDeck.deal(1), 16);
        addPile(f2);
    }

    /**
     * The copy used by copy(); all state copying happens in the superclass constructor.
     */
    public CastleGame(CastleGame copyMe) {
        super(copyMe);
    }
}
