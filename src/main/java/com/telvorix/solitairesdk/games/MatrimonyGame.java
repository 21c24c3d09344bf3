/*
 * Builds a two-row target area and a sixteen-pile tableau, then toggles between the undealt stock
 * and a shuffle button after each completed, undone or redone move. Both the stock and the button
 * fire the DEAL action, which the no-argument constructor routes to a MatrimonyDealer. Once the
 * stock is empty, stateUpdate forwards each move to that dealer and shows the button while
 * getNextRedealPile reports a nonzero pile. Landscape and portrait maps place piles by id, and the
 * overridable getGridNumber and getXLocation hooks let a subclass widen the target grid and move
 * pile 4.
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
import com.telvorix.solitairesdk.basegame.SolitaireLifeCycleListener;
import com.telvorix.solitairesdk.basegame.dealers.MatrimonyDealer;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.MatrimonyJackTargetPile;
import com.telvorix.solitairesdk.piles.MatrimonyPile;
import com.telvorix.solitairesdk.piles.MatrimonyQueenTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class MatrimonyGame extends SolitaireGame implements SolitaireLifeCycleListener {
    //Constants for PileID's
    public static final int FIRST_QUEEN_TARGET_ID = 1;
    public static final int LAST_QUEEN_TARGET_ID = 4;
    public static final int FIRST_JACK_TARGET_ID = 5;
    public static final int LAST_JACK_TARGET_ID = 8;
    /**
     * Tableau ids 9 to 24 cover NUMBER_OF_TABLEAU_PILES = 16 piles. setupPiles derives each id as
     * FIRST_TABLEAU_PILE_ID + i, while both layout methods hard-code 9 to 24.
     */
    public static final int FIRST_TABLEAU_PILE_ID = 9;
    public static final int LAST_TABLEAU_PILE_ID = 24;
    public static final int UNDEALT_PILE_ID = 25;
    public static final int SHUFFLE_BUTTON_ID = 26;

    //Other Constants
    public static final int NUMBER_OF_QUEEN_TARGETS = 4;
    public static final int NUMBER_OF_JACK_TARGETS = 4;
    public static final int NUMBER_OF_TABLEAU_PILES = 16;

    public MatrimonyGame() {
        super(2);
        // DEAL actions from the stock and the button both reach this MatrimonyDealer. stateUpdate
        // later casts the handler back to MatrimonyDealer, so registering another handler type
        // would make that cast fail.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new MatrimonyDealer());
        // The game listens to its own life cycle, so onMoveComplete, onUndo and onRedo all drive
        // stateUpdate.
        registerLifeCycleListener(this);
    }

    @Override
    public SolitaireGame copy() {
        return new MatrimonyGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903237;
    }

    public MatrimonyGame(MatrimonyGame game) {
        super(game);
        // The copy registers itself as a listener, so its own stateUpdate runs for moves made on
        // it.
        registerLifeCycleListener(this);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public void setupPiles() {
        Pile undealtPile;
        //Init Target Piles
        addPile(new MatrimonyQueenTargetPile(cardDeck.getCardbySuitAndRank(12, 2),
                FIRST_QUEEN_TARGET_ID));
        // Only the first queen target is seeded with a card from getCardbySuitAndRank; ids 2 to 4
        // start empty.
        for (int i = 1; i < NUMBER_OF_QUEEN_TARGETS; i++) {
            addPile(new MatrimonyQueenTargetPile(null, FIRST_QUEEN_TARGET_ID + i));
        }

        addPile(new MatrimonyJackTargetPile(cardDeck.getCardbySuitAndRank(11, 2),
                FIRST_JACK_TARGET_ID));
        // Jack targets follow the same pattern: id 5 is seeded and ids 6 to 8 start empty.
        for (int i = 1; i < NUMBER_OF_JACK_TARGETS; i++) {
            addPile(new MatrimonyJackTargetPile(null, FIRST_JACK_TARGET_ID + i));
        }
        //initialize tableau piles
        for (int i = 0; i < NUMBER_OF_TABLEAU_PILES; i++) {
            // Each tableau pile gets one card; i runs from 0 to 15, giving ids 9 to 24.
            addPile(new MatrimonyPile(cardDeck.deal(1), FIRST_TABLEAU_PILE_ID + i));
        }
        undealtPile = addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID));
        undealtPile.setEmptyImage(-1);
        // The stock and the button share the DEAL action, so either pile triggers the same
        // MatrimonyDealer.
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // The button starts hidden. stateUpdate shows it once the stock is empty and the dealer
        // reports a nonzero redeal pile.
        Pile button = addPile(new ButtonPile(null, SHUFFLE_BUTTON_ID)).setEmptyImage(104).setShow(false);
        button.setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> locationMap = new HashMap<>();
        // Column spacing of 1.1 control-strip thicknesses is reused for tableau columns and for
        // ySpace, unless a layout case overrides it. A thickness of 50 gives 55.
        float xSpaceTarget = layout.getControlStripThickness() * 1.1f;
        float xSpaceTableau = xSpaceTarget;
        float yGreaterSpace;
        float ySpace = xSpaceTarget;
        Grid yGrid = c_2.h(4);

        // Layout 4 sets both vertical gaps to 0.1 thickness. Layout 3 uses ad height plus
        // getyScale(5) as yGreaterSpace and 0.2 thickness as ySpace. Any other layout keeps ySpace
        // at 1.1 thickness and uses 1.1 text heights as yGreaterSpace.
        switch (layout.getLayout()) {
            case 4:
                yGreaterSpace = layout.getControlStripThickness() * .1f;
                ySpace = yGreaterSpace;
                break;
            case 3:
                yGreaterSpace = layout.getAdHeight() + layout.getyScale(5);
                ySpace = layout.getControlStripThickness() * .2f;
                break;
            default:
                yGreaterSpace = layout.getTextHeight() * 1.1f;
                break;
        }

        // xy holds the column positions; indexes 0 to 7 are used below.
        Grid xGrid = c_2.h(8).setTotalSize(layout.getScreenWidth());
        xGrid = c_2.i(xGrid, layout.getCardWidth(), xSpaceTarget, xSpaceTableau);
        xGrid.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        int[] xy = xGrid.get();
        yGrid.setTotalSize(layout.getScreenHeight());
        // Indexes y[0] to y[3] are used: targets on y[0] and y[1], tableau rows on y[2] and y[3].
        int[] y = c_2.z(yGrid, layout.getCardHeight(), yGreaterSpace, ySpace, Grid.GridSpaceModifier.EVEN);


        //Individual Control Cell Layout
        locationMap.put(FIRST_QUEEN_TARGET_ID, new MapPoint(xy[2], y[0]));
        // The loop places ids 2 and 3 at xy[3] and xy[4]. Id 4 then goes to
        // xy[getXLocationLandscape()], which is xy[5] here and continues the run. In
        // MatrimonyIIGame it is xy[6], leaving xy[5] empty on that row.
        for (int i = 1; i < NUMBER_OF_QUEEN_TARGETS - 1; i++) {
            locationMap.put(FIRST_QUEEN_TARGET_ID + i, new MapPoint(xy[2 + i], y[0]));
        }
        locationMap.put(LAST_QUEEN_TARGET_ID, new MapPoint(xy[getXLocationLandscape()], y[0]));

        // Jack targets fill xy[2] to xy[5] on the second row, under the queen targets.
        for (int i = 0; i < NUMBER_OF_JACK_TARGETS; i++) {
            locationMap.put(FIRST_JACK_TARGET_ID + i, new MapPoint(xy[2 + i], y[1]));
        }
        //Individual Tableau Layout
        locationMap.put(9, new MapPoint(xy[0], y[2]));
        locationMap.put(10, new MapPoint(xy[1], y[2]));
        locationMap.put(11, new MapPoint(xy[2], y[2]));
        locationMap.put(12, new MapPoint(xy[3], y[2]));
        locationMap.put(13, new MapPoint(xy[4], y[2]));
        locationMap.put(14, new MapPoint(xy[5], y[2]));
        locationMap.put(15, new MapPoint(xy[6], y[2]));
        locationMap.put(16, new MapPoint(xy[7], y[2]));

        // Second tableau row: ids 17 to 24 reuse columns xy[0] to xy[7] on y[3].
        locationMap.put(17, new MapPoint(xy[0], y[3]));
        locationMap.put(18, new MapPoint(xy[1], y[3]));
        locationMap.put(19, new MapPoint(xy[2], y[3]));
        locationMap.put(20, new MapPoint(xy[3], y[3]));
        locationMap.put(21, new MapPoint(xy[4], y[3]));
        locationMap.put(22, new MapPoint(xy[5], y[3]));
        locationMap.put(23, new MapPoint(xy[6], y[3]));
        locationMap.put(24, new MapPoint(xy[7], y[3]));

        //Undealt Parameters
        locationMap.put(UNDEALT_PILE_ID, new MapPoint(xy[0], y[0]));
        // The button takes the stock's own point, xy[0], y[0], so whichever of the two stateUpdate
        // shows appears in the same spot.
        MapPoint button = new MapPoint(xy[0], y[0], 0, 0);
        button.setWidth(layout.getCardWidth());
        // Height is card width times 1.0434783, rounded. A card width of 92 gives about
        // 96.0000036, which rounds to 96.
        button.setHeight(Math.round(layout.getCardWidth() * 1.0434783f));
        locationMap.put(SHUFFLE_BUTTON_ID, button);
        return locationMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, 0, layout);
        HashMap<Integer, MapPoint> locationMap = new HashMap<>();
        //Card Offset Settings
        float xSpaceTarget = layout.getxScale(5);
        float xSpaceTableau = layout.getxScale(5);
        float ySpaceTarget = layout.getControlStripThickness() * 2.0f;
        float ySpaceTableau = layout.getControlStripThickness() * 2.0f;
        float yGreaterSpace;
        float ySpace;

        // Layout 6 and the default set the same gaps: 1.2 thickness for yGreaterSpace and one
        // thickness for ySpace. Layout 5 uses ad height plus text height as yGreaterSpace.
        switch (layout.getLayout()) {
            case 6:
                yGreaterSpace = layout.getControlStripThickness() * 1.2f;
                ySpace = layout.getControlStripThickness();
                break;
            case 5:
                yGreaterSpace = layout.getAdHeight() + layout.getTextHeight();
                ySpace = layout.getControlStripThickness();
                break;
            default:
                yGreaterSpace = layout.getControlStripThickness() * 1.2f;
                ySpace = layout.getControlStripThickness();
                break;
        }
        // selectedOffset is 1.5 times ySpace. A thickness of 40 gives ySpace 40 and selectedOffset
        // 60.
        float selectedOffset = ySpace * 1.5f;

        /*
         * Offset Scale A:
         * First:TARGET
         * Second:Tableau
         * PortraitDeck
         */
        Grid xGrid = c_2.h(8).setTotalSize(layout.getScreenWidth());
        xGrid = c_2.i(xGrid, layout.getCardWidth(), xSpaceTarget, xSpaceTableau);
        xGrid.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        int[] xy = xGrid.get();
        // yGrid first serves the target columns. It is sized to the screen width with
        // getGridNumber() objects (4 here, 5 in MatrimonyIIGame), and its result becomes x.
        Grid yGrid = new Grid();
        yGrid.setNumberOfObjects(getGridNumber()).setTotalSize(layout.getScreenWidth());
        int[] x = c_2.z(yGrid, layout.getCardWidth(), ySpaceTarget, ySpaceTableau, Grid.GridSpaceModifier.EVEN);
        // yGrid is then reused for the rows, sized to the screen height. Indexes y[0] to y[4] are
        // used: queen targets, jack targets, two tableau rows and the stock.
        yGrid = c_2.i(c_2.h(5).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), yGreaterSpace, selectedOffset);
        int[] y = c_2.A(yGrid.setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 2.0f), 3, Grid.MODIFIER.MULTIPLIER, 2.0f, Grid.GridSpaceModifier.EVEN);
        //Individual Control Cell Layout
        locationMap.put(FIRST_QUEEN_TARGET_ID, new MapPoint(x[0], y[0]));
        locationMap.put(FIRST_QUEEN_TARGET_ID + 1, new MapPoint(x[1], y[0]));
        locationMap.put(FIRST_QUEEN_TARGET_ID + 2, new MapPoint(x[2], y[0]));
        // Id 4 goes to x[getXLocationPortrait()], which is x[3] here, the last of four target
        // columns; MatrimonyIIGame uses x[4] of five.
        locationMap.put(FIRST_QUEEN_TARGET_ID + 3, new MapPoint(x[getXLocationPortrait()], y[0]));

        // Jack targets take x[0] to x[3] on row y[1], whatever getGridNumber returns.
        locationMap.put(FIRST_JACK_TARGET_ID, new MapPoint(x[0], y[1]));
        locationMap.put(FIRST_JACK_TARGET_ID + 1, new MapPoint(x[1], y[1]));
        locationMap.put(FIRST_JACK_TARGET_ID + 2, new MapPoint(x[2], y[1]));
        locationMap.put(FIRST_JACK_TARGET_ID + 3, new MapPoint(x[3], y[1]));

        //Individual Tableau Layout
        locationMap.put(9, new MapPoint(xy[0], y[2]));
        locationMap.put(10, new MapPoint(xy[1], y[2]));
        locationMap.put(11, new MapPoint(xy[2], y[2]));
        locationMap.put(12, new MapPoint(xy[3], y[2]));
        locationMap.put(13, new MapPoint(xy[4], y[2]));
        locationMap.put(14, new MapPoint(xy[5], y[2]));
        locationMap.put(15, new MapPoint(xy[6], y[2]));
        locationMap.put(16, new MapPoint(xy[7], y[2]));

        locationMap.put(17, new MapPoint(xy[0], y[3]));
        locationMap.put(18, new MapPoint(xy[1], y[3]));
        locationMap.put(19, new MapPoint(xy[2], y[3]));
        locationMap.put(20, new MapPoint(xy[3], y[3]));
        locationMap.put(21, new MapPoint(xy[4], y[3]));
        locationMap.put(22, new MapPoint(xy[5], y[3]));
        locationMap.put(23, new MapPoint(xy[6], y[3]));
        locationMap.put(24, new MapPoint(xy[7], y[3]));

        //Undealt Pile
        locationMap.put(UNDEALT_PILE_ID, new MapPoint(x[0], y[4]));
        // The button's y is the stock's y plus 0.30 card widths. A card width of 100 shifts it by
        // 30, and the int cast drops any fraction.
        MapPoint button = new MapPoint(x[0], (int) (y[4] + layout.getCardWidth() * .30), 0, 0);
        button.setWidth(layout.getCardWidth());
        button.setHeight(Math.round(layout.getCardWidth() * 1.0434783f));
        locationMap.put(SHUFFLE_BUTTON_ID, button);

        //Return Map
        return locationMap;
    }

    /**
     * Count of target columns in the portrait grid; MatrimonyIIGame overrides it to 5.
     */
    public int getGridNumber() {
        return 4;
    }

    /**
     * Index into x for pile 4 in portrait; 3 is the last column of the four-column grid.
     */
    public int getXLocationPortrait() {
        return 3;
    }

    /**
     * Index into xy for pile 4 in landscape; 5 continues the target run xy[2] to xy[5].
     */
    public int getXLocationLandscape() {
        return 5;
    }

    /**
     * While the stock holds cards it stays visible, the button stays hidden and the dealer is not
     * consulted. Once the stock is empty it is hidden and the move goes first to the dealer's
     * onUndo or onMoveComplete. getNextRedealPile is asked only after that, so the button's
     * visibility reflects the dealer's updated state.
     */
    private void stateUpdate(Move move, boolean isUndo) {
        Pile undealtPile = getPile(UNDEALT_PILE_ID);
        Pile button = getPile(SHUFFLE_BUTTON_ID);
        if (!undealtPile.isEmpty()) {
            button.setShow(false);
            undealtPile.setShow(true);
        } else {
            undealtPile.setShow(false);
            MatrimonyDealer dealer = (MatrimonyDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
            if (isUndo) {
                dealer.onUndo(move);
            } else {
                dealer.onMoveComplete(move);
            }
            if (dealer.getNextRedealPile(this) == 0) {
                button.setShow(false);
            } else {
                button.setShow(true);
            }
        }
    }

    @Override
    public void onMoveComplete(Move move) {
        stateUpdate(move,false);
    }

    @Override
    public void onUndo(Move move) {
        stateUpdate(move,true);
    }

    @Override
    public void onRedo(Move move) {
        // A redo is handled exactly like a freshly completed move, so the dealer sees it through
        // onMoveComplete.
        onMoveComplete(move);
    }
}
