/*
 * Builds an Antares game from four groups of four piles: foundations 1–4, AntaresScorpionPiles
 * 5–8, free-cell tableau stacks 9–12 and free cells 13–16, with every id derived from the
 * constants. setupPiles deals 7 cards to each free-cell stack and 6 to each scorpion pile, dealing
 * to the two pile types in turn, and leaves the foundations and free cells empty. Both
 * orientations share the private getMap, which builds an eight-column, two-row grid; they differ
 * only in card type, stacking offset and top padding.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.AntaresScorpionPile;

import java.util.HashMap;

public class AntaresGame extends SolitaireGame {

    private static final int NUMBER_OF_FOUNDATIONS = 4;
    private static final int FIRST_FOUNDATION_PILE_ID = 1;

    private static final int FIRST_SCORPION_PILE_ID = 5;
    /**
     * This resolves to 9 and the next one to 13, so each group takes four consecutive ids after
     * the scorpion piles (5–8).
     */
    private static final int FIRST_FREECELL_TABLEAU_PILE_ID = FIRST_SCORPION_PILE_ID + NUMBER_OF_FOUNDATIONS;
    private static final int FIRST_FREE_CELL_PILE_ID = FIRST_FREECELL_TABLEAU_PILE_ID + NUMBER_OF_FOUNDATIONS;


    /**
     * Create a new Antares game
     */
    public AntaresGame() {
        // Don't create anything in the constructor
    }

    public AntaresGame(AntaresGame game) {
        super(game);
    }

    @Override
    public void adjustHintWeight(final Move m) {
        // A move whose destination is a free-cell stack gets weight 1, and every other move keeps
        // the weight it already had.
        if (m.getDestinationPile(this).getPileType() == Pile.PileType.FREE_CELL_STACK) {
            m.setWeight(1);
        }
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new AntaresGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        this.setCardType(13, solitaireLayout);

        final int yStack = solitaireLayout.getyScale(20);
        final float topPadding = 1.1f * solitaireLayout.getTextHeight();
        // Landscape fans cards by a scaled 20 and leaves 1.1 text heights above the cards.
        return getMap(solitaireLayout, yStack, topPadding);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        this.setCardType(19, solitaireLayout);

        //card stacking
        final int yStack = solitaireLayout.getCardHeight() / 2;

        //the top of the screen
        final float cardsTopPadding = solitaireLayout.getControlStripThickness() + 0.2f * solitaireLayout.getCardHeight();

        return getMap(solitaireLayout, yStack, cardsTopPadding);
    }

    /**
     * Gets the map of this game.
     *
     * @param solitaireLayout {@link SolitaireLayout} object
     * @param yStack          stack spacing
     * @param safeZoneTop     padding above the cards
     * @return the map
     */
    private HashMap<Integer, MapPoint> getMap(SolitaireLayout solitaireLayout, final int yStack, final float safeZoneTop) {

        final int width = solitaireLayout.getScreenWidth();
        final int height = solitaireLayout.getScreenHeight();
        final int cardWidth = solitaireLayout.getCardWidth();
        final int cardHeight = solitaireLayout.getCardHeight();

        //space between the columns is a sixth of the card width
        final float FOUNDATION_SEPARATION = cardWidth / 6.0f;

        // Columns 0–3 hold the free cells and their stacks, and columns 4–7 hold the foundations
        // and scorpion piles. Spaces 0–2 and 4–6 are fixed at one sixth of a card width, and space
        // 3 is twice that, which splits the two halves. For example, a card width of 120 gives 20
        // px gaps and a 40 px middle gap.
        final Grid xGrid = c_2.h(8)
                .setTotalSize(width)
                .setDefaultObjectSize(cardWidth)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(Grid.MODIFIER.FIXED, FOUNDATION_SEPARATION, 0, 1, 2, 4, 5, 6)
                .setSpaceModifier(3, Grid.MODIFIER.FIXED, 2.0f * FOUNDATION_SEPARATION);


        // Row 0 holds the free cells and foundations, and row 1 holds the stacks. The gap between
        // the two rows equals the column separation.
        final Grid yGrid = c_2.h(2)
                .setTotalSize(height)
                .setDefaultObjectSize(cardHeight)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .setLeftOrTopPadding(safeZoneTop)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, FOUNDATION_SEPARATION);


        final int[] xLocs = xGrid.get();
        final int[] yLocs = yGrid.get();

        HashMap<Integer, MapPoint> map = new HashMap<>();

        // Each pass places four piles: column i holds free cell i+13 and its stack, and column i+4
        // holds foundation i+1 and its scorpion pile. The value each c_2.l call returns is the key
        // for the row-1 point.
        for (int i = 0; i < NUMBER_OF_FOUNDATIONS; i++) {

            MapPoint freecell = new MapPoint(xLocs[i], yLocs[0]);
            MapPoint freecellStack = new MapPoint(xLocs[i], yLocs[1], 0, yStack);

            map.put(c_2.l(map, (i + FIRST_FREE_CELL_PILE_ID), freecell, i, FIRST_FREECELL_TABLEAU_PILE_ID), freecellStack);

            MapPoint topRowPoint = new MapPoint(xLocs[i + 4], yLocs[0]);
            MapPoint bottomRowPoint = new MapPoint(xLocs[i + 4], yLocs[1], 0, yStack);

            int variancePointWorkaround = c_2.l(map, (i + FIRST_FOUNDATION_PILE_ID), topRowPoint, i, FIRST_SCORPION_PILE_ID);
            map.put(variancePointWorkaround, bottomRowPoint);

        }

        return map;
    }

    @Override
    public void setupPiles() {

        for (int i = 0; i < NUMBER_OF_FOUNDATIONS; i++) {
            addPile(Pile.PileType.FOUNDATION_PILE, null, (i + FIRST_FOUNDATION_PILE_ID));
        }

        for (int i = 0; i < NUMBER_OF_FOUNDATIONS; i++) {
            // Dealing alternates between the two pile types, stack then scorpion for each i, so
            // reordering these lines changes which cards reach which pile. The total is 4×(7+6) =
            // 52 cards.
            addPile(Pile.PileType.FREE_CELL_STACK, cardDeck.deal(7), (i + FIRST_FREECELL_TABLEAU_PILE_ID));
            Pile p = new AntaresScorpionPile(cardDeck.deal(6), (i + FIRST_SCORPION_PILE_ID));
            addPile(p);
        }

        for (int i = 0; i < NUMBER_OF_FOUNDATIONS; i++) {
            addPile(Pile.PileType.FREE_CELL, null, (i + FIRST_FREE_CELL_PILE_ID));
        }

    }

    @Override
    public int helpPointer() {
        return 2130903061;
    }
}
