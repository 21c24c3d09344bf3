/*
 * Sets up an Eliminator deal and places its ten piles on screen. setupPiles creates six empty
 * target piles (ids 1–6) and four tableau piles (ids 7–10) of 13 cards each. The map methods place
 * those same ids in one of three arrangements: landscape with ads, landscape without ads, and
 * portrait. Each arrangement builds column and row coordinate arrays and pairs them into
 * MapPoints. The game is won when emptyTableauCheck reports true, and copies go through the copy
 * constructor.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.EliminatorPile;
import com.telvorix.solitairesdk.piles.EliminatorTargetPile;

import java.util.HashMap;

public class EliminatorGame extends SolitaireGame {

    public EliminatorGame() {
    }

    /**
     * Builds the landscape placement used when ads are on. A three-row by six-column grid stacks
     * targets 1–3 in column 0 and targets 4–6 in column 5. The four tableau piles go in columns
     * 1–4 of the top row. The top padding sv includes getAdHeight() except when getLayout() is 4.
     */
    private HashMap<Integer, MapPoint> getLandscapeMapAds(SolitaireLayout solitaineLayout) {
        float sv, eb, sh, eh;
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // The per-card offset for tableau piles takes 13 here, against 15 in the no-ads landscape
        // map and 18 in portrait.
        int yScaleOffset = solitaineLayout.getyScale(13);

        if(solitaineLayout.getLayout() == 4) {
            sv = solitaineLayout.getControlStripThickness() * .8f;
            eb = solitaineLayout.getControlStripThickness() * .2f;
            sh = solitaineLayout.getControlStripThickness() * 1.5f;
            eh = solitaineLayout.getControlStripThickness() * 1.5f;
        } else {
            sv = solitaineLayout.getAdHeight() + (solitaineLayout.getControlStripThickness() * .8f);
            eb = (solitaineLayout.getControlStripThickness() * .2f);
            sh = solitaineLayout.getControlStripThickness() * 1.5f;
            eh = solitaineLayout.getControlStripThickness() * 1.5f;
        }

        // The rows are three card-height slots spread over the screen height, with sv above and eb
        // below.
        Grid verticalGrid = c_2.i(c_2.h(3).setTotalSize(solitaineLayout.getScreenHeight()),
                        solitaineLayout.getCardHeight(),
                        sv, eb);

        // The columns are six card-width slots over the screen width, padded by 1.5 strip
        // thicknesses on each side before the space modifier is applied.
        Grid horizontalGrid = c_2.i(
                c_2.h(6).setTotalSize(solitaineLayout.getScreenWidth()),
                        solitaineLayout.getCardWidth(),
                        sh, eh)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 3.0f, 0, 4);


        // x has six entries and y has three, so every index used below must stay within 0–5 and
        // 0–2.
        int[] x = horizontalGrid.get();
        int[] y = verticalGrid.get();

        map.put(1, new MapPoint(x[0], y[0]));
        map.put(2, new MapPoint(x[0], y[1]));
        map.put(3, new MapPoint(x[0], y[2]));
        map.put(4, new MapPoint(x[5], y[0]));
        map.put(5, new MapPoint(x[5], y[1]));
        map.put(6, new MapPoint(x[5], y[2]));
        // The tableaus share row y[0] with targets 1 and 4, so they sit between the two target
        // columns.
        map.put(7, new MapPoint(x[1], y[0], 0, yScaleOffset));
        map.put(8, new MapPoint(x[2], y[0], 0, yScaleOffset));
        map.put(9, new MapPoint(x[3], y[0], 0, yScaleOffset));
        map.put(10, new MapPoint(x[4], y[0], 0, yScaleOffset));
        return map;
    }

    @Override
    public boolean checkWinner() {
        return emptyTableauCheck();
    }

    /**
     * Make a copy of this game
     * @return the new copy of the game
     */
    @Override
    public SolitaireGame copy() {
        return new EliminatorGame(this);
    }

    /**
     * The mirror-and-landscape test runs first, so it returns 3 even when getLayout() is also 1.
     */
    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaineLayout) {
        if(solitaineLayout.isMirrorMode() && solitaineLayout.isLandscape()) {
            return 3;
        }
        if(solitaineLayout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(solitaineLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        // The card type is set before the ads branch so that both placements use it.
        setCardType(7, solitaireLayout);
        if(solitaireLayout.isUseAds()) {
            return getLandscapeMapAds(solitaireLayout);
        }
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float sv = solitaireLayout.getyScale(2);
        float eb = solitaireLayout.getyScale(60);
        float sh = solitaireLayout.getControlStripThickness() * 2;
        float eh = solitaireLayout.getControlStripThickness()* 2;
        int yScaleOffset = solitaireLayout.getyScale(15);
        // Row 1 reserves one full card plus 12 offsets, which is room for a 13-card tableau fanned
        // by yScaleOffset. For example, a 100 px card with a 15 px offset gives 100 + 180 = 280.
        int count = solitaireLayout.getCardHeight() + yScaleOffset * 12;
        // There are two rows: row 0 uses the default card height and row 1 uses count. A minimum
        // gap of a tenth of a card height is kept between them.
        int[] y = c_2.j(
                c_2.h(2).setTotalSize(solitaireLayout.getScreenHeight())
                        .setDefaultObjectSize(solitaireLayout.getCardHeight()),
                1, count, sv, eb)
                .setMinSpace(solitaireLayout.getCardHeight() * .1f)
                .get();

        // Targets take all six columns of row 0, and tableaus reuse columns 1–4 in row 1, so they
        // line up under targets 2–5.
        int[] x = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 6, sh, eh);

        // Only this no-ads path calls setScoreTimeLayout; the ads path returns before reaching it.
        if(solitaireLayout.getLayout() == 1) {
            setScoreTimeLayout(20);
        }

        map.put(1, new MapPoint(x[0], y[0]));
        map.put(2, new MapPoint(x[1], y[0]));
        map.put(3, new MapPoint(x[2], y[0]));
        map.put(4, new MapPoint(x[3], y[0]));
        map.put(5, new MapPoint(x[4], y[0]));
        map.put(6, new MapPoint(x[5], y[0]));
        map.put(7, new MapPoint(x[1], y[1], 0, yScaleOffset));
        map.put(8, new MapPoint(x[2], y[1], 0, yScaleOffset));
        map.put(9, new MapPoint(x[3], y[1], 0, yScaleOffset));
        map.put(10, new MapPoint(x[4], y[1], 0, yScaleOffset));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaineLayout) {
        setCardType(7, 0, solitaineLayout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float sh = solitaineLayout.getxScale(10);
        float eh = solitaineLayout.getxScale(10);
        // The tableau row gets its own four-column grid with 50-unit side padding instead of
        // reusing columns of the six-column target row.
        float sh2 = solitaineLayout.getxScale(50);
        float eh2 = solitaineLayout.getxScale(50);
        int yScaleOffset = solitaineLayout.getyScale(18);


        float eb = solitaineLayout.getControlStripThickness();
        // When getLayout() is 5, the top padding is the ad height plus the text height; otherwise
        // it is 1.3 strip thicknesses.
        float sv = (solitaineLayout.getLayout() == 5)?
                (solitaineLayout.getAdHeight() + solitaineLayout.getTextHeight()):
                solitaineLayout.getControlStripThickness() * 1.3f;
        // The same reservation as in landscape applies: one card height plus 12 offsets, here
        // using the 18-unit offset.
        int count2 = solitaineLayout.getCardHeight() + yScaleOffset * 12;
        int[] y = c_2.h(2).setTotalSize(solitaineLayout.getScreenHeight())
                .setDefaultObjectSize(solitaineLayout.getCardHeight())
                .setObjectSize(1, count2)
                .setLeftOrTopPadding(sv)
                .setRightOrBottomPadding(eb)
                .get();

        int[] x = calculateX(solitaineLayout.getScreenWidth(), solitaineLayout.getCardWidth(), 6, sh, eh);
        int[] x2 = calculateX(solitaineLayout.getScreenWidth(), solitaineLayout.getCardWidth(), 4, sh2, eh2);

        map.put(1, new MapPoint(x[0], y[0]));
        map.put(2, new MapPoint(x[1], y[0]));
        map.put(3, new MapPoint(x[2], y[0]));
        map.put(4, new MapPoint(x[3], y[0]));
        map.put(5, new MapPoint(x[4], y[0]));
        map.put(6, new MapPoint(x[5], y[0]));
        map.put(7, new MapPoint(x2[0], y[1], 0, yScaleOffset));
        map.put(8, new MapPoint(x2[1], y[1], 0, yScaleOffset));
        map.put(9, new MapPoint(x2[2], y[1], 0, yScaleOffset));
        map.put(10, new MapPoint(x2[3], y[1], 0, yScaleOffset));
        return map;
    }

    @Override
    public int helpPointer() {
        return 2130903168;
    }

    @Override
    public void setupPiles() {
        // Target piles from left to right
        addPile(new EliminatorTargetPile(null, 1));
        addPile(new EliminatorTargetPile(null, 2));
        addPile(new EliminatorTargetPile(null, 3));
        addPile(new EliminatorTargetPile(null, 4));
        addPile(new EliminatorTargetPile(null, 5));
        addPile(new EliminatorTargetPile(null, 6));

        // Tableau piles
        addPile(new EliminatorPile(cardDeck.deal(13), 7));
        addPile(new EliminatorPile(cardDeck.deal(13), 8));
        addPile(new EliminatorPile(cardDeck.deal(13), 9));
        addPile(new EliminatorPile(cardDeck.deal(13), 10));
    }

    /**
     * Used to create a copy of a game
     * @param copyFrom game to copy
     */
    public EliminatorGame(EliminatorGame copyFrom) {
        // Used by copy() so the clone starts from this game's state.
        super(copyFrom);
    }
}
