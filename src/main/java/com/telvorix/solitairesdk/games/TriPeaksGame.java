/*
 * Defines a three-peak card game built on the pyramid game base, with 28 single-card tableau piles
 * in four rows, a waste pile and an undealt pile. setupPiles creates piles whose ids must match
 * the keys that getLandscapeMap and getPortraitMap place on screen, so ids 1 to 28, TARGET_ID and
 * UNDEALT_PILE_ID have to stay in step across all three methods. The constructor routes taps on
 * tableau piles to a one-tap play handler and taps on the undealt pile to a dealer given the
 * undealt and waste ids, and it turns dragging off. Scoring uses a sequence score manager, and a
 * win means the tableau is empty.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.OneTapHandler;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SequenceScoreManager;

import java.util.HashMap;

/**
 * The tableau ids run by row: 1 to 3 in row 0, 4 to 9 in row 1, 10 to 18 in row 2 and 19 to 28 in
 * row 3, so the two extra piles take the next free ids.
 */
public class TriPeaksGame extends PyramidSolitaireGame {


    /**
     * Id of the waste pile. It is 29 because the landscape map's counter reaches 29 right after
     * the 28 tableau entries, and that map relies on this match.
     */
    public static final int TARGET_ID = 29;
    /**
     * Id of the undealt pile. It is the 30th key the landscape map puts in, so changing it without
     * changing that map would move the pile's position onto the wrong key.
     */
    public static final int UNDEALT_PILE_ID = 30;

    /**
     * Sets up the action handlers and touch style that every newly built game uses.
     */
    public TriPeaksGame() {
        super();

        //Handler to deal cards
        registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(UNDEALT_PILE_ID, TARGET_ID));
        // Piles marked with GameAction.PLAY in setupPiles go to this handler, so one tap on a
        // tableau card triggers the play.
        registerActionHandler(SolitaireAction.GameAction.PLAY, new OneTapHandler());
        setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
    }

    /**
     * Copy constructor used by copy(). All state copying is left to the parent's copy constructor,
     * and it does not register handlers or set the touch style again.
     */
    public TriPeaksGame(TriPeaksGame game) {
        super(game);
    }

    /**
     * Scores runs of plays with a sequence-based manager in place of the parent's scoring.
     */
    @Override
    public ScoreManager createScoreManager() {
        return new SequenceScoreManager();
    }

    /**
     * Returns a pile's x position in units of half a card width plus one scaled gap. In a row,
     * neighbouring piles are two units apart, which leaves one card width plus two gaps between
     * them. For example, with a card width of 100 and getxScale(1) of 5, one unit is 55, so offset
     * -6 gives xCenter - 330.
     */
    private int getPeakX(final int xCenter, final int offset, final SolitaireLayout layout) {
        return xCenter + (layout.getxScale(1) + layout.getCardWidth() / 2) * offset;
    }

    /**
     * Row spacing with the default gap of getyScale(3). The landscape map uses it, and so do both
     * bottom piles in the portrait map.
     */
    private int getPeakY(final int yStart, final int row, final SolitaireLayout layout) {
        return getPeakY(yStart, row, layout.getyScale(3), layout);
    }

    /**
     * Each row moves down by half a card height plus yOffset, so each row covers the lower half of
     * the row above. For example, with a card height of 140 and yOffset of 6 the step is 76, so
     * row 3 sits at yStart + 228.
     */
    private int getPeakY(final int yStart, final int row, final int yOffset, final SolitaireLayout layout) {
        return yStart + (yOffset + layout.getCardHeight() / 2) * row;
    }

    /**
     * Builds the landscape positions. Keys 1 to 28 come from the counter i in row order, which
     * must match the ids used in setupPiles, and keys 29 and 30 end up as the waste and undealt
     * piles.
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // The horizontal centre starts from half the screen width. The tableau is laid out
        // symmetrically around it, from offset -9 to offset 9.
        int xCenter = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        int yStart;
        int yBottom;
        // The layout code decides the top margin and the lift of the bottom piles. Only case 3
        // also pushes the tableau down by the ad height, and the default case uses a larger top
        // margin and a smaller lift.
        switch (layout.getLayout()) {
            case 4:
                yStart = layout.getyScale(16);
                yBottom = layout.getyScale(20);
                break;

            case 3:
                yStart = layout.getyScale(16) + layout.getAdHeight();
                yBottom = layout.getyScale(20);
                break;

            default:
                yStart = layout.getyScale(20);
                yBottom = layout.getyScale(6);
                break;

        }

        // The counter starts at 1 so that the keys line up with the pile ids in setupPiles. Every
        // put below increments it, so adding or reordering entries shifts every later key.
        int i = 1;
              /*row 0*/
        map.put(i++, new MapPoint(getPeakX(xCenter, -6, layout), yStart, 0, 0));
        // This has the same x as getPeakX(xCenter, 0, layout). The three row-0 piles sit at
        // offsets -6, 0 and 6, the tops of the three peaks.
        map.put(i++, new MapPoint(xCenter, yStart, 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 6, layout), yStart, 0, 0));

            /*row 1*/
        map.put(i++, new MapPoint(getPeakX(xCenter, -7, layout), getPeakY(yStart, 1, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -5, layout), getPeakY(yStart, 1, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -1, layout), getPeakY(yStart, 1, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 1, layout), getPeakY(yStart, 1, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 5, layout), getPeakY(yStart, 1, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 7, layout), getPeakY(yStart, 1, layout), 0, 0));

            /*row 2*/
        map.put(i++, new MapPoint(getPeakX(xCenter, -8, layout), getPeakY(yStart, 2, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -6, layout), getPeakY(yStart, 2, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -4, layout), getPeakY(yStart, 2, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -2, layout), getPeakY(yStart, 2, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 0, layout), getPeakY(yStart, 2, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 2, layout), getPeakY(yStart, 2, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 4, layout), getPeakY(yStart, 2, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 6, layout), getPeakY(yStart, 2, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 8, layout), getPeakY(yStart, 2, layout), 0, 0));

            /*row 3*/
        map.put(i++, new MapPoint(getPeakX(xCenter, -9, layout), getPeakY(yStart, 3, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -7, layout), getPeakY(yStart, 3, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -5, layout), getPeakY(yStart, 3, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -3, layout), getPeakY(yStart, 3, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -1, layout), getPeakY(yStart, 3, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 1, layout), getPeakY(yStart, 3, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 3, layout), getPeakY(yStart, 3, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 5, layout), getPeakY(yStart, 3, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 7, layout), getPeakY(yStart, 3, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 9, layout), getPeakY(yStart, 3, layout), 0, 0));

        // Here i is 29, equal to TARGET_ID. The waste pile sits three units right of centre, at
        // the height of row 6 raised by yBottom.
        map.put(i++, new MapPoint(getPeakX(xCenter, 3, layout), getPeakY(yStart, 6, layout) - yBottom, 0, 0));
        // Here i is 30, equal to UNDEALT_PILE_ID. This pile mirrors the waste pile at three units
        // left of centre and is the only entry whose third MapPoint argument is 3.
        map.put(i++, new MapPoint(getPeakX(xCenter, -3, layout), getPeakY(yStart, 6, layout) - yBottom, 3, 0));
        return map;
    }

    /**
     * Builds the portrait positions. The tableau rows use a gap of getyScale(10), while the two
     * bottom piles use the default row step and the constant ids directly.
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(14, 1, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        int xCenter = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        int yStart = layout.getyScale(70);
        // This value is scaled from -50, so subtracting it below moves the two bottom piles
        // relative to the row-6 position in the opposite direction from yBottom in landscape.
        int yStart2 = layout.getyScale(-50);
        int yOffset = layout.getyScale(10);
        // The tableau moves down by the ad height only when ads are on and the ad location is 0.
        // Any other location leaves yStart at getyScale(70).
        if (layout.isUseAds() && layout.getAdLocation() == 0) {
            yStart += layout.getAdHeight();
        }

            /*row 0*/
        int i = 1;
        map.put(i++, new MapPoint(getPeakX(xCenter, -6, layout), yStart, 0, 0));
        map.put(i++, new MapPoint(xCenter, yStart, 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 6, layout), yStart, 0, 0));

            /*row 1*/
        map.put(i++, new MapPoint(getPeakX(xCenter, -7, layout), getPeakY(yStart, 1, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -5, layout), getPeakY(yStart, 1, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -1, layout), getPeakY(yStart, 1, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 1, layout), getPeakY(yStart, 1, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 5, layout), getPeakY(yStart, 1, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 7, layout), getPeakY(yStart, 1, yOffset, layout), 0, 0));

            /*row 2*/
        map.put(i++, new MapPoint(getPeakX(xCenter, -8, layout), getPeakY(yStart, 2, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -6, layout), getPeakY(yStart, 2, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -4, layout), getPeakY(yStart, 2, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -2, layout), getPeakY(yStart, 2, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 0, layout), getPeakY(yStart, 2, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 2, layout), getPeakY(yStart, 2, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 4, layout), getPeakY(yStart, 2, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 6, layout), getPeakY(yStart, 2, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 8, layout), getPeakY(yStart, 2, yOffset, layout), 0, 0));

            /*row 3*/
        map.put(i++, new MapPoint(getPeakX(xCenter, -9, layout), getPeakY(yStart, 3, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -7, layout), getPeakY(yStart, 3, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -5, layout), getPeakY(yStart, 3, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -3, layout), getPeakY(yStart, 3, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, -1, layout), getPeakY(yStart, 3, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 1, layout), getPeakY(yStart, 3, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 3, layout), getPeakY(yStart, 3, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 5, layout), getPeakY(yStart, 3, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 7, layout), getPeakY(yStart, 3, yOffset, layout), 0, 0));
        map.put(i++, new MapPoint(getPeakX(xCenter, 9, layout), getPeakY(yStart, 3, yOffset, layout), 0, 0));

        //waste pile
        map.put(TARGET_ID, new MapPoint(getPeakX(xCenter, 3, layout), getPeakY(yStart, 6, layout) - yStart2, 0, 0));
        //undealt card pile
        map.put(UNDEALT_PILE_ID, new MapPoint(getPeakX(xCenter, -3, layout), getPeakY(yStart, 6, layout) - yStart2, 3, 0));

        // The portrait map has no counter-based keys for the bottom piles, because TARGET_ID and
        // UNDEALT_PILE_ID are written out explicitly.
        return map;
    }

    @Override
    public int helpPointer() {
        return R.array.help_triad;
    }

    /**
     * Deals one card from cardDeck into each tableau pile in id order, then one card to the waste
     * pile, then deal(100) to the undealt pile, so the undealt pile gets whatever the deck hands
     * back after those 29 cards. The waste pile answers taps with UNDO and the undealt pile with
     * DEAL.
     */
    @Override
    public void setupPiles() {
            /*row 0*/
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 1).addTouchedPile(4, 5).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 2).addTouchedPile(6, 7).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 3).addTouchedPile(8, 9).setSolitaireAction(SolitaireAction.GameAction.PLAY);

            /*row 1*/
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 4).addTouchedPile(10, 11).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // Each addTouchedPile pair lists the two piles in the next row whose x offsets flank this
        // pile. Pile 5 sits at offset -5, and piles 11 and 12 sit at -6 and -4. Neighbouring piles
        // share one entry, such as pile 11 here and in pile 4.
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 5).addTouchedPile(11, 12).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 6).addTouchedPile(13, 14).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 7).addTouchedPile(14, 15).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 8).addTouchedPile(16, 17).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 9).addTouchedPile(17, 18).setSolitaireAction(SolitaireAction.GameAction.PLAY);


            /*row 2*/
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 10).addTouchedPile(19, 20).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 11).addTouchedPile(20, 21).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 12).addTouchedPile(21, 22).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 13).addTouchedPile(22, 23).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 14).addTouchedPile(23, 24).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 15).addTouchedPile(24, 25).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 16).addTouchedPile(25, 26).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 17).addTouchedPile(26, 27).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 18).addTouchedPile(27, 28).setSolitaireAction(SolitaireAction.GameAction.PLAY);

            /*row 3*/
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 19).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // Piles in row 3 get no touched piles, because no row lies below them.
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 20).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 21).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 22).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 23).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 24).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 25).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 26).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 27).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(Pile.PileType.TRI_PEAKS, this.cardDeck.deal(1), 28).setSolitaireAction(SolitaireAction.GameAction.PLAY);




        /*the waste pile*/
        addPile(Pile.PileType.HOLEINONE_WASTE, this.cardDeck.deal(1), TARGET_ID).setSolitaireAction(SolitaireAction.GameAction.UNDO);

        /*the undealt pile*/
        addPile(Pile.PileType.UNDEALT, this.cardDeck.deal(100), UNDEALT_PILE_ID).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * The control strip shows by default in portrait, and in landscape when ads are off. It is
     * hidden only in landscape with ads.
     */
    @Override
    public boolean defaultShowControlStrip(SolitaireLayout layout) {
        return !layout.isLandscape() || !layout.isUseAds();
    }

    /**
     * Returns a new instance made by the copy constructor.
     */
    @Override
    public SolitaireGame copy() {
        return new TriPeaksGame(this);
    }

    /**
     * Always reports that this game is not a pairing game.
     */
    @Override
    public boolean isPairingGame() {
        return false;
    }

    /**
     * The game counts as won when the shared emptyTableauCheck passes. Cards left in the waste or
     * undealt pile do not stop the win.
     */
    @Override
    public boolean checkWinner() {
        return emptyTableauCheck();
    }

}
