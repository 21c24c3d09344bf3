/*
 * Lays out and runs a game with eight foundation-type piles, eight free cells, six LANIVERNAISE
 * piles, an undealt stock, a text label and a shuffle button. The constructor registers a
 * LaNivernaiseDealer for the DEAL action. That dealer's deal controller feeds the
 * ShuffleScoreManager and, once the UI loads, this game as its change listener, which rewrites the
 * label with the redeals left. After every move the stock and the shuffle button swap visibility
 * depending on whether the stock is empty. Compulsive moves refill an empty LANIVERNAISE pile with
 * up to four stock cards.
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
import com.telvorix.solitairesdk.basegame.dealers.LaNivernaiseDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShuffleScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.TextPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class LaNivernaiseGame extends SolitaireGame implements DealController.DealChangeListener {

    /**
     * Pile IDs 17 to 22 belong to the six LANIVERNAISE piles; they match the IDs passed in
     * setupPiles, and both layout maps key on these same values.
     */
    public static final int LANIV_1 = 17;
    private static final int LANIV_2 = 18;
    private static final int LANIV_3 = 19;
    private static final int LANIV_4 = 20;
    private static final int LANIV_5 = 21;
    public static final int LANIV_6 = 22;

    /**
     * playCompulsiveMoves moves up to MAX_DEAL_COUNT + 1 cards, that is four, into an empty
     * LANIVERNAISE pile.
     */
    public static final int MAX_DEAL_COUNT = 3;
    /**
     * IDs 23 to 25 come right after the LANIVERNAISE IDs; the undealt pile and the shuffle button
     * both carry the DEAL action, and showUndealtPile keeps exactly one of them visible.
     */
    public static final int SHUFFLE_BTN_ID = 25;
    public static final int TEXT_PILE_ID = 24;
    public static final int UNDEALT_PILE_ID = 23;

    /**
     * createScoreManager and onUserInterfaceLoaded cast the DEAL handler registered here back to
     * LaNivernaiseDealer, so it must stay that type.
     */
    public LaNivernaiseGame() {
        super(2);
        registerActionHandler(SolitaireAction.GameAction.DEAL, new LaNivernaiseDealer());
    }

    /**
     * Registers no DEAL handler of its own, unlike the no-argument constructor.
     */
    public LaNivernaiseGame(LaNivernaiseGame g) {
        super(g);
    }

    /**
     * @param shufflesLeft - the number of shuffles left
     * @return return the String representation
     */
    private String getShufflesLeftText(int shufflesLeft) {
        // For 2 this gives "2 " followed by the localized REMAINING string.
        return Integer.toString(shufflesLeft) +
                " " + getString(SolitaireUserInterface.StringName.REMAINING);
    }

    /**
     * Display the correct pile
     *
     * @param show - true to show the undealt pile,
     *             false to show the shuffle button
     */
    private void showUndealtPile(boolean show) {
        // The two piles are always toggled together; in landscape they share one map point, so one
        // replaces the other on screen.
        if (show) {
            getPile(SHUFFLE_BTN_ID).setShow(false);
            getPile(UNDEALT_PILE_ID).setShow(true);
        } else {
            getPile(SHUFFLE_BTN_ID).setShow(true);
            getPile(UNDEALT_PILE_ID).setShow(false);
        }
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new LaNivernaiseGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // Reads the handler registered in the constructor, so the score manager tracks the same
        // deal controller that onUserInterfaceLoaded attaches this game to.
        LaNivernaiseDealer actionHandler = (LaNivernaiseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new ShuffleScoreManager(actionHandler.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(4, layout);

        HashMap<Integer, MapPoint> landscapePileMap = new HashMap<>();
        float leftOrTopPadding = layout.getxScale(5);
        float rightOrBottomPadding = layout.getxScale(5);
        float textHeight = layout.getTextHeight();
        // Offset of the label below column[2]: with card height 200 it is 360 plus the text
        // height, which puts it below the stock drawn 0.8 card heights down.
        float textHeightWithPadding = (1.8f * layout.getCardHeight()) + textHeight;

        // Downward shift of the stock and shuffle button from column[2]; with card height 200 it
        // is 160.
        int extraRows = (int) (.8f * layout.getCardHeight());

        float topPadding;
        float bottomPadding;

        // Vertical paddings depend on the screen layout
        switch (layout.getLayout()) {
            case 4:
                topPadding = layout.getyScale(15);
                bottomPadding = layout.getyScale(-5);
                break;
            case 3:
                topPadding = layout.getAdHeight() + layout.getyScale(0);
                bottomPadding = layout.getyScale(10);
                break;
            default:
                topPadding = layout.getTextHeight() * 1.1f;
                bottomPadding = layout.getControlStripThickness() * 1.05f;

        }

        // Two vertical positions, with a 0.1 multiplier set on space 0: row[0] for the foundations
        // and row[1] for the LANIVERNAISE piles.
        int[] row = c_2.i(c_2.h(2).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(),
                topPadding, bottomPadding)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, .1f)
                .get();
        // Despite its name this holds four vertical positions sized from the screen height: the
        // four free-cell rows, and the base for the stock, label and button.
        int[] column = c_2.h(4)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(layout.getControlStripThickness() * 1.2f)
                .setRightOrBottomPadding(bottomPadding)
                .get();
        // Ten horizontal positions: free cells at colA[0] and colA[9], foundations at colA[1] to
        // colA[8], and colA[2] reused for the stock, label and button.
        int[] colA = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                leftOrTopPadding, rightOrBottomPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        // Eight horizontal positions, of which colB[1] to colB[6] hold the LANIVERNAISE piles and
        // colB[0] and colB[7] take no pile.
        int[] colB = c_2.z(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                leftOrTopPadding,
                rightOrBottomPadding,
                Grid.GridSpaceModifier.EVEN);

        // Foundation Piles
        landscapePileMap.put(Integer.valueOf(1), new MapPoint(colA[1], row[0], 0, 0));
        landscapePileMap.put(Integer.valueOf(2), new MapPoint(colA[2], row[0], 0, 0));
        landscapePileMap.put(Integer.valueOf(3), new MapPoint(colA[3], row[0], 0, 0));
        landscapePileMap.put(Integer.valueOf(4), new MapPoint(colA[4], row[0], 0, 0));
        landscapePileMap.put(Integer.valueOf(5), new MapPoint(colA[5], row[0], 0, 0));
        landscapePileMap.put(Integer.valueOf(6), new MapPoint(colA[6], row[0], 0, 0));
        landscapePileMap.put(Integer.valueOf(7), new MapPoint(colA[7], row[0], 0, 0));
        landscapePileMap.put(Integer.valueOf(8), new MapPoint(colA[8], row[0], 0, 0));

        //Free Cells
        landscapePileMap.put(Integer.valueOf(9), new MapPoint(colA[0], column[0], 0, 0));
        landscapePileMap.put(Integer.valueOf(10), new MapPoint(colA[9], column[0], 0, 0));
        landscapePileMap.put(Integer.valueOf(11), new MapPoint(colA[0], column[1], 0, 0));
        landscapePileMap.put(Integer.valueOf(12), new MapPoint(colA[9], column[1], 0, 0));
        landscapePileMap.put(Integer.valueOf(13), new MapPoint(colA[0], column[2], 0, 0));
        landscapePileMap.put(Integer.valueOf(14), new MapPoint(colA[9], column[2], 0, 0));
        landscapePileMap.put(Integer.valueOf(15), new MapPoint(colA[0], column[3], 0, 0));
        landscapePileMap.put(Integer.valueOf(16), new MapPoint(colA[9], column[3], 0, 0));

        // LaNivernaise Piles
        landscapePileMap.put(Integer.valueOf(LANIV_1), new MapPoint(colB[1], row[1], 0, getCardYSpace(layout)));
        landscapePileMap.put(Integer.valueOf(LANIV_2), new MapPoint(colB[2], row[1], 0, getCardYSpace(layout)));
        landscapePileMap.put(Integer.valueOf(LANIV_3), new MapPoint(colB[3], row[1], 0, getCardYSpace(layout)));
        landscapePileMap.put(Integer.valueOf(LANIV_4), new MapPoint(colB[4], row[1], 0, getCardYSpace(layout)));
        landscapePileMap.put(Integer.valueOf(LANIV_5), new MapPoint(colB[5], row[1], 0, getCardYSpace(layout)));
        landscapePileMap.put(Integer.valueOf(LANIV_6), new MapPoint(colB[6], row[1], 0, getCardYSpace(layout)));

        // Undealt pile
        landscapePileMap.put(UNDEALT_PILE_ID, new MapPoint(colA[2], column[2] + extraRows, 0, 0));

        // Placement of the label
        MapPoint mapPoint = new MapPoint(colA[2], (int) (column[2] + textHeightWithPadding), 0, 0);
        mapPoint.setWidth(layout.getCardWidth());
        landscapePileMap.put(TEXT_PILE_ID, mapPoint);

        // Shuffle button
        mapPoint = new MapPoint(colA[2], column[2] + extraRows, 0, 0);
        mapPoint.setWidth(layout.getCardWidth());
        // The height is derived from the card width by a fixed factor, not from the card height.
        mapPoint.setHeight(Math.round(layout.getCardWidth() * 1.0434783f));
        landscapePileMap.put(SHUFFLE_BTN_ID, mapPoint);


        return landscapePileMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(8, 0, layout);
        HashMap<Integer, MapPoint> portraitPileMap = new HashMap<>();
        float leftOrTopPadding = layout.getxScale(5);
        float rightOrBottomPadding = layout.getxScale(5);


        // Seven rows, with a 1.5 multiplier set on space 0: row[0] foundations, row[1]
        // LANIVERNAISE piles, row[2] to row[5] free cells, and row[6] stock, label and button.
        int[] row = c_2.h(7).setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(layout.getPortraitTopMargin(layout.getLayout()))
                .setRightOrBottomPadding(layout.getControlStripThickness() * 1.5f)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 1.5f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        // Eight columns: foundations fill all eight, free cells use column[0] and column[7], and
        // LANIVERNAISE piles use column[1] to column[6].
        int[] column = c_2.z(
                c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                leftOrTopPadding,
                rightOrBottomPadding,
                Grid.GridSpaceModifier.EVEN);

        // Foundation Piles
        portraitPileMap.put(Integer.valueOf(1), new MapPoint(column[0], row[0], 0, 0));
        portraitPileMap.put(Integer.valueOf(2), new MapPoint(column[1], row[0], 0, 0));
        portraitPileMap.put(Integer.valueOf(3), new MapPoint(column[2], row[0], 0, 0));
        portraitPileMap.put(Integer.valueOf(4), new MapPoint(column[3], row[0], 0, 0));

        portraitPileMap.put(Integer.valueOf(5), new MapPoint(column[4], row[0], 0, 0));
        portraitPileMap.put(Integer.valueOf(6), new MapPoint(column[5], row[0], 0, 0));
        portraitPileMap.put(Integer.valueOf(7), new MapPoint(column[6], row[0], 0, 0));
        portraitPileMap.put(Integer.valueOf(8), new MapPoint(column[7], row[0], 0, 0));

        //Free Cells
        portraitPileMap.put(Integer.valueOf(9), new MapPoint(column[0], row[2], 0, 0));
        portraitPileMap.put(Integer.valueOf(10), new MapPoint(column[7], row[2], 0, 0));
        portraitPileMap.put(Integer.valueOf(11), new MapPoint(column[0], row[3], 0, 0));
        portraitPileMap.put(Integer.valueOf(12), new MapPoint(column[7], row[3], 0, 0));
        portraitPileMap.put(Integer.valueOf(13), new MapPoint(column[0], row[4], 0, 0));
        portraitPileMap.put(Integer.valueOf(14), new MapPoint(column[7], row[4], 0, 0));
        portraitPileMap.put(Integer.valueOf(15), new MapPoint(column[0], row[5], 0, 0));
        portraitPileMap.put(Integer.valueOf(16), new MapPoint(column[7], row[5], 0, 0));

        // LaNivernaise Piles
        portraitPileMap.put(Integer.valueOf(LANIV_1), new MapPoint(column[1], row[1], 0, getCardYSpace(layout)));
        portraitPileMap.put(Integer.valueOf(LANIV_2), new MapPoint(column[2], row[1], 0, getCardYSpace(layout)));
        portraitPileMap.put(Integer.valueOf(LANIV_3), new MapPoint(column[3], row[1], 0, getCardYSpace(layout)));
        portraitPileMap.put(Integer.valueOf(LANIV_4), new MapPoint(column[4], row[1], 0, getCardYSpace(layout)));
        portraitPileMap.put(Integer.valueOf(LANIV_5), new MapPoint(column[5], row[1], 0, getCardYSpace(layout)));
        portraitPileMap.put(Integer.valueOf(LANIV_6), new MapPoint(column[6], row[1], 0, getCardYSpace(layout)));

        // Undealt pile
        portraitPileMap.put(UNDEALT_PILE_ID, new MapPoint(column[2], row[6], 0, 0));

        // The label sits one column right of the stock, lowered by half a card height plus half
        // the text height; with card height 200 and text height 30 that is row[6] + 115.
        MapPoint mapPoint = new MapPoint(column[3], row[6] + (layout.getCardHeight() / 2) +
                (int) (layout.getTextHeight() / 2.0f), 0, 0);
        mapPoint.setWidth(layout.getCardWidth());
        portraitPileMap.put(TEXT_PILE_ID, mapPoint);

        // Unlike landscape, the button does not share the stock's point: it is lowered 0.3 card
        // widths, so with card width 150 it sits at row[6] + 45.
        mapPoint = new MapPoint(column[2], (int) (row[6] +
                (layout.getCardWidth() * 0.3)), 0, 0);
        mapPoint.setWidth(layout.getCardWidth());
        mapPoint.setHeight(Math.round(layout.getCardWidth() * 1.0434783f));
        portraitPileMap.put(SHUFFLE_BTN_ID, mapPoint);

        return portraitPileMap;
    }

    @Override
    public int helpPointer() {
        return 2130903230;
    }

    @Override
    public void onMoveCompleted(Move move) {
        // Runs after every move, so the shuffle button appears as soon as the stock runs out and
        // the stock is shown again whenever it holds cards.
        if (getPile(UNDEALT_PILE_ID).size() == 0) {
            showUndealtPile(false);
        } else {
            showUndealtPile(true);
        }
    }

    /**
     * Called through the deal controller once onUserInterfaceLoaded registers this game; it
     * changes only the label text, not which pile is visible.
     */
    @Override
    public void onRedealsLeftChanged(int redealsLeft) {
        ((TextPile) getPile(TEXT_PILE_ID)).setText(
                getShufflesLeftText(redealsLeft));
    }

    /**
     * The listener is attached only when the UI has loaded, so label updates through
     * onRedealsLeftChanged begin from that point.
     */
    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface solitaireUserInterface) {
        LaNivernaiseDealer actionHandler =
                (LaNivernaiseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        actionHandler.
                getDealController().
                setDealChangeListener(this);
    }

    @Override
    public boolean playCompulsiveMoves() {
        int cardsLeft = getPile(UNDEALT_PILE_ID).size();
        // An empty stock leaves nothing to deal, so false reports that no compulsive move was
        // made.
        if (cardsLeft == 0) {
            return false;
        }

        // Only the first empty LANIVERNAISE pile in pileList order is filled per call, because the
        // method returns right after queueing its moves.
        for (Pile pile: pileList) {
            if (pile.getPileType() == Pile.PileType.LANIVERNAISE && pile.size() == 0) {
                // At most four cards: with 10 in the stock the count is 4, with 2 it is 2.
                int numberToMove = Math.min(cardsLeft, MAX_DEAL_COUNT + 1);
                getMoveQueue().pause();
                // Indices come from the stock size read before the loop, taking cards from the top
                // down: with 10 cards, indices 9, 8, 7 and 6 are queued in that order between
                // pause() and resume(true).
                for (int i = 1; i <= numberToMove; i++) {
                    addMove(pile,
                            getPile(UNDEALT_PILE_ID),
                            getPile(UNDEALT_PILE_ID).get(cardsLeft - i),
                            false, false, 2);
                }
                getMoveQueue().resume(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setupPiles() {
        // Foundation IDs 1 to 4 and kings-target IDs 5 to 8 match the foundation keys used in both
        // layout maps.
        addPile(Pile.PileType.FOUNDATION_PILE, 0, 1, 2, 3, 4);
        addPile(Pile.PileType.KINGS_TARGET, 0, 5, 6, 7, 8);
        // IDs 9 to 16 are the free cells, which the layout maps place in two outer columns.
        addPile(Pile.PileType.FREE_CELL, 1, 9, 10, 11, 12, 13, 14, 15, 16);
        addPile(Pile.PileType.LANIVERNAISE, 4, 17, 18, 19, 20, 21, 22);
        // Deals 100 cards from the deck into the stock under ID 23; its DEAL action, like the
        // button's, goes to the registered dealer.
        Pile undealtPile = addPile(new UnDealtPile(
                cardDeck.deal(100), Integer.valueOf(UNDEALT_PILE_ID)));
        undealtPile.setEmptyImage(-1).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // The label cannot be touched and gets its text only from onRedealsLeftChanged.
        addPile(new TextPile(null, Integer.valueOf(TEXT_PILE_ID))).setAllowTouch(false);
        // The button starts hidden; onMoveCompleted shows it once the stock is empty.
        addPile(new ButtonPile(null, Integer.valueOf(SHUFFLE_BTN_ID))).setEmptyImage(104)
                .setShow(false).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * Returns 0, so the LANIVERNAISE map points in both orientations get a zero fourth argument;
     * since the method is public and not final, a subclass can override it.
     */
    public int getCardYSpace(SolitaireLayout layout) {
        return 0;
    }
}
