/*
 * Sets up and lays out a two-deck game with two rings of eight foundation piles:
 * TWO_RINGS_SIX_FOUNDATION piles with ids 1–8, seeded by getCardbySuitAndRank with first argument
 * 6, and TWO_RINGS_SEVEN_FOUNDATION piles with ids 9–16, seeded with first argument 7. Eight
 * one-card tableau piles take ids 17–24, and a dealt pile 26 shows one card. The undealt pile 25
 * raises DEAL, which a BaseDealer given ids 25 and 26 handles. createCompulsiveMoves queues
 * refills for empty tableau piles, and both layout maps place each ring with mapCircle.
 */
package com.telvorix.solitairesdk.games;

import androidx.core.util.Pair;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.GridBuilder;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.piles.TwoRingsFoundationPile;

import java.util.HashMap;
import java.util.List;

public class TwoRingsGame extends SolitaireGame {

    /**
     * Ids are derived in sequence: six foundations 1 to 8, seven foundations 9 to 16 and tableau
     * 17 to 24, with the hard-coded undealt 25 and dealt 26 following the last tableau id.
     */
    private static final int SIX_FOUNDATIONS_FIRST_ID = 1;
    /**
     * This count also sets the tableau size in setupPiles and createCompulsiveMoves, and mapCircle
     * places exactly eight piles per ring.
     */
    private static final int NUMBER_OF_SIX_FOUNDATIONS = 8;
    private static final int SEVEN_FOUNDATIONS_FIRST_ID = SIX_FOUNDATIONS_FIRST_ID +
            NUMBER_OF_SIX_FOUNDATIONS;
    private static final int TABLEAU_FIRST_ID = SEVEN_FOUNDATIONS_FIRST_ID + NUMBER_OF_SIX_FOUNDATIONS;
    private static final int UNDEALT_ID = 25;
    private static final int DEALT_ID = 26;

    public TwoRingsGame() {
        super(2);//Two decks
        // The dealer pairs a DealController built with 2 with the undealt and dealt ids, plus a
        // final argument of 1.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(2),
                                                                              UNDEALT_ID,
                                                                              DEALT_ID, 1));
    }

    /**
     * Private, so within the shown code copies are made through copy().
     */
    private TwoRingsGame(TwoRingsGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new TwoRingsGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903369;
    }

    @Override
    public void setupPiles() {
        // Each iteration creates one six foundation and one seven foundation with the same suit
        // value, at ids i + 1 and i + 9.
        for (int i = 0; i < NUMBER_OF_SIX_FOUNDATIONS; i++) {
            int suit;
            // Suit values follow i % 4 as 2, 1, 3, 4, so i = 0..7 gives 2, 1, 3, 4, 2, 1, 3, 4 and
            // each value appears on two piles in each ring.
            switch (i % 4) {
                case 0:
                    suit = 2;
                    break;
                case 1:
                    suit = 1;
                    break;
                case 2:
                    suit = 3;
                    break;
                case 3:
                    suit = 4;
                    break;
                default:
                    suit = -1;
                    break;
            }
            // The suit goes in as the second argument with 6 as the first, and the same value is
            // then stored on the pile through setSuit.
            List<Card> foundationCard = cardDeck.getCardbySuitAndRank(6,
                                                                      suit);
            // addPile builds the pile from its type; the result is cast so that setSuit can be
            // called on it.
            TwoRingsFoundationPile pile1 =
                    (TwoRingsFoundationPile) addPile(Pile.PileType.TWO_RINGS_SIX_FOUNDATION,
                                                     foundationCard,
                                                     SIX_FOUNDATIONS_FIRST_ID + i);
            pile1.setSuit(suit);
            foundationCard = cardDeck.getCardbySuitAndRank(7, suit);
            pile1 = (TwoRingsFoundationPile) addPile(Pile.PileType.TWO_RINGS_SEVEN_FOUNDATION, foundationCard,
                                                     SEVEN_FOUNDATIONS_FIRST_ID + i);
            pile1.setSuit(suit);
        }
        // The tableau loop reuses the foundation count, giving eight plain Pile objects with ids
        // 17 to 24, each dealt one card.
        for (int i = 0; i < NUMBER_OF_SIX_FOUNDATIONS; i++) {
            addPile(new Pile(cardDeck.deal(1), TABLEAU_FIRST_ID + i));
        }
        // The dealt pile starts with one card and is limited to showing one card.
        addPile(Pile.PileType.DEALT_PILE, cardDeck.deal(1), DEALT_ID).setMaxVisibleCards(1);

        addPile(Pile.PileType.UNDEALT, cardDeck.deal(95), UNDEALT_ID)
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    // Fill empty tableau piles from the dealt pile, or else from the undealt pile
    @Override
    public void createCompulsiveMoves(List<Move> moveList) {
        // Moves are only appended to moveList, not applied, so every empty tableau pile in one
        // pass is paired with the same current top card of the dealt pile, or of the undealt pile
        // when the dealt pile is empty.
        for (int i = 0; i < NUMBER_OF_SIX_FOUNDATIONS; i++) {
            int pileId = TABLEAU_FIRST_ID + i;
            if (getPile(pileId).isEmpty()) {
                if (!getPile(DEALT_ID).isEmpty()) {
                    moveList.add(new Move(pileId, DEALT_ID, getPile(DEALT_ID).getLastCard().getCardId())
                            .setMovesInGroup(2));
                } else if (!getPile(UNDEALT_ID).isEmpty()) {
                    moveList.add(new Move(pileId, UNDEALT_ID, getPile(UNDEALT_ID).getLastCard().getCardId())
                            .setMovesInGroup(2));
                }
            }
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(21, layout);
        final float cardWidth = layout.getCardWidth();
        final float cardHeight = layout.getCardHeight();
        // The spacings scale with card width: for a 90-pixel card, xZoneSpacing is 15 and
        // yZoneSpacing is 7.5.
        final float xZoneSpacing = cardWidth / 6;
        final float yZoneSpacing = xZoneSpacing / 2;

        // xCoordinates is read up to index 19; gaps 0 through 18 are first listed as fixed 0, then
        // gaps 1, 3, 6, 8, 14, 16 and 18 are given the zone or half-card sizes.
        int[] xCoordinates = c_2.h(20).setDefaultObjectSize(cardWidth / 2)
                .setTotalSize(layout.getScreenWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(Grid.MODIFIER.FIXED, 0f, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18)
                .setSpaceModifier(1, Grid.MODIFIER.FIXED, xZoneSpacing)
                .setSpaceModifier(3, Grid.MODIFIER.FIXED, cardWidth / 2)
                .setSpaceModifier(Grid.MODIFIER.FIXED, yZoneSpacing, 6, 8, 14, 16)
                .setSpaceModifier(18, Grid.MODIFIER.FIXED, 2 * xZoneSpacing)
                .get();
        // The rings read these rows: the seven ring uses rows 0 to 8 and the six ring rows 4 to
        // 12, placing the second ring lower and to the right of the first.
        int[] yCoordinates = c_2.h(15)
                .setDefaultObjectSize(cardHeight / 3.0f)
                .setTotalSize(layout.getScreenHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(Grid.MODIFIER.FIXED, 0f,0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13)
                .setSpaceModifier(Grid.MODIFIER.FIXED, yZoneSpacing, 3, 6, 10)
                .get();

        // Despite its name, xStacks is sized from card height and screen height and is used as the
        // y value of the four tableau stacks.
        int[] xStacks = c_2.h(4)
                .setDefaultObjectSize(cardHeight)
                .setTotalSize(layout.getScreenHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(Grid.MODIFIER.FIXED, xZoneSpacing, 0, 1, 2)
                .get();

        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        int dealtPilePointer = 0;
        // Tableau offsets 0 to 3 are passed here; the value c_2.l returns is used as a pile id and
        // placed at column 2 on the same row.
        for (int i = 0; i < 4; i++) {
            dealtPilePointer = c_2.l(map,TABLEAU_FIRST_ID + i, new MapPoint(xCoordinates[0],
                                                                                        xStacks[i]), i, 21);
            map.put(dealtPilePointer, new MapPoint(xCoordinates[2], xStacks[i]));

        }
        //Seven Foundation
        mapCircle(map, SEVEN_FOUNDATIONS_FIRST_ID, xCoordinates, yCoordinates, 7, 0);
        //Six Foundation
        mapCircle(map, SIX_FOUNDATIONS_FIRST_ID, xCoordinates, yCoordinates, 15, 4);
        //Undealt and dealt
        map.put(UNDEALT_ID, new MapPoint(xCoordinates[19], yCoordinates[0]));
        map.put(DEALT_ID, new MapPoint(xCoordinates[17], yCoordinates[0]));
        return map;
    }


    /**
     * Maps a ring of eight piles and returns the grid it was laid out on.
     *
     * @param layout the layout to use
     * @param map the map to use
     * @param startingIndex the id of the first pile in the circle
     * @param xSpace the left padding of the circle
     * @param ySpace the top padding of the circle
     * @param betweenSpaces the x and y space between cards and corners
     * @return the x and y coordinates of the circle's grid
     */
    private Pair<int[], int[]> createCircle(SolitaireLayout layout, HashMap<Integer, MapPoint> map, int startingIndex, float xSpace, float ySpace, float betweenSpaces) {
        // The grid is built before mapping so the returned pair can position the next ring
        // relative to this one.
        Pair<int[], int[]> grid = createCircleGrids(layout, xSpace, ySpace, betweenSpaces);
        // Centre index 3 with row 0 makes mapCircle read x indices 0 to 6 and y indices 0 to 8.
        mapCircle(map, startingIndex, grid.first, grid.second, 3,0);
        return grid;
    }

    private Pair<int[], int[]> createCircleGrids( SolitaireLayout layout, float xSpace, float ySpace, float betweenSpaces) {
        // All six x gaps are listed as fixed 0, then gaps 1 and 3 get betweenSpaces, and xSpace is
        // applied as leading padding.
        int[] xCoordinates = c_2.h(7).setDefaultObjectSize(layout.getCardWidth() / 2.0f)
                .setTotalSize(layout.getScreenWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .setLeftOrTopPadding(xSpace)
                .setSpaceModifier(Grid.MODIFIER.FIXED, 0, 0, 1, 2, 3, 4, 5)
                .setSpaceModifier(Grid.MODIFIER.FIXED, betweenSpaces, 1, 3)
                .get();
        // The vertical grid follows the same scheme: gaps 0 to 7 are fixed at 0, gaps 3 and 6 get
        // betweenSpaces, and ySpace is the leading padding.
        int[] yCoordinates = c_2.h(9).setDefaultObjectSize(layout.getCardHeight() / 3.0f)
                .setTotalSize(layout.getScreenHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .setLeftOrTopPadding(ySpace)
                .setSpaceModifier(Grid.MODIFIER.FIXED, 0, 0, 1, 2, 3, 4, 5, 6, 7)
                .setSpaceModifier(Grid.MODIFIER.FIXED, betweenSpaces, 3, 6)
                .get();
        return new Pair<int[], int[]>(xCoordinates, yCoordinates);
    }

    /**
     * Places eight piles going clockwise when y grows downward: start at (xIndex, yIndex), then
     * the offsets (+2,+1), (+3,+4) and (+2,+7), down to (0,+8), and back up the left through
     * (-2,+7), (-3,+4) and (-2,+1). Callers need xIndex of at least 3 and yIndex + 8 within the y
     * array.
     */
    private void mapCircle(HashMap<Integer, MapPoint> map, int start, int[] xCoordinates, int[] yCoordinates, int xIndex, int yIndex) {
        map.put(start, new MapPoint(xCoordinates[xIndex], yCoordinates[yIndex]));
        map.put(start + 1, new MapPoint(xCoordinates[xIndex + 2], yCoordinates[yIndex + 1]));
        map.put(start + 2, new MapPoint(xCoordinates[xIndex + 3], yCoordinates[yIndex + 4]));
        map.put(start + 3, new MapPoint(xCoordinates[xIndex + 2], yCoordinates[yIndex + 7]));
        map.put(start + 4, new MapPoint(xCoordinates[xIndex], yCoordinates[yIndex + 8]));
        map.put(start + 5, new MapPoint(xCoordinates[xIndex - 2], yCoordinates[yIndex + 7]));
        map.put(start + 6, new MapPoint(xCoordinates[xIndex - 3], yCoordinates[yIndex + 4]));
        map.put(start + 7, new MapPoint(xCoordinates[xIndex - 2], yCoordinates[yIndex + 1]));
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(21, layout);
        final float cardWidth = layout.getCardWidth();
        final float xZoneSpacing = cardWidth / 6;
        final float yZoneSpacing = xZoneSpacing / 2;

        // xSpace centres the first ring; for screen width 1080 and card width 60, xZoneSpacing is
        // 10, yZoneSpacing is 5, and xSpace = 540 - 210 - 10 - 10 = 310.
        float xSpace = layout.getScreenWidth() / 2.0f - (7 * cardWidth / 2) - 2 * yZoneSpacing - xZoneSpacing;
        float ySpace = layout.getControlStripThickness();
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        //Seven Foundation
        Pair<int[], int[]> grid = createCircle(layout, map, SEVEN_FOUNDATIONS_FIRST_ID, xSpace, ySpace, yZoneSpacing);
        // The first ring's x index 5 and y index 7 anchor the second ring, which starts one card
        // width minus xZoneSpacing to the right of that column.
        int xStart = grid.first[5];
        //Six Foundation
        createCircle(layout, map,SIX_FOUNDATIONS_FIRST_ID, xStart + 2 * cardWidth / 2 - xZoneSpacing,
                     grid.second[7], yZoneSpacing);

        // Below the rings, a six-column centred grid and a two-row bottom grid hold the stock and
        // tableau: dealt and undealt in column 0, and tableau offsets 0 to 3 in columns 2 to 5.
        int[] x = new GridBuilder(layout, GridBuilder.Type.X,GridBuilder.Alignment.CENTER, 6)
                .setPileSpacing(xZoneSpacing)
                .build().get();
        int[] y = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.BOTTOM, 2)
                .setPileSpacing(xZoneSpacing)
                .setPadding(layout.getControlStripThickness() * 1.5f)
                .build().get();
        for (int i = 0; i < 4; i++) {
            // Each tableau pile sits at y[0], and the id returned by c_2.l is placed below it at
            // y[1] in the same column.
            int dealtId = c_2.l(map, i + TABLEAU_FIRST_ID, new MapPoint(x[i + 2], y[0]), i, 21);
            map.put(dealtId, new MapPoint(x[i + 2], y[1]));
        }
        //Undealt and dealt
        map.put(DEALT_ID, new MapPoint(x[0], y[0]));
        map.put(UNDEALT_ID, new MapPoint(x[0], y[1]));
        return map;
    }

}
