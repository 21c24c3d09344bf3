/*
 * Implements a Perpetual Motion-style game with four play piles (1–4) that each start with one
 * card, an undealt pile (5) driven by a registered PerpetualMotionDealer, and thirteen discard
 * piles (6–18). checkRules allows any move out of piles 5 and up, while a play pile may only move
 * to a pile with the same or a lower ID. createCompulsiveMoves watches the play piles for four
 * equal-rank top cards and sends them to the first empty discard pile. The game is won once every
 * non-discard pile is empty. The score manager is built from the dealer's deal controller, so the
 * dealer must be registered before createScoreManager runs.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.PerpetualMotionDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.PerpetualMotionPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class PerpetualMotionGame extends SolitaireGame {

    /**
     * Pile IDs follow the numbering used by setupPiles and both map methods: 1–4 are play piles, 5
     * is the undealt pile and 6–18 are discard piles.
     */
    protected static final int PERPET_2 = 2;
    protected static final int PERPET_3 = 3;
    protected static final int DISCARD_1 = 6;
    protected static final int DISCARD_2 = 7;
    protected static final int DISCARD_3 = 8;
    protected static final int DISCARD_4 = 9;
    protected static final int DISCARD_5 = 10;
    protected static final int DISCARD_6 = 11;
    protected static final int DISCARD_7 = 12;
    protected static final int DISCARD_8 = 13;
    protected static final int DISCARD_9 = 14;
    protected static final int DISCARD_10 = 15;
    protected static final int DISCARD_11 = 16;
    protected static final int DISCARD_12 = 17;
    protected static final int DISCARD_13 = 18;

    /**
     * Passed to the dealer in the constructor, together with PERPET_1 and PERPET_4 as the range of
     * play piles it deals into.
     */
    public static final int UNDEALT_PILE_ID = 5;
    public static final int PERPET_1 = 1;
    public static final int PERPET_4 = 4;

    @Override
    public boolean checkRules(Pile stackPile, Pile targetPile, List<Card> cards) {
        // Only pile IDs are compared, never the cards. For example, moving from pile 3 to pile 1
        // or to pile 3 passes, while moving from 3 to 4 fails; anything from pile 5 or higher
        // always passes.
        return (stackPile.getPileID() > 4) ||
                targetPile.getPileID() <= stackPile.getPileID();
    }

    /**
     * @return true if the game has been won
     */
    @Override
    public boolean checkWinner() {
        // Every pile is scanned with no early exit; any non-empty pile that is not a DiscardPile
        // makes the result false, and an empty pile list counts as won.
        boolean retVal = true;
        for (Pile pile : pileList) {
            if (pile.size() > 0 && !(pile instanceof DiscardPile)) retVal = false;
        }
        return retVal;

    }

    @Override
    public SolitaireGame copy() {

        return new PerpetualMotionGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moves) {
        // Play piles are checked in ID order, and at most one move is produced per call.
        for (int pileID = 1; pileID <= 4; pileID++) {
            Pile pile = getPile(pileID);
            // At least four cards are needed to form a set.
            if (pile.size() > 3) {
                List<Card> cards = pile.getCardPile();
                // The loop makes three pairwise comparisons, covering the top four cards. For
                // example, with size 6 it compares indices (5,4), (4,3) and (3,2) and ends with
                // testIndex = 2, the lowest of the four.
                int testIndex = cards.size() - 1;
                Card c1, c2;
                boolean match = true;
                // the top four cards must share the same rank
                while (testIndex > cards.size() - 4) {
                    c1 = cards.get(testIndex);
                    c2 = cards.get(testIndex - 1);
                    if (c1.getCardRank() != c2.getCardRank()) match = false;
                    --testIndex;
                }
                if (match) {
                    // The lowest-numbered empty discard pile receives the set, starting with the
                    // card at testIndex. If none is empty, the scan moves on to the next play
                    // pile.
                    for (int discardID = 6; discardID <= 18; discardID++) {
                        Pile emptyDiscard = getPile(discardID);
                        if (emptyDiscard.size() == 0) {
                            Move m = Move.MoveBuilder.makeMove(this,
                                    emptyDiscard, pile, pile.get(testIndex),
                                    true, true, 2);
                            moves.add(m);
                            return;
                        }
                    }
                }

            }
        }
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast assumes the DEAL handler is the PerpetualMotionDealer registered by the
        // no-argument constructor.
        final PerpetualMotionDealer d = (PerpetualMotionDealer)
                getActionHandler(SolitaireAction.GameAction.DEAL);

        return new BaseScoreManager(d.getDealcontroller());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(6, layout);
        HashMap<Integer, MapPoint> mapPointHashMap = new HashMap<>();

        float leftSpacing = 0f;
        float rightSpacing = 0f;
        float topOffset = 0;
        float bottomOffset = 0;
        // Discard piles get a zero fan, and play piles fan downward by gapY.
        int gapX = 0;
        int gapY = layout.getyScale(17);

        // Layouts 3 and 4 use fixed scaled margins, and layout 3 also adds the ad height on top;
        // any other layout sizes its margins from the control strip and text height.
        switch (layout.getLayout()) {
            case 3:
                leftSpacing = layout.getxScale(65);
                rightSpacing = layout.getxScale(45);
                bottomOffset = layout.getyScale(30);
                topOffset = layout.getyScale(5) + layout.getAdHeight();
                break;
            case 4:
                leftSpacing = layout.getxScale(65);
                rightSpacing = layout.getxScale(45);
                bottomOffset = layout.getyScale(10);
                topOffset = layout.getyScale(20);
                break;
            default:
                leftSpacing = layout.getControlStripThickness() * .4f;
                rightSpacing = layout.getControlStripThickness() * .4f;
                bottomOffset = layout.getControlStripThickness() * .5f;
                topOffset = layout.getTextHeight() * 1.1f;
        }

        // Six columns: 0 is the undealt pile, 1–4 are play piles and 5 is the discard column; the
        // spacing entries at indexes 0 and 4 are tripled.
        int[] x = c_2.i(c_2.h(6).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), leftSpacing, rightSpacing)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 3f)
                .setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 3f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        int[] y = c_2.i(c_2.h(1).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), topOffset, bottomOffset)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();

        // The discard piles step down in 0.2 card-height increments; with a 100-pixel card, pile 6
        // sits at y[0], pile 7 at +20, and so on to pile 18 at +240.
        int y_s2 = (int) (layout.getCardHeight() * 0.20f);
        int y_s3 = (int) (layout.getCardHeight() * 0.40f);
        int y_s4 = (int) (layout.getCardHeight() * 0.60f);
        int y_s5 = (int) (layout.getCardHeight() * 0.80f);
        int y_s6 = (int) (layout.getCardHeight() * 1.00f);
        int y_s7 = (int) (layout.getCardHeight() * 1.20f);
        int y_s8 = (int) (layout.getCardHeight() * 1.40f);
        int y_s9 = (int) (layout.getCardHeight() * 1.60f);
        int y_s10 = (int) (layout.getCardHeight() * 1.80f);
        int y_s11 = (int) (layout.getCardHeight() * 2.00f);
        int y_s12 = (int) (layout.getCardHeight() * 2.20f);
        int y_s13 = (int) (layout.getCardHeight() * 2.40f);
        mapPointHashMap.put(1, new MapPoint(x[1], y[0],
                0, gapY));
        mapPointHashMap.put(2, new MapPoint(x[2], y[0],
                0, gapY));
        mapPointHashMap.put(3, new MapPoint(x[3], y[0],
                0, gapY));
        mapPointHashMap.put(4, new MapPoint(x[4], y[0],
                0, gapY));
        // The undealt pile uses small fixed offsets of 3 and 1 instead of the scaled gaps.
        mapPointHashMap.put(5, new MapPoint(x[0], y[0],
                3, 1));
        mapPointHashMap.put(6, new MapPoint(x[5], y[0],
                gapX, 0));
        mapPointHashMap.put(7, new MapPoint(x[5], y[0] + y_s2,
                gapX, 0));
        mapPointHashMap.put(8, new MapPoint(x[5], y[0] + y_s3,
                gapX, 0));
        mapPointHashMap.put(9, new MapPoint(x[5], y[0] + y_s4,
                gapX, 0));
        mapPointHashMap.put(10, new MapPoint(x[5], y[0] + y_s5,
                gapX, 0));
        mapPointHashMap.put(11, new MapPoint(x[5], y[0] + y_s6,
                gapX, 0));
        mapPointHashMap.put(12, new MapPoint(x[5], y[0] + y_s7,
                gapX, 0));
        mapPointHashMap.put(13, new MapPoint(x[5], y[0] + y_s8,
                gapX, 0));
        mapPointHashMap.put(14, new MapPoint(x[5], y[0] + y_s9,
                gapX, 0));
        mapPointHashMap.put(15, new MapPoint(x[5], y[0] + y_s10,
                gapX, 0));
        mapPointHashMap.put(16, new MapPoint(x[5], y[0] + y_s11,
                gapX, 0));
        mapPointHashMap.put(17, new MapPoint(x[5], y[0] + y_s12,
                gapX, 0));
        mapPointHashMap.put(18, new MapPoint(x[5], y[0] + y_s13,
                gapX, 0));
        return mapPointHashMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, layout);
        HashMap<Integer, MapPoint> mapPointHashMap = new HashMap<>();
        float leftSpacing = layout.getxScale(10);
        float rightSpacing = layout.getxScale(10);
        int gapY = layout.getyScale(20);
        int gapX = layout.getxScale(5);
        // A single row, because all other positions are derived from y[0] and the card height.
        int[] y = layout.getPortraitYArray(this, 1, SolitaireLayout.PortStyle.NORMAL);
        int[] x = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 6, leftSpacing, rightSpacing);
        // In portrait the discard column starts one full card height below the top row and then
        // steps 0.2 card heights; with a 150-pixel card, pile 6 is at +150 and pile 18 at +510.
        int y_s2 = (int) (layout.getCardHeight() * 1.00f);
        int y_s3 = (int) (layout.getCardHeight() * 1.20f);
        int y_s4 = (int) (layout.getCardHeight() * 1.40f);
        int y_s5 = (int) (layout.getCardHeight() * 1.60f);
        int y_s6 = (int) (layout.getCardHeight() * 1.80f);
        int y_s7 = (int) (layout.getCardHeight() * 2.00f);
        int y_s8 = (int) (layout.getCardHeight() * 2.20f);
        int y_s9 = (int) (layout.getCardHeight() * 2.40f);
        int y_s10 = (int) (layout.getCardHeight() * 2.60f);
        int y_s11 = (int) (layout.getCardHeight() * 2.80f);
        int y_s12 = (int) (layout.getCardHeight() * 3.00f);
        int y_s13 = (int) (layout.getCardHeight() * 3.20f);
        int y_s14 = (int) (layout.getCardHeight() * 3.40f);
        mapPointHashMap.put(1, new MapPoint(x[1], y[0],
                0, gapY));
        mapPointHashMap.put(2, new MapPoint(x[2], y[0],
                0, gapY));
        mapPointHashMap.put(3, new MapPoint(x[3], y[0],
                0, gapY));
        mapPointHashMap.put(4, new MapPoint(x[4], y[0],
                0, gapY));
        // The undealt pile is nudged left by gapX, and the discard piles are nudged right by the
        // same amount.
        mapPointHashMap.put(5, new MapPoint(x[0] - gapX, y[0],
                1, 1));
        mapPointHashMap.put(6, new MapPoint(x[5] + gapX, y[0] + y_s2,
                0, 0));
        mapPointHashMap.put(7, new MapPoint(x[5] + gapX, y[0] + y_s3,
                0, 0));
        mapPointHashMap.put(8, new MapPoint(x[5] + gapX, y[0] + y_s4,
                0, 0));
        mapPointHashMap.put(9, new MapPoint(x[5] + gapX, y[0] + y_s5,
                0, 0));
        mapPointHashMap.put(10, new MapPoint(x[5] + gapX, y[0] + y_s6,
                0, 0));
        mapPointHashMap.put(11, new MapPoint(x[5] + gapX, y[0] + y_s7,
                0, 0));
        mapPointHashMap.put(12, new MapPoint(x[5] + gapX, y[0] + y_s8,
                0, 0));
        mapPointHashMap.put(13, new MapPoint(x[5] + gapX, y[0] + y_s9,
                0, 0));
        mapPointHashMap.put(14, new MapPoint(x[5] + gapX, y[0] + y_s10,
                0, 0));
        mapPointHashMap.put(15, new MapPoint(x[5] + gapX, y[0] + y_s11,
                0, 0));
        mapPointHashMap.put(16, new MapPoint(x[5] + gapX, y[0] + y_s12,
                0, 0));
        mapPointHashMap.put(17, new MapPoint(x[5] + gapX, y[0] + y_s13,
                0, 0));
        mapPointHashMap.put(18, new MapPoint(x[5] + gapX, y[0] + y_s14,
                0, 0));
        return mapPointHashMap;
    }

    /**
     * Set up all of the piles. The first 4 piles are the perpetual piles, the 5th pile
     * holds the undealt cards and piles 6 to 18 are discard piles.
     */
    @Override
    public void setupPiles() {
        // The play piles are dealt first, so each takes one card before the rest of the deck goes
        // to the undealt pile.
        for (int i = 1; i <= 4; i++)
            addPile(new PerpetualMotionPile(cardDeck.deal(1), i));

        /*
        Pile undealt stack
         */
        addPile(new UnDealtPile(cardDeck.deal(52), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);

        for (int i = 6; i <= 13; i++) {
            addPile(new DiscardPile(null, i)).setEmptyImage(-1);
        }

        // Discard piles 14–18 also get card value 10, which piles 6–13 do not.
        for (int i = 14; i <= 18; i++) {
            addPile(new DiscardPile(null, i)).setCardValue(10).setEmptyImage(-1);
        }

    }

    /**
     * Set up the dealer
     */
    public PerpetualMotionGame() {
        // The dealer is told which pile holds the undealt cards and the ID range 1–4 of the play
        // piles it deals into.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new
                PerpetualMotionDealer(UNDEALT_PILE_ID, PERPET_1, PERPET_4));
    }

    /**
     * Constructor used to generate copies
     *
     * @param game source game
     */
    public PerpetualMotionGame(final PerpetualMotionGame game) {
        // PerpetualMotionGame has only static fields, so super(game) copies all per-game state.
        super(game);
    }

    /**
     * @see com.telvorix.solitairesdk.basegame.SolitaireGame#helpPointer()
     */
    @Override
    public int helpPointer() {
        return 2130903277;
    }
}
