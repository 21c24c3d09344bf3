/*
 * Sets up and lays out a solitaire game with four odd foundations (ids 1–4), four even foundations
 * (5–8), nine single-card picture gallery piles (9–17), a dealt pile (18) and an undealt stock
 * (19). The constructor registers a BaseDealer on the DEAL action, and createScoreManager fetches
 * that dealer back to reuse its DealController. setupPiles ties the stock to the same action.
 * createCompulsiveMoves unlocks non-empty foundations and queues one move to refill an empty
 * gallery pile, first from the dealt pile and otherwise from the stock. The two map methods place
 * all nineteen ids for landscape and portrait screens.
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
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.EvenFoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.OddFoundationPile;
import com.telvorix.solitairesdk.piles.PictureGalleryPile;

import java.util.HashMap;
import java.util.List;

public class OddAndEvenGame extends SolitaireGame {


    /**
     * Passed both to the BaseDealer and to the dealt pile's setMaxVisibleCards, so dealing and
     * display share this one value of 1.
     */
    public static final int MAX_CARDS_PER_DEAL = 1;
    public static final int DEALT_PILE_ID = 18;
    public static final int UNDEALT_PILE_ID = 19;
    /**
     * Returned by getMaxDealCount; OddAndEvenIIGame overrides that method with its own value.
     */
    private static final int MAX_DEAL_COUNT = 2;

    public OddAndEvenGame() {
        super(2);
        // The DealController created here is fetched back through this dealer in
        // createScoreManager, so dealing and scoring share one controller.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(2), UNDEALT_PILE_ID, DEALT_PILE_ID, MAX_CARDS_PER_DEAL));
    }

    /**
     * Copy constructor used by copy(); all copying is left to the base class.
     */
    public OddAndEvenGame(OddAndEvenGame copy) { super(copy); }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new OddAndEvenGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moveList) {
        // One pass over pileList. Foundations are unlocked as soon as they hold a card, and the
        // first empty gallery pile met gets one refill move, after which the method returns. So
        // each call adds at most one move.
        for (Pile pile : pileList) {
            if (pile instanceof OddFoundationPile) {
                if (pile.size() > 0) pile.unlockPile();
            }
            if (pile instanceof EvenFoundationPile) {
                if (pile.size() > 0) pile.unlockPile();
            }
            // Fetched on every pass of the loop, whether or not the current pile is a gallery
            // pile.
            Pile dealt = getPile(DEALT_PILE_ID);
            // Refill an empty gallery pile from the dealt pile, otherwise from the stock
            if (pile.getPileType() == Pile.PileType.PICTURE_GALLERY) {
                if (pile.size() == 0) {
                    if (dealt.size() > 0) {
                        moveList.add(Move.MoveBuilder.makeMove(this, pile, dealt,
                                dealt.getLastCard(), true, true, 2));
                        // Returning here skips every pile after this one in pileList, including
                        // any further empty gallery piles, until the next call.
                        return;
                    } else {
                        // Reached only when the dealt pile is empty. Example: with the dealt pile
                        // empty and the stock holding 5 cards, the empty gallery pile gets the
                        // stock's last card. If the stock is empty too, no move is added and the
                        // loop continues.
                        Pile undealt = getPile(UNDEALT_PILE_ID);
                        if (undealt.size() > 0) {
                            moveList.add(Move.MoveBuilder.makeMove(this, pile, undealt,
                                    undealt.getLastCard(), true, true, 2));
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast relies on the constructor having registered a BaseDealer for DEAL; any other
        // handler type there would make it throw ClassCastException.
        BaseDealer dealer = (BaseDealer)getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(dealer.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        // The card type is set before any card size is read from the layout.
        setCardType(7, solitaireLayout);
        HashMap<Integer, MapPoint> locs = new HashMap<Integer, MapPoint>();

        // Both side margins equal one control strip thickness.
        final float leftMargin = solitaireLayout.getControlStripThickness() * 1.0f;
        final float rightMargin = solitaireLayout.getControlStripThickness() * 1.0f;

        final int layout = solitaireLayout.getLayout();
        float topMargin;
        float bottomMargin;
        // Layout 4 uses small scaled margins. Layout 3 puts the ad height plus a getxScale(3) gap
        // at the top. Any other value derives the margins from text height and control strip
        // thickness.
        switch (layout) {
            case 4:
                topMargin = solitaireLayout.getyScale(5);
                bottomMargin = solitaireLayout.getyScale(10);
                break;
            case 3:
                int adHeight = solitaireLayout.getAdHeight();
                topMargin = adHeight + solitaireLayout.getxScale(3);
                bottomMargin = solitaireLayout.getyScale(10);
                break;
            default:
                topMargin = 1.1f * solitaireLayout.getTextHeight();
                bottomMargin = 1.5f * solitaireLayout.getControlStripThickness();
        }

        Grid gridVertical = new Grid();
        float xOffsetValue = 0;
        int yOffsetValue = 0;

        // Eight card-width columns across the screen width, with gaps at indexes 2 and 5 given a
        // multiplier of 2. Columns 1–2 hold the odd foundations, 3–5 the galleries and 6–7 the
        // even foundations, and column 0 is used only by the stock.
        c_2.C(gridVertical.setNumberOfObjects(8), solitaireLayout.getScreenWidth(), leftMargin, rightMargin).setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 2.0f).setSpaceModifier(5, Grid.MODIFIER.MULTIPLIER, 2.0f).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        int[] XVALUES = gridVertical.get();

        Grid gridYValues = new Grid();

        // Four rows: foundations on rows 0–1, galleries on rows 1–3, and the stock and dealt pile
        // on row 3.
        c_2.C(gridYValues.setNumberOfObjects(4), solitaireLayout.getScreenHeight(), topMargin, bottomMargin)
                .setDefaultObjectSize(solitaireLayout.getCardHeight()).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        int[] YVALUES = gridYValues.get();

        // With ads, yOffsetValue is the space between two rows beyond one card's height. Example:
        // rows starting at 40 and 200 with a card height of 140 give 20, so all three gallery rows
        // move up by 20. The stock and dealt pile shift right by half a card width.
        if (solitaireLayout.isUseAds()) {
            yOffsetValue = (YVALUES[1] - YVALUES[0]) - solitaireLayout.getCardHeight();
            xOffsetValue = solitaireLayout.getCardWidth() * 0.5f;
        }

        ///////// LEFT SIDE
        locs.put(1, new MapPoint(XVALUES[1], YVALUES[0]));
        locs.put(2, new MapPoint(XVALUES[2], YVALUES[0]));
        // Second row of the odd block; the even block in columns 6–7 mirrors it on the right.
        locs.put(3, new MapPoint(XVALUES[1], YVALUES[1]));
        locs.put(4, new MapPoint(XVALUES[2], YVALUES[1]));


        //// RIGHT SIDE

        locs.put(5, new MapPoint(XVALUES[6], YVALUES[0]));
        locs.put(6, new MapPoint(XVALUES[7], YVALUES[0]));
        locs.put(7, new MapPoint(XVALUES[6], YVALUES[1]));
        locs.put(8, new MapPoint(XVALUES[7], YVALUES[1]));

        /// LOWER ROWS

        locs.put(9, new MapPoint(XVALUES[3], YVALUES[1] - yOffsetValue));
        // Gallery piles 9–17 fill a 3×3 block in columns 3–5, starting on row 1, so the first
        // gallery row shares a row with the second foundation row.
        locs.put(10, new MapPoint(XVALUES[4], YVALUES[1] - yOffsetValue));
        locs.put(11, new MapPoint(XVALUES[5], YVALUES[1] - yOffsetValue));

        locs.put(12, new MapPoint(XVALUES[3], YVALUES[2] - yOffsetValue));
        locs.put(13, new MapPoint(XVALUES[4], YVALUES[2] - yOffsetValue));
        locs.put(14, new MapPoint(XVALUES[5], YVALUES[2] - yOffsetValue));

        locs.put(15, new MapPoint(XVALUES[3], YVALUES[3] - yOffsetValue));
        locs.put(16, new MapPoint(XVALUES[4], YVALUES[3] - yOffsetValue));
        locs.put(17, new MapPoint(XVALUES[5], YVALUES[3] - yOffsetValue));

        /////  Special Piles

        locs.put(UNDEALT_PILE_ID, new MapPoint((int) (XVALUES[0] + xOffsetValue), YVALUES[3]));
        // The dealt pile sits one column right of the stock on the bottom row; both move by
        // xOffsetValue, which stays zero without ads.
        locs.put(DEALT_PILE_ID, new MapPoint((int) (XVALUES[1] + xOffsetValue), YVALUES[3]));

        return locs;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        // Portrait always sets card type 7 with the extra 0 argument and makes no fallback check
        // on row spacing.
        setCardType(7, 0, solitaireLayout);
        HashMap<Integer, MapPoint> locs = new HashMap<Integer, MapPoint>();
        final float leftMargin = 0.75f * solitaireLayout.getControlStripThickness();
        final float rightMargin = 0.5f * solitaireLayout.getControlStripThickness();
        // Small nudges for the dealt pile. Example: a card width of 100 and a height of 140 give
        // OFFSET_X 10 and OFFSET_Y 56, so the dealt pile sits 10 left of column 0 and 56 above the
        // top of row 4.
        final int OFFSET_X = (int)(solitaireLayout.getCardWidth() * 0.1f);
        final int OFFSET_Y = (int)(solitaireLayout.getCardHeight() * 0.4f);

        int topMargin;
        int bottomMargin;
        int layout = solitaireLayout.getLayout();
        // Layouts 6 and 5 set their margins directly, with layout 5 stacking the ad height and
        // text height at the top. Any other layout takes its top margin from getPortraitTopMargin.
        switch (layout) {
            case 6:

                topMargin = solitaireLayout.getControlStripThickness();
                bottomMargin = (int)(0.5f * solitaireLayout.getControlStripThickness());
                break;
            case 5:
                topMargin =  (int) (solitaireLayout.getAdHeight() + solitaireLayout.getTextHeight());
                bottomMargin = solitaireLayout.getControlStripThickness();
                break;

            default:
                topMargin = (int) (solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout()));
                bottomMargin = (int) (1.5f * solitaireLayout.getControlStripThickness());
                break;

        }

        Grid gridVertical = new Grid();
        // Five columns: foundations use 0–1 and 3–4, galleries use 1–3, and column 0 also holds
        // the dealt and undealt piles.
        int[] XVALUES = c_2.C(gridVertical.setNumberOfObjects(5), solitaireLayout.getScreenWidth(), leftMargin, rightMargin).setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // A fresh Grid is built for the rows, so no settings from the column grid carry over.
        gridVertical = new Grid();

        // Six rows, with a multiplier of 3 on gap index 1. Rows 0–1 hold the foundations, rows 2–4
        // the galleries, and row 5 the stock.
        gridVertical.setNumberOfObjects(6).setTotalSize(solitaireLayout.getScreenHeight())
                .setLeftOrTopPadding(topMargin).setRightOrBottomPadding(bottomMargin).setDefaultObjectSize(solitaireLayout.getCardHeight()).setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 3f)
                 .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        int[] YVALUES = gridVertical.get();

        ///////// LEFT SIDE
        locs.put(1, new MapPoint(XVALUES[0],YVALUES[0]));
        locs.put(2, new MapPoint(XVALUES[1],YVALUES[0]));
        locs.put(3, new MapPoint(XVALUES[0],YVALUES[1]));
        locs.put(4, new MapPoint(XVALUES[1],YVALUES[1]));

        //// RIGHT SIDE

        locs.put(5, new MapPoint(XVALUES[3],YVALUES[0]));
        locs.put(6, new MapPoint(XVALUES[4],YVALUES[0]));
        locs.put(7, new MapPoint(XVALUES[3],YVALUES[1]));
        locs.put(8, new MapPoint(XVALUES[4],YVALUES[1]));

        /// LOWER ROWS

        locs.put(9, new MapPoint(XVALUES[1],YVALUES[2]));
        locs.put(10, new MapPoint(XVALUES[2],YVALUES[2]));
        locs.put(11, new MapPoint(XVALUES[3],YVALUES[2]));

        locs.put(12, new MapPoint(XVALUES[1],YVALUES[3]));
        locs.put(13, new MapPoint(XVALUES[2],YVALUES[3]));
        locs.put(14, new MapPoint(XVALUES[3],YVALUES[3]));

        locs.put(15, new MapPoint(XVALUES[1],YVALUES[4]));
        locs.put(16, new MapPoint(XVALUES[2],YVALUES[4]));
        locs.put(17, new MapPoint(XVALUES[3],YVALUES[4]));

        /////  Special Piles

        locs.put(DEALT_PILE_ID, new MapPoint(XVALUES[0] - OFFSET_X, YVALUES[4] - OFFSET_Y));

        // The stock takes the bottom row below the dealt pile, shifted left by the same OFFSET_X.
        locs.put(UNDEALT_PILE_ID, new MapPoint(XVALUES[0] - OFFSET_X, YVALUES[5]));

        return locs;
    }

    @Override
    public int helpPointer() {
        return 2130903262;
    }

    @Override
    public void setupPiles() {
        // Ids 1–4 are odd foundations and ids 5–8 even foundations, all created empty;
        // createCompulsiveMoves unlocks each one once it holds a card.
        addPile(new OddFoundationPile(null, 1));
        addPile(new OddFoundationPile(null, 2));
        addPile(new OddFoundationPile(null, 3));
        addPile(new OddFoundationPile(null, 4));
        addPile(new EvenFoundationPile(null, 5));
        addPile(new EvenFoundationPile(null, 6));
        addPile(new EvenFoundationPile(null, 7));
        addPile(new EvenFoundationPile(null, 8));
        // Each gallery pile, ids 9–17, starts with one card from the deck, nine cards in all.
        addPile(new PictureGalleryPile(cardDeck.deal(1), 9));
        addPile(new PictureGalleryPile(cardDeck.deal(1), 10));
        addPile(new PictureGalleryPile(cardDeck.deal(1), 11));
        addPile(new PictureGalleryPile(cardDeck.deal(1), 12));
        addPile(new PictureGalleryPile(cardDeck.deal(1), 13));
        addPile(new PictureGalleryPile(cardDeck.deal(1), 14));
        addPile(new PictureGalleryPile(cardDeck.deal(1), 15));
        addPile(new PictureGalleryPile(cardDeck.deal(1), 16));
        addPile(new PictureGalleryPile(cardDeck.deal(1), 17));
        // The dealt pile starts empty and shows at most MAX_CARDS_PER_DEAL cards. The stock gets
        // deal(100) and the DEAL action handled by the BaseDealer.
        addPile(new DealtPile(null, DEALT_PILE_ID)).setMaxVisibleCards(MAX_CARDS_PER_DEAL);
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * Returns the class constant; OddAndEvenIIGame overrides this method to return 3.
     */
    public int getMaxDealCount() {
        return MAX_DEAL_COUNT;
    }
}
