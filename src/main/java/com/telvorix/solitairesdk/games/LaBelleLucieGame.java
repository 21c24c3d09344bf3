/*
 * Sets up a fan solitaire with eighteen tableau piles, four foundation piles, a shuffle button and
 * a text pile that shows how many shuffles remain. The constructor registers a FanGameShuffler
 * that holds a DealController allowing MAX_SHUFFLES redeals. That same controller is fetched back
 * through the SHUFFLE action handler to build the score manager and, once the UI loads, to send
 * redeal counts to this game, which rewrites the text pile. The landscape and portrait map methods
 * place pile ids 1 to 24 on screen and call getPile(SHUFFLE_BTN_ID), so setupPiles must have run
 * before either is called.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.FanGameShuffler;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShuffleScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.HashMap;

public class LaBelleLucieGame extends SolitaireGame implements DealController.DealChangeListener{

    /**
     * Holds the REMAINING text loaded in onUserInterfaceLoaded; it stays null until then, and
     * shuffleText would then append the word null.
     */
    private String strLeft;
    public static final int SHUFFLE_BTN_ID = 23;
    public static final int TEXT_PILE_ID = 24;
    public static final int MAX_SHUFFLES = 4;

    public LaBelleLucieGame() {
        this.setRestartAllowed(false);
        // The DealController built here is the only one this game creates; getDealController reads
        // it back from this handler, so this registration must happen before createScoreManager or
        // onUserInterfaceLoaded.
        registerActionHandler(SolitaireAction.GameAction.SHUFFLE, new FanGameShuffler(
                new DealController(getMaxShuffles()), SHUFFLE_BTN_ID));
    }

    private DealController getDealController(){
        // The cast holds as long as the SHUFFLE handler is the FanGameShuffler registered in the
        // no-argument constructor.
        FanGameShuffler shuffler = (FanGameShuffler) getActionHandler(SolitaireAction.GameAction.SHUFFLE);
        return shuffler.getDealController();
    }

    public LaBelleLucieGame(LaBelleLucieGame source) {
        super(source);
        this.strLeft = source.strLeft;
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Every hint move gets the foundation preference, with no check of the move itself.
        move.getMoveWeight().setPreferFoundation(true);
    }

    @Override
    public int[] calculateX(int clientWidth, int cardWidth, int cnt,
                            int leftPadding, int rightPadding) {
        // Spreads cnt columns evenly, with equal outer margins that are 15% wider than an even
        // split would give; cnt must be at least two, because spaceBetween divides by cnt - 1.
        // Example with clientWidth 1000, cardWidth 100, cnt 6: x is 400, leftSpace is 400 / 7 *
        // 1.15, about 65.7, and spaceBetween is (400 - 131.4) / 5, about 53.7, which gives f[0] =
        // 65 and f[5] = 834, leaving about 66 pixels on the right.
        final int[] f = new int[cnt];
        final float x = clientWidth - (cardWidth * cnt);
        final float leftSpace = x / (cnt + 1) * 1.15f;
        final float spaceBetween = (x - (2 * leftSpace)) / (cnt - 1);
        for (int i = 0; i < cnt; i++) {
            f[i] = (int) ((cardWidth + spaceBetween) * i + leftSpace);
        }
        return f;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new LaBelleLucieGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // Scoring uses the same controller that counts shuffles, so the score manager sees the
        // redeals the button uses up.
        DealController dealController = getDealController();
        return new ShuffleScoreManager(dealController);
    }

    @Override
    public boolean defaultShowControlStrip(boolean isPortrait) {
        // The control strip is shown by default only in landscape.
        return !isPortrait;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // The mirror-mode check comes first, so a mirrored landscape layout gets position 3 even
        // when its layout number is 1.
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
            return 3;
        } else if (solitaireLayout.getLayout() == 1) {
            return 2;
        } else {
            return super.getDefaultStripPosition(solitaireLayout);
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);
        getPile(SHUFFLE_BTN_ID).setEmptyImage(120);

        HashMap<Integer, MapPoint> mp = new HashMap<>();

        int yShift = solitaireLayout.getyScale(14);

        int bz = solitaireLayout.getScreenHeight() - solitaireLayout.getyScale(42);
        int x;
        int minY;
        int dl = solitaireLayout.getLayout();
        int adScorePos, defaultScorePos;
        float paddingLeft, paddingRight, paddingTop, paddingBot;

        // In mirror mode the shuffle button goes to column X[6] and the text pile goes to column
        // X[5]; otherwise they go to X[7] and X[6]. The score positions picked here may be
        // overridden by the layout switch below.
        if (solitaireLayout.isMirrorMode()) {
            adScorePos = 16;
            defaultScorePos = 16;
            minY = 5;
            x = 6;
        } else {
            x = 7;
            adScorePos = 3;
            defaultScorePos = 9;
            minY = 6;
        }

        // Layout 3 adds the ad height to the top padding and uses the ad score position, and
        // layout 4 forces score position 31. Every other layout keeps defaultScorePos with larger
        // top and bottom padding.
        switch (dl) {
            case 3:
                paddingLeft = solitaireLayout.getxScale(16);
                paddingRight = solitaireLayout.getxScale(8);
                int share = solitaireLayout.getAdHeight();
                paddingTop = solitaireLayout.getyScale(7) + share;
                paddingBot = solitaireLayout.getyScale(5);
                defaultScorePos = adScorePos;
                break;
            case 4:
                paddingLeft = solitaireLayout.getxScale(16);
                paddingRight = solitaireLayout.getxScale(8);
                paddingTop = solitaireLayout.getyScale(7);
                paddingBot = solitaireLayout.getyScale(5);
                defaultScorePos = 31;
                break;
            default:
                paddingLeft = solitaireLayout.getxScale(16);
                paddingRight = solitaireLayout.getxScale(8);
                paddingTop = solitaireLayout.getyScale(10);
                paddingBot = solitaireLayout.getyScale(10);
                break;
        }

        setScoreTimeLayout(defaultScorePos);//Force the location

        Grid grid = c_2.C(c_2.h(10).setDefaultObjectSize(solitaireLayout.getCardWidth()), solitaireLayout.getScreenWidth(),
                paddingLeft, paddingRight);
        Grid.GridSpaceModifier modifier = Grid.GridSpaceModifier.ALL_OBJECTS;
        // X is indexed 0 to 9: column 0 holds the foundations and columns 1 to 9 hold the tableau.
        final int[] X = grid.setGridSpaceModifier(modifier).setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0f).get();

        final int[] Y = c_2.z(c_2.h(4).setTotalSize(solitaireLayout.getScreenHeight()), solitaireLayout.getCardHeight(),
                paddingTop, paddingBot, modifier);

        // The upper tableau row is passed a bottom limit 10 scaled units above row Y[2], where the
        // second tableau row begins.
        final int maxBottomPileY = Y[2] - solitaireLayout.getyScale(10);
        mp.put(-78, new MapPoint(X[1], 0));
        setCardType(7, solitaireLayout);
        // Each call returns the id that is passed into the next call, together with the next pile
        // id, so the order of these calls determines which pile lands in which column.
        Integer pileId = 1;
        pileId = c_2.k(new MapPoint(X[1], Y[0], 0, yShift), maxBottomPileY, mp, pileId, 2);
        pileId = c_2.k(new MapPoint(X[2], Y[0], 0, yShift), maxBottomPileY, mp, pileId, 3);
        pileId = c_2.k(new MapPoint(X[3], Y[0], 0, yShift), maxBottomPileY, mp, pileId, 4);
        pileId = c_2.k(new MapPoint(X[4], Y[0], 0, yShift), maxBottomPileY, mp, pileId, 5);
        pileId = c_2.k(new MapPoint(X[5], Y[0], 0, yShift), maxBottomPileY, mp, pileId, 6);
        pileId = c_2.k(new MapPoint(X[6], Y[0], 0, yShift), maxBottomPileY, mp, pileId, 7);
        pileId = c_2.k(new MapPoint(X[7], Y[0], 0, yShift), maxBottomPileY, mp, pileId, 8);
        pileId = c_2.k(new MapPoint(X[8], Y[0], 0, yShift), maxBottomPileY, mp, pileId, 9);
        mp.put(c_2.k(new MapPoint(X[9], Y[0], 0, yShift), maxBottomPileY, mp, pileId, 10),
                new MapPoint(X[1], Y[2], 0, yShift));
        // Piles 11 to 15 and 18 are placed directly in row Y[2]. The bottom limit for the pile at
        // X[7] is bz, which sits 42 scaled units above the screen bottom.
        mp.put(11, new MapPoint(X[2], Y[2], 0, yShift));
        mp.put(12, new MapPoint(X[3], Y[2], 0, yShift));
        mp.put(13, new MapPoint(X[4], Y[2], 0, yShift));
        mp.put(14, new MapPoint(X[5], Y[2], 0, yShift));
        mp.put(15, new MapPoint(X[6], Y[2], 0, yShift));
        mp.put(c_2.k(new MapPoint(X[7], Y[2], 0, yShift), bz, mp, 16, 17),
                new MapPoint(X[8], Y[2], 0, yShift));
        mp.put(18, new MapPoint(X[9], Y[2], 0, yShift));

        //Set the foundation pile positions
        mp.put(19, new MapPoint(X[0], Y[0], 0, 0));
        mp.put(20, new MapPoint(X[0], Y[1], 0, 0));
        mp.put(21, new MapPoint(X[0], Y[2], 0, 0));
        mp.put(22, new MapPoint(X[0], Y[3], 0, 0));

        //Shuffle button and text pile
        int bottomSpace = solitaireLayout.getScreenHeight() - solitaireLayout.getyScale(33);
        MapPoint mapPoint = new MapPoint(X[x], bottomSpace, 0, 0);
        mapPoint.setWidth(solitaireLayout.getyScale(52));
        mapPoint.setHeight(solitaireLayout.getyScale(30));
        mp.put(SHUFFLE_BTN_ID, mapPoint);
        mapPoint = new MapPoint(X[minY] - solitaireLayout.getyScale(5),
                (int) (solitaireLayout.getyScale(30) + bottomSpace - solitaireLayout.getTextHeight()*.4d));
        mapPoint.setWidth(solitaireLayout.getCardWidth());
        mp.put(TEXT_PILE_ID, mapPoint);
        return mp;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(7, 0, solitaireLayout);
        getPile(SHUFFLE_BTN_ID).setEmptyImage(104);
        // Passing -1 keeps the score and time display out of the forced landscape positions.
        setScoreTimeLayout(-1);
        HashMap<Integer, MapPoint> mp = new HashMap<>();

        final int leftPadding = solitaireLayout.getxScale(5);
        final int rightPadding = solitaireLayout.getxScale(5);

        int yShift = 0;
        int dl = solitaireLayout.getLayout();
        // Layout 5 shifts the top by the text height plus the ad height; every other layout,
        // including 6, shifts it by the control strip thickness.
        switch (dl) {
            default:
                yShift = solitaireLayout.getControlStripThickness();
                break;
            case 6:
                yShift = solitaireLayout.getControlStripThickness();
                break;
            case 5:
                float adHeight = solitaireLayout.getAdHeight();
                yShift = (int) (solitaireLayout.getTextHeight() + adHeight);
                break;
        }

        final int[] X = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 6,
                leftPadding, rightPadding);

        final int delta = solitaireLayout.getyScale(14);
        final int[] Y = new int[4];
        Y[0] = yShift;
        final Grid grid = new Grid();
        // The grid starts below the top row, leaving space for a card height plus half a text
        // line. It spaces three tableau rows, each one card height plus two fan offsets tall, with
        // at least half a text line between them and the control strip reserved at the bottom.
        grid.setNumberOfObjects(3)
                .setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(solitaireLayout.getCardHeight() + 2 * delta)
                .setLeftOrTopPadding(Y[0] + solitaireLayout.getCardHeight() + solitaireLayout.getTextHeight() / 2f)
                .setRightOrBottomPadding(solitaireLayout.getControlStripThickness())
                .setMinSpace(solitaireLayout.getTextHeight() / 2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
        Y[1] = (int) grid.get(0);
        Y[2] = (int) grid.get(1);
        Y[3] = (int) grid.get(2);
        // Each tableau row is given a bottom limit of the next row's top minus 2 scaled units, so
        // fanned cards stop before they overlap the row below.
        final int opp = Y[2] - solitaireLayout.getxScale(2);
        final int opp2 = Y[3] - solitaireLayout.getxScale(2);


        // The six columns by three rows cover tableau piles 1 to 18. The id returned by each call
        // feeds the next call, as in the landscape map.
        Integer idx = 1;
        idx = c_2.k(new MapPoint(X[0], Y[1], 0, delta), opp, mp, idx, 2);
        idx = c_2.k(new MapPoint(X[1], Y[1], 0, delta), opp, mp, idx, 3);
        idx = c_2.k(new MapPoint(X[2], Y[1], 0, delta), opp, mp, idx, 4);
        idx = c_2.k(new MapPoint(X[3], Y[1], 0, delta), opp, mp, idx, 5);
        idx = c_2.k(new MapPoint(X[4], Y[1], 0, delta), opp, mp, idx, 6);
        idx = c_2.k(new MapPoint(X[5], Y[1], 0, delta), opp, mp, idx, 7);

        idx = c_2.k(new MapPoint(X[0], Y[2], 0, delta), opp2, mp, idx, 8);
        idx = c_2.k(new MapPoint(X[1], Y[2], 0, delta), opp2, mp, idx, 9);
        idx = c_2.k(new MapPoint(X[2], Y[2], 0, delta), opp2, mp, idx, 10);
        idx = c_2.k(new MapPoint(X[3], Y[2], 0, delta), opp2, mp, idx, 11);
        idx = c_2.k(new MapPoint(X[4], Y[2], 0, delta), opp2, mp, idx, 12);
        idx = c_2.k(new MapPoint(X[5], Y[2], 0, delta), opp2, mp, idx, 13);

        mp.put(idx, new MapPoint(X[0], Y[3], 0, delta));
        mp.put(14, new MapPoint(X[1], Y[3], 0, delta));
        mp.put(15, new MapPoint(X[2], Y[3], 0, delta));
        mp.put(16, new MapPoint(X[3], Y[3], 0, delta));
        mp.put(17, new MapPoint(X[4], Y[3], 0, delta));
        mp.put(18, new MapPoint(X[5], Y[3], 0, delta));

        int x, y;
        x = 0;
        y = 0;
        mp.put(19, new MapPoint(X[0], Y[0], x, y));
        mp.put(20, new MapPoint(X[1], Y[0], x, y));
        mp.put(21, new MapPoint(X[2], Y[0], x, y));
        mp.put(22, new MapPoint(X[3], Y[0], x, y));
        // In portrait the foundations fill columns 0 to 3 of the top row and the shuffle button
        // takes column 5. The text pile in column 4 is lowered by half a card height plus half a
        // text line.
        MapPoint mapPoint = new MapPoint(X[5], Y[0], x, y);
        mapPoint.setWidth(solitaireLayout.getxScale(46));
        mapPoint.setHeight(solitaireLayout.getxScale(48));
        mp.put(SHUFFLE_BTN_ID, mapPoint);
        mapPoint = new MapPoint(X[4], (int) (Y[0] + solitaireLayout.getCardHeight()/2 +
                solitaireLayout.getTextHeight()/2f));
        mapPoint.setWidth(solitaireLayout.getCardWidth());
        mp.put(TEXT_PILE_ID, mapPoint);
        return mp;
    }

    public int getMaxShuffles() {
        return MAX_SHUFFLES;
    }

    @Override
    public void onRedealsLeftChanged(int numberRedealsLeft) {
        // The cast relies on setupPiles having added a TextPile under TEXT_PILE_ID.
        TextPile p = (TextPile) getPile(TEXT_PILE_ID);
        p.setText(shuffleText(numberRedealsLeft));
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface solitaireUserInterface) {
        // The string is loaded before the listener is registered, so any redeal callback already
        // sees the loaded text.
        strLeft = getString(SolitaireUserInterface.StringName.REMAINING);
        DealController dealController = getDealController();
        dealController.setDealChangeListener(this);
    }

    @Override
    public int helpPointer() {
        return 2130903225;
    }

    @Override
    public void setupPiles() {

        // Seventeen piles of three cards plus one pile of one card use 52 cards. Ids 1 to 18 must
        // match the tableau ids used by both layout maps.
        for (int i = 1; i <= 17; i++) {
            addPile(Pile.PileType.LA_BELLE_LUCIE, cardDeck.deal(3), i);
        }
        addPile(Pile.PileType.LA_BELLE_LUCIE, cardDeck.deal(1), 18);
        for (int i = 19; i <= 22; i++) {
            addPile(Pile.PileType.FOUNDATION_PILE, null, i);
        }

        addPile(new ButtonPile(null, SHUFFLE_BTN_ID))
                .setSolitaireAction(SolitaireAction.GameAction.SHUFFLE)
                .setEmptyImage(120);

        // The counter text starts empty and can't be touched; it is filled only by
        // onRedealsLeftChanged.
        addPile(new TextPile("", TEXT_PILE_ID)).setAllowTouch(false);

    }

    public String shuffleText(int deals){
        // For example, deals 3 gives "3" followed by a space and the loaded REMAINING text.
        return Integer.toString(deals) + " " + strLeft;
    }

}
