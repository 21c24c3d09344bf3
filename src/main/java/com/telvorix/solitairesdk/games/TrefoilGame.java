/*
 * Sets up and lays out a solitaire game with sixteen three-card tableau piles, four foundation
 * piles, a shuffle button and a text pile showing the shuffles left. The constructor builds a
 * DealController capped at MAX_SHUFFLES and registers a FanGameShuffler around it as the SHUFFLE
 * action handler. getDealController reads that same controller back from the handler registry, so
 * the score manager and the redeal listener share it. setupPiles creates piles under fixed IDs,
 * and the landscape and portrait maps give a MapPoint to each of those IDs. Once the user
 * interface loads, each redeal change rewrites the remaining-shuffles text.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.OTHelper;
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

/**
 * Trefoil
 *
 */
public class TrefoilGame extends SolitaireGame implements
        DealController.DealChangeListener {

    /**
     * Shuffle limit, passed to the DealController through getMaxShuffles in the constructor.
     */
    public static final int MAX_SHUFFLES = 4;
    /**
     * Pile ID for the text showing the shuffles remaining
     */
    public static final int TEXT_PILE_ID = 22;
    /**
     * Localized word that shuffleText puts after the count; it stays null until
     * onUserInterfaceLoaded sets it or the copy constructor copies it.
     */
    private String strLeft;
    /**
     * Button for shuffling
     */
    public static final int SHUFFLE_BTN_ID = 21;

    /**
     * Constructor
     */
    public TrefoilGame() {
        super();
        setRestartAllowed(false);
        DealController dealController = new DealController(getMaxShuffles());
        FanGameShuffler fanGameShuffler = new FanGameShuffler(dealController,
                SHUFFLE_BTN_ID);
        // The controller is kept nowhere else, so getDealController can only find it through this
        // registration.
        registerActionHandler(SolitaireAction.GameAction.SHUFFLE, fanGameShuffler);
    }

    public int getMaxShuffles() { return MAX_SHUFFLES; }

    private DealController getDealController() {
        // The cast holds only while the SHUFFLE action maps to the FanGameShuffler registered in
        // the constructor; any other handler there would throw ClassCastException.
        FanGameShuffler fanShufflerHandler = (FanGameShuffler) getActionHandler(SolitaireAction.GameAction.SHUFFLE);
        DealController dealController = fanShufflerHandler.getDealController();
        return dealController;
    }

    @Override
    public int helpPointer() {
        return 2130903358;
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Every hint move is flagged to prefer foundation plays.
        move.getMoveWeight().setPreferFoundation(true);
    }

    /**
     * Spreads numCards columns across totalWidth with equal outer margins (averageSpace, widened
     * by 15%) and equal gaps between cards. Example: width 600, card 80, six cards gives remaining
     * 120, average 120/7*1.15 ≈ 19.71, gaps (120 − 39.43)/5 ≈ 16.11, so x = 19, 115, … 500. The
     * last card then ends at 580, leaving the same ≈ 20-pixel margin on the right.
     */
    @Override
    public int[] calculateX(int totalWidth, int cardWidth, int numCards,
                            int leftOrTopPadding, int minSpace) {
        // Create an array to hold the x positions
        int[] xposition = new int[numCards];

        // total space not covered by cards
        float spaceRemaining = (float)totalWidth - cardWidth * numCards;
        // calculate default space between piles
        float averageSpace = (float)spaceRemaining / (float)(numCards + 1);

        averageSpace *= 1.15f;

        // find the reduced pile width to fit the padding.
        float totalNeeded = (averageSpace * 2);
        // Both outer margins come out of the free space, and what is left is split among the
        // numCards − 1 inner gaps.
        float availableSpace = spaceRemaining - totalNeeded;
        // next determine the default space between cards
        float defaultSpace = availableSpace / (float)(numCards - 1);
        // calculate start position of each card.
        for (int i = 0; i < numCards; i++) {
            // Each step moves by one card width plus one inner gap; the cast to int truncates.
            xposition[i] = (int) (averageSpace + (defaultSpace + cardWidth) * i);
        }

        // Return x screen coordinates
        return xposition;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new TrefoilGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // Uses the same DealController as the shuffle handler, so the scoring sees the same
        // shuffle count the player sees.
        return new ShuffleScoreManager(getDealController());
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirrored landscape is checked first, so it returns 3 even when the layout code is 1.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        }
        if (layout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(layout);
    }

    /**
     * Landscape uses nine columns: column 0 holds the four foundations stacked down the rows, and
     * columns 1 to 8 hold two rows of eight tableau piles.
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);

        Pile shufflePile = getPile(SHUFFLE_BTN_ID);
        shufflePile.setEmptyImage(120);
        HashMap<Integer, MapPoint> offset = new HashMap<Integer, MapPoint>();

        int spaceTop = layout.getyScale(14);
        // lower limit for the pile placed above the shuffle button
        int spaceBottom = layout.getScreenHeight()
                - layout.getyScale(42);
        float stripOffset = 0;
        float topOffset = 0;
        float bottomOffset = 0;

        int timeLayout = 16;
        int scoreLayout = 16;
        int shufflePos = 5;
        int textPileColumn = 4;
        // Without mirror mode the score and time layout, the shuffle button column (6 instead of
        // 5) and the text pile column (5 instead of 4) all shift.
        if (!layout.isMirrorMode()) {
            timeLayout = 3;
            scoreLayout = 9;
            shufflePos = 6;
            textPileColumn = 5;
        }

        // Layout 3 adds the ad height to the top offset and uses the mirror-dependent time layout,
        // layout 4 uses fixed layout 31, and every other layout uses scoreLayout with larger top
        // and bottom offsets.
        switch (layout.getLayout()) {
            case 3:
                stripOffset = layout.getControlStripThickness() * 1.1f;
                topOffset = layout.getyScale(7) + layout.getAdHeight();
                bottomOffset = layout.getyScale(5);
                setScoreTimeLayout(timeLayout);
                break;
            case 4:
                stripOffset = layout.getControlStripThickness() * 1.1f;
                topOffset = layout.getyScale(7);
                bottomOffset = layout.getyScale(5);
                setScoreTimeLayout(31);
                break;
            default:
                stripOffset = layout.getControlStripThickness() * 1.1f;
                topOffset = layout.getyScale(10);
                bottomOffset = layout.getyScale(10);
                setScoreTimeLayout(scoreLayout);
                break;
        }

        int[] x = OTHelper.setTotalSizeAndPadding(
                OTHelper.newGrid(9).setDefaultObjectSize(layout.getCardWidth()),
                layout.getScreenWidth(), stripOffset, 0.0f)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 2.0f, 0, 8).get();

        int[] y = OTHelper.setObjectSizeAndPadding(
                OTHelper.newGrid(4).setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), topOffset, bottomOffset)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Top-row fans are bounded by this value, which is 10 scaled units above the second
        // tableau row, so they do not overlap it.
        int gap = y[2] - layout.getyScale(10);

        offset.put(-78, new MapPoint(x[1], 0));

        Integer i = 1;
        // Each call receives the current key and the next one, and its return value becomes the
        // key for the following pile; this row fills columns 1 to 8.
        i = OTHelper.putMapPoint(new MapPoint(x[1], y[0], 0, spaceTop),
                gap, offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[2], y[0], 0, spaceTop),
                gap, offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[3], y[0], 0, spaceTop),
                gap, offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[4], y[0], 0, spaceTop),
                gap, offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[5], y[0], 0, spaceTop),
                gap, offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[6], y[0], 0, spaceTop),
                gap, offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[7], y[0], 0, spaceTop),
                gap, offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[8], y[0], 0, spaceTop),
                gap, offset, i, i + 1);
        // The second row continues from the key the first row left in i, then uses fixed keys for
        // the rest.
        offset.put(i, new MapPoint(x[1], y[2], 0, spaceTop));
        offset.put(10, new MapPoint(x[2], y[2], 0, spaceTop));
        offset.put(11, new MapPoint(x[3], y[2], 0, spaceTop));
        offset.put(12, new MapPoint(x[4], y[2], 0, spaceTop));
        offset.put(13, new MapPoint(x[5], y[2], 0, spaceTop));
        // i is reset so that pile 14 gets spaceBottom as its limit and the entry after it uses the
        // returned key.
        i = 14;
        i = OTHelper.putMapPoint(new MapPoint(x[6], y[2], 0, spaceTop),
                spaceBottom, offset, i, i + 1);
        offset.put(i, new MapPoint(x[7], y[2], 0, spaceTop));
        offset.put(16, new MapPoint(x[8], y[2], 0, spaceTop));
        // Foundations 17 to 20 take column 0, one per row of the four-row grid.
        offset.put(17, new MapPoint(x[0], y[0], 0, 0));
        offset.put(18, new MapPoint(x[0], y[1], 0, 0));
        offset.put(19, new MapPoint(x[0], y[2], 0, 0));
        offset.put(20, new MapPoint(x[0], y[3], 0, 0));

        // The shuffle button sits 33 scaled units above the bottom edge, in the column chosen
        // above.
        int height = layout.getScreenHeight() - layout.getyScale(33);
        MapPoint pt = new MapPoint(x[shufflePos], height, 0, 0);
        pt.setWidth(layout.getyScale(52));
        pt.setHeight(layout.getyScale(30));

        offset.put(SHUFFLE_BTN_ID, pt);
        // The text pile is shifted 5 units left of its column and placed below the button, raised
        // by 40% of the text height.
        offset.put(TEXT_PILE_ID, new MapPoint(x[textPileColumn]
                - layout.getyScale(5), (int) (layout.getyScale(30)
                + height - (layout.getTextHeight() * 0.4))));
        return offset;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait uses six columns from calculateX: the foundations sit in one top row, and three
        // tableau rows of 6, 6 and 4 piles follow below it.
        setCardType(7, 0, layout);

        Pile shufflePile = getPile(SHUFFLE_BTN_ID);
        shufflePile.setEmptyImage(104);
        setScoreTimeLayout(-1);

        HashMap<Integer, MapPoint> offset = new HashMap<Integer, MapPoint>();
        float leftOrTopPadding = layout.getxScale(5);
        float rightOrBottomPadding = layout.getxScale(5);
        int minSpace = layout.getyScale(14);
        float topOffset = 0;
        // Layout 5 clears the text and the ad, and every other layout clears the control strip.
        switch (layout.getLayout()) {
            case 5:
                topOffset = layout.getTextHeight() + layout.getAdHeight();
                break;
            default:
                int strip = layout.getControlStripThickness();
                topOffset = strip;
                break;
        }
        int totalWidth = layout.getScreenWidth();
        int defaultCardWidth = layout.getCardWidth();
        int numCards = 6;

        int[] x = calculateX(totalWidth, defaultCardWidth, numCards,
                leftOrTopPadding, rightOrBottomPadding);
        int[] y = new int[4];

        y[0] = (int) topOffset;
        int space = layout.getyScale(14);
        // Three rows, each one card high plus two fan spaces, are laid out below the foundation
        // row and half a text height. The free space is pushed to the bottom, above the control
        // strip.
        Grid gridY = new Grid();
        gridY.setNumberOfObjects(3);
        gridY.setTotalSize(layout.getScreenHeight());
        gridY.setDefaultObjectSize((space * 2) + layout.getCardHeight());
        gridY.setLeftOrTopPadding((layout.getTextHeight() / 2.0f)
                + (layout.getCardHeight() + y[0]));
        gridY.setRightOrBottomPadding(layout.getControlStripThickness());
        gridY.setMinSpace(layout.getTextHeight() / 2.0f);
        gridY.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
        y[1] = (int) gridY.get(0);
        y[2] = (int) gridY.get(1);
        y[3] = (int) gridY.get(2);
        // Each row's fans stop 2 units above the row below: gap bounds row one and gap2 bounds row
        // two.
        int gap = (y[2] - layout.getxScale(2));
        int gap2 = (y[3] - layout.getxScale(2));
        Integer i = 1;
        i = OTHelper.putMapPoint(new MapPoint(x[0], y[1], 0, space), gap,
                offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[1], y[1], 0, space), gap,
                offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[2], y[1], 0, space), gap,
                offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[3], y[1], 0, space), gap,
                offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[4], y[1], 0, space), gap,
                offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[5], y[1], 0, space), gap,
                offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[0], y[2], 0, space), gap2,
                offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[1], y[2], 0, space), gap2,
                offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[2], y[2], 0, space), gap2,
                offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[3], y[2], 0, space), gap2,
                offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[4], y[2], 0, space), gap2,
                offset, i, i + 1);
        i = OTHelper.putMapPoint(new MapPoint(x[5], y[2], 0, space), gap2,
                offset, i, i + 1);
        // The last row's four piles continue the key sequence in columns 0 to 3, so all sixteen
        // tableau piles from setupPiles get a position.
        offset.put(i++, new MapPoint(x[0], y[3], 0, space));
        offset.put(i++, new MapPoint(x[1], y[3], 0, space));
        offset.put(i++, new MapPoint(x[2], y[3], 0, space));
        offset.put(i++, new MapPoint(x[3], y[3], 0, space));
        // Foundations 17 to 20 take columns 1 to 4 at the top offset.
        offset.put(17, new MapPoint(x[1], y[0], 0, 0));
        offset.put(18, new MapPoint(x[2], y[0], 0, 0));
        offset.put(19, new MapPoint(x[3], y[0], 0, 0));
        offset.put(20, new MapPoint(x[4], y[0], 0, 0));

        // The button fills column 5 of the last tableau row, which has no pile there, and sits
        // minSpace below that row's top.
        MapPoint pt = new MapPoint(x[5], y[3] + minSpace, 0, 0);
        pt.setWidth(layout.getxScale(46));
        pt.setHeight(layout.getxScale(48));

        offset.put(SHUFFLE_BTN_ID, pt);
        int ty = y[3] + minSpace;
        // The text sits in column 4 of the same row, half a card height lower, plus the text
        // descent.
        offset.put(
                TEXT_PILE_ID,
                new MapPoint(x[4], (int) (((layout.getCardHeight() / 2) + ty) + layout
                        .getTextDescent())));

        return offset;
    }

    @Override
    public void onRedealsLeftChanged(int shufflesLeft) {
        // Called by the DealController once onUserInterfaceLoaded has registered this game as its
        // listener.
        TextPile textPile = (TextPile) getPile(TEXT_PILE_ID);
        textPile.setText(shuffleText(shufflesLeft));
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface ui) {
        // The word is loaded before the listener is attached, so every callback builds its text
        // with it.
        strLeft = getString(SolitaireUserInterface.StringName.REMAINING);
        getDealController().setDealChangeListener(this);
    }

    @Override
    public void setupPiles() {

        // Foundations use IDs 17 to 20, matching the keys in both layout maps.
        for (int i = 17; i <= 20; i++) {
            addPile(Pile.PileType.FOUNDATION_PILE, cardDeck
                    .getCardbySuitAndRank(1, 0), i);
        }

        // Sixteen piles of three take 48 cards from the deck, under IDs 1 to 16.
        for (int i = 1; i <= 16; i++) {
            addPile(Pile.PileType.LA_BELLE_LUCIE, cardDeck.deal(3),
                    i);
        }
        // The button triggers the SHUFFLE action, whose handler was registered in the constructor.
        addPile(new ButtonPile(null, SHUFFLE_BTN_ID))
                .setSolitaireAction(SolitaireAction.GameAction.SHUFFLE).setEmptyImage(120);

        // The text starts empty and is filled only by onRedealsLeftChanged; touches on it are
        // ignored.
        addPile(new TextPile("", TEXT_PILE_ID)).setAllowTouch(false);
    }

    public String shuffleText(int shufflesLeft) {
        // For example, 3 gives "3 " followed by the localized remaining word.
        return Integer.toString(shufflesLeft) + " " + strLeft;
    }

    /**
     * Copy constructor
     */
    public TrefoilGame(TrefoilGame src) {
        super(src);
        // The localized word is copied so that the copy's shuffle text matches the source game's.
        strLeft = src.strLeft;
    }
}
