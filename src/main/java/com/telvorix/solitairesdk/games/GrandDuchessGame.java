/*
 * Runs a two-deck solitaire game in which foundation, kings-target, grand duchess and duchess
 * piles are built in setupPiles and placed on screen by separate landscape and portrait maps keyed
 * by pile id. A DealController, capped at MAX_DEAL_COUNT deals, is passed to the score manager and
 * reports redeals left back to this game, which writes the count into a text pile. After each move
 * the game switches between the undealt pile and a shuffle button in the same column, so only one
 * of the two is ever visible. Once the undealt pile is empty, every duchess pile is unlocked.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.scoring.GrandDutchessScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.TextPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class GrandDuchessGame extends SolitaireGame implements
        DealController.DealChangeListener {

    /**
     * create a new game with two decks.
     */
    public GrandDuchessGame() {
        super(2);
        // The controller is created here rather than at its field declaration, so it exists before
        // any other method of this instance reads it.
        dealController = new DealController(MAX_DEAL_COUNT);
    }

    /**
     * Holds the localized word shown after the redeal count; it is null until
     * onUserInterfaceLoaded runs.
     */
    protected String strLeft;
    /**
     * private reference of the deal shuffle.
     */
    private DealController dealController;

    /**
     * @return pointer to help.
     */
    @Override
    public int helpPointer() {
        return 2130903197;
    }

    /**
     * The ids here must match the map keys used by both layout methods and the ids passed in
     * setupPiles.
     */
    public static final int UNDEALT_PILE_ID = 15;
    public static final int TEXT_PILE_ID = 16;
    public static final int SHUFFLE_PILE_ID = 25;

    /**
     * private step values.
     */
    private static final int STEP_REGULAR_DEAL = 0;
    private static final int STEP_PICKUP_CARDS = 1;
    private static final int STEP_REDEAL = 2;

    /**
     * Private index values.
     */
    private static final int GRAND_1 = 9;
    private static final int GRAND_2 = 10;
    private static final int GRAND_3 = 11;
    private static final int GRAND_4 = 12;
    private static final int GRAND_5 = 13;
    private static final int GRAND_6 = 14;

    /**
     * maximum number of deals.
     */
    private static int MAX_DEAL_COUNT = 4;

    /**
     * show the undealt pile or the shuffle button.
     */
    private void showUndealtPile(final boolean show) {
        // The two branches are mirror images, so the shuffle button and the undealt pile are never
        // visible together.
        if (show) {
            getPile(SHUFFLE_PILE_ID).setShow(false);
            getPile(UNDEALT_PILE_ID).setShow(true);
        } else {
            getPile(SHUFFLE_PILE_ID).setShow(true);
            getPile(UNDEALT_PILE_ID).setShow(false);
        }
    }

    /**
     * unlock all duchess piles once the undealt pile is empty.
     */
    @Override
    public synchronized void checkPileLocks(final Move move) {
        // The parent runs first, so this unlocking overrides whatever lock state it has just set
        // on the duchess piles.
        super.checkPileLocks(move);
        // While any card remains undealt, the duchess piles keep the lock state the parent gave
        // them.
        if (getPile(UNDEALT_PILE_ID).size() == 0) {
            for (Pile pile : pileList) {
                if (pile.getPileType() == Pile.PileType.DUCHESS) {
                    pile.unlockPile();
                }
            }
        }
    }

    /**
     * check for a winner.
     *
     * @return true if the game is won.
     */
    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    /**
     * @return a copy of this game.
     */
    @Override
    public SolitaireGame copy() {
        // The copy constructor builds its own DealController from this game's controller and
        // shares the same strLeft text.
        return new GrandDuchessGame(this);
    }

    /**
     * return a score manager.
     *
     * @return new instance of a GrandDutchessScoreManager.
     */
    @Override
    public ScoreManager createScoreManager() {
        // The game's own deal controller is handed over, so scoring is built from the same
        // controller that counts redeals.
        return new GrandDutchessScoreManager(dealController);
    }

    /**
     * return a hash map for the landscape view.
     *
     * @return hash map for the landscape view.
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(
            final SolitaireLayout layout) {
        if (layout.isUseAds()) {
            setCardType(13, layout);
        } else {
            setCardType(6, layout);
        }
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // With a card height of 140, staggeredDiff is 98 and releaseStaggeredDiff is 70. The
        // undealt pile then sits 70 below rows[2], the shuffle button 98 below rows[2], and the
        // text 98 below rows[3].
        int staggeredDiff = (int) (layout.getCardHeight() * 0.7f);
        int releaseStaggeredDiff = (int) (layout.getCardHeight() * 0.5f);
        int leftPadding;
        int rightPadding;
        int topPadding;
        int bottomPadding;
        float between;
        int landscapeStagger;

        switch (layout.getLayout()) {
        // Layouts 3 and 4 differ only in whether the ad height is added to the top or the bottom
        // padding and in the stagger. Both drop side padding and widen the fixed gap.
        case 3:
            // screen minus ad space
            topPadding = layout.getAdHeight() + layout.getyScale(5);
            bottomPadding = layout.getyScale(5);
            landscapeStagger = layout.getyScale(13);
            leftPadding = 0;
            rightPadding = 0;
            between = layout.getCardWidth() * 0.5f;
            break;
        case 4:
            // screen minus ad space
            topPadding = layout.getyScale(5);
            bottomPadding = layout.getAdHeight();
            landscapeStagger = layout.getyScale(12);
            leftPadding = 0;
            rightPadding = 0;
            between = layout.getCardWidth() * 0.5f;
            break;
        default:
            topPadding = layout.getyScale(10);
            bottomPadding = layout.getyScale(10);
            landscapeStagger = layout.getyScale(15);
            leftPadding = layout.getxScale(5);
            rightPadding = layout.getxScale(5);
            // With a card width of 100, the fixed gaps are 20 here against 50 in the ad layouts.
            between = layout.getCardWidth() * 0.20f;
            break;
        }

        // Eight columns span the screen width. The spacing at indexes 0, 4 and 6 is fixed at
        // `between`, which sets apart the outer piles, the grand duchess group and the duchess
        // group.
        int[] columns = c_2
                .i(c_2.h(8).setTotalSize(
                        layout.getScreenWidth()), layout.getCardWidth(),
                        leftPadding, rightPadding).setSpaceModifier(0,
                        Grid.MODIFIER.FIXED, between)
                        .setSpaceModifier(4, Grid.MODIFIER.FIXED, between)
                        .setSpaceModifier(6, Grid.MODIFIER.FIXED, between)
                        .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                        .get();

        map.put(-78, new MapPoint(columns[1], 0));

        // Four rows of card height fill the screen height between topPadding and bottomPadding.
        // The first and last columns each hold one pile per row.
        int[] rows = new Grid().setNumberOfObjects(4)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(topPadding)
                .setRightOrBottomPadding(bottomPadding).get();

        if (layout.getLayout() == 1) {
            setScoreTimeLayout(GRAND_6);
        }

        // The third row's offset is passed into every grand duchess placement below.
        int ey = rows[2];

        // first column
        map.put(1, new MapPoint(columns[0], rows[0], 0, 0));
        map.put(2, new MapPoint(columns[0], rows[1], 0, 0));
        map.put(3, new MapPoint(columns[0], rows[2], 0, 0));
        map.put(4, new MapPoint(columns[0], rows[3], 0, 0));
        // last column
        map.put(5, new MapPoint(columns[7], rows[0], 0, 0));
        map.put(6, new MapPoint(columns[7], rows[1], 0, 0));
        map.put(7, new MapPoint(columns[7], rows[2], 0, 0));
        map.put(8, new MapPoint(columns[7], rows[3], 0, 0));

        // add grand duchess
        Integer pileId = GRAND_1;
        pileId = c_2.k(new MapPoint(columns[1], rows[0], 0,
                landscapeStagger), ey, map, pileId, GRAND_2);
        pileId = c_2.k(new MapPoint(columns[2], rows[0], 0,
                landscapeStagger), ey, map, pileId, GRAND_3);

        pileId = c_2.k(new MapPoint(columns[3], rows[0], 0,
                landscapeStagger), ey, map, pileId, GRAND_4);

        // add duchess
        pileId = c_2.k(new MapPoint(columns[4], rows[0], 0,
                landscapeStagger), ey, map, pileId, GRAND_5);
        map.put(pileId, new MapPoint(columns[5], rows[0], 0, landscapeStagger));
        map.put(GRAND_6, new MapPoint(columns[6], rows[0], 0, landscapeStagger));

        // add undealt pile
        map.put(UNDEALT_PILE_ID, new MapPoint(columns[4], rows[2]
                + releaseStaggeredDiff, 0, 0));

        // add redeals left text
        map.put(TEXT_PILE_ID, new MapPoint(columns[4], rows[3] + staggeredDiff,
                0, 0));

        // add shuffle button
        MapPoint mapPoint = new MapPoint(columns[4], rows[2] + staggeredDiff,
                0, 0);
        mapPoint.setWidth((int) (layout.getCardWidth()));
        // The height is the card width scaled by the same factor in both orientations. A width of
        // 69 gives round(71.99) = 72.
        mapPoint.setHeight(Math.round(layout.getCardWidth() * 1.0434783f));
        map.put(SHUFFLE_PILE_ID, mapPoint);

        return map;
    }

    /**
     * return a hash map for the portrait view.
     *
     * @return hash map for the portrait view.
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(
            final SolitaireLayout layout) {
        setCardType(8, 0, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        int leftPadding = layout.getxScale(5);
        int rightPadding = layout.getxScale(5);
        int textPadding = layout.getxScale(5);
        float topPadding;
        float bottomPadding;
        int portraitStagger;
        int portraitStaggerOffset;
        float textHeight = (layout.getCardHeight() / 2)
                + (layout.getTextHeight() / 2f);

        // Layout 5 pushes the piles down by the text height plus the ad height. Layout 5 and
        // layout 6 both use smaller staggers (15 and 13) than the default (17 and 15), which fits
        // the columns of cards into less space.
        switch (layout.getLayout()) {
        case 5:
            topPadding = layout.getTextHeight() + (float) layout.getAdHeight();
            bottomPadding = layout.getControlStripThickness() * 1.5f;
            portraitStagger = layout.getyScale(15);
            portraitStaggerOffset = layout.getyScale(13);
            break;
        case 6:
            topPadding = layout.getControlStripThickness();
            bottomPadding = layout.getControlStripThickness() * 1.5f;
            portraitStagger = layout.getyScale(15);
            portraitStaggerOffset = layout.getyScale(13);
            break;
        default:
            topPadding = layout.getControlStripThickness();
            bottomPadding = layout.getControlStripThickness() * 1.5f;
            portraitStagger = layout.getyScale(17);
            portraitStaggerOffset = layout.getyScale(15);
            break;
        }
        // Six columns span the screen width, and the spacing at index 3 uses a multiplier of 2.
        // This separates the four-column block of foundations, kings targets and grand duchess
        // piles from the two duchess columns.
        int[] columns = c_2
                .i(c_2.h(6).setTotalSize(
                        layout.getScreenWidth()), layout.getCardWidth(),
                        leftPadding, rightPadding)
                        .setSpaceModifier(3, Grid.MODIFIER.MULTIPLIER, 2f)
                        .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                        .get();

        // Seven rows are laid out, but only rows 0, 1, 2 and 6 receive piles. The lower rows leave
        // room for the staggered grand duchess and duchess piles to grow.
        int[] rows = c_2.h(7)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(topPadding)
                .setRightOrBottomPadding(bottomPadding).get();

        // foundations
        map.put(1, new MapPoint(columns[0], rows[0], 0, 0));
        map.put(2, new MapPoint(columns[1], rows[0], 0, 0));
        map.put(3, new MapPoint(columns[2], rows[0], 0, 0));
        map.put(4, new MapPoint(columns[3], rows[0], 0, 0));

        // kings targets
        map.put(5, new MapPoint(columns[0], rows[1], 0, 0));
        map.put(6, new MapPoint(columns[1], rows[1], 0, 0));
        map.put(7, new MapPoint(columns[2], rows[1], 0, 0));
        map.put(8, new MapPoint(columns[3], rows[1], 0, 0));

        // grand duchess piles
        map.put(9, new MapPoint(columns[0], rows[2], 0, portraitStaggerOffset));
        map.put(10, new MapPoint(columns[1], rows[2], 0, portraitStaggerOffset));
        map.put(11, new MapPoint(columns[2], rows[2], 0, portraitStaggerOffset));
        map.put(12, new MapPoint(columns[3], rows[2], 0, portraitStaggerOffset));

        // duchess piles
        map.put(13, new MapPoint(columns[4], rows[0], 0, portraitStagger));
        map.put(14, new MapPoint(columns[5], rows[0], 0, portraitStagger));

        // undealt pile at the bottom
        map.put(UNDEALT_PILE_ID, new MapPoint(columns[4], rows[6], 0, 0));

        // add redeals left text
        MapPoint mapPoint = new MapPoint((columns[5] - textPadding),
                (int) (rows[6] + textHeight), 0, 0);
        mapPoint.setWidth((int) (layout.getCardWidth()));
        map.put(TEXT_PILE_ID, mapPoint);

        // add shuffle button
        mapPoint = new MapPoint(columns[4],
                (int) (rows[6] + layout.getCardWidth() * 0.3), 0, 0);
        mapPoint.setWidth((int) (layout.getCardWidth()));
        mapPoint.setHeight(Math.round(layout.getCardWidth() * 1.0434783f));
        map.put(SHUFFLE_PILE_ID, mapPoint);

        return map;
    }

    /**
     * init game and copy deal state.
     */
    public GrandDuchessGame(final GrandDuchessGame copy) {
        super(copy);
        dealController = new DealController(copy.dealController);
        // The listener and strLeft are not set up again through onUserInterfaceLoaded. The copied
        // text is carried over so redeal text built for the copy still has its suffix.
        strLeft = copy.strLeft;
    }

    /**
     * setup the solitaire cardPiles.
     */
    @Override
    public void setupPiles() {
        addPile(Pile.PileType.FOUNDATION_PILE, 0, 1, 2, 3, 4);
        addPile(Pile.PileType.KINGS_TARGET, 0, 5, 6, 7, 8);
        addPile(Pile.PileType.GRAND_DUCHESS, 1, 9, 10, 11, 12);
        addPile(Pile.PileType.DUCHESS, 1, 13, 14);
        // All cards dealt from the deck start in the undealt pile.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
                .setEmptyImage(-1);
        addPile(new TextPile(" ", TEXT_PILE_ID)).setAllowTouch(false);
        // The shuffle button starts hidden because the undealt pile starts visible and full.
        // onMoveCompleted flips the two after each move.
        addPile(new ButtonPile(null, SHUFFLE_PILE_ID)).setEmptyImage(104)
                .setShow(false);
    }

    /**
     * a move was completed.
     */
    @Override
    public void onMoveCompleted(final Move move) {
        Pile orgPile = move.getOriginalPile(this);
        // For moves out of a duchess pile, the recorded source index is reset to where the moved
        // first card sits in that pile. This happens before the parent handles the move, so the
        // parent sees the corrected index.
        if (orgPile.getPileType() == Pile.PileType.DUCHESS) {
            move.setOriginalIndex(move.getOriginalPile(this).getCardPile()
                    .indexOf(move.getSourceFirstCard(this)));
        }
        super.onMoveCompleted(move);
        // The visibility is re-derived from the undealt pile's size after every move, not toggled,
        // so it stays correct even if several moves empty or refill the pile.
        if (getPile(UNDEALT_PILE_ID).size() == 0) {
            showUndealtPile(false);
        } else {
            showUndealtPile(true);
        }
    }

    /**
     * fired by dealController.
     */
    @Override
    public void onRedealsLeftChanged(int redealCount) {
        TextPile pile = (TextPile) getPile(TEXT_PILE_ID);
        // With a count of 3, the text reads "3 " followed by strLeft.
        pile.setText(Integer.toString(redealCount) + " " + strLeft);
    }

    /**
     * callback from SolitaireUserInterface.
     */
    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
        // The suffix is read before the listener is registered, so every redeal callback coming
        // through this listener builds its text with strLeft already set.
        strLeft = getString(SolitaireUserInterface.StringName.REMAINING);
        dealController.setDealChangeListener(this);
    }

}
