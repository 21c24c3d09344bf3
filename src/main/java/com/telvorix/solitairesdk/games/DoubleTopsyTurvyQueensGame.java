/*
 * Builds and plays a solitaire game with topsy, target, tableau, dealt and undealt piles, and
 * places every pile id on screen for landscape and portrait. setupPiles deals 14 locked
 * single-card topsy piles (ids 1–14), 16 empty targets (15–30), 16 four-card tableau piles
 * (31–46), a one-card dealt pile (48) and the undealt pile (47). Both map methods key screen
 * points by those same ids. The constructor registers a BaseDealer for DEAL, and
 * createScoreManager later fetches it so scoring shares its DealController. playCompulsiveMoves
 * pairs targets[i] with topsyTurvyPiles[i], and the copy constructor rebuilds both arrays by pile
 * id in the same index order so that pairing survives copy().
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.MoveAnimation;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.TopsyTurvyPile;
import com.telvorix.solitairesdk.piles.TopsyTurvyTableauPile;
import com.telvorix.solitairesdk.piles.TopsyTurvyTargetPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoubleTopsyTurvyQueensGame extends SolitaireGame {

    /**
     * Limits the DealController built in the constructor; createScoreManager hands that same
     * controller to the score manager.
     */
    private static final int MAX_DEAL_COUNT = 3;
    /**
     * Passed to the BaseDealer together with DEALT_PILE_ID, given to the KlondikeUnDealtPile in
     * setupPiles, and used as key 47 in both screen maps.
     */
    public static final int UNDEALT_PILE_ID = 47;
    public static final int DEALT_PILE_ID = 48;
    KlondikeUnDealtPile unDealtPile;
    DealtPile dealtPile;
    /**
     * The 14 single-card piles, ids 1 to 14. Index i sits at the same x as targets[i] in both
     * maps, offset down by floatingCardPlacement.
     */
    private TopsyTurvyPile[] topsyTurvyPiles;
    /**
     * The 16 foundation piles, ids 15 to 30. Entries 14 and 15 (ids 29 and 30) sit in column 7,
     * which has no topsy pile, so playCompulsiveMoves skips them.
     */
    private TopsyTurvyTargetPile[] targets;

    public DoubleTopsyTurvyQueensGame() {
        super(4);
        // Registration happens in the constructor, so getActionHandler(DEAL) in createScoreManager
        // finds this BaseDealer and its DealController capped at MAX_DEAL_COUNT.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(MAX_DEAL_COUNT), UNDEALT_PILE_ID, DEALT_PILE_ID, 1));
    }

    @Override
    public int helpPointer() {
        return 2130903154;
    }

    @Override
    public boolean allowLegalTargetMoves() {
        return true;
    }

    @Override
    public void adjustHintWeight(Move m) {
        // A move starting on a target pile gets an adjustment of minus its own weight: weight 30
        // gives adjustment -30. Moves from every other pile type keep their weight unchanged.
        final int weight = m.getWeight();
        final Pile p0 = m.getOriginalPile(this);
        if (p0.getPileType() == Pile.PileType.TOPSY_TURVY_TARGET) {
            m.getMoveWeight().setAdjustment(-weight);
        }
    }

    @Override
    public SolitaireGame copy() {
        // Goes through the copy constructor, which re-resolves the pile fields and both arrays by
        // pile id.
        return new DoubleTopsyTurvyQueensGame(this);
    }

    @Override
    public boolean isCardNeeded(Card c) {
        return AutoPlay.goodMoveKingAutoBuildRankUpBySuitTopsy(this, c, 4);
    }

    @Override
    public void autoPlay(ArrayList<Move> hintStorage) {
        // Reads the static pile-type set declared on TopsyTurvyQueensGame, so a change to that set
        // also changes autoplay here.
        AutoPlay.autoPlay(this, hintStorage, TopsyTurvyQueensGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkRules(Pile pile, Pile p0, List<Card> cards) {
        // The cast runs only for foundation-class piles, because && stops on false. Any such pile
        // must be a TopsyTurvyTargetPile, or the cast throws ClassCastException.
        final boolean targetTopsy = pile.getPileClass() == Pile.PileClass.FOUNDATION && ((TopsyTurvyTargetPile) pile).hasTopsyCard();
        final boolean target0 = p0.getPileClass() == Pile.PileClass.FOUNDATION;

        // A target already holding its topsy card accepts cards only when p0 is also a foundation.
        // A tableau card onto such a target returns false, while target-to-target falls through to
        // the same-pile check.
        if (targetTopsy && !target0) {
            return false;
        }
        // Every remaining case is allowed unless both arguments are the same pile. The card list
        // is never consulted.
        return !pile.equals(p0);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // Mirror mode in landscape wins first: it returns 3 even when getLayout() is 1.
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
            return 3;
        } else if (solitaireLayout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(solitaireLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(5, layout);
        HashMap<Integer, MapPoint> ret = new HashMap<Integer, MapPoint>();
        // The two padding values handed to c_2.i along with the card width for the nine-column
        // line: 1.5 control-strip thicknesses and one thickness.
        float forecasterPadding = layout.getControlStripThickness() * 1.5f;
        float advertSpace = layout.getControlStripThickness();
        final float topPadding = layout.getyScale(5);
        final int ind = layout.getyScale(12); /* indent */
        // Vertical offset of the topsy piles below their targets, truncated to int. For example, a
        // 200-pixel card gives (int)(200 * 0.06) = 12, so pile 1 sits 12 pixels below target 15.
        final int floatingCardPlacement = (int) (layout.getCardHeight() * 0.06);
        int indent;
        // Indent for setScoreTimeLayout: 16 in mirror mode, 20 otherwise. Every switch branch
        // below passes it unchanged.
        if (layout.isMirrorMode()) {
            indent = 16;
        } else {
            indent = 20;
        }

        float layoutF = layout.getyScale(5);
        final int layoutType = layout.getLayout();
        // Only layout 3 changes the vertical offset, to the ad height. Layout 4 and every other
        // layout keep yScale(5).
        switch (layoutType) {
            case 3:
                layoutF = layout.getAdHeight();
                setScoreTimeLayout(indent);
                break;
            case 4:
                layoutF = layout.getyScale(5);
                setScoreTimeLayout(indent);
                break;
            default:
                setScoreTimeLayout(indent);
                break;
        }
        // Height of row 2: one card plus three indents. Card height 100 with ind 12 gives 136.
        final float tableauHeight = (float) layout.getCardHeight() + (3.0f * (float) ind);
        // Four rows: 0 and 1 hold targets and topsy piles, 2 and 3 the tableau. Only row 2 is
        // given the taller tableau size, and space index 2 gets a multiplier of 2.
        final Grid M = c_2.j(c_2.h(4).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()).setObjectSize(2, tableauHeight), 3,
                tableauHeight, layoutF, topPadding).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 2);
        // Nine columns: 0–7 carry targets, topsy piles and tableau, and 8 holds the undealt and
        // dealt piles. Space index 7 gets a multiplier of 3.
        final int[] horCardLine = c_2.i(c_2.h(9).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), forecasterPadding, advertSpace).setSpaceModifier(7, Grid.MODIFIER.MULTIPLIER, 3).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        final int[] horCardLineBottom = M.get();
        // A y value 10 scaled units above row 3, given to every row-2 c_2.k call below.
        final int topPlusIndent = horCardLineBottom[3] - layout.getyScale(10);
        // Ids 1–14 are the topsy piles. Each is placed at the same x as targets 15–28 and
        // floatingCardPlacement lower.
        ret.put(1, new MapPoint(horCardLine[0], horCardLineBottom[0] + floatingCardPlacement));
        ret.put(2, new MapPoint(horCardLine[1], horCardLineBottom[0] + floatingCardPlacement));
        ret.put(3, new MapPoint(horCardLine[2], horCardLineBottom[0] + floatingCardPlacement));
        ret.put(4, new MapPoint(horCardLine[3], horCardLineBottom[0] + floatingCardPlacement));
        ret.put(5, new MapPoint(horCardLine[4], horCardLineBottom[0] + floatingCardPlacement));
        ret.put(6, new MapPoint(horCardLine[5], horCardLineBottom[0] + floatingCardPlacement));
        ret.put(7, new MapPoint(horCardLine[6], horCardLineBottom[0] + floatingCardPlacement));

        ret.put(8, new MapPoint(horCardLine[0], horCardLineBottom[1] + floatingCardPlacement));
        ret.put(9, new MapPoint(horCardLine[1], horCardLineBottom[1] + floatingCardPlacement));
        ret.put(10, new MapPoint(horCardLine[2], horCardLineBottom[1] + floatingCardPlacement));
        ret.put(11, new MapPoint(horCardLine[3], horCardLineBottom[1] + floatingCardPlacement));
        ret.put(12, new MapPoint(horCardLine[4], horCardLineBottom[1] + floatingCardPlacement));
        ret.put(13, new MapPoint(horCardLine[5], horCardLineBottom[1] + floatingCardPlacement));
        ret.put(14, new MapPoint(horCardLine[6], horCardLineBottom[1] + floatingCardPlacement));

        // Targets 15–28 follow topsyTurvyPiles index order. Ids 29 and 30 take column 7, matching
        // the targets entries that playCompulsiveMoves skips.
        ret.put(15, new MapPoint(horCardLine[0], horCardLineBottom[0]));
        ret.put(16, new MapPoint(horCardLine[1], horCardLineBottom[0]));
        ret.put(17, new MapPoint(horCardLine[2], horCardLineBottom[0]));
        ret.put(18, new MapPoint(horCardLine[3], horCardLineBottom[0]));
        ret.put(19, new MapPoint(horCardLine[4], horCardLineBottom[0]));
        ret.put(20, new MapPoint(horCardLine[5], horCardLineBottom[0]));
        ret.put(21, new MapPoint(horCardLine[6], horCardLineBottom[0]));
        ret.put(29, new MapPoint(horCardLine[7], horCardLineBottom[0]));

        ret.put(22, new MapPoint(horCardLine[0], horCardLineBottom[1]));
        ret.put(23, new MapPoint(horCardLine[1], horCardLineBottom[1]));
        ret.put(24, new MapPoint(horCardLine[2], horCardLineBottom[1]));
        ret.put(25, new MapPoint(horCardLine[3], horCardLineBottom[1]));
        ret.put(26, new MapPoint(horCardLine[4], horCardLineBottom[1]));
        ret.put(27, new MapPoint(horCardLine[5], horCardLineBottom[1]));
        ret.put(28, new MapPoint(horCardLine[6], horCardLineBottom[1]));
        ret.put(30, new MapPoint(horCardLine[7], horCardLineBottom[1]));

        // Each c_2.k return value becomes the fourth argument of the next call. The last one keys
        // the first row-3 entry below, so reordering these calls changes which id lands where.
        int tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[0], horCardLineBottom[2], 0, ind), topPlusIndent, ret, 31, 32);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[1], horCardLineBottom[2], 0, ind), topPlusIndent, ret, tableauPileIdAfterNull, 33);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[2], horCardLineBottom[2], 0, ind), topPlusIndent, ret, tableauPileIdAfterNull, 34);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[3], horCardLineBottom[2], 0, ind), topPlusIndent, ret, tableauPileIdAfterNull, 35);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[4], horCardLineBottom[2], 0, ind), topPlusIndent, ret, tableauPileIdAfterNull, 36);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[5], horCardLineBottom[2], 0, ind), topPlusIndent, ret, tableauPileIdAfterNull, 37);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[6], horCardLineBottom[2], 0, ind), topPlusIndent, ret, tableauPileIdAfterNull, 38);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[7], horCardLineBottom[2], 0, ind), topPlusIndent, ret, tableauPileIdAfterNull, 39);

        // Row 3 holds ids 40 to 46 in columns 1–7. Column 0 is keyed by the value the chain above
        // returned.
        ret.put(tableauPileIdAfterNull, new MapPoint(horCardLine[0], horCardLineBottom[3], 0, ind));
        ret.put(40, new MapPoint(horCardLine[1], horCardLineBottom[3], 0, ind));
        ret.put(41, new MapPoint(horCardLine[2], horCardLineBottom[3], 0, ind));
        ret.put(42, new MapPoint(horCardLine[3], horCardLineBottom[3], 0, ind));
        ret.put(43, new MapPoint(horCardLine[4], horCardLineBottom[3], 0, ind));
        ret.put(44, new MapPoint(horCardLine[5], horCardLineBottom[3], 0, ind));
        ret.put(45, new MapPoint(horCardLine[6], horCardLineBottom[3], 0, ind));
        ret.put(46, new MapPoint(horCardLine[7], horCardLineBottom[3], 0, ind));

        // Undealt pile 47 and dealt pile 48 share column 8, in rows 0 and 1.
        ret.put(47, new MapPoint(horCardLine[8], horCardLineBottom[0]));
        ret.put(DEALT_PILE_ID, new MapPoint(horCardLine[8], horCardLineBottom[1]));
        return ret;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, 0, layout);
        HashMap<Integer, MapPoint> ret = new HashMap<Integer, MapPoint>();

        final float forecasterPadding = layout.getxScale(5);
        final float advertSpace = layout.getxScale(5);
        final int floatingCardPlacement = (int) (layout.getCardHeight() * 0.06);
        float layoutF = layout.getControlStripThickness();
        final int layoutType = layout.getLayout();
        // Layout 5 reserves ad height plus text height. Layout 6 and all other layouts keep the
        // control strip thickness set just above.
        switch (layoutType) {
            case 5:
                layoutF = layout.getAdHeight() + layout.getTextHeight();
                break;
            case 6:
                layoutF = layout.getControlStripThickness();
                break;
        }
        final float forecasterHeight = layout.getControlStripThickness();
        final int ind = layout.getyScale(16);/* indent */
        // Only eight columns here, with even spacing. Piles 47 and 48 go in the bottom row instead
        // of an extra column.
        final int[] horCardLine = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), forecasterPadding, advertSpace).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        final float tableauHeight = (float) layout.getCardHeight() + (3 * ind);
        // Five rows: 0–1 for targets and topsy piles, 2–3 for tableau, 4 for the undealt and dealt
        // piles. Space indices 2 and 3 get a multiplier of 3, and only row 2 is given the tableau
        // size.
        final Grid g = c_2.j(c_2.h(5).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()).setObjectSize(2, tableauHeight),
                3, tableauHeight, layoutF, forecasterHeight).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 3).
                        setSpaceModifier(3, Grid.MODIFIER.MULTIPLIER, 3);
        final int[] verCardLine = g.get();
        // A is 10 scaled units above row 3 and goes to the first tableau row's calls. B is 10
        // above row 4 and goes to the second row's calls.
        final int topPlusIndentA = verCardLine[3] - layout.getyScale(10);
        final int topPlusIndentB = verCardLine[4] - layout.getyScale(10);
        ret.put(1, new MapPoint(horCardLine[0], verCardLine[0] + floatingCardPlacement));
        ret.put(2, new MapPoint(horCardLine[1], verCardLine[0] + floatingCardPlacement));
        ret.put(3, new MapPoint(horCardLine[2], verCardLine[0] + floatingCardPlacement));
        ret.put(4, new MapPoint(horCardLine[3], verCardLine[0] + floatingCardPlacement));
        ret.put(5, new MapPoint(horCardLine[4], verCardLine[0] + floatingCardPlacement));
        ret.put(6, new MapPoint(horCardLine[5], verCardLine[0] + floatingCardPlacement));
        ret.put(7, new MapPoint(horCardLine[6], verCardLine[0] + floatingCardPlacement));

        ret.put(8, new MapPoint(horCardLine[0], verCardLine[1] + floatingCardPlacement));
        ret.put(9, new MapPoint(horCardLine[1], verCardLine[1] + floatingCardPlacement));
        ret.put(10, new MapPoint(horCardLine[2], verCardLine[1] + floatingCardPlacement));
        ret.put(11, new MapPoint(horCardLine[3], verCardLine[1] + floatingCardPlacement));
        ret.put(12, new MapPoint(horCardLine[4], verCardLine[1] + floatingCardPlacement));
        ret.put(13, new MapPoint(horCardLine[5], verCardLine[1] + floatingCardPlacement));
        ret.put(14, new MapPoint(horCardLine[6], verCardLine[1] + floatingCardPlacement));

        ret.put(15, new MapPoint(horCardLine[0], verCardLine[0]));
        ret.put(16, new MapPoint(horCardLine[1], verCardLine[0]));
        ret.put(17, new MapPoint(horCardLine[2], verCardLine[0]));
        ret.put(18, new MapPoint(horCardLine[3], verCardLine[0]));
        ret.put(19, new MapPoint(horCardLine[4], verCardLine[0]));
        ret.put(20, new MapPoint(horCardLine[5], verCardLine[0]));
        ret.put(21, new MapPoint(horCardLine[6], verCardLine[0]));
        ret.put(29, new MapPoint(horCardLine[7], verCardLine[0]));

        ret.put(22, new MapPoint(horCardLine[0], verCardLine[1]));
        ret.put(23, new MapPoint(horCardLine[1], verCardLine[1]));
        ret.put(24, new MapPoint(horCardLine[2], verCardLine[1]));
        ret.put(25, new MapPoint(horCardLine[3], verCardLine[1]));
        ret.put(26, new MapPoint(horCardLine[4], verCardLine[1]));
        ret.put(27, new MapPoint(horCardLine[5], verCardLine[1]));
        ret.put(28, new MapPoint(horCardLine[6], verCardLine[1]));
        ret.put(30, new MapPoint(horCardLine[7], verCardLine[1]));

        // Sixteen chained calls, one per tableau column across rows 2 and 3. Each call's result
        // feeds the next, and the final result keys the bottom-row entry below.
        int tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[0], verCardLine[2], 0, ind), topPlusIndentA, ret, 31, 32);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[1], verCardLine[2], 0, ind), topPlusIndentA, ret, tableauPileIdAfterNull, 33);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[2], verCardLine[2], 0, ind), topPlusIndentA, ret, tableauPileIdAfterNull, 34);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[3], verCardLine[2], 0, ind), topPlusIndentA, ret, tableauPileIdAfterNull, 35);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[4], verCardLine[2], 0, ind), topPlusIndentA, ret, tableauPileIdAfterNull, 36);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[5], verCardLine[2], 0, ind), topPlusIndentA, ret, tableauPileIdAfterNull, 37);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[6], verCardLine[2], 0, ind), topPlusIndentA, ret, tableauPileIdAfterNull, 38);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[7], verCardLine[2], 0, ind), topPlusIndentA, ret, tableauPileIdAfterNull, 39);

        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[0], verCardLine[3], 0, ind), topPlusIndentB, ret, tableauPileIdAfterNull, 40);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[1], verCardLine[3], 0, ind), topPlusIndentB, ret, tableauPileIdAfterNull, 41);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[2], verCardLine[3], 0, ind), topPlusIndentB, ret, tableauPileIdAfterNull, 42);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[3], verCardLine[3], 0, ind), topPlusIndentB, ret, tableauPileIdAfterNull, 43);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[4], verCardLine[3], 0, ind), topPlusIndentB, ret, tableauPileIdAfterNull, 44);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[5], verCardLine[3], 0, ind), topPlusIndentB, ret, tableauPileIdAfterNull, 45);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[6], verCardLine[3], 0, ind), topPlusIndentB, ret, tableauPileIdAfterNull, 46);
        tableauPileIdAfterNull = c_2.k(new MapPoint(horCardLine[7], verCardLine[3], 0, ind), topPlusIndentB, ret, tableauPileIdAfterNull, 47);

        // Bottom row: the key returned by the chain goes in column 1, and dealt pile 48 goes in
        // column 3.
        ret.put(tableauPileIdAfterNull, new MapPoint(horCardLine[1], verCardLine[4]));
        ret.put(48, new MapPoint(horCardLine[3], verCardLine[4]));

        return ret;
    }

    @Override
    public ScoreManager createScoreManager() {
        // Relies on the constructor having registered a BaseDealer for DEAL; any other handler
        // type would fail this cast. The score manager then shares that dealer's DealController.
        BaseDealer baseDealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(baseDealer.getDealController());

    }

    @Override
    public int fullFoundationUnitCount() {
        // Counts foundation piles holding exactly 13 or 14 cards. Integer division gives 13/6 = 2
        // and 14/6 = 2, so each such pile adds 2 and a 12-card pile adds nothing. Targets at 13,
        // 14 and 12 cards yield 4.
        int full = 0;
        for (Pile p : pileList) {
            if (p.getPileClass() == Pile.PileClass.FOUNDATION) {
                final int s = p.getCardPile().size();
                if (s != 13 && s != 14) {
                    continue;
                }
                full += Math.max(1, s / 6);
            }
        }
        return full;
    }

    @Override
    public void onMoveAdded(Move move) {
        // Hands every added move, together with this game, to the static helper on
        // TopsyTurvyQueensGame.
        TopsyTurvyQueensGame.delayTurvyMove(this, move);
    }

    @Override
    public boolean playCompulsiveMoves() {
        Pile target;
        TopsyTurvyPile tops;
        // Entries 14 and 15 (ids 29 and 30) are skipped, so only targets paired with a topsy pile
        // at the same index are checked.
        for (int i = 0; i < targets.length; i++) {
            if (i == 14 || i == 15) {
                continue;
            }
            target = targets[i];
            tops = (i < 14 ? topsyTurvyPiles[i] : topsyTurvyPiles[i - 1]);

            // When a target reaches 13 cards and its paired topsy pile still has a card, that card
            // moves onto the target face up with a 400 delay. Returning true after the first such
            // move means each call adds at most one move.
            if (target.size() == 13 && tops.size() > 0) {
                addMove(target, tops, tops.getLastCard(), true, true, 2).setMoveAnimation(MoveAnimation.FLIP_UP).setDelay(400);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setupPiles() {
        // Deal order fixes which cards land where: 14 single cards for the topsy piles, then 64
        // for the tableau, then 1 for the dealt pile, then 200 requested for the undealt pile.
        topsyTurvyPiles = new TopsyTurvyPile[14];
        topsyTurvyPiles[0] = new TopsyTurvyPile(cardDeck.deal(1), 1);
        addPile(topsyTurvyPiles[0]);
        // Each topsy pile's only card is locked right after the pile is added. Pile ids 1–14 match
        // the keys placed in both maps.
        topsyTurvyPiles[0].get(0).lockCard();

        topsyTurvyPiles[1] = new TopsyTurvyPile(cardDeck.deal(1), 2);
        addPile(topsyTurvyPiles[1]);
        topsyTurvyPiles[1].get(0).lockCard();

        topsyTurvyPiles[2] = new TopsyTurvyPile(cardDeck.deal(1), 3);
        addPile(topsyTurvyPiles[2]);
        topsyTurvyPiles[2].get(0).lockCard();

        topsyTurvyPiles[3] = new TopsyTurvyPile(cardDeck.deal(1), 4);
        addPile(topsyTurvyPiles[3]);
        topsyTurvyPiles[3].get(0).lockCard();

        topsyTurvyPiles[4] = new TopsyTurvyPile(cardDeck.deal(1), 5);
        addPile(topsyTurvyPiles[4]);
        topsyTurvyPiles[4].get(0).lockCard();

        topsyTurvyPiles[5] = new TopsyTurvyPile(cardDeck.deal(1), 6);
        addPile(topsyTurvyPiles[5]);
        topsyTurvyPiles[5].get(0).lockCard();

        topsyTurvyPiles[6] = new TopsyTurvyPile(cardDeck.deal(1), 7);
        addPile(topsyTurvyPiles[6]);
        topsyTurvyPiles[6].get(0).lockCard();

        topsyTurvyPiles[7] = new TopsyTurvyPile(cardDeck.deal(1), 8);
        addPile(topsyTurvyPiles[7]);
        topsyTurvyPiles[7].get(0).lockCard();

        topsyTurvyPiles[8] = new TopsyTurvyPile(cardDeck.deal(1), 9);
        addPile(topsyTurvyPiles[8]);
        topsyTurvyPiles[8].get(0).lockCard();

        topsyTurvyPiles[9] = new TopsyTurvyPile(cardDeck.deal(1), 10);
        addPile(topsyTurvyPiles[9]);
        topsyTurvyPiles[9].get(0).lockCard();

        topsyTurvyPiles[10] = new TopsyTurvyPile(cardDeck.deal(1), 11);
        addPile(topsyTurvyPiles[10]);
        topsyTurvyPiles[10].get(0).lockCard();

        topsyTurvyPiles[11] = new TopsyTurvyPile(cardDeck.deal(1), 12);
        addPile(topsyTurvyPiles[11]);
        topsyTurvyPiles[11].get(0).lockCard();

        topsyTurvyPiles[12] = new TopsyTurvyPile(cardDeck.deal(1), 13);
        addPile(topsyTurvyPiles[12]);
        topsyTurvyPiles[12].get(0).lockCard();

        topsyTurvyPiles[13] = new TopsyTurvyPile(cardDeck.deal(1), 14);
        addPile(topsyTurvyPiles[13]);
        topsyTurvyPiles[13].get(0).lockCard();

        // Targets start with a null card list under ids 15–30. playCompulsiveMoves and the copy
        // constructor both rely on this array's index order.
        targets = new TopsyTurvyTargetPile[16];
        targets[0] = new TopsyTurvyTargetPile(null, 15);
        addPile(targets[0]);

        targets[1] = new TopsyTurvyTargetPile(null, 16);
        addPile(targets[1]);

        targets[2] = new TopsyTurvyTargetPile(null, 17);
        addPile(targets[2]);

        targets[3] = new TopsyTurvyTargetPile(null, 18);
        addPile(targets[3]);

        targets[4] = new TopsyTurvyTargetPile(null, 19);
        addPile(targets[4]);

        targets[5] = new TopsyTurvyTargetPile(null, 20);
        addPile(targets[5]);

        targets[6] = new TopsyTurvyTargetPile(null, 21);
        addPile(targets[6]);

        targets[7] = new TopsyTurvyTargetPile(null, 22);
        addPile(targets[7]);

        targets[8] = new TopsyTurvyTargetPile(null, 23);
        addPile(targets[8]);

        targets[9] = new TopsyTurvyTargetPile(null, 24);
        addPile(targets[9]);

        targets[10] = new TopsyTurvyTargetPile(null, 25);
        addPile(targets[10]);

        targets[11] = new TopsyTurvyTargetPile(null, 26);
        addPile(targets[11]);

        targets[12] = new TopsyTurvyTargetPile(null, 27);
        addPile(targets[12]);

        targets[13] = new TopsyTurvyTargetPile(null, 28);
        addPile(targets[13]);

        targets[14] = new TopsyTurvyTargetPile(null, 29);
        addPile(targets[14]);

        targets[15] = new TopsyTurvyTargetPile(null, 30);
        addPile(targets[15]);

        // Sixteen tableau piles, ids 31–46, take four cards each from the deck in id order.
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 31));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 32));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 33));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 34));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 35));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 36));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 37));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 38));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 39));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 40));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 41));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 42));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 43));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 44));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 45));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), 46));

        // The dealt pile starts with one card under DEALT_PILE_ID, the id passed to the BaseDealer
        // and used in both maps.
        dealtPile = new DealtOnePile(cardDeck.deal(1), DEALT_PILE_ID);
        addPile(dealtPile);

        // Requests 200 cards for the undealt pile. setSolitaireAction marks it with DEAL, the
        // action the constructor registered the BaseDealer for.
        unDealtPile = new KlondikeUnDealtPile(cardDeck.deal(200), UNDEALT_PILE_ID);
        unDealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(unDealtPile);
    }

    public DoubleTopsyTurvyQueensGame(DoubleTopsyTurvyQueensGame other) {
        super(other);
        // Each field is looked up through this game's getPile by the source pile's id instead of
        // reusing the other game's reference. other must already have unDealtPile and dealtPile
        // set, as setupPiles leaves them.
        unDealtPile = (KlondikeUnDealtPile) getPile(other.unDealtPile.getPileID());
        dealtPile = (DealtPile) getPile(other.dealtPile.getPileID());
        // Arrays are rebuilt only when the source has them. They keep the same length and index
        // order, so targets[i] still pairs with topsyTurvyPiles[i].
        if (other.targets != null) {
            targets = new TopsyTurvyTargetPile[other.targets.length];
            for (int i = 0; i < other.targets.length; i++) {
                targets[i] = (TopsyTurvyTargetPile) getPile(other.targets[i].getPileID());
            }
        }
        if (other.topsyTurvyPiles != null) {
            topsyTurvyPiles = new TopsyTurvyPile[other.topsyTurvyPiles.length];
            for (int i = 0; i < other.topsyTurvyPiles.length; i++) {
                topsyTurvyPiles[i] = (TopsyTurvyPile) getPile(other.topsyTurvyPiles[i].getPileID());
            }
        }
    }
}
