/*
 * Lays out and runs a game with four foundation piles, a six-row by eight-column grid of
 * LABYRINTH_TABLEAU piles and a deck, and registers a LabyrinthDealer for the DEAL action. Pile
 * IDs run 1 to 4 for the foundations, 5 to 52 row by row for the tableau, and 53 for the deck;
 * both layout maps assign positions in that same order. Setup deals one card to each top-row pile
 * and the rest to the deck. checkRules refuses moves from middle-row piles that are covered both
 * above and below, and compulsive moves refill empty top-row piles from the deck.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.LabyrinthDealer;

import java.util.HashMap;
import java.util.List;

public class LabyrinthGame extends SolitaireGame {
    /**
     * Tableau IDs map to grid cells as 5 + row * 8 + column, so 5 to 12 form the top row and 45 to
     * 52 the bottom row.
     */
    public static final int DECK_PILE_ID = 53;
    public static final int FIRST_FOUNDATION_PILE_ID = 1;
    public static final int LAST_FOUNDATION_PILE_ID = 4;
    public static final int FIRST_TABLEAU_PILE_ID = 5;
    public static final int LAST_TABLEAU_PILE_ID = 52;

    public static final int TABLEAU_WIDTH = 8;
    public static final int TABLEAU_HEIGHT = 6;

    public LabyrinthGame() {
        super();
        registerActionHandler(SolitaireAction.GameAction.DEAL, new LabyrinthDealer());
    }

    public LabyrinthGame(LabyrinthGame copyFrom) {
        super(copyFrom);
    }

    @Override
    public boolean checkRules(Pile sourcePile, Pile destinationPile, List<Card> movingCards) {
        // A card in a middle row can only be moved when the pile above or below it is empty
        if (sourcePile.getPileType() == Pile.PileType.LABYRINTH_TABLEAU) {
            // IDs 13 to 44 are rows 1 to 4. For ID 20 the piles checked are 12 above and 28 below,
            // and the move is refused only when both hold cards.
            if (sourcePile.getPileID().intValue() >= 13 && sourcePile.getPileID().intValue() <= 44) {
                if (!getPile(sourcePile.getPileID().intValue() - TABLEAU_WIDTH).isEmpty() &&
                        !getPile(sourcePile.getPileID().intValue() + TABLEAU_WIDTH).isEmpty())
                    return false;
            }
        }
        // When the neighbour check passes, the base rules still decide the move.
        return super.checkRules(sourcePile, destinationPile, movingCards);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }


    @Override
    public SolitaireGame copy() {
        return new LabyrinthGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moveArray) {
        // Only the top row, IDs 5 to 12, is refilled.
        for (int i = 0; i < TABLEAU_WIDTH; i++) {
            Pile pile = getPile(i + FIRST_TABLEAU_PILE_ID);
            if (pile.isEmpty()) {
                Pile deckPile = getPile(DECK_PILE_ID);
                // Stops adding moves once the list, counting any moves already in it, reaches the
                // deck's card count; each move is built from the deck's last card as read at that
                // moment.
                if (moveArray.size() < deckPile.size()) {
                    moveArray.add(Move.MoveBuilder.makeMove(this,
                            pile,
                            deckPile,
                            deckPile.getLastCard(),
                            true, true, 2));
                }
            }
        }
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        if (solitaireLayout.isLandscape()) {
            if (solitaireLayout.isMirrorMode()) {
                return 2;
            } else {
                return 3;
            }

        }
        return super.getDefaultStripPosition(solitaireLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(14, solitaireLayout);
        HashMap<Integer, MapPoint> landscapePileMap = new HashMap<>();
        int sideMargin = solitaireLayout.getCardHeight() / 10;
        float cardSpaceX = solitaireLayout.getCardHeight() / 6f;
        // Ten columns: column[0] for the deck, column[1] for the foundations, and column[2] to
        // column[9] for the tableau. Spaces 0 and 1 are fixed at half a card height and spaces 2
        // to 8 at a sixth of one.
        int[] column = c_2.h(TABLEAU_WIDTH + 2).setLeftOrTopPadding(sideMargin).setRightOrBottomPadding(sideMargin).setDefaultObjectSize(solitaireLayout.getCardWidth()).setTotalSize(solitaireLayout.getWidth()).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).setSpaceModifier(Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() / 2f, 0, 1).setSpaceModifier(Grid.MODIFIER.FIXED, cardSpaceX, 2, 3, 4, 5, 6, 7, 8).get();
        Grid rowGrid = c_2.h(TABLEAU_HEIGHT).setDefaultObjectSize(solitaireLayout.getCardHeight()).setTotalSize(solitaireLayout.getHeight()).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).setSpaceModifier(Grid.MODIFIER.FIXED, cardSpaceX, 0, 1, 2, 3, 4, 5);
        // row is read before the grid is changed below, so it keeps the six tableau row positions.
        int[] row = rowGrid.get();
        // The same grid is reused for the foundation column
        int[] leftCol = rowGrid.setNumberOfObjects(4).setLeftOrTopPadding((row[0] + (solitaireLayout.getCardHeight() / 2f)) + (cardSpaceX / 2f)).setSpaceModifier(Grid.MODIFIER.FIXED,
                cardSpaceX * 4/3f + (solitaireLayout.getCardHeight() / 3f), 0, 1, 2).get();

        // The foundations stack in column[1]; leftCol starts half a card height plus half a gap
        // below row[0].
        for (int i = 0; i < 4; i++) {
            landscapePileMap.put(i + 1, new MapPoint(column[1], leftCol[i]));
        }
        int pileID = FIRST_TABLEAU_PILE_ID;
        for (int y = 0; y < TABLEAU_HEIGHT; y++) {
            for (int x = 0; x < TABLEAU_WIDTH; x++) {
                landscapePileMap.put(pileID++, new MapPoint(column[x + 2], row[y]));
            }
        }
        // The deck sits left of the foundations, level with the bottom tableau row.
        landscapePileMap.put(DECK_PILE_ID, new MapPoint(column[0], row[TABLEAU_HEIGHT - 1]));
        return landscapePileMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(14, solitaireLayout);
        HashMap<Integer, MapPoint> portraitPileMap = new HashMap<>();
        int sideMargin = solitaireLayout.getCardHeight()/10;
        float centerSpace = solitaireLayout.getCardHeight()/6f;
        // Nine columns: col[0] holds the foundations and the deck, and col[1] to col[8] hold the
        // tableau.
        int col[] = c_2.h(TABLEAU_WIDTH + 1).setLeftOrTopPadding(sideMargin).setRightOrBottomPadding(sideMargin).setDefaultObjectSize(solitaireLayout.getCardWidth()).setTotalSize(solitaireLayout.getWidth()).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() / 3f).get();

        // Leaves room for the text height plus one card width above the first tableau row.
        float topPadding = solitaireLayout.getTextHeight() + solitaireLayout.getCardWidth();
        Grid rowGrid = c_2.h(TABLEAU_HEIGHT).setDefaultObjectSize(solitaireLayout.getCardHeight()).setTotalSize(solitaireLayout.getHeight()).setLeftOrTopPadding(topPadding).setRightOrBottomPadding(solitaireLayout.getControlStripThickness()).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).setSpaceModifier(Grid.MODIFIER.FIXED, centerSpace, 0, 1, 2, 3, 4, 5);
        int[] row = rowGrid.get();

        // The same grid is reused for the deck and the foundation column
        int rightCol[] = rowGrid.setNumberOfObjects(7).setSpaceModifier(6, Grid.MODIFIER.FIXED, centerSpace).get();

        // leftCol is computed after rightCol, so the new top padding and spacing set here do not
        // move the deck.
        int leftCol[] = rowGrid.setNumberOfObjects(4).setLeftOrTopPadding((topPadding + (solitaireLayout.getCardHeight() / 2f)) + (centerSpace / 2f)).setSpaceModifier(Grid.MODIFIER.FIXED, centerSpace * 4/3f + (solitaireLayout.getCardHeight()/3f), 0, 1, 2).get();

        for (int i = 0; i < 4; i++) {
            portraitPileMap.put(i + 1, new MapPoint(col[0], leftCol[i]));
        }
        int pileID = FIRST_TABLEAU_PILE_ID;
        for (int y = 0; y < TABLEAU_HEIGHT; y++) {
            for (int x = 0; x < TABLEAU_WIDTH; x++) {
                portraitPileMap.put(pileID++, new MapPoint(col[x + 1], row[y]));
            }
        }
        // rightCol[6] is the seventh slot of the same row grid, after the six tableau row slots.
        portraitPileMap.put(DECK_PILE_ID, new MapPoint(col[0], rightCol[6]));
        return portraitPileMap;
    }

    @Override
    public void setupPiles() {
        for (int i = FIRST_FOUNDATION_PILE_ID; i <= LAST_FOUNDATION_PILE_ID; i++) {
            // Each foundation starts with the card getAceInList(i) returns, for i from 1 to 4.
            addPile(Pile.PileType.FOUNDATION_PILE, getCardDeck().getAceInList(i), i);
        }

        for (int i = FIRST_TABLEAU_PILE_ID; i < FIRST_TABLEAU_PILE_ID + TABLEAU_WIDTH; i++) {
            // Only the top row is dealt, one card per pile; IDs 13 to 52 start empty.
            addPile(Pile.PileType.LABYRINTH_TABLEAU, getCardDeck().deal(1), i);
        }
        for (int i = FIRST_TABLEAU_PILE_ID + TABLEAU_WIDTH; i <= LAST_TABLEAU_PILE_ID; i++) {
            addPile(Pile.PileType.LABYRINTH_TABLEAU, null, i);
        }

        // The deck gets 52 - 13 + 1 = 40 cards, one for each tableau pile below the top row.
        addPile(Pile.PileType.UNDEALT, getCardDeck().deal(LAST_TABLEAU_PILE_ID - (FIRST_TABLEAU_PILE_ID + TABLEAU_WIDTH) + 1), DECK_PILE_ID).
                setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public int helpPointer() {
        return 2130903226;
    }
}
