/*
 * Lays out and deals a pyramid of 28 single-card piles in seven rows, plus an undealt stock and a
 * deal pile, and plays it by tapping instead of dragging. Both map methods set the shared peakX
 * and peakY apex first, then place each pile by calling getPeakX and getPeakY with a half-card
 * column offset and a row number, so those helpers are only meaningful once the current
 * orientation has set the apex. setupPiles deals the pyramid top row first and links each
 * non-bottom pile to the two piles below it. It also gives the stock the DEAL action, which the
 * constructor's dealer serves. The game is won when emptyTableauCheck reports true, and copies
 * carry the apex across.
 */
package com.telvorix.solitairesdk.games;

import android.content.res.Configuration;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.OneTapHandler;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SequenceScoreManager;
import com.telvorix.solitairesdk.piles.HoleInOneWastePile;
import com.telvorix.solitairesdk.piles.TriPeaksPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class PyramidGolfGame extends PyramidSolitaireGame {

    /**
     * Pile ids must match the keys used by both map methods and by setupPiles; the landscape map
     * uses the literals 29 and 30 for these same ids, so changing a value here needs that map
     * changed too.
     */
    public static final int DEAL_PILE_ID = 29;
    public static final int UNDEALT_PILE_ID = 30;
    /**
     * Screen position of pile 1, the apex; written by getLandscapeMap or getPortraitMap on each
     * call and read by getPeakX and getPeakY, so it holds whichever orientation was mapped last.
     */
    int peakX, peakY;

    /**
     * Taps replace dragging, a DEAL moves cards from the undealt pile to the deal pile through
     * SimpleDealer, and each tableau pile marked PLAY is handled by OneTapHandler.
     */
    public PyramidGolfGame() {
        super();
        setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
        registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(UNDEALT_PILE_ID, DEAL_PILE_ID));
        registerActionHandler(SolitaireAction.GameAction.PLAY, new OneTapHandler());
    }


    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(12, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();


        // The helper's result for half the screen width becomes the apex column that every other x
        // in this map is measured from.
        final int xOffset = c_2.c(layout, 2, (layout.getScreenWidth() / 2));
        peakX = xOffset;
        // Screens other than large place the apex at 1.1 text heights from the top; large screens
        // place it at the ad height plus a scaled gap instead.
        if (layout.getLayout() != Configuration.SCREENLAYOUT_SIZE_LARGE) {
            peakY = (int) (layout.getTextHeight() * 1.1f);
        } else {
            int y = layout.getAdHeight();
            peakY = y + layout.getyScale(5);
        }

        int xScale = layout.getxScale(5);
        int yScale = layout.getyScale(5);

        // Row r holds r+1 piles at half-step offsets -r, -r+2 up to r, so each card is centred
        // between the two below it; for example row 2 uses offsets -2, 0 and 2 for piles 4, 5 and
        // 6.
        map.put(1, new MapPoint(peakX, peakY, 0, 0));

        map.put(2, new MapPoint(getPeakX(layout, -1, xScale), getPeakY(layout, 1, yScale), 0, 0));
        map.put(3, new MapPoint(getPeakX(layout, 1, xScale), getPeakY(layout, 1, yScale), 0, 0));

        map.put(4, new MapPoint(getPeakX(layout, -2, xScale), getPeakY(layout, 2, yScale), 0, 0));
        map.put(5, new MapPoint(getPeakX(layout, 0, xScale), getPeakY(layout, 2, yScale), 0, 0));
        map.put(6, new MapPoint(getPeakX(layout, 2, xScale), getPeakY(layout, 2, yScale), 0, 0));

        map.put(7, new MapPoint(getPeakX(layout, -3, xScale), getPeakY(layout, 3, yScale), 0, 0));
        map.put(8, new MapPoint(getPeakX(layout, -1, xScale), getPeakY(layout, 3, yScale), 0, 0));
        map.put(9, new MapPoint(getPeakX(layout, 1, xScale), getPeakY(layout, 3, yScale), 0, 0));
        map.put(10, new MapPoint(getPeakX(layout, 3, xScale), getPeakY(layout, 3, yScale), 0, 0));

        map.put(11, new MapPoint(getPeakX(layout, -4, xScale), getPeakY(layout, 4, yScale), 0, 0));
        map.put(12, new MapPoint(getPeakX(layout, -2, xScale), getPeakY(layout, 4, yScale), 0, 0));
        map.put(13, new MapPoint(getPeakX(layout, 0, xScale), getPeakY(layout, 4, yScale), 0, 0));
        map.put(14, new MapPoint(getPeakX(layout, 2, xScale), getPeakY(layout, 4, yScale), 0, 0));
        map.put(15, new MapPoint(getPeakX(layout, 4, xScale), getPeakY(layout, 4, yScale), 0, 0));

        map.put(16, new MapPoint(getPeakX(layout, -5, xScale), getPeakY(layout, 5, yScale), 0, 0));
        map.put(17, new MapPoint(getPeakX(layout, -3, xScale), getPeakY(layout, 5, yScale), 0, 0));
        map.put(18, new MapPoint(getPeakX(layout, -1, xScale), getPeakY(layout, 5, yScale), 0, 0));
        map.put(19, new MapPoint(getPeakX(layout, 1, xScale), getPeakY(layout, 5, yScale), 0, 0));
        map.put(20, new MapPoint(getPeakX(layout, 3, xScale), getPeakY(layout, 5, yScale), 0, 0));
        map.put(21, new MapPoint(getPeakX(layout, 5, xScale), getPeakY(layout, 5, yScale), 0, 0));

        map.put(22, new MapPoint(getPeakX(layout, -6, xScale), getPeakY(layout, 6, yScale), 0, 0));
        map.put(23, new MapPoint(getPeakX(layout, -4, xScale), getPeakY(layout, 6, yScale), 0, 0));
        map.put(24, new MapPoint(getPeakX(layout, -2, xScale), getPeakY(layout, 6, yScale), 0, 0));
        map.put(25, new MapPoint(getPeakX(layout, 0, xScale), getPeakY(layout, 6, yScale), 0, 0));
        map.put(26, new MapPoint(getPeakX(layout, 2, xScale), getPeakY(layout, 6, yScale), 0, 0));
        map.put(27, new MapPoint(getPeakX(layout, 4, xScale), getPeakY(layout, 6, yScale), 0, 0));
        map.put(28, new MapPoint(getPeakX(layout, 6, xScale), getPeakY(layout, 6, yScale), 0, 0));


        // The deal pile (29) and undealt pile (30) sit three half-steps right and left of centre
        // at row index 9, three row steps under the bottom row at 6, leaving a gap below the
        // pyramid.
        map.put(29, new MapPoint(getPeakX(layout, 3, xScale), getPeakY(layout, 9, yScale), 0, 0));
        map.put(30, new MapPoint(getPeakX(layout, -3, xScale), getPeakY(layout, 9, yScale), 0, 0));

        return map;
    }

    /**
     * Horizontal position for half-card offset i: each unit adds half a card width plus the inset,
     * so with a card width of 100 and inset 10 the step is 60, neighbours two units apart land 120
     * pixels apart, and i = -3 gives peakX - 180. Integer division drops the odd pixel of an odd
     * card width.
     */
    private int getPeakX(SolitaireLayout l, int i, int inset) {
        return peakX + i * (l.getCardWidth() / 2 + inset);
    }

    /**
     * Vertical position for row i: each row descends half a card height less the inset, so rows
     * overlap; with a card height of 140 and inset 10, row 6 lands at peakY + 360 and row 9 at
     * peakY + 540.
     */
    private int getPeakY(SolitaireLayout l, int i, int inset) {
        return peakY + i * (l.getCardHeight() / 2 - inset);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Places the same piles at the same offsets as the landscape map, but with a different
        // card type, an apex height taken from the layout's portrait top margin, and different
        // scale arguments for spacing.
        setCardType(4, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();


        final int xOffset = c_2.c(layout, 2, (layout.getScreenWidth() / 2));
        peakX = xOffset;
        peakY = (int) layout.getPortraitTopMargin(layout.getLayout());

        // These insets feed getPeakX and getPeakY exactly as in landscape, so only the spacing
        // changes, not the pile arrangement.
        int xScale = layout.getxScale(1);
        int yScale = layout.getyScale(-1);

        map.put(1, new MapPoint(peakX, peakY, 0, 0));

        map.put(2, new MapPoint(getPeakX(layout, -1, xScale), getPeakY(layout, 1, yScale), 0, 0));
        map.put(3, new MapPoint(getPeakX(layout, 1, xScale), getPeakY(layout, 1, yScale), 0, 0));

        map.put(4, new MapPoint(getPeakX(layout, -2, xScale), getPeakY(layout, 2, yScale), 0, 0));
        map.put(5, new MapPoint(getPeakX(layout, 0, xScale), getPeakY(layout, 2, yScale), 0, 0));
        map.put(6, new MapPoint(getPeakX(layout, 2, xScale), getPeakY(layout, 2, yScale), 0, 0));

        map.put(7, new MapPoint(getPeakX(layout, -3, xScale), getPeakY(layout, 3, yScale), 0, 0));
        map.put(8, new MapPoint(getPeakX(layout, -1, xScale), getPeakY(layout, 3, yScale), 0, 0));
        map.put(9, new MapPoint(getPeakX(layout, 1, xScale), getPeakY(layout, 3, yScale), 0, 0));
        map.put(10, new MapPoint(getPeakX(layout, 3, xScale), getPeakY(layout, 3, yScale), 0, 0));

        map.put(11, new MapPoint(getPeakX(layout, -4, xScale), getPeakY(layout, 4, yScale), 0, 0));
        map.put(12, new MapPoint(getPeakX(layout, -2, xScale), getPeakY(layout, 4, yScale), 0, 0));
        map.put(13, new MapPoint(getPeakX(layout, 0, xScale), getPeakY(layout, 4, yScale), 0, 0));
        map.put(14, new MapPoint(getPeakX(layout, 2, xScale), getPeakY(layout, 4, yScale), 0, 0));
        map.put(15, new MapPoint(getPeakX(layout, 4, xScale), getPeakY(layout, 4, yScale), 0, 0));

        map.put(16, new MapPoint(getPeakX(layout, -5, xScale), getPeakY(layout, 5, yScale), 0, 0));
        map.put(17, new MapPoint(getPeakX(layout, -3, xScale), getPeakY(layout, 5, yScale), 0, 0));
        map.put(18, new MapPoint(getPeakX(layout, -1, xScale), getPeakY(layout, 5, yScale), 0, 0));
        map.put(19, new MapPoint(getPeakX(layout, 1, xScale), getPeakY(layout, 5, yScale), 0, 0));
        map.put(20, new MapPoint(getPeakX(layout, 3, xScale), getPeakY(layout, 5, yScale), 0, 0));
        map.put(21, new MapPoint(getPeakX(layout, 5, xScale), getPeakY(layout, 5, yScale), 0, 0));

        map.put(22, new MapPoint(getPeakX(layout, -6, xScale), getPeakY(layout, 6, yScale), 0, 0));
        map.put(23, new MapPoint(getPeakX(layout, -4, xScale), getPeakY(layout, 6, yScale), 0, 0));
        map.put(24, new MapPoint(getPeakX(layout, -2, xScale), getPeakY(layout, 6, yScale), 0, 0));
        map.put(25, new MapPoint(getPeakX(layout, 0, xScale), getPeakY(layout, 6, yScale), 0, 0));
        map.put(26, new MapPoint(getPeakX(layout, 2, xScale), getPeakY(layout, 6, yScale), 0, 0));
        map.put(27, new MapPoint(getPeakX(layout, 4, xScale), getPeakY(layout, 6, yScale), 0, 0));
        map.put(28, new MapPoint(getPeakX(layout, 6, xScale), getPeakY(layout, 6, yScale), 0, 0));


        map.put(DEAL_PILE_ID, new MapPoint(getPeakX(layout, 3, xScale), getPeakY(layout, 9, yScale), 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(getPeakX(layout, -3, xScale), getPeakY(layout, 9, yScale), 0, 0));

        return map;
    }

    @Override
    public void setupPiles() {
        // Piles are added top row first with one card each; addTouchedPile names the two piles in
        // the next row whose map offsets are one half-step left and right of this pile, for
        // example pile 2 at offset -1 with piles 4 and 5 at -2 and 0.
        addPile(new TriPeaksPile(cardDeck.deal(1), 1)).addTouchedPile(2, 3).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new TriPeaksPile(cardDeck.deal(1), 2)).addTouchedPile(4, 5).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 3)).addTouchedPile(5, 6).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new TriPeaksPile(cardDeck.deal(1), 4)).addTouchedPile(7, 8).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 5)).addTouchedPile(8, 9).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 6)).addTouchedPile(9, 10).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new TriPeaksPile(cardDeck.deal(1), 7)).addTouchedPile(11, 12).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 8)).addTouchedPile(12, 13).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 9)).addTouchedPile(13, 14).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 10)).addTouchedPile(14, 15).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new TriPeaksPile(cardDeck.deal(1), 11)).addTouchedPile(16, 17).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 12)).addTouchedPile(17, 18).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 13)).addTouchedPile(18, 19).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 14)).addTouchedPile(19, 20).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 15)).addTouchedPile(20, 21).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        addPile(new TriPeaksPile(cardDeck.deal(1), 16)).addTouchedPile(22, 23).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 17)).addTouchedPile(23, 24).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 18)).addTouchedPile(24, 25).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 19)).addTouchedPile(25, 26).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 20)).addTouchedPile(26, 27).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 21)).addTouchedPile(27, 28).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        // Bottom-row piles 22 to 28 have no row beneath them, so no touched piles are added.
        addPile(new TriPeaksPile(cardDeck.deal(1), 22)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 23)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 24)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 25)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 26)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 27)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 28)).setSolitaireAction(SolitaireAction.GameAction.PLAY);

        // The deal pile starts with no cards (null) and is filled from the undealt pile by the
        // DEAL handler; its own action is UNDO.
        addPile(new HoleInOneWastePile(null, DEAL_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.UNDO);
        // The stock is created after all 28 tableau cards have been dealt, so its request for 100
        // cards draws on what the deck has left; tapping it runs the DEAL action.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public boolean checkWinner() {
        return emptyTableauCheck();
    }

    @Override
    public boolean isPairingGame() {
        // Overrides the inherited answer so this game is not treated as a pairing game.
        return false;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirror mode in landscape is checked first, so a small screen in mirror landscape still
        // gets position 3; all other cases fall back to the parent's default.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        } else if (layout.getLayout() == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            return 2;
        }
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public SolitaireGame copy() {
        return new PyramidGolfGame(this);
    }

    /**
     * Copy constructor used by copy(); it carries the apex over so the copy's getPeakX and
     * getPeakY work before any remapping.
     */
    public PyramidGolfGame(PyramidGolfGame other) {
        super(other);
        peakX = other.peakX;
        peakY = other.peakY;
    }

    @Override
    public int helpPointer() {
        return 2130903287;
    }

    @Override
    public ScoreManager createScoreManager() {
        // Scoring uses SequenceScoreManager, which takes no deal controller, unlike
        // PyramidIIGame's manager.
        return new SequenceScoreManager();
    }
}
