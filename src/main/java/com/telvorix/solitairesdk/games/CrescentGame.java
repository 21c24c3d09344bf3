/*
 * Defines a two-deck solitaire game that lays out 42 piles, deals its tableau and routes its deal
 * action through a revolving dealer. The constructor registers a RevolvingDealer, which owns a
 * DealController capped at MAX_DEAL_COUNT. createScoreManager and onUserInterfaceLoaded both fetch
 * that same controller from the registered handler. Scoring therefore reads the same deal count,
 * and the text pile is rewritten each time the redeals left change. setupPiles creates piles with
 * the same ids that getLandscapeMap and getPortraitMap position. Those are 1–4 foundations, 5–8
 * king targets, 9–24 crescent piles, 25–40 locked piles, 41 the deal button and 42 the text pile.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.MoveAnimation;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.RevolvingDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShuffleScoreManager;
import com.telvorix.solitairesdk.piles.CrescentPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.LockedPile;
import com.telvorix.solitairesdk.piles.StHelenaButtonPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.HashMap;

public class CrescentGame extends SolitaireGame {

    //Locked Piles
    public static final int FIRST_LOCKED_PILE_ID = 25;
    /**
     * Locked pile ids run 25 through 40 inclusive, 16 piles, matching the 16 crescent ids one to
     * one in screen position.
     */
    public static final int LAST_LOCKED_PILE_ID = 40;


    //Cresent Piles
    public static final int FIRST_TABLEAU_PILE_ID = 9;
    /**
     * The tableau range is inclusive, so 9 + 15 = 24 gives 16 crescent piles.
     */
    public static final int LAST_TABLEAU_PILE_ID = FIRST_TABLEAU_PILE_ID + 15;

    //Pile ids
    public static final int TEXT_PILE_ID = LAST_LOCKED_PILE_ID + 2;

    /**
     * Passed to the DealController that the dealer and the score manager share.
     */
    public static final int MAX_DEAL_COUNT = 4;

    /**
     * Animation the RevolvingDealer uses when it moves cards during a deal.
     */
    public static final MoveAnimation MOVE_ANIMATION = MoveAnimation.FLIP_UP;

    /**
     * Looked up again by id in the copy constructor so a copied game points at its own button
     * pile.
     */
    private StHelenaButtonPile buttonPile;

    /**
     * Holds the crescent piles in id order, index 0 being pile 9; filled in setupPiles.
     */
    Pile[] cresentPiles;

    /**
     * Holds the locked piles in id order, index 0 being pile 25; filled in setupPiles.
     */
    Pile[] lockedPiles;

    /**
     * Shows the redeals left; starts empty and is only written by updateDealText.
     */
    private TextPile textPile;

    /**
     * Passes 2 to the base constructor and registers the dealer that the score manager and UI hook
     * later retrieve. The DEAL handler must stay a RevolvingDealer or the casts in
     * createScoreManager and onUserInterfaceLoaded fail.
     */
    public CrescentGame() {
        super(2);
        // The dealer gets both id ranges, tableau 9–24 and locked 25–40, along with a fresh
        // controller limited to 4 deals.
        registerActionHandler(SolitaireAction.GameAction.DEAL,new RevolvingDealer(new DealController(MAX_DEAL_COUNT), MOVE_ANIMATION, FIRST_TABLEAU_PILE_ID, LAST_TABLEAU_PILE_ID, FIRST_LOCKED_PILE_ID, LAST_LOCKED_PILE_ID));
    }

    @Override
    public boolean checkWinner() {
        // Winning is decided entirely by the base class's fullTargetCheck; no game-specific
        // condition is added.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new CrescentGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // Reuses the dealer's controller rather than creating a new one, so the score manager sees
        // the same deal count the button changes.
        RevolvingDealer revolvingDealHandler = (RevolvingDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new ShuffleScoreManager(revolvingDealHandler.getDealController());
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout sl) {
        // This check comes first, so a mirrored landscape layout returns 3 even when its layout
        // style is 1.
        if (sl.isMirrorMode() && sl.isLandscape())
            return 3;
        // Any layout style 1 not already handled above uses strip position 2; everything else
        // falls back to the base class.
        if (sl.getLayout() == 1)
            return 2;
        return super.getDefaultStripPosition(sl);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout sl) {
        setCardType(8, sl);

        // The layout style picks the top padding (factor) and bottom padding for the five playing
        // rows below. Style 4 uses small scaled gaps, style 3 reserves the ad height plus a gap,
        // and any other style reserves about one text line.
        final int LAYOUT_STYLE = sl.getLayout();

        float factor;
        int extraBottom;

        switch (LAYOUT_STYLE) {
            default: {
                factor = sl.getTextHeight() * 1.1f;
                extraBottom = sl.getyScale(10);
                break;
            }
            case 4: {
                factor = sl.getyScale(7);
                extraBottom = sl.getyScale(0);
                break;
            }
            case 3: {
                factor = sl.getAdHeight() + sl.getyScale(5);
                extraBottom = sl.getyScale(7);
                break;
            }
        }


        HashMap<Integer, MapPoint> map = new HashMap<>();

        // Width reserved for the eight card columns: for example, a card width of 100 gives
        // round(800 × 1.15) = 920.
        int deckSpace = Math.round((sl.getCardWidth() * 8) * 1.15f);

        // Splits the screen width into three slots: the control strip, the card columns and a
        // 46-unit button column. Slot 1's start position anchors the card columns.
        Grid deckGrid = new Grid().setNumberOfObjects(3).setTotalSize(sl.getScreenWidth())
                .setObjectSize(0, sl.getControlStripThickness())
                .setObjectSize(1, deckSpace)
                .setObjectSize(2, sl.getxScale(46))
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        // Spreads the eight card columns evenly across deckSpace, starting at slot 1 of deckGrid;
        // xs0[0] and xs0[7] are the left and right crescent columns.
        int [] xs0 = new Grid().setNumberOfObjects(8).setTotalSize(deckSpace)
                .setDefaultObjectSize(sl.getCardWidth())
                .setStartPos(deckGrid.get(1))
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        // Whatever width remains to the right of the last card column hosts the button and text.
        int foundationSpace = sl.getScreenWidth() - xs0[7] - sl.getCardWidth();

        // A single zero-padded object centred in the leftover width gives the x position xs1[0]
        // for the button and the text.
        Grid foundationGrid = new Grid().setNumberOfObjects(1).setTotalSize(foundationSpace)
                        .setDefaultObjectSize(sl.getxScale(46))
                        .setStartPos(xs0[7] + sl.getCardWidth())
                        .setLeftOrTopPadding(0)
                        .setRightOrBottomPadding(0)
                        .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        int [] xs1 = foundationGrid.get();

        // Five card-height rows fill the screen height between the chosen top and bottom paddings.
        Grid playspaceGrid = new Grid().setNumberOfObjects(5).setTotalSize(sl.getScreenHeight())
                .setDefaultObjectSize(sl.getCardHeight())
                .setLeftOrTopPadding(factor)
                .setRightOrBottomPadding(extraBottom)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

        // Crescent piles form a U shape. Column xs0[0] holds rows 0–4 for ids 9–13, row 0 holds
        // columns 1–6 for ids 14–19, and column xs0[7] holds rows 0–4 for ids 20–24. Foundations
        // sit in row 2 and king targets in row 3 across the middle columns 2–5.
        int [] ys = playspaceGrid.get();


        //foundation piles
        map.put(1, new MapPoint(xs0[2], ys[2], 0, 0));
        map.put(2, new MapPoint(xs0[3], ys[2], 0, 0));
        map.put(3, new MapPoint(xs0[4], ys[2], 0, 0));
        map.put(4, new MapPoint(xs0[5], ys[2], 0, 0));

        //King target piles
        map.put(5, new MapPoint(xs0[2], ys[3], 0, 0));
        map.put(6, new MapPoint(xs0[3], ys[3], 0, 0));
        map.put(7, new MapPoint(xs0[4], ys[3], 0, 0));
        map.put(8, new MapPoint(xs0[5], ys[3], 0, 0));

        //cresent piles
        map.put(9, new MapPoint(xs0[0], ys[0], 0, 0));
        map.put(10, new MapPoint(xs0[0], ys[1], 0, 0));
        map.put(11, new MapPoint(xs0[0], ys[2], 0, 0));
        map.put(12, new MapPoint(xs0[0], ys[3], 0, 0));
        map.put(13, new MapPoint(xs0[0], ys[4], 0, 0));
        map.put(14, new MapPoint(xs0[1], ys[0], 0, 0));
        map.put(15, new MapPoint(xs0[2], ys[0], 0, 0));
        map.put(16, new MapPoint(xs0[3], ys[0], 0, 0));
        map.put(17, new MapPoint(xs0[4], ys[0], 0, 0));
        map.put(18, new MapPoint(xs0[5], ys[0], 0, 0));
        map.put(19, new MapPoint(xs0[6], ys[0], 0, 0));
        map.put(20, new MapPoint(xs0[7], ys[0], 0, 0));
        map.put(21, new MapPoint(xs0[7], ys[1], 0, 0));
        map.put(22, new MapPoint(xs0[7], ys[2], 0, 0));
        map.put(23, new MapPoint(xs0[7], ys[3], 0, 0));
        map.put(24, new MapPoint(xs0[7], ys[4], 0, 0));

        //locked Piles
        map.put(25, new MapPoint(xs0[0], ys[0], 0, 0));
        // Each locked pile uses exactly the point of the crescent pile 16 ids below it, so the two
        // sets occupy the same spots.
        map.put(26 , new MapPoint(xs0[0], ys[1], 0, 0));
        map.put(27, new MapPoint(xs0[0], ys[2], 0, 0));
        map.put(28, new MapPoint(xs0[0], ys[3], 0, 0));
        map.put(29, new MapPoint(xs0[0], ys[4], 0, 0));
        map.put(30, new MapPoint(xs0[1], ys[0], 0, 0));
        map.put(31, new MapPoint(xs0[2], ys[0], 0, 0));
        map.put(32, new MapPoint(xs0[3], ys[0], 0, 0));
        map.put(33, new MapPoint(xs0[4], ys[0], 0, 0));
        map.put(34, new MapPoint(xs0[5], ys[0], 0, 0));
        map.put(35, new MapPoint(xs0[6], ys[0], 0, 0));
        map.put(36, new MapPoint(xs0[7], ys[0], 0, 0));
        map.put(37, new MapPoint(xs0[7], ys[1], 0, 0));
        map.put(38, new MapPoint(xs0[7], ys[2], 0, 0));
        map.put(39, new MapPoint(xs0[7], ys[3], 0, 0));
        map.put(40, new MapPoint(xs0[7], ys[4], 0, 0));

        //button
        MapPoint buttonPoint = new MapPoint(xs1[0], ys[0], 0, 0);
        // The button is sized explicitly, 46 by 48 scaled units, since it is not card-sized.
        int buttonWidth = sl.getxScale(46);
        int buttonHeight = sl.getxScale(48);

        buttonPoint.setWidth(buttonWidth);
        buttonPoint.setHeight(buttonHeight);
        map.put(41, buttonPoint);

        //text Pile
        MapPoint textPoint = new MapPoint(xs1[0] + sl.getxScale(4), (int) (sl.getTextHeight() + ys[1]), 0, 0);
        // The text sits just right of the button's x (4 scaled units) and one text height below
        // the second row's top.
        map.put(TEXT_PILE_ID, textPoint);

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout sl) {
        // Portrait uses the three-argument setCardType overload with 0 as the extra argument.
        setCardType(8, 0, sl);


        HashMap<Integer, MapPoint> map = new HashMap<>();

        float top = sl.getxScale(5);
        float bottom = sl.getxScale(5);

        // With ads the bottom reserve is 1.5 control strips, otherwise 2; for example a 60-pixel
        // strip gives 90 or 120.
        float sections = sl.isUseAds() ? 1.5f : 2;
        float bottomSpace = sl.getControlStripThickness() * sections;

        // Six rows: five playing rows plus row 5 for the button. The grid space at index 4 is
        // scaled by 3.
        Grid yGrid = new Grid(6, sl, Grid.GridLayout.Y)
                .setLeftOrTopPadding(sl.getPortraitTopMargin(sl.getLayout()))
                .setRightOrBottomPadding(bottomSpace)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 3);

        int[] ys = yGrid.get();
        // Eight columns across the screen width; top and bottom are passed here as the padding
        // arguments.
        int[] xs = calculateX(sl.getScreenWidth(), sl.getCardWidth(), 8, top, bottom);

        // The text is pushed 1.4 card heights below the button row when ads are shown at location
        // 0, otherwise 1.5. A card height of 100 gives 140 or 150.
        int textDownAmt = (int) ((sl.isUseAds() && sl.getAdLocation() == 0) ?
                sl.getCardHeight() * 1.4f : sl.getCardHeight() * 1.5f);
        int textRightAmt = (int) (sl.getCardWidth() * .1f);

        map.put(1, new MapPoint(xs[2], ys[2], 0, 0));
        map.put(2, new MapPoint(xs[3], ys[2], 0, 0));
        map.put(3, new MapPoint(xs[4], ys[2], 0, 0));
        map.put(4, new MapPoint(xs[5], ys[2], 0, 0));

        map.put(5, new MapPoint(xs[2], ys[3], 0, 0));
        map.put(6, new MapPoint(xs[3], ys[3], 0, 0));
        map.put(7, new MapPoint(xs[4], ys[3], 0, 0));
        map.put(8, new MapPoint(xs[5], ys[3], 0, 0));

        // Unlike landscape, the left column runs bottom to top. Pile 9 sits at ys[4] and pile 13
        // at ys[0], so ids 9–24 trace one continuous path up, across and down.
        map.put(9, new MapPoint(xs[0], ys[4], 0, 0));
        map.put(10, new MapPoint(xs[0], ys[3], 0, 0));
        map.put(11, new MapPoint(xs[0], ys[2], 0, 0));
        map.put(12, new MapPoint(xs[0], ys[1], 0, 0));
        map.put(13, new MapPoint(xs[0], ys[0], 0, 0));
        map.put(14, new MapPoint(xs[1], ys[0], 0, 0));
        map.put(15, new MapPoint(xs[2], ys[0], 0, 0));
        map.put(16, new MapPoint(xs[3], ys[0], 0, 0));
        map.put(17, new MapPoint(xs[4], ys[0], 0, 0));
        map.put(18, new MapPoint(xs[5], ys[0], 0, 0));
        map.put(19, new MapPoint(xs[6], ys[0], 0, 0));
        map.put(20, new MapPoint(xs[7], ys[0], 0, 0));
        map.put(21, new MapPoint(xs[7], ys[1], 0, 0));
        map.put(22, new MapPoint(xs[7], ys[2], 0, 0));
        map.put(23, new MapPoint(xs[7], ys[3], 0, 0));
        map.put(24, new MapPoint(xs[7], ys[4], 0, 0));

        //locked piles
        map.put(25, new MapPoint(xs[0], ys[4], 0, 0));
        // Locked piles again reuse the crescent pile positions, following the same bottom-to-top
        // order in the left column.
        map.put(26 , new MapPoint(xs[0], ys[3], 0, 0));
        map.put(27, new MapPoint(xs[0], ys[2], 0, 0));
        map.put(28, new MapPoint(xs[0], ys[1], 0, 0));
        map.put(29, new MapPoint(xs[0], ys[0], 0, 0));
        map.put(30, new MapPoint(xs[1], ys[0], 0, 0));
        map.put(31, new MapPoint(xs[2], ys[0], 0, 0));
        map.put(32, new MapPoint(xs[3], ys[0], 0, 0));
        map.put(33, new MapPoint(xs[4], ys[0], 0, 0));
        map.put(34, new MapPoint(xs[5], ys[0], 0, 0));
        map.put(35, new MapPoint(xs[6], ys[0], 0, 0));
        map.put(36, new MapPoint(xs[7], ys[0], 0, 0));
        map.put(37, new MapPoint(xs[7], ys[1], 0, 0));
        map.put(38, new MapPoint(xs[7], ys[2], 0, 0));
        map.put(39, new MapPoint(xs[7], ys[3], 0, 0));
        map.put(40, new MapPoint(xs[7], ys[4], 0, 0));

        // The button sits in column 6 of row 5, below the crescent; here its size is scaled by y
        // rather than x.
        MapPoint buttonPoint = new MapPoint(xs[6], ys[5], 0, 0);
        int buttonWidth = sl.getyScale(46);
        int buttonHeight = sl.getyScale(48);

        buttonPoint.setWidth(buttonWidth);
        buttonPoint.setHeight(buttonHeight);
        map.put(41, buttonPoint);

        // The text is nudged left by 10% of a card width from the button's column and placed
        // textDownAmt below row 5's top.
        MapPoint textPoint = new MapPoint(xs[6] - textRightAmt, ys[5] + textDownAmt, 0, 0);
        map.put(42, textPoint);

        return map;
    }

    @Override
    public int helpPointer() {
        return (R.array.point2);
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
        // Fetches the same controller the score manager uses, so the listener reports the live
        // redeal count.
        RevolvingDealer revolvingDealer = (RevolvingDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        DealController dealController = revolvingDealer.getDealController();
        dealController.setDealChangeListener(new DealController.DealChangeListener() {

            @Override
            public void onRedealsLeftChanged(int redealsLeft) {
                // Each change to redeals left rewrites the text pile.
                updateDealText(redealsLeft);
            }
        });
    }

    @Override
    public void setupPiles() {
        // Foundations 1–4 start from rank 1 in suits 4, 3, 1, 2 in that order;
        // setUniqueSuit(false) is applied to each.
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 1).setUniqueSuit(false));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 2).setUniqueSuit(false));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 3).setUniqueSuit(false));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 4).setUniqueSuit(false));

        ((FoundationPile) addPile(PileFactory.get(Pile.PileType.KINGS_TARGET,
                cardDeck.getCardbySuitAndRank(13, 4), 5))).setUniqueSuit(false);


        ((FoundationPile) addPile(PileFactory.get(Pile.PileType.KINGS_TARGET,
                cardDeck.getCardbySuitAndRank(13, 3), 6))).setUniqueSuit(false);
        ((FoundationPile) addPile(PileFactory.get(Pile.PileType.KINGS_TARGET,
                cardDeck.getCardbySuitAndRank(13, 1), 7))).setUniqueSuit(false);
        ((FoundationPile) addPile(PileFactory.get(Pile.PileType.KINGS_TARGET,
                cardDeck.getCardbySuitAndRank(13, 2), 8))).setUniqueSuit(false);

        // The array size follows the id constants: 24 − 9 + 1 = 16.
        cresentPiles = new Pile[LAST_TABLEAU_PILE_ID - FIRST_TABLEAU_PILE_ID + 1];

        // Each crescent pile is dealt six cards in id order, and index i holds pile id 9 + i.
        cresentPiles[0] = addPile(new CrescentPile(cardDeck.deal(6), 9));
        cresentPiles[1] = addPile(new CrescentPile(cardDeck.deal(6), 10));
        cresentPiles[2] = addPile(new CrescentPile(cardDeck.deal(6), 11));
        cresentPiles[3] = addPile(new CrescentPile(cardDeck.deal(6), 12));
        cresentPiles[4] = addPile(new CrescentPile(cardDeck.deal(6), 13));
        cresentPiles[5] = addPile(new CrescentPile(cardDeck.deal(6), 14));
        cresentPiles[6] = addPile(new CrescentPile(cardDeck.deal(6), 15));
        cresentPiles[7] = addPile(new CrescentPile(cardDeck.deal(6), 16));
        cresentPiles[8] = addPile(new CrescentPile(cardDeck.deal(6), 17));
        cresentPiles[9] = addPile(new CrescentPile(cardDeck.deal(6), 18));
        cresentPiles[10] = addPile(new CrescentPile(cardDeck.deal(6), 19));
        cresentPiles[11] = addPile(new CrescentPile(cardDeck.deal(6), 20));
        cresentPiles[12] = addPile(new CrescentPile(cardDeck.deal(6), 21));
        cresentPiles[13] = addPile(new CrescentPile(cardDeck.deal(6), 22));
        cresentPiles[14] = addPile(new CrescentPile(cardDeck.deal(6), 23));
        cresentPiles[15] = addPile(new CrescentPile(cardDeck.deal(6), 24));

        // 40 − 25 + 1 = 16 entries, index i holding pile id 25 + i.
        lockedPiles = new Pile[LAST_LOCKED_PILE_ID - FIRST_LOCKED_PILE_ID + 1];

        // Locked piles are dealt after all crescent piles, six cards each.
        lockedPiles[0] = addPile(new LockedPile(cardDeck.deal(6), FIRST_LOCKED_PILE_ID));
        lockedPiles[1] = addPile(new LockedPile(cardDeck.deal(6), 26));
        lockedPiles[2] = addPile(new LockedPile(cardDeck.deal(6), 27));
        lockedPiles[3] = addPile(new LockedPile(cardDeck.deal(6), 28));
        lockedPiles[4] = addPile(new LockedPile(cardDeck.deal(6), 29));
        lockedPiles[5] = addPile(new LockedPile(cardDeck.deal(6), 30));
        lockedPiles[6] = addPile(new LockedPile(cardDeck.deal(6), 31));
        lockedPiles[7] = addPile(new LockedPile(cardDeck.deal(6), 32));
        lockedPiles[8] = addPile(new LockedPile(cardDeck.deal(6), 33));
        lockedPiles[9] = addPile(new LockedPile(cardDeck.deal(6), 34));
        lockedPiles[10] = addPile(new LockedPile(cardDeck.deal(6), 35));
        lockedPiles[11] = addPile(new LockedPile(cardDeck.deal(6), 36));
        lockedPiles[12] = addPile(new LockedPile(cardDeck.deal(6), 37));
        lockedPiles[13] = addPile(new LockedPile(cardDeck.deal(6), 38));
        lockedPiles[14] = addPile(new LockedPile(cardDeck.deal(6), 39));
        lockedPiles[15] = addPile(new LockedPile(cardDeck.deal(6), 40));

        // Locked piles can't be touched by the player
        for (int i = 0; i < lockedPiles.length; i++){
            // Each locked pile is excluded from player touches.
            lockedPiles[i].setAllowTouch(false);
        }

        // The button pile starts with no cards, and its image is set from the numeric argument
        // 104.
        addPile(buttonPile = new StHelenaButtonPile(null, 41));
        buttonPile.setBtnImage(104, this);
        // Pressing the button fires the DEAL action, which reaches the RevolvingDealer registered
        // in the constructor.
        buttonPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);

        //text pile
        textPile = new TextPile("", TEXT_PILE_ID);
        // Empty until the deal controller's listener first calls updateDealText.
        addPile(textPile);
    }

    /**
     * Builds text such as "3 " followed by the localized remaining string when num is 3.
     */
    public void updateDealText(int num) {
        textPile.setText(Integer.toString(num) + " " + getString(SolitaireUserInterface.StringName.REMAINING));
    }

    /**
     * Builds a copy of source for copy(). super(source) runs first, so getPile can resolve ids in
     * the copied game.
     */
    public CrescentGame(CrescentGame source) {
        super(source);
        // The button and text piles are fetched by id from this game, not taken from source.
        buttonPile = (StHelenaButtonPile) getPile(source.buttonPile.getPileID());

        // The two arrays are assigned by reference, so the copy shares source's array objects and
        // the pile objects they hold.
        cresentPiles = source.cresentPiles;
        lockedPiles = source.lockedPiles;

        // Uses the same id lookup as the button pile; source.textPile must be set, which
        // setupPiles ensures.
        textPile = (TextPile) getPile(source.textPile.getPileID());
    }
}
