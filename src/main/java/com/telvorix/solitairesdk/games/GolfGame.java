/*
 * Sets up a Golf-style game: seven fanned tableau piles of five cards, an empty waste pile and a
 * fifty-card stock. Cards are moved only by tapping. DEAL moves stock cards to the waste through
 * SimpleDealer, PLAY on a tableau pile goes to OneTapHandler, and the waste carries UNDO. Portrait
 * and landscape maps put the tableau in the top row and the stock and waste side by side below it.
 * Winning is an empty tableau, scored by a sequence-based score manager.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.OneTapHandler;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SequenceScoreManager;
import com.telvorix.solitairesdk.piles.GolfUnDealtPile;
import com.telvorix.solitairesdk.piles.GolfWastePile;
import com.telvorix.solitairesdk.piles.VortexPile;

import java.util.HashMap;

public class GolfGame extends SolitaireGame {

    /**
     * Fixed ids follow the seven tableau ids 1 to 7.
     */
    public static final int GOLF_WASTE_PILE_ID = 8;
    public static final int UNDEALT_ID = 9;

    public GolfGame() {
        super();
        // Only taps move cards, so every move goes through the handlers registered below.
        setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
        registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(UNDEALT_ID, GOLF_WASTE_PILE_ID));
        registerActionHandler(SolitaireAction.GameAction.PLAY, new OneTapHandler());
    }

    public GolfGame(GolfGame g) {
        super(g);
    }

    @Override
    public SolitaireGame copy() {
        return new GolfGame(this);
    }

    @Override
    public void setupPiles() {
        // Set up the tableau
        for (Integer t = 1; t <= 7; ++t) {
            addPile(new VortexPile(cardDeck.deal(5), t)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        }

        // Starts empty; its UNDO action makes tapping the waste request an undo.
        addPile(new GolfWastePile(null, GOLF_WASTE_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.UNDO);

        // Asks for 50 cards, which is what is left of 52 after the 35 dealt above.
        addPile(new GolfUnDealtPile(cardDeck.deal(50), UNDEALT_ID).setDeckDisplayRatio(3))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    private int[] getPortYArray(SolitaireLayout layout, int size, SolitaireLayout.PortStyle type, float top) {
        // top is the tableau's fanned height; the space below that card height is split into
        // fifths. Example: screen 1000, top 300, card 100 gives middleTop 400, spacing 120, y[0]
        // 240, y[1] (int)(180 + 540) = 720.
        final float middleTop = top + layout.getCardHeight();
        final int spacing = (layout.getScreenHeight() - (int) middleTop) / 5;
        // Only y[0] and y[1] are filled, so callers read just those two rows.
        int[] y = new int[size];
        y[0] = spacing * 2;
        y[1] = (int) (spacing * 1.5 + (y[0] + top));
        final float controlThickness = layout.getControlStripThickness();
        // When the tableau row would crowd the control strip, a different card type is set and the
        // rows are recomputed. The recursion stops once the test fails or the card type reads 0.
        if ((y[0] <= controlThickness + (0.2f * layout.getCardHeight()))
                && getCardType().getCardType() != 0) {
            setCardType(4, 0, layout);
            return getPortYArray(layout, size, type, top);
        }
        return y;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        float xBoarder = layout.getxScale(2);
        float xSpacing = layout.getxScale(2);
        int layoutType = layout.getLayout();
        // Layouts 5 and 6 use a slightly smaller fan step.
        int fanSize = layoutType == 5 || layoutType == 6
                ? layout.getyScale(24) : layout.getyScale(25);
        // Height of a five-card fan: four steps plus one full card.
        int offset = fanSize * 4 + layout.getCardHeight();
        int[] y = getPortYArray(layout, 2, SolitaireLayout.PortStyle.NORMAL, offset);
        int[] x = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, xBoarder, xSpacing);
        map.put(1, new MapPoint(x[0], y[0], 0, fanSize));
        map.put(2, new MapPoint(x[1], y[0], 0, fanSize));
        map.put(3, new MapPoint(x[2], y[0], 0, fanSize));
        map.put(4, new MapPoint(x[3], y[0], 0, fanSize));
        map.put(5, new MapPoint(x[4], y[0], 0, fanSize));
        map.put(6, new MapPoint(x[5], y[0], 0, fanSize));
        map.put(7, new MapPoint(x[6], y[0], 0, fanSize));
        // The waste and stock share the lower row, in columns 5 and 3 under the tableau.
        map.put(GOLF_WASTE_PILE_ID, new MapPoint(x[4], y[1], 0, 0));
        map.put(UNDEALT_ID, new MapPoint(x[2], y[1], 2, 1));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(6, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        float xBoarder;
        float xSpacing;
        float yBoarder;
        float ySpacing;
        int offset;
        switch (layout.getLayout()) {
            // Layouts 3 and 4 get a wider side border and a smaller top border and fan step; every
            // other layout uses the default values.
            case 3:
            case 4:
                xBoarder = layout.getxScale(50);
                xSpacing = layout.getxScale(30);
                yBoarder = layout.getyScale(8);
                ySpacing = layout.getyScale(20);
                offset = layout.getyScale(20);
                break;
            default:
                xBoarder = layout.getxScale(40);
                xSpacing = layout.getxScale(40);
                yBoarder = layout.getyScale(20);
                ySpacing = layout.getyScale(20);
                offset = layout.getyScale(25);
        }
        final int[] x = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, xBoarder, xSpacing);
        // Four rows are computed; the tableau uses row 0 and the stock and waste use row 3,
        // leaving room for the fans.
        final int[] y = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 4, yBoarder, ySpacing);
        map.put(1, new MapPoint(x[0], y[0], 0, offset));
        map.put(2, new MapPoint(x[1], y[0], 0, offset));
        map.put(3, new MapPoint(x[2], y[0], 0, offset));
        map.put(4, new MapPoint(x[3], y[0], 0, offset));
        map.put(5, new MapPoint(x[4], y[0], 0, offset));
        map.put(6, new MapPoint(x[5], y[0], 0, offset));
        map.put(7, new MapPoint(x[6], y[0], 0, offset));
        map.put(GOLF_WASTE_PILE_ID, new MapPoint(x[4], y[3], 0, 0));
        map.put(UNDEALT_ID, new MapPoint(x[2], y[3], 2, 1));
        return map;
    }

    @Override
    public boolean checkWinner() {
        // Won once every tableau pile is empty; cards left in the stock do not matter.
        return emptyTableauCheck();
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SequenceScoreManager();
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirrored landscape takes priority over the layout-1 check; any other case uses the base
        // position.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        }
        if (layout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public int helpPointer() {
        return 2130903196;
    }
}
