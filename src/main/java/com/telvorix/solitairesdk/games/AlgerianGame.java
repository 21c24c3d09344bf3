/*
 * Sets up a game that passes 2 to the base constructor and uses five pile groups: ace targets 1–4,
 * king targets 5–8, tableau 9–16, reserves 17–22 and the undealt pile 23. The id-range constants
 * tie setupPiles to both map builders. Each builder walks the ids in order through targets,
 * tableau and reserves, so the order of entries must match those ranges. The landscape map lays
 * the piles on an 8-column, 3-row grid, while the portrait map uses calculateX and the layout's
 * portrait rows. The undealt pile triggers DEAL, which goes to an AlgerianDealer, and a win is
 * decided by fullTargetCheck.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.AlgerianDealer;

import java.util.HashMap;

public class AlgerianGame extends SolitaireGame {
    public static final int FIRST_ACE_TARGET_ID = 1;
    public static final int LAST_ACE_TARGET_ID = 4;
    /**
     * The count is 4 − 1 + 1 = 4, so king target ids start right after the last ace target.
     */
    public static final int NUMBER_OF_ACE_TARGETS = LAST_ACE_TARGET_ID - FIRST_ACE_TARGET_ID+1;

    public static final int FIRST_KING_TARGET_ID = 5;
    public static final int LAST_KING_TARGET_ID = 8;
    /**
     * The count is 8 − 5 + 1 = 4, which matches NUMBER_OF_ACE_TARGETS. setupPiles depends on that
     * match because it adds both kinds in one loop.
     */
    public static final int NUMBER_OF_KING_TARGETS = LAST_KING_TARGET_ID - FIRST_KING_TARGET_ID+1;

    public static final int FIRST_TABLEAU_PILE_ID = 9;
    public static final int LAST_TABLEAU_PILE_ID = 16;
    /**
     * The count is 16 − 9 + 1 = 8, and setupPiles splits these into two halves of 4.
     */
    public static final int NUMBER_OF_TABLEAU_PILES = LAST_TABLEAU_PILE_ID-FIRST_TABLEAU_PILE_ID+1;

    public static final int FIRST_RESERVE_PILE_ID = 17;
    public static final int LAST_RESERVE_PILE_ID = 22;
    /**
     * The count is 22 − 17 + 1 = 6, one reserve per column 0 to 5 in both maps.
     */
    public static final int NUMBER_OF_RESERVE_PILES = LAST_RESERVE_PILE_ID-FIRST_RESERVE_PILE_ID+1;

    /**
     * This id is placed explicitly in both maps rather than through the running pileId.
     */
    public static final int UNDEALT_PILE_ID = 23;

    public AlgerianGame() {
        // setupPiles asks for 4 × 2 + 4 × 1 tableau cards, 6 × 4 reserve cards and 68 undealt
        // cards, which is 104 in total.
        super(2);
        // The undealt pile's DEAL action in setupPiles is routed to this handler.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new AlgerianDealer());
    }

    @Override
    public SolitaireGame copy() {
        return new AlgerianGame(this);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirror landscape is checked first and returns 3. Otherwise layout 1 returns 2, and
        // everything else is left to the parent.
        if(layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        }
        else if(layout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        float topMargin;
        float bottomMargin;
        setCardType(8, layout);
        final HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
        final float cardWidth = layout.getCardWidth();
        float cardHeight = layout.getCardHeight();
        final float cstLayout = layout.getControlStripThickness();
        final int scrollWidth = layout.getScreenWidth();
        int scrollHeight = layout.getScreenHeight();
        // Every tableau MapPoint gets this value as its last argument, while targets, reserves and
        // the deck get 0.
        int pileMargin = layout.getyScale(14);
        // Every branch sets both margins, with default covering any layout other than 3 and 4.
        // Layout 3 alone adds the ad height to the top margin.
        switch (layout.getLayout()) {
            default:
                topMargin = layout.getTextHeight() * 1.1f;
                bottomMargin = cstLayout * 0.6f;
                break;
            case 3:
                topMargin = layout.getAdHeight() + layout.getyScale(6);
                bottomMargin = layout.getyScale(10);
                break;
            case 4:
                topMargin = layout.getyScale(6);
                bottomMargin = layout.getyScale(10);
                break;

        }
        // The grid has eight columns across the full screen width, so x_array indexes 0 to 7.
        final Grid gridX = c_2.h(8)
                .setTotalSize(scrollWidth);
        final int[] x_array = c_2.i(gridX, (int) cardWidth, cstLayout * 1.5f, cstLayout * 1.5f).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // There are three rows: y_array[0] holds the targets, y_array[1] the tableau, and
        // y_array[2] the reserves and the deck.
        final Grid gridY = c_2.h(3)
                .setTotalSize(scrollHeight);
        final int[] y_array = c_2.i(gridY, (int) cardHeight, topMargin, bottomMargin)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // This is the reserve row lifted by a tenth of a card height. For example, y_array[2] =
        // 600 with a 100-pixel card gives 590. The value is passed with every tableau point.
        final int tPilePlus = (int) ((float) y_array[2] - layout.getCardHeight() * 0.1f);

        int i;
        int pileId;

        // The eight entries fill ids 1 to 8 in columns 0 to 7. The consecutive ids put the four
        // ace targets and the four king targets in one row.
        i = 0;
        pileId = FIRST_ACE_TARGET_ID;
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[0], 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[0], 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[0], 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[0], 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[0], 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[0], 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[0], 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[0], 0, 0));

        // Each call stores a tableau point under pileId and yields the id that follows it
        i = 0;
        pileId = FIRST_TABLEAU_PILE_ID;
        pileId = c_2.k(new MapPoint(x_array[i++], y_array[1], 0, pileMargin),
                tPilePlus, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++], y_array[1], 0, pileMargin),
                tPilePlus, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++], y_array[1], 0, pileMargin),
                tPilePlus, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++], y_array[1], 0, pileMargin),
                tPilePlus, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++], y_array[1], 0, pileMargin),
                tPilePlus, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++], y_array[1], 0, pileMargin),
                tPilePlus, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++], y_array[1], 0, pileMargin),
                tPilePlus, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++], y_array[1], 0, pileMargin),
                tPilePlus, mapPoints, pileId, pileId + 1);

        // Reserves continue from the pileId left by the tableau calls, 9 + 8 = 17 =
        // FIRST_RESERVE_PILE_ID, and reuse columns 0 to 5.
        i = 0;
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[2], 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[2], 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[2], 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[2], 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[2], 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++],  y_array[2], 0, 0));

        // After six reserves i is 6, so the deck sits at column 6 shifted right by 0.7 card
        // widths. For example, x = 700 and width 100 gives 770. Column 7 stays empty in this row.
        final int deckX = (int) ((float) x_array[i++] + cardWidth * 0.7f);
        mapPoints.put(UNDEALT_PILE_ID, new MapPoint(deckX, y_array[2], 0, 0));

        return mapPoints;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(8, layout);
        final HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
        // The same margin goes on the left and right.
        final int horizontalMargin = layout.getxScale(2);

        int pileMargin;
        // Layouts 5 and 6 use 15 y-scale units, and every other layout uses 16.
        switch (layout.getLayout()) {
            case 5:
            case 6:
                pileMargin = layout.getyScale(15);
                break;
            default:
                pileMargin = layout.getyScale(16);
        }

        final int[] x_array = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, horizontalMargin, horizontalMargin);
        // The third row is used both as the value passed with each tableau point and as the row
        // for the reserves and the deck.
        final int[] y_array = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);
        final int tableauPileY = y_array[2];
        // Ace and king targets share this top row, while the tableau starts on the second row.
        final int firstRowY = y_array[0];
        final int secondRowY = y_array[1];

        int i;
        int pileId;

        i=0;
        // The eight entries give ids 1 to 8 the columns 0 to 7, in the same order as in landscape.
        pileId = FIRST_ACE_TARGET_ID;
        mapPoints.put(pileId++, new MapPoint(x_array[i++], firstRowY, 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++], firstRowY, 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++], firstRowY, 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++], firstRowY, 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++], firstRowY, 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++], firstRowY, 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++], firstRowY, 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++], firstRowY, 0, 0));

        // Each call stores a tableau point under pileId and yields the id that follows it
        i = 0;
        pileId = FIRST_TABLEAU_PILE_ID;
        pileId = c_2.k(new MapPoint(x_array[i++],  secondRowY, 0, pileMargin),
                tableauPileY, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++],  secondRowY, 0, pileMargin),
                tableauPileY, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++],  secondRowY, 0, pileMargin),
                tableauPileY, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++],  secondRowY, 0, pileMargin),
                tableauPileY, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++],  secondRowY, 0, pileMargin),
                tableauPileY, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++],  secondRowY, 0, pileMargin),
                tableauPileY, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++],  secondRowY, 0, pileMargin),
                tableauPileY, mapPoints, pileId, pileId + 1);
        pileId = c_2.k(new MapPoint(x_array[i++],  secondRowY, 0, pileMargin),
                tableauPileY, mapPoints, pileId, pileId + 1);

        // Reserves 17 to 22 take columns 0 to 5. Unlike landscape, the deck goes straight into
        // column 7 with no offset.
        i=0;
        mapPoints.put(pileId++, new MapPoint(x_array[i++], tableauPileY, 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++], tableauPileY, 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++], tableauPileY, 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++], tableauPileY, 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++], tableauPileY, 0, 0));
        mapPoints.put(pileId++, new MapPoint(x_array[i++], tableauPileY, 0, 0));
        mapPoints.put(UNDEALT_PILE_ID, new MapPoint(x_array[7], tableauPileY, 0, 0));

        return mapPoints;
    }

    @Override
    public void setupPiles() {
        // Each step adds an ace foundation and a king target four ids higher. For example, id 1
        // pairs with 5, and id 4 pairs with 8.
        for(int id = FIRST_ACE_TARGET_ID; id <= LAST_ACE_TARGET_ID; id++) {
            addPile(Pile.PileType.FOUNDATION_PILE, 0, id);
            addPile(Pile.PileType.KINGS_TARGET, 0, id + NUMBER_OF_ACE_TARGETS);
        }

        // Two tableau piles per step: one dealt two cards, one dealt one card
        for (int i = 0; i < NUMBER_OF_TABLEAU_PILES / 2; i++) {
            // At i = 0, pile 9 gets two cards and pile 13 gets one. At i = 3, pile 12 gets two and
            // pile 16 gets one. So ids 9 to 12 hold two cards each and ids 13 to 16 hold one.
            addPile(Pile.PileType.ALGERIAN_PILE, 2, i + FIRST_TABLEAU_PILE_ID);
            addPile(Pile.PileType.ALGERIAN_PILE, 1, i + FIRST_TABLEAU_PILE_ID + NUMBER_OF_TABLEAU_PILES / 2);
        }

        for(int i = 0; i < NUMBER_OF_RESERVE_PILES; i++) {
            // Each of the six reserves, ids 17 to 22, starts with four cards, 24 in all.
            addPile(Pile.PileType.RESERVE, 4, i+FIRST_RESERVE_PILE_ID);
        }

        // The remaining 68 cards go to the undealt pile, whose DEAL action reaches the
        // AlgerianDealer registered in the constructor.
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(68), UNDEALT_PILE_ID).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public int helpPointer() {
        return 2130903052;
    }

    public AlgerianGame(AlgerianGame other) {
        // This class adds no fields, so copying only needs the parent's constructor.
        super(other);
    }
}
