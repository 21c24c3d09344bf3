/*
 * Sets up and lays out a solitaire game with four foundations, six revolution piles, a shuffle
 * button and a text pile, and shows how many shuffles remain. The constructor registers a
 * RevolutionDealer for the SHUFFLE action, and createScoreManager and onUserInterfaceLoaded later
 * fetch that same handler by cast to reach its DealController. Once the interface loads, the game
 * listens to that controller and rewrites the text pile with the redeal count and a localized
 * suffix. The landscape and portrait builders produce maps keyed by the integer ids the piles get
 * in setupPiles.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.RevolutionDealer;
import com.telvorix.solitairesdk.basegame.scoring.RussianRevolutionScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.RussianRevolutionPile;
import com.telvorix.solitairesdk.piles.RussianRevolutionTwoPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements DealChangeListener so the dealer's controller can call onRedealsLeftChanged once
 * onUserInterfaceLoaded registers this game.
 */
public class RussianRevolutionGame extends SolitaireGame implements DealController.DealChangeListener {
    @Override
    public boolean isCardNeeded(Card card) {
        // Every card counts as needed; true is returned whatever card is passed.
        return true;
    }

    /**
     * Only RUSSIAN_REV piles are offered to AutoPlay, so foundations, the button and the text pile
     * are left out.
     */
    static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
            Pile.PileType.RUSSIAN_REV
    };
    /**
     * Handed to the DealController built in the constructor.
     */
    public static final int MAX_SHUFFLES = 6;
    /**
     * Ids 5 to 10 name the six revolution piles in order, after foundation ids 1 to 4; the dealer
     * receives the first and last as its range, and both map builders pass the literal 5 as their
     * first id.
     */
    public static final int REVOLV_1 = 5;
    public static final int REVOLV_2 = 6;
    public static final int REVOLV_3 = 7;
    public static final int REVOLV_4 = 8;
    public static final int REVOLV_5 = 9;
    public static final int REVOLV_6 = 10;
    /**
     * Ids 11 and 12 follow the revolution piles; both map builders key the shuffle button and the
     * text position by them.
     */
    public static final int SHUFFLE_BTN_ID = 11;
    public static final int TEXT_PILE_ID = 12;
    /**
     * Lock counts handed to the RevolutionDealer.
     */
    private static final int[] CARDS_TO_LOCK = {4, 4, 4, 3, 3};

    public RussianRevolutionGame() {
        setRestartAllowed(false);
        // The dealer gets the shuffle limit, the id range REVOLV_1 to REVOLV_6, the button id and
        // the lock counts. Registering it under SHUFFLE is what lets createScoreManager and
        // onUserInterfaceLoaded find it later by cast.
        RevolutionDealer d = new RevolutionDealer(new DealController(MAX_SHUFFLES), REVOLV_1, REVOLV_6, SHUFFLE_BTN_ID, CARDS_TO_LOCK);
        registerActionHandler(SolitaireAction.GameAction.SHUFFLE, d);
    }

    @Override
    public SolitaireGame copy() {
        return new RussianRevolutionGame(this);
    }

    public RussianRevolutionGame(RussianRevolutionGame copy) {
        super(copy);
        // strLeft is carried over so a copy can build the remaining-shuffles text without waiting
        // for onUserInterfaceLoaded.
        strLeft = copy.strLeft;
    }

    @Override
    public int helpPointer() {
        return 2130903309;
    }

    @Override
    public void setupPiles() {
        // Foundation ids 1 to 4 match the keys both map builders use for them.
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));
        // The first revolution pile takes 2 cards and locks none; the next five take 10 each and
        // lock indices 0 to 3, so 2 + 5 × 10 = 52 cards are dealt from cardDeck here.
        Pile pile = new RussianRevolutionTwoPile(cardDeck.deal(2), REVOLV_1);
        addPile(pile);
        pile = new RussianRevolutionPile(cardDeck.deal(10), REVOLV_2);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile = new RussianRevolutionPile(cardDeck.deal(10), REVOLV_3);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile = new RussianRevolutionPile(cardDeck.deal(10), REVOLV_4);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile = new RussianRevolutionPile(cardDeck.deal(10), REVOLV_5);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile = new RussianRevolutionPile(cardDeck.deal(10), REVOLV_6);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();


        // The button triggers the SHUFFLE action, which the constructor mapped to the
        // RevolutionDealer.
        addPile(new ButtonPile(null, SHUFFLE_BTN_ID))
                .setEmptyImage(120)
                .setSolitaireAction(SolitaireAction.GameAction.SHUFFLE);
        //add blank pile here so we have a position to store pile information
        addPile(new TextPile(" ", TEXT_PILE_ID));
    }

    /**
     * Localized "remaining" suffix; null until onUserInterfaceLoaded sets it, unless copied in by
     * the copy constructor.
     */
    private String strLeft;

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        AutoPlay.autoPlay(this, moveList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast holds because the constructor registered a RevolutionDealer under SHUFFLE; the
        // score manager shares that dealer's DealController.
        RevolutionDealer actionHandler = (RevolutionDealer) getActionHandler(SolitaireAction.GameAction.SHUFFLE);

        return new RussianRevolutionScoreManager(actionHandler.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout currentLayout) {
        // Card type depends on whether ads are shown, and the score/time position is set before
        // the map is built.
        if (currentLayout.isUseAds()) {
            setCardType(13, currentLayout);
        } else {
            setCardType(6, currentLayout);
        }
        getGameDataLocation(currentLayout);

        return createLandscapeMap(currentLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout currentLayout) {
        setCardType(4, 0, currentLayout);
        return createPortraitMap(currentLayout);
    }

    /**
     * Builds landscape positions from a 7-column grid across the width and a 4-row grid down the
     * height. Columns 0 to 5 hold the revolution piles and column 6 the foundations, one per row;
     * the button and text go under columns 5 and 4.
     */
    public static HashMap<Integer, MapPoint> createLandscapeMap(SolitaireLayout layout) {
        HashMap<Integer, MapPoint> portraitMap = new HashMap<>();
        int applicationStripThickness = layout.getControlStripThickness();

        // Defaults keep both side margins at the control strip thickness; layouts 3 and 4 replace
        // the margins, the target top and height, and the tableau offset.
        float target_left = applicationStripThickness;
        float target_right = applicationStripThickness;
        float target_top = layout.getyScale(10);
        float target_height = layout.getyScale(7);
        int tableau_top = layout.getyScale(20);
        int tableau_space = layout.getyScale(7);
        int half_height = (int) (layout.getCardHeight() * 0.5f);

        switch (layout.getLayout()) {
            case 3:
                target_left = layout.getxScale(40);
                target_right = layout.getxScale(16);
                target_height = layout.getyScale(2);
                // Layout 3 also pushes the top down by the ad height.
                target_top = layout.getyScale(5) + layout.getAdHeight();
                tableau_top = layout.getyScale(18);
                break;

            case 4:
                target_left = layout.getxScale(40);
                target_right = layout.getxScale(16);
                tableau_top = layout.getyScale(18);
                target_top = layout.getyScale(8);
                target_height = applicationStripThickness * .5f;
                break;
        }

        // Seven x positions come back, indexed 0 to 6; the spacing at index 5 gets a 2.3
        // multiplier.
        int[] horizontal_targets = c_2.i(
                c_2.h(7).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), target_left, target_right)
                .setSpaceModifier(5, Grid.MODIFIER.MULTIPLIER, 2.3f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        //add the target piles
        MapPoint targets = new MapPoint(horizontal_targets[0], 0);
        portraitMap.put(-78, targets);

        int[] vertical_targets = c_2.i(
                new Grid()
                        .setNumberOfObjects(4)
                        .setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), target_top, target_height)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        // Caps the last two revolution piles at the bottom foundation row plus 40% of a card
        // height; for example, a row at 600 with cards 100 tall gives 640.
        final int yBottom = vertical_targets[3] + (int) (layout.getCardHeight() * .4f);
        //foundation piles
        targets = new MapPoint(horizontal_targets[6], vertical_targets[0], 0, 0);
        portraitMap.put(1, targets);
        targets = new MapPoint(horizontal_targets[6], vertical_targets[1], 0, 0);
        portraitMap.put(2, targets);
        targets = new MapPoint(horizontal_targets[6], vertical_targets[2], 0, 0);
        portraitMap.put(3, targets);
        targets = new MapPoint(horizontal_targets[6], vertical_targets[3], 0, 0);
        portraitMap.put(4, targets);

        //revolution piles
        Integer ID = c_2.D(new MapPoint(horizontal_targets[0], vertical_targets[0], 0, tableau_top),
                tableau_space, portraitMap, 5, REVOLV_2);
        ID = c_2.D(new MapPoint(horizontal_targets[1], vertical_targets[0], 0, tableau_top),
                tableau_space, portraitMap, ID, REVOLV_3);
        ID = c_2.D(new MapPoint(horizontal_targets[2], vertical_targets[0], 0, tableau_top),
                tableau_space, portraitMap, ID, REVOLV_4);
        ID = c_2.D(new MapPoint(horizontal_targets[3], vertical_targets[0], 0, tableau_top),
                tableau_space, portraitMap, ID, REVOLV_5);
        portraitMap.put(ID,
                new MapPoint(horizontal_targets[4], vertical_targets[0], 0, tableau_top)
                        .setMaxHeight(yBottom)
                        .setyDownSpace(tableau_space));

        // REVOLV_6 takes column 5 and shares the yBottom cap.
        portraitMap.put(REVOLV_6,
                new MapPoint(horizontal_targets[5], vertical_targets[0], 0, tableau_top)
                        .setMaxHeight(yBottom)
                        .setyDownSpace(tableau_space));


        //shuffle pile
        MapPoint shuffleButton = new MapPoint(horizontal_targets[5], vertical_targets[3] + half_height, 0, 0);
        float heightOfText = layout.getTextHeight() / 2.0f;
        float topText = layout.getCardHeight() * 0.7f;
        // Text y is the bottom foundation row plus 0.7 card height plus half a text height; cards
        // 100 tall and text 20 tall give the row plus 80.
        final float textY = topText + heightOfText;
        shuffleButton.setHeight(layout.getxScale(30));
        shuffleButton.setWidth(layout.getxScale(52));

        portraitMap.put(SHUFFLE_BTN_ID, shuffleButton);
        //used to get the fixed point for text
        shuffleButton = new MapPoint(horizontal_targets[4], (int) (vertical_targets[3] + textY));
        shuffleButton.setWidth((int) layout.getCardWidth());

        portraitMap.put(TEXT_PILE_ID, shuffleButton);
        return portraitMap;
    }

    /**
     * Builds portrait positions from three vertical bands: row 0 for the button and text, row 1
     * for the foundations and row 2 for the revolution piles. Six tableau columns span the width,
     * and the foundations use a separate four-column grid.
     */
    public static HashMap<Integer, MapPoint> createPortraitMap(SolitaireLayout layout) {
        HashMap<Integer, MapPoint> portraitMap = new HashMap<>();

        float target_left = layout.getxScale(2);
        float target_right = layout.getxScale(2);


        int tableau_top = layout.getyScale(20);
        int tableau_space = layout.getyScale(8);

        int actualNumberOfTabPiles = 6;

        // Estimated height of the tallest tableau: one card plus five tableau_top offsets plus
        // three spacings. With a card 150 tall, tableau_top 40 and spacing 16 this is 150 + 200 +
        // 48 = 398.
        int maxTabHeight = layout.getCardHeight() + (tableau_top * (actualNumberOfTabPiles - 1)) + (tableau_space * 3);

        float target_top = layout.getTextHeight() * 1.2f;
        float tab_bottom = maxTabHeight * .85f;

        // Layout 5 adds the ad height to the top and trims the bottom reserve to 75%; layout 6
        // ties both edges to the control strip thickness.
        switch (layout.getLayout()) {
            case 5:
                target_top = layout.getTextHeight() + layout.getAdHeight();
                tab_bottom = maxTabHeight * .75f;
                break;
            case 6:
                target_top = layout.getControlStripThickness() * 1;
                tab_bottom = layout.getControlStripThickness() * .5f;
        }

        //used to get grid points for the Y coordinates
        final int[] vertical_target_points = c_2.j(
                c_2.h(3)
                        .setTotalSize(layout.getScreenHeight())
                        .setObjectSize(0, layout.getyScale(30))
                        .setDefaultObjectSize(layout.getCardHeight()),
                2, maxTabHeight, target_top, tab_bottom)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();
        //this will place one pile at each vertical grid point
        int[] horizontal_target_points = c_2.i(
                c_2.h(6)
                        .setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), target_left, target_right)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();


        // Foundations use their own four-column grid padded by the control strip, so they do not
        // line up with the six tableau columns.
        int[] horizontal_found_points = c_2.h(4)
                .setTotalSize(layout.getScreenWidth())
                .setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(layout.getControlStripThickness())
                .setRightOrBottomPadding(layout.getControlStripThickness())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();


        //foundation piles
        MapPoint downPoint = new MapPoint(horizontal_found_points[0], vertical_target_points[1], 0, 0);
        portraitMap.put(1, downPoint);
        downPoint = new MapPoint(horizontal_found_points[1], vertical_target_points[1], 0, 0);
        portraitMap.put(2, downPoint);
        downPoint = new MapPoint(horizontal_found_points[2], vertical_target_points[1], 0, 0);
        portraitMap.put(3, downPoint);
        downPoint = new MapPoint(horizontal_found_points[3], vertical_target_points[1], 0, 0);
        portraitMap.put(4, downPoint);

        //revolution piles
        Integer ID = c_2.D(new MapPoint(horizontal_target_points[0], vertical_target_points[2], 0, tableau_top),
                tableau_space, portraitMap, 5, REVOLV_2);
        ID = c_2.D(new MapPoint(horizontal_target_points[1], vertical_target_points[2], 0, tableau_top),
                tableau_space, portraitMap, ID, REVOLV_3);
        ID = c_2.D(new MapPoint(horizontal_target_points[2], vertical_target_points[2], 0, tableau_top),
                tableau_space, portraitMap, ID, REVOLV_4);
        ID = c_2.D(new MapPoint(horizontal_target_points[3], vertical_target_points[2], 0, tableau_top),
                tableau_space, portraitMap, ID, REVOLV_5);
        ID = c_2.D(new MapPoint(horizontal_target_points[4], vertical_target_points[2], 0, tableau_top),
                tableau_space, portraitMap, ID, REVOLV_6);
        portraitMap.put(ID,
                new MapPoint(horizontal_target_points[5], vertical_target_points[2], 0, tableau_top)
                        .setyDownSpace(tableau_space));

        //shuffle pile
        MapPoint shuffleButton;
        // The button shares x with the first foundation but sits in the top band.
        shuffleButton = new MapPoint(horizontal_found_points[0], vertical_target_points[0], 0, 0);
        shuffleButton.setHeight(layout.getyScale(30));
        shuffleButton.setWidth(layout.getyScale(52));
        portraitMap.put(SHUFFLE_BTN_ID, shuffleButton);

        //used to get the fixed point for text
        float heightOfText = layout.getTextHeight() / 2.0f;
        // getCardHeight is an int here, so the fifth is integer division: a card 152 tall adds 30,
        // on top of half the text height.
        shuffleButton = new MapPoint(horizontal_found_points[1], (int) (vertical_target_points[0] + heightOfText + layout.getCardHeight() / 5));
        shuffleButton.setWidth((int) layout.getCardWidth());

        portraitMap.put(TEXT_PILE_ID, shuffleButton);
        return portraitMap;
    }

    /**
     * Picks the score/time slot from the layout: layout 3 uses the end value, layout 1 the start
     * value, and any other layout 20. Mirror mode sets both start and end to 20, so every case
     * then gives 20.
     */
    private void getGameDataLocation(SolitaireLayout currentLayout) {
        int gameDataStart = 16;
        int gameDataEnd = 22;
        if (currentLayout.isMirrorMode()) {
            gameDataStart = gameDataEnd = 20;
        }
        switch (currentLayout.getLayout()) {
            case 3:
                setScoreTimeLayout(gameDataEnd);
                break;
            case 1:
                setScoreTimeLayout(gameDataStart);
                break;
            default:
                setScoreTimeLayout(20);
                break;
        }

    }

    @Override
    public boolean checkWinner() {
        // The game is won once fullTargetCheck passes; no other condition is checked.
        return fullTargetCheck();
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface solitaireUserInterface) {
        // strLeft is set before the listener is attached, so text built after registration always
        // has its suffix.
        strLeft = getString(SolitaireUserInterface.StringName.REMAINING);

        RevolutionDealer actionHandler = (RevolutionDealer) getActionHandler(SolitaireAction.GameAction.SHUFFLE);
        actionHandler.getDealController().setDealChangeListener(this);
    }

    @Override
    public void onRedealsLeftChanged(int redeals) {
        // The cast relies on setupPiles adding a TextPile under TEXT_PILE_ID.
        TextPile pile = (TextPile) getPile(TEXT_PILE_ID);
        pile.setText(shuffleText(redeals));
    }

    public String shuffleText(int redeals) {
        // For example, 3 redeals gives "3 " followed by the localized suffix.
        return redeals + " " + strLeft;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // Mirror-landscape returns 3 before the layout check, even when the layout is 1.
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
            return 3;
        }
        if (solitaireLayout.getLayout() == 1){
            return 2;
        }
        return super.getDefaultStripPosition(solitaireLayout);
    }
}
