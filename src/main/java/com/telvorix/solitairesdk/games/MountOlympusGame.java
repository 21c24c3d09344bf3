/*
 * Builds a solitaire game from 26 numbered piles: sixteen foundation piles (ids 1 to 16), nine
 * tableau piles (17 to 25) that start with one card each, and an undealt pile (26). setupPiles
 * creates the piles under these ids, and both coordinate-map methods place the same ids on screen,
 * so the ids must stay in step across all three. The DEAL action is handed to a TableauDealer that
 * spans the tableau range and draws from pile 26. createCompulsiveMoves refills an empty tableau
 * pile from the undealt pile. The copy constructor rebinds the undealtPile field to the copy's own
 * pile.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.EvenFoundationPile;
import com.telvorix.solitairesdk.piles.MountOlympusPile;
import com.telvorix.solitairesdk.piles.OddFoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class MountOlympusGame extends SolitaireGame {

    /**
     * Inclusive id range of the nine tableau piles; the dealer, setupPiles and both maps rely on
     * ids 17 through 25 being contiguous.
     */
    public static final int FIRST_TABLEAU_ID = 17;
    public static final int LAST_TABLEAU_ID = 25;

    /**
     * Also used as the key for the undealt pile in both coordinate maps, placed in grid column 0.
     */
    public static final int UNDEALT_PILE_ID = 26;
    /**
     * Set in setupPiles and in the copy constructor, and read by createCompulsiveMoves; it must be
     * the same instance that sits in this game's pile list.
     */
    protected UnDealtPile undealtPile;

    /**
     * The dealer gets pile ids rather than pile objects, so it is registered here before any pile
     * exists.
     */
    public MountOlympusGame() {
        super(2);
        registerActionHandler(SolitaireAction.GameAction.DEAL, new TableauDealer(UNDEALT_PILE_ID,
                FIRST_TABLEAU_ID, LAST_TABLEAU_ID));
    }


    @Override
    public boolean checkWinner() {
        // Adds no game-specific condition and defers wholly to the base class's fullTargetCheck.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        // Goes through the copy constructor so the copy's undealtPile field is looked up again
        // rather than shared with this game.
        return new MountOlympusGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> compulsiveMoves) {
        // This local shadows the field; it is only set once a move is about to be built.
        Pile undealtPile;
        // Scans pileList in order and acts on the first empty MOUNT_OLYMPUS pile only; other pile
        // types are skipped.
        for (Pile pile : pileList) {
            if (pile.getPileType() != Pile.PileType.MOUNT_OLYMPUS) {
                continue;
            }
            // When the undealt pile is empty, nothing is added and the scan goes on without
            // effect, so compulsiveMoves can come back unchanged.
            if (pile.size() == 0) {
                if (this.undealtPile.size() > 0) {
                    undealtPile = this.undealtPile;
                    // The move takes the undealt pile's last card and targets the empty tableau
                    // pile.
                    compulsiveMoves.add(Move.MoveBuilder.makeMove(this, pile, undealtPile, undealtPile.getLastCard(),
                            true, true, 2));
                    // Stops after one move, so a call adds at most one refill even when several
                    // tableau piles are empty, e.g. with 19 and 22 both empty only the one met
                    // first in pileList gets a card.
                    break;
                }
            }
        }
    }


    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // Landscape mirror mode is checked first and overrides the layout number.
        int layout = solitaireLayout.getLayout();

        // Mirrored landscape gives 3 with ads and 2 without, whatever the layout.
        if (solitaireLayout.isLandscape() && solitaireLayout.isMirrorMode() && solitaireLayout.isUseAds()) {
            return 3;
        } else if (solitaireLayout.isLandscape() && solitaireLayout.isMirrorMode() && !solitaireLayout.isUseAds()) {
            return 2;
        }

        // Otherwise the layout number decides: 1 gives 3, 6 gives 1, 3 or 4 give 2, and any other
        // gives 0; e.g. a non-mirrored layout 4 returns 2.
        switch (layout) {
            case 1:
                return 3;
            case 6:
                return 1;
            case 3:
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        // Runs before the card width and height are read below.
        setCardType(4, solitaireLayout);
        HashMap<Integer, MapPoint> coorMap = new HashMap<>();
        final float SPACE = 1.1F;
        final float OFFSET = 1F * solitaireLayout.getControlStripThickness();
        // Right padding is 1.1 strip thicknesses; with a thickness of 100 this is 110.
        final float rightPadding = solitaireLayout.getControlStripThickness() * SPACE;

        float labelHeight;
        float leftPadding;
        int yOffset = solitaireLayout.getyScale(14);
        // Layouts 3 and 4 also use 1.1 strip thicknesses as left padding (110 in that example);
        // all others use a tenth (10). Layout 3 adds the ad height to the top space, and layout 4
        // keeps only a tenth of the strip.
        switch (solitaireLayout.getLayout()) {
            case 3:
                labelHeight = solitaireLayout.getxScale(5) + solitaireLayout.getAdHeight();
                leftPadding = SPACE * solitaireLayout.getControlStripThickness();
                break;
            case 4:
                labelHeight = solitaireLayout.getControlStripThickness() * 0.1F;
                leftPadding = SPACE * solitaireLayout.getControlStripThickness();
                break;
            default:
                labelHeight = solitaireLayout.getTextHeight() * SPACE;
                leftPadding = solitaireLayout.getControlStripThickness() * 0.1F;
                break;
        }

        // Foundation columns, with a doubled space after the undealt pile column
        Grid cardGrid = c_2.i(c_2.h(9).setTotalSize(solitaireLayout.getScreenWidth()),
                        solitaireLayout.getCardWidth(), leftPadding, rightPadding)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        // Tableau columns
        Grid tableauGrid = c_2.h(9).setTotalSize(solitaireLayout.getScreenWidth())
                .setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setLeftOrTopPadding(leftPadding)
                .setRightOrBottomPadding(rightPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        // Rows
        Grid rowsGrid = c_2.i(c_2.h(4).setTotalSize(solitaireLayout.getScreenHeight()),
                        solitaireLayout.getCardHeight(), labelHeight, OFFSET)
                .setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 1.5F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);

        // columnGrid index 0 is the undealt column and 1 to 8 the foundations; tableauColumns has
        // nine entries, 0 to 8; rowGrid rows 0 and 1 hold the foundations and row 2 the tableau.
        int[] columnGrid = cardGrid.get();
        int[] tableauColumns = tableauGrid.get();
        int[] rowGrid = rowsGrid.get();
        // Measured as the distance between the first two row positions, so it includes the gap and
        // is not the raw card height; rows at 40 and 300 give 260.
        final int cardHeight = rowGrid[1] - rowGrid[0];

        // Integer division; 260 gives 26, and heights below 10 give 0, which flattens the tableau
        // arc.
        int offsetUnits = cardHeight / 10;

        // Piles 1 to 8 sit in row 0 over columns 1 to 8, leaving column 0 for the undealt pile.
        coorMap.put(1, new MapPoint(columnGrid[1], rowGrid[0], 0, 0));
        coorMap.put(2, new MapPoint(columnGrid[2], rowGrid[0], 0, 0));
        coorMap.put(3, new MapPoint(columnGrid[3], rowGrid[0], 0, 0));
        coorMap.put(4, new MapPoint(columnGrid[4], rowGrid[0], 0, 0));
        coorMap.put(5, new MapPoint(columnGrid[5], rowGrid[0], 0, 0));
        coorMap.put(6, new MapPoint(columnGrid[6], rowGrid[0], 0, 0));
        coorMap.put(7, new MapPoint(columnGrid[7], rowGrid[0], 0, 0));
        coorMap.put(8, new MapPoint(columnGrid[8], rowGrid[0], 0, 0));

        // Piles 9 to 16 repeat the same columns one row lower.
        coorMap.put(9, new MapPoint(columnGrid[1], rowGrid[1], 0, 0));
        coorMap.put(10, new MapPoint(columnGrid[2], rowGrid[1], 0, 0));
        coorMap.put(11, new MapPoint(columnGrid[3], rowGrid[1], 0, 0));
        coorMap.put(12, new MapPoint(columnGrid[4], rowGrid[1], 0, 0));
        coorMap.put(13, new MapPoint(columnGrid[5], rowGrid[1], 0, 0));
        coorMap.put(14, new MapPoint(columnGrid[6], rowGrid[1], 0, 0));
        coorMap.put(15, new MapPoint(columnGrid[7], rowGrid[1], 0, 0));
        coorMap.put(16, new MapPoint(columnGrid[8], rowGrid[1], 0, 0));

        // The tableau forms a V: offsets of 4, 3, 2, 1, 0, 1, 2, 3, 4 units put the middle pile 21
        // highest; with 26-unit steps pile 17 sits 104 below row 2. Only tableau piles get yOffset
        // as the last MapPoint value; all others pass 0.
        coorMap.put(17, new MapPoint(tableauColumns[0], rowGrid[2] + (offsetUnits * 4), 0, yOffset));
        coorMap.put(18, new MapPoint(tableauColumns[1], rowGrid[2] + (offsetUnits * 3), 0, yOffset));
        coorMap.put(19, new MapPoint(tableauColumns[2], rowGrid[2] + (offsetUnits * 2), 0, yOffset));
        coorMap.put(20, new MapPoint(tableauColumns[3], rowGrid[2] + offsetUnits, 0, yOffset));
        coorMap.put(21, new MapPoint(tableauColumns[4], rowGrid[2], 0, yOffset));
        coorMap.put(22, new MapPoint(tableauColumns[5], rowGrid[2] + offsetUnits, 0, yOffset));
        coorMap.put(23, new MapPoint(tableauColumns[6], rowGrid[2] + (offsetUnits * 2), 0, yOffset));
        coorMap.put(24, new MapPoint(tableauColumns[7], rowGrid[2] + (offsetUnits * 3), 0, yOffset));
        coorMap.put(25, new MapPoint(tableauColumns[8], rowGrid[2] + (offsetUnits * 4), 0, yOffset));

        // Uses the raw card height, not the row spacing, to drop the pile 30 percent below row 0;
        // the cast truncates toward zero.
        coorMap.put(UNDEALT_PILE_ID, new MapPoint(columnGrid[0],
                (int) (rowGrid[0] + (solitaireLayout.getCardHeight() * 0.3F)), 0, 0));

        return coorMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        // Runs before the card metrics are read below.
        setCardType(19, 0, solitaireLayout);
        HashMap<Integer, MapPoint> coorMap = new HashMap<>();
        final float OFFSET = solitaireLayout.getControlStripThickness();
        final float VERTICAL_ORTH_SPACER = solitaireLayout.getxScale(5);
        final float HORIZONTAL_ORTH_SPACER = solitaireLayout.getxScale(5);

        float labelHeight;
        final int cardYOffset = solitaireLayout.getyScale(15);
        // Layout 6 reserves 1.2 strip thicknesses above the rows and other layouts 1.5 text
        // heights; layout 5 takes its value from the c_2.a call.
        switch (solitaireLayout.getLayout()) {
            case 5:
                labelHeight = c_2.a(solitaireLayout, 1.2F, solitaireLayout.getAdHeight());
                break;
            case 6:
                labelHeight = solitaireLayout.getControlStripThickness() * 1.2F;
                break;
            default:
                labelHeight = solitaireLayout.getTextHeight() * 1.5F;
                break;
        }

        // Foundation columns, with a doubled space after the undealt pile column
        Grid cardGrid = c_2.i(c_2.h(9).setTotalSize(solitaireLayout.getScreenWidth()),
                        solitaireLayout.getCardWidth(), VERTICAL_ORTH_SPACER, HORIZONTAL_ORTH_SPACER)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        // Tableau columns
        Grid tableauGrid = c_2.h(9).setTotalSize(solitaireLayout.getScreenWidth())
                .setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setLeftOrTopPadding(VERTICAL_ORTH_SPACER)
                .setRightOrBottomPadding(HORIZONTAL_ORTH_SPACER)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        // Rows
        Grid movableCardGrid =
                c_2.i(c_2.h(4).setTotalSize(solitaireLayout.getScreenHeight()),
                                solitaireLayout.getCardHeight(), labelHeight, OFFSET)
                        .setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 0.2F)
                        .setSpaceModifier(1, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 0.4F)
                        .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);


        // Indexing is the same as in the landscape map: column 0 is undealt, 1 to 8 foundations,
        // row 2 the tableau.
        int[] columnGrid = cardGrid.get();
        int[] tableauColumns = tableauGrid.get();
        int[] rowGrid = movableCardGrid.get();
        final int cardHeight = rowGrid[1] - rowGrid[0];
        // All three offsets use integer division of the row spacing; a spacing of 205 gives 20, 40
        // and 41, so the tableau step can differ from the large foundation step by rounding.
        final int CARD_OFFSET = cardHeight / 10;
        final int LARGE_CARD_OFFSET = CARD_OFFSET * 2;
        final int CELL_STACK_CARD_OFFSET = cardHeight / 5;

        // Foundation columns are staggered vertically by +1, 0, -1, 0, +1, +2, +1, 0 CARD_OFFSET
        // units across columns 1 to 8, so pile 3 sits highest and pile 6 lowest.
        coorMap.put(1, new MapPoint(columnGrid[1], rowGrid[0] + CARD_OFFSET,
                0, 0));
        coorMap.put(2, new MapPoint(columnGrid[2], rowGrid[0], 0, 0));
        coorMap.put(3, new MapPoint(columnGrid[3], rowGrid[0] - CARD_OFFSET,
                0, 0));
        coorMap.put(4, new MapPoint(columnGrid[4], rowGrid[0], 0, 0));
        coorMap.put(5, new MapPoint(columnGrid[5], rowGrid[0] + CARD_OFFSET,
                0, 0));
        coorMap.put(6, new MapPoint(columnGrid[6], rowGrid[0] + LARGE_CARD_OFFSET,
                0, 0));
        coorMap.put(7, new MapPoint(columnGrid[7], rowGrid[0] + CARD_OFFSET,
                0, 0));
        coorMap.put(8, new MapPoint(columnGrid[8], rowGrid[0], 0, 0));

        // Row 1 repeats the same stagger pattern for piles 9 to 16, keeping each pair of piles
        // aligned in its column.
        coorMap.put(9,
                new MapPoint(columnGrid[1], rowGrid[1] + CARD_OFFSET, 0, 0));
        coorMap.put(10, new MapPoint(columnGrid[2], rowGrid[1], 0, 0));
        coorMap.put(11,
                new MapPoint(columnGrid[3], rowGrid[1] - CARD_OFFSET, 0, 0));
        coorMap.put(12, new MapPoint(columnGrid[4], rowGrid[1], 0, 0));
        coorMap.put(13,
                new MapPoint(columnGrid[5], rowGrid[1] + CARD_OFFSET, 0, 0));
        coorMap.put(14,
                new MapPoint(columnGrid[6], rowGrid[1] + LARGE_CARD_OFFSET, 0, 0));
        coorMap.put(15,
                new MapPoint(columnGrid[7], rowGrid[1] + CARD_OFFSET, 0, 0));
        coorMap.put(16, new MapPoint(columnGrid[8], rowGrid[1], 0, 0));


        // Same V shape as in landscape, but the step is a fifth of the row spacing instead of a
        // tenth, so the arc is twice as deep.
        coorMap.put(17, new MapPoint(tableauColumns[0], rowGrid[2] + (CELL_STACK_CARD_OFFSET * 4),
                0, cardYOffset));
        coorMap.put(18, new MapPoint(tableauColumns[1], rowGrid[2] + (CELL_STACK_CARD_OFFSET * 3),
                0, cardYOffset));
        coorMap.put(19, new MapPoint(tableauColumns[2], rowGrid[2] + (CELL_STACK_CARD_OFFSET * 2),
                0, cardYOffset));
        coorMap.put(20, new MapPoint(tableauColumns[3], rowGrid[2] + CELL_STACK_CARD_OFFSET, 0, cardYOffset));
        coorMap.put(21, new MapPoint(tableauColumns[4], rowGrid[2], 0, cardYOffset));
        coorMap.put(22, new MapPoint(tableauColumns[5], rowGrid[2] + CELL_STACK_CARD_OFFSET, 0, cardYOffset));
        coorMap.put(23, new MapPoint(tableauColumns[6], rowGrid[2] + (CELL_STACK_CARD_OFFSET * 2),
                0, cardYOffset));
        coorMap.put(24, new MapPoint(tableauColumns[7], rowGrid[2] + (CELL_STACK_CARD_OFFSET * 3),
                0, cardYOffset));
        coorMap.put(25, new MapPoint(tableauColumns[8], rowGrid[2] + (CELL_STACK_CARD_OFFSET * 4),
                0, cardYOffset));

        // undealt pile
        coorMap.put(UNDEALT_PILE_ID, new MapPoint(columnGrid[0],
                (int) (rowGrid[0] + (solitaireLayout.getCardHeight() * 0.3F)), 0, 0));

        return coorMap;
    }

    @Override
    public void setupPiles() {
        // Piles 1 to 8 use first argument 1 to getCardbySuitAndRank and second arguments 1, 1, 2,
        // 2, 3, 3, 4, 4, so each value appears on two piles; each is capped at 7 cards.
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 1).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 2).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 3).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 4).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 5).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 6).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 7).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));
        addPile(new OddFoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 8).setUniqueSuit(false).setMaxSize(7).setAceKingWrap(false));

        // Piles 9 to 16 follow the same pairing with first argument 2 and a cap of 6 cards; ids
        // run on from 8 so they line up with the map keys 9 to 16.
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 1), 9).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 1), 10).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 2), 11).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 2), 12).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 3), 13).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 3), 14).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 4), 15).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));
        addPile(new EvenFoundationPile(cardDeck.getCardbySuitAndRank(2, 4), 16).setUniqueSuit(false).setMaxSize(6).setAceKingWrap(false));

        //Tableau
        addPile(new MountOlympusPile(cardDeck.deal(1), 17));
        // Each tableau pile, from 17 above through 25, is built from one card off the deck, in id
        // order.
        addPile(new MountOlympusPile(cardDeck.deal(1), 18));
        addPile(new MountOlympusPile(cardDeck.deal(1), 19));
        addPile(new MountOlympusPile(cardDeck.deal(1), 20));
        addPile(new MountOlympusPile(cardDeck.deal(1), 21));
        addPile(new MountOlympusPile(cardDeck.deal(1), 22));
        addPile(new MountOlympusPile(cardDeck.deal(1), 23));
        addPile(new MountOlympusPile(cardDeck.deal(1), 24));
        addPile(new MountOlympusPile(cardDeck.deal(1), 25));

        // Undealt deck
        undealtPile = new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID);
        // The undealt pile, built just above from cardDeck.deal(100), is stored in the field
        // before addPile, so the field and the pile list hold the same instance; it is tagged with
        // DEAL, the action the constructor's TableauDealer is registered for.
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);

    }

    public MountOlympusGame(MountOlympusGame source) {
        super(source);
        // Looks the pile up by id on this instance instead of reusing source.undealtPile, so the
        // copy never points at the source's pile; the cast throws ClassCastException if the pile
        // under that id is not an UnDealtPile.
        undealtPile = (UnDealtPile) getPile(source.undealtPile.getPileID());
    }

    @Override
    public int helpPointer() {
        return 2130903254;
    }
}
