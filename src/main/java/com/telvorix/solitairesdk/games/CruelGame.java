/*
 * Sets up a game of twelve four-card tableau piles, four target piles seeded from getAceInList,
 * and an empty button pile whose action is SHUFFLE. The constructor registers a CruelShuffler for
 * that action, and createScoreManager later fetches the same handler to score against its deal
 * controller. isCruelSaveUndo is read in the constructor to set both restart and the shuffler's
 * flag, so a subclass switches both by overriding one method. Both map methods place points under
 * ids 1–17 to match setupPiles.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.CruelShuffler;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShuffleScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.CruelPile;
import com.telvorix.solitairesdk.piles.CruelTargetPile;

import java.util.HashMap;

public class CruelGame extends SolitaireGame {

    /**
     * Ids 6–17 are the twelve CruelPile tableau piles built in setupPiles; id 1 is the button.
     */
    public static final int FIRST_TABLEAU_PILE = 6;
    public static final int LAST_TABLEAU_PILE = 17;
    public static final int BUTTON_PILE_ID = 1;

    public CruelGame() {
        super();
        // isCruelSaveUndo is called during construction, so an override must not read subclass
        // fields, which are not yet set. Restart is allowed exactly when the shuffler is given
        // false.
        setRestartAllowed(isCruelSaveUndo());
        registerActionHandler(SolitaireAction.GameAction.SHUFFLE,
                new CruelShuffler(!isCruelSaveUndo()));

    }

    /**
     * Returns three row positions: the button and target row, then two tableau rows, each a card
     * height plus 40% below the previous one. numRows must be at least 3.
     */
    private int[] getPortYArray(SolitaireLayout sl, final int numRows, final SolitaireLayout.PortStyle style) {
        final float topMargin = sl.getPortraitTopMargin(sl.getLayout());
        int firstRowY = (int) (0.3F * sl.getCardHeight() + topMargin);
        final int bottomMargin = (int) (sl.getControlStripThickness() * 1.5F);
        final int rowOffset = (int) (0.4F * sl.getCardHeight());
        // Example: card height 100 and top margin 50 give firstRowY 80, rowOneOpen 220 and
        // rowTwoOpen 360. With strip 40, the bottom margin is 60 and tableauBottom is 520.
        int rowOneOpen = rowOffset + firstRowY + sl.getCardHeight();
        int rowTwoOpen = rowOffset + rowOneOpen + sl.getCardHeight();
        final int tableauBottom = sl.getCardHeight() + rowTwoOpen + bottomMargin;

        // When the last row plus the bottom margin reaches the screen height, the card type
        // switches to 0 and the layout starts over. Once getCardType reports 0, this branch is
        // skipped, which ends the recursion.
        if(tableauBottom >= sl.getScreenHeight() && getCardType().getCardType() != 0)
        {
            setCardType(7, 0, sl);
            return getPortYArray(sl, 3, SolitaireLayout.PortStyle.NORMAL);
        }

        int[] y = new int[numRows];
        y[2] = rowTwoOpen;
        y[1] = rowOneOpen;
        y[0] = firstRowY;
        return y;
    }

    @Override
    public int helpPointer() {
        return 2130903132;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout sl) {
        // Landscape uses card type 6, while portrait uses 7.
        setCardType(6, sl);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        final int layout = sl.getLayout();
        float left, right, top, bottom;
        // Layouts 4 and 3 pad by multiples of the strip thickness, and 3 also adds the ad height
        // on top. Other layouts pad the sides by strip thickness and the top by text height.
        switch (layout) {
            case 4:
                left = sl.getControlStripThickness() * 1.8F;
                right = sl.getControlStripThickness() * 0.9F;
                top = sl.getControlStripThickness() * 0.5F;
                bottom = sl.getControlStripThickness() * 0.5F;
                break;
            case 3:
                left = sl.getControlStripThickness() * 1.8F;
                right = sl.getControlStripThickness() * 0.9F;
                top = sl.getAdHeight() + sl.getControlStripThickness() * 0.5F;
                bottom = sl.getControlStripThickness() * 0.8F;
                break;
            default:
                left = sl.getControlStripThickness() * 1.2F;
                right = sl.getControlStripThickness() * 1.2F;
                top = sl.getTextHeight() * 1.2F;
                bottom = sl.getControlStripThickness() * 0.9F;
                break;
        }
        // Six columns span the screen width and three rows span its height, both inset by the
        // margins chosen above.
        final Grid grid = c_2.i(c_2.h(6).setTotalSize(sl.getScreenWidth()), sl.getCardWidth(), left, right);
        final Grid.GridSpaceModifier modifier = Grid.GridSpaceModifier.ALL_OBJECTS;
        final int[] x = grid.setGridSpaceModifier(modifier).get();
        final int[] y = c_2.A(c_2.i(c_2.h(3).setTotalSize(sl.getScreenHeight()), sl.getCardHeight(), top, bottom), 0,
                Grid.MODIFIER.MULTIPLIER, 2.0F, modifier);

		/* build map for each card */
        final MapPoint buttonPoint = new MapPoint(x[0], y[0], 0, 0);
        buttonPoint.setWidth(sl.getCardWidth());
        final int heightRatio = Math.round(1.0434783F);
        buttonPoint.setHeight(sl.getCardWidth() * heightRatio);
        map.put(BUTTON_PILE_ID, buttonPoint);
        // Column 1 of the top row stays empty. Targets 2–5 fill columns 2–5, and tableau 6–17 fill
        // the two lower rows, six per row.
        map.put(2, new MapPoint(x[2], y[0], 0, 0));
        map.put(3, new MapPoint(x[3], y[0], 0, 0));
        map.put(4, new MapPoint(x[4], y[0], 0, 0));
        map.put(5, new MapPoint(x[5], y[0], 0, 0));
        map.put(6, new MapPoint(x[0], y[1], 0, 0));
        map.put(7, new MapPoint(x[1], y[1], 0, 0));
        map.put(8, new MapPoint(x[2], y[1], 0, 0));
        map.put(9, new MapPoint(x[3], y[1], 0, 0));
        map.put(10, new MapPoint(x[4], y[1], 0, 0));
        map.put(11, new MapPoint(x[5], y[1], 0, 0));
        map.put(12, new MapPoint(x[0], y[2], 0, 0));
        map.put(13, new MapPoint(x[1], y[2], 0, 0));
        map.put(14, new MapPoint(x[2], y[2], 0, 0));
        map.put(15, new MapPoint(x[3], y[2], 0, 0));
        map.put(16, new MapPoint(x[4], y[2], 0, 0));
        map.put(17, new MapPoint(x[5], y[2], 0, 0));
        return map;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout sl) {
        int layout = sl.getLayout();
        // In landscape mirror mode, ad use decides the position: 3 with ads, 2 without. Otherwise
        // the layout decides, and unlisted layouts get 0.
        if (sl.isLandscape() && sl.isMirrorMode() && sl.isUseAds())
            return 3;
        if (sl.isLandscape() && sl.isMirrorMode() && !sl.isUseAds())
            return 2;
        switch (layout) {
            case 1:
                return 3;
            case 3:
            case 4:
                return 2;
            case 6:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout sl) {
        setCardType(7, sl);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        final float left = sl.getxScale(6);
        final float right = sl.getxScale(6);
        // The rows come first because getPortYArray may shrink the card type, and x is then
        // computed from the resulting card width.
        final int[] y = getPortYArray(sl, 3, SolitaireLayout.PortStyle.NORMAL);
        final int[] x = calculateX(sl.getScreenWidth(), sl.getCardWidth(), 6, left, right);

		/* build map for each card */
        final MapPoint buttonPoint = new MapPoint(x[0], y[0], 0, 0);
        buttonPoint.setWidth(sl.getCardWidth());
        final int heightRatio = Math.round(1.0434783F);
        buttonPoint.setHeight(sl.getCardWidth() * heightRatio);
        map.put(BUTTON_PILE_ID, buttonPoint);
        map.put(2, new MapPoint(x[2], y[0], 0, 0));
        map.put(3, new MapPoint(x[3], y[0], 0, 0));
        map.put(4, new MapPoint(x[4], y[0], 0, 0));
        map.put(5, new MapPoint(x[5], y[0], 0, 0));
        map.put(6, new MapPoint(x[0], y[1], 0, 0));
        map.put(7, new MapPoint(x[1], y[1], 0, 0));
        map.put(8, new MapPoint(x[2], y[1], 0, 0));
        map.put(9, new MapPoint(x[3], y[1], 0, 0));
        map.put(10, new MapPoint(x[4], y[1], 0, 0));
        map.put(11, new MapPoint(x[5], y[1], 0, 0));
        map.put(12, new MapPoint(x[0], y[2], 0, 0));
        map.put(13, new MapPoint(x[1], y[2], 0, 0));
        map.put(14, new MapPoint(x[2], y[2], 0, 0));
        map.put(15, new MapPoint(x[3], y[2], 0, 0));
        map.put(16, new MapPoint(x[4], y[2], 0, 0));
        map.put(17, new MapPoint(x[5], y[2], 0, 0));
        return map;
    }

    @Override
    public boolean checkWinner() {
        // The win test is delegated to the base class's full-target check.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        // Copies go through the copy constructor below, which leaves all state copying to the base
        // class.
        return new CruelGame(this);
    }

    public CruelGame(CruelGame game) {
        super(game);
    }

    @Override
    public void setupPiles() {
        // The button pile holds no cards and shows empty image 104. It fires SHUFFLE, which is
        // handled by the CruelShuffler registered in the constructor.
        addPile(new ButtonPile(null, 1)).setEmptyImage(104).setSolitaireAction(
                SolitaireAction.GameAction.SHUFFLE);
        // Targets 2–5 each start with the card getAceInList returns for 1 to 4.
        addPile(new CruelTargetPile(cardDeck.getAceInList(1), 2));
        addPile(new CruelTargetPile(cardDeck.getAceInList(2), 3));
        addPile(new CruelTargetPile(cardDeck.getAceInList(3), 4));
        addPile(new CruelTargetPile(cardDeck.getAceInList(4), 5));
        // Twelve piles of four cards take 48 cards, with ids 6–17 as in FIRST_TABLEAU_PILE and
        // LAST_TABLEAU_PILE.
        addPile(new CruelPile(cardDeck.deal(4), 6));
        addPile(new CruelPile(cardDeck.deal(4), 7));
        addPile(new CruelPile(cardDeck.deal(4), 8));
        addPile(new CruelPile(cardDeck.deal(4), 9));
        addPile(new CruelPile(cardDeck.deal(4), 10));
        addPile(new CruelPile(cardDeck.deal(4), 11));
        addPile(new CruelPile(cardDeck.deal(4), 12));
        addPile(new CruelPile(cardDeck.deal(4), 13));
        addPile(new CruelPile(cardDeck.deal(4), 14));
        addPile(new CruelPile(cardDeck.deal(4), 15));
        addPile(new CruelPile(cardDeck.deal(4), 16));
        addPile(new CruelPile(cardDeck.deal(4), 17));
    }

    /**
     * The base game has no save-undo; CruelCheaterGame overrides this to return true.
     */
    public boolean isCruelSaveUndo() {
        return false;
    }

    @Override
    public ScoreManager createScoreManager() {
        // Relies on the constructor having registered a CruelShuffler for SHUFFLE; any other
        // handler type there makes this cast throw ClassCastException.
        final CruelShuffler cs = (CruelShuffler) getActionHandler(SolitaireAction.GameAction.SHUFFLE);
        return new ShuffleScoreManager(cs.getDealController());
    }
}
