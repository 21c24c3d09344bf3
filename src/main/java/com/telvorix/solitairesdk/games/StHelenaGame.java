/*
 * Builds and lays out a St Helena game. setupPiles creates four foundations (ids 1–4), four
 * king-target piles (5–8), twelve dealt piles (9–20) arranged in a ring, a deal button (21) and a
 * text pile (22). The two map methods place those same ids for landscape and portrait. checkRules
 * blocks two kinds of move until the deal controller reports a deal, then hands every move to the
 * base rules. The deal controller is reached through the StHelenaDealer registered for the DEAL
 * action; it also backs the score manager. Once the user interface loads, this game listens to it
 * so the text pile shows the redeals left.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.StHelenaDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShuffleScoreManager;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.StHelenaButtonPile;
import com.telvorix.solitairesdk.piles.StHelenaKingTargetPile;
import com.telvorix.solitairesdk.piles.StHelenaPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.HashMap;
import java.util.List;

/**
 * Implements DealChangeListener so the deal controller can push redeal counts into the text pile;
 * the listener is registered in onUserInterfaceLoaded, not in a constructor.
 */
public class StHelenaGame extends SolitaireGame implements DealController.DealChangeListener {


    public static final int BUTTON_PILE_ID = 21;
    public static final int TEXT_PILE_ID = 22;

    /**
     * Ids 9–12 form the top row, 13–14 the right side, 15–18 the bottom row and 19–20 the left
     * side; both maps place them so the numbering runs clockwise around the board.
     */
    public static final int TOP_HELENA_1 = 9;
    public static final int TOP_HELENA_2 = 10;
    public static final int TOP_HELENA_3 = 11;
    public static final int TOP_HELENA_4 = 12;

    public static final int LAST_HELENA_ID = 20;

    /**
     * Bottom ids count right to left, so BOTTOM_HELENA_1 sits in the rightmost bottom column.
     */
    public static final int BOTTOM_HELENA_1 = 15;
    public static final int BOTTOM_HELENA_2 = 16;
    public static final int BOTTOM_HELENA_3 = 17;
    public static final int BOTTOM_HELENA_4 = 18;

    public static int MAX_DEAL_COUNT = 3;

    public StHelenaGame() {
        super(2);
        // getDealController and createScoreManager read the controller from this handler, so it
        // must be registered before either is used.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new StHelenaDealer());
    }

    public StHelenaGame(StHelenaGame game) {
        super(game);
    }

    /**
     * The cast throws ClassCastException if a handler of another type is registered for DEAL.
     */
    private DealController getDealController() {
        return ((StHelenaDealer) getActionHandler(SolitaireAction.GameAction.DEAL)).getDealController();
    }

    @Override
    public boolean checkRules(Pile fromPile, Pile toPile, List<Card> cardList) {
        // The range tests rely on contiguous ids, so renumbering must keep 9–12 and 15–18
        // consecutive. Moves not caught here, and all moves once hasDealt is true, are judged only
        // by the base rules. For example, moving from pile 16 to pile 6 before any deal returns
        // false without reaching them.
        if (toPile instanceof StHelenaKingTargetPile) {
            // Before the first deal the bottom Helena piles can't feed the king targets
            if (!getDealController().hasDealt()) {
                int fromId = fromPile.getPileID();
                if (fromId >= BOTTOM_HELENA_1 && fromId <= BOTTOM_HELENA_4) {
                    return false;
                }
            }
        } else if (toPile instanceof FoundationPile && !getDealController().hasDealt()) {
            // Before the first deal the top Helena piles can't feed the foundations
            int fromId = fromPile.getPileID();
            if (fromId >= TOP_HELENA_1 && fromId <= TOP_HELENA_4) {
                return false;
            }
        }
        return super.checkRules(fromPile, toPile, cardList);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new StHelenaGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The score manager gets the same controller object the dealer holds, so scoring and
        // dealing see one shared deal state.
        return new ShuffleScoreManager(getDealController());
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // This test runs first, so mirrored landscape gets position 3 even when getLayout() is 1.
        // Layout 1 otherwise gets 2, and everything else uses the base default.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        } else if (layout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(4, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float xleftPercent = layout.getxScale(30);
        float xrightPercent = layout.getxScale(50);
        float ytopPercent = layout.getyScale(25);
        float ybottomPercent = layout.getyScale(25);


        // Eight x slots and four y slots: columns 2–5 hold the central piles, and columns 1 and 6
        // hold the side piles, pushed outward by sideOffset. Column 7 holds the button and the
        // text.
        int[] calX = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, xleftPercent, xrightPercent);
        int[] calY = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 4, ytopPercent, ybottomPercent);

        if (layout.getLayout() == 1) {
            setScoreTimeLayout(LAST_HELENA_ID);
        }

        int middleOffset = layout.getyScale(15);
        int belowOffset = layout.getyScale(25);
        int sideOffset = layout.getxScale(15);
        int deckXOffset = layout.getxScale(25);
        final int deckXOffsetText = layout.getxScale(25);

        map.put(1, new MapPoint(calX[2], calY[2], 0, 0));
        map.put(2, new MapPoint(calX[3], calY[2], 0, 0));
        map.put(3, new MapPoint(calX[4], calY[2], 0, 0));
        map.put(4, new MapPoint(calX[5], calY[2], 0, 0));


        map.put(5, new MapPoint(calX[2], calY[1], 0, 0));
        map.put(6, new MapPoint(calX[3], calY[1], 0, 0));
        map.put(7, new MapPoint(calX[4], calY[1], 0, 0));
        map.put(8, new MapPoint(calX[5], calY[1], 0, 0));

        // The top ring row is raised by middleOffset and the bottom ring row is lowered by the
        // same amount, opening space around the two target rows between them.
        map.put(TOP_HELENA_1, new MapPoint(calX[2], calY[0] - middleOffset, 0, 0));
        map.put(TOP_HELENA_2, new MapPoint(calX[3], calY[0] - middleOffset, 0, 0));
        map.put(TOP_HELENA_3, new MapPoint(calX[4], calY[0] - middleOffset, 0, 0));
        map.put(TOP_HELENA_4, new MapPoint(calX[5], calY[0] - middleOffset, 0, 0));

        map.put(13, new MapPoint(calX[6] + sideOffset, calY[1], 0, 0));
        map.put(14, new MapPoint(calX[6] + sideOffset, calY[2], 0, 0));

        // Listed right to left, so x decreases as the id rises, continuing the clockwise ring.
        map.put(BOTTOM_HELENA_1, new MapPoint(calX[5], calY[3] + middleOffset, 0, 0));
        map.put(BOTTOM_HELENA_2, new MapPoint(calX[4], calY[3] + middleOffset, 0, 0));
        map.put(BOTTOM_HELENA_3, new MapPoint(calX[3], calY[3] + middleOffset, 0, 0));
        map.put(BOTTOM_HELENA_4, new MapPoint(calX[2], calY[3] + middleOffset, 0, 0));

        map.put(19, new MapPoint(calX[1] - sideOffset, calY[2], 0, 0));
        map.put(LAST_HELENA_ID, new MapPoint(calX[1] - sideOffset, calY[1], 0, 0));

        // The button is sized apart from the card slots: one card width wide, and slightly taller
        // than that width through a fixed multiplier.
        MapPoint buttonPoint = new MapPoint(calX[7] + deckXOffset, calY[0] - middleOffset, 0, 0);
        buttonPoint.setWidth(layout.getCardWidth());
        buttonPoint.setHeight(Math.round(layout.getCardWidth() * 1.0434783F));

        map.put(BUTTON_PILE_ID, buttonPoint);

        // The text shares the button's column, since deckXOffsetText equals deckXOffset. It sits
        // yScale(30) plus belowOffset below calY[0], while the button sits middleOffset above it.
        MapPoint shufTextPoint = new MapPoint(calX[7] + deckXOffsetText, calY[0] + layout.getyScale(30) + belowOffset);

        buttonPoint.setWidth(layout.getCardWidth());

        map.put(TEXT_PILE_ID, shufTextPoint);


        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(12, 0, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();

        float leftMarginPercent = layout.getxScale(2);
        float rightMarginPercent = layout.getxScale(2);
        int topMargin = (int) layout.getPortraitTopMargin(layout.getLayout());
        int bottomMargin = (int) (layout.getControlStripThickness() * 2f);

        // Six columns: index 0 holds piles 19, 20 and the button, 1–4 the central piles, and 5
        // piles 13 and 14. Space indices 0 and 4 are given a multiplier of 2, and EVEN is the mode
        // for the rest.
        Grid xGrid = c_2.i(c_2.h(6).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), leftMarginPercent, rightMarginPercent
        ).setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2f)
                .setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 2f)
                .setGridSpaceModifier(
                        Grid.GridSpaceModifier.EVEN);
        int[] calX = xGrid.get();

        // Five rows: 0 is the top ring row, 1 the king targets, 2 the foundations, 3 the bottom
        // ring row and 4 the button. Spaces 0, 2 and 3 get a multiplier of 2, with ALL_BOTTOM as
        // the spacing mode.
        Grid yGrid = c_2.h(5).setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(topMargin)
                .setRightOrBottomPadding(bottomMargin).setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2).
                setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 2)
                .setSpaceModifier(3, Grid.MODIFIER.MULTIPLIER, 2)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM
                );

        int[] calY = yGrid.get();


        int deckOffset = layout.getyScale(48);
        // The button is yScale(48) tall, so adding deckOffset puts the text yScale(25) below the
        // button's bottom edge rather than over it.
        final int deckOffsetText = layout.getyScale(25) + deckOffset;

        map.put(1, new MapPoint(calX[1], calY[2], 0, 0));
        map.put(2, new MapPoint(calX[2], calY[2], 0, 0));
        map.put(3, new MapPoint(calX[3], calY[2], 0, 0));
        map.put(4, new MapPoint(calX[4], calY[2], 0, 0));

        map.put(5, new MapPoint(calX[1], calY[1], 0, 0));
        map.put(6, new MapPoint(calX[2], calY[1], 0, 0));
        map.put(7, new MapPoint(calX[3], calY[1], 0, 0));
        map.put(8, new MapPoint(calX[4], calY[1], 0, 0));

        map.put(TOP_HELENA_1, new MapPoint(calX[1], calY[0], 0, 0));
        map.put(TOP_HELENA_2, new MapPoint(calX[2], calY[0], 0, 0));
        map.put(TOP_HELENA_3, new MapPoint(calX[3], calY[0], 0, 0));
        map.put(TOP_HELENA_4, new MapPoint(calX[4], calY[0], 0, 0));

        map.put(13, new MapPoint(calX[5], calY[1], 0, 0));
        map.put(14, new MapPoint(calX[5], calY[2], 0, 0));

        map.put(BOTTOM_HELENA_1, new MapPoint(calX[4], calY[3], 0, 0));
        map.put(BOTTOM_HELENA_2, new MapPoint(calX[3], calY[3], 0, 0));
        map.put(BOTTOM_HELENA_3, new MapPoint(calX[2], calY[3], 0, 0));
        map.put(BOTTOM_HELENA_4, new MapPoint(calX[1], calY[3], 0, 0));

        map.put(19, new MapPoint(calX[0], calY[2], 0, 0));
        map.put(LAST_HELENA_ID, new MapPoint(calX[0], calY[1], 0, 0));

        // Unlike in landscape, the button size comes from y-scale values (46 wide, 48 tall) rather
        // than from the card width.
        MapPoint buttonPoint = new MapPoint(calX[0], calY[4], 0, 0);
        buttonPoint.setWidth(layout.getyScale(46));
        buttonPoint.setHeight(layout.getyScale(48));
        map.put(BUTTON_PILE_ID, buttonPoint);

        MapPoint shufTextPoint = new MapPoint(calX[0], calY[4] + deckOffsetText);
        map.put(TEXT_PILE_ID, shufTextPoint);

        return map;
    }

    @Override
    public int helpPointer() {
        return 2130903334;
    }

    public String getShufflesLeftText(int shuffles) {
        // Joins the count and the localized REMAINING string with a space; for example, 2 gives "2
        // " followed by that string.
        return Integer.toString(shuffles) + " " + getString(SolitaireUserInterface.StringName.REMAINING);
    }

    @Override
    public void onRedealsLeftChanged(int redealsLeft) {
        // The cast assumes id 22 holds the TextPile added in setupPiles.
        TextPile tp = (TextPile) getPile(TEXT_PILE_ID);
        tp.setText(getShufflesLeftText(redealsLeft));
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface solitaireUserInterface) {
        // setupPiles gives the text pile a single space, so it exists with blank text until the
        // first onRedealsLeftChanged call after this registration.
        getDealController().setDealChangeListener(this);
    }

    @Override
    public void setupPiles() {
        // Ids must match both map methods and the range constants in checkRules. The king targets
        // that follow are seeded with a first argument of 13 instead of 1, with the same
        // second-argument order 1, 3, 4, 2.
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 1));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 2));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 3));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 4));
        addPile(new StHelenaKingTargetPile(cardDeck.getCardbySuitAndRank(13, 1), 5));
        addPile(new StHelenaKingTargetPile(cardDeck.getCardbySuitAndRank(13, 3), 6));
        addPile(new StHelenaKingTargetPile(cardDeck.getCardbySuitAndRank(13, 4), 7));
        addPile(new StHelenaKingTargetPile(cardDeck.getCardbySuitAndRank(13, 2), 8));
        // Twelve ring piles of 8 cards take 96 cards from cardDeck, in id order 9 through 20.
        addPile(new StHelenaPile(cardDeck.deal(8), TOP_HELENA_1));
        addPile(new StHelenaPile(cardDeck.deal(8), TOP_HELENA_2));
        addPile(new StHelenaPile(cardDeck.deal(8), TOP_HELENA_3));
        addPile(new StHelenaPile(cardDeck.deal(8), TOP_HELENA_4));
        addPile(new StHelenaPile(cardDeck.deal(8), 13));
        addPile(new StHelenaPile(cardDeck.deal(8), 14));
        addPile(new StHelenaPile(cardDeck.deal(8), BOTTOM_HELENA_1));
        addPile(new StHelenaPile(cardDeck.deal(8), BOTTOM_HELENA_2));
        addPile(new StHelenaPile(cardDeck.deal(8), BOTTOM_HELENA_3));
        addPile(new StHelenaPile(cardDeck.deal(8), BOTTOM_HELENA_4));
        addPile(new StHelenaPile(cardDeck.deal(8), 19));
        addPile(new StHelenaPile(cardDeck.deal(8), LAST_HELENA_ID));
        // The button starts with no cards, shows empty image 104 and is bound to the DEAL action,
        // whose handler is the StHelenaDealer registered in the constructor.
        StHelenaButtonPile buttonPile =
                new StHelenaButtonPile(
                        null, BUTTON_PILE_ID);
        addPile(buttonPile).setEmptyImage(104)
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(new TextPile(" ", TEXT_PILE_ID));
    }
}
