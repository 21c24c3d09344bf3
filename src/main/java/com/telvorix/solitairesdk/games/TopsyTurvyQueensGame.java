/*
 * Sets up and plays a solitaire layout in which seven single-card topsy piles sit beside eight
 * target foundations, with eight four-card tableau piles and an undealt pile that deals into one
 * dealt card. setupPiles gives pile IDs 1–7 to the topsy piles, 8–15 to the targets and 16–23 to
 * the tableau, plus fixed IDs 24 and 25. Both layout maps place positions under those same keys.
 * The targets and topsyTurvyPiles arrays are shared by playCompulsiveMoves and the copy
 * constructor, which rebinds them by pile ID. Moves onto a target holding 12 cards are delayed,
 * and at 13 cards the matching topsy card is flipped onto it, making a 14-card pile that
 * fullFoundationUnitCount counts.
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
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.TopsyTurvyPile;
import com.telvorix.solitairesdk.piles.TopsyTurvyTableauPile;
import com.telvorix.solitairesdk.piles.TopsyTurvyTargetPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopsyTurvyQueensGame extends SolitaireGame {

    /**
     * Must equal the undealt pile's ID in setupPiles and the literal 24 passed to BaseDealer; both
     * layout maps key the undealt position by it.
     */
    public static final int UNDEALT_PILE_ID = 24;
    /**
     * Not drawn from the running pileID counter, so the dealt pile keeps ID 25 even though
     * setupPiles adds it before the targets.
     */
    public static final int DEALT_PILE_ID = 25;
    private static final int MAX_DEAL_COUNT = 3;
    /**
     * Pile types passed to AutoPlay.autoPlay.
     */
    static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[]{Pile.PileType.SPIDER, Pile.PileType.DEALT_PILE, Pile.PileType.TOPSY_TURVY_TARGET};
    /**
     * Eight targets; for i from 0 to 6, targets[i] is paired with topsyTurvyPiles[i], and
     * targets[7] has no partner.
     */
    private TopsyTurvyTargetPile[] targets;
    /**
     * Seven piles, each dealt one locked card in setupPiles.
     */
    private TopsyTurvyPile[] topsyTurvyPiles;

    /**
     * Registers a BaseDealer for the DEAL action whose 24 and 25 arguments match UNDEALT_PILE_ID
     * and DEALT_PILE_ID, so changing those constants alone would leave the dealer pointing at the
     * old IDs.
     */
    public TopsyTurvyQueensGame() {
        super(2);
        //add our action handlers
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(MAX_DEAL_COUNT), 24, 25, 1));
    }

    /**
     * Delays a move onto a topsy turvy target that already holds 12 cards.
     */
    public static void delayTurvyMove(SolitaireGame game, Move topMove) {
        Pile pile = topMove.getDestinationPile(game);
        // A target at 12 cards is one card short of the 13 that playCompulsiveMoves waits for
        // before it flips a topsy card onto that target.
        if (pile.getPileType() == Pile.PileType.TOPSY_TURVY_TARGET && pile.size() == 12) {
            topMove.setDelay(600);
        }
    }

    @Override
    public void adjustHintWeight(Move move) {
        int weight = move.getWeight();
        // Only moves that take a card off a target get an adjustment equal to their own weight
        // negated; a weight of 30 gets -30, and every other hint keeps its weight.
        if (move.getOriginalPile(this).getPileType() == Pile.PileType.TOPSY_TURVY_TARGET) {
            move.getMoveWeight().setAdjustment(-weight);
        }
    }

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        AutoPlay.autoPlay(this, moveList, AUTOPLAY_PILE_TYPES);
    }

    /**
     * The cast below assumes every FOUNDATION-class destination in this game is a
     * TopsyTurvyTargetPile, which holds because setupPiles builds no other foundation type.
     */
    @Override
    public boolean checkRules(Pile to, Pile from, List<Card> cards) {
        // a target holding its topsy card only accepts cards from other foundations
        if (to.getPileClass() == Pile.PileClass.FOUNDATION && ((TopsyTurvyTargetPile) to).hasTopsyCard()
                && from.getPileClass() != Pile.PileClass.FOUNDATION) {
            return false;
        }
        // After the foundation rule, the only check made here is that source and destination are
        // different piles.
        return !to.equals(from);
    }

    @Override
    public boolean checkWinner() {
        // Winning is decided entirely by the inherited fullTargetCheck.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        // Copying goes through the copy constructor, which also rebinds the pile arrays.
        return new TopsyTurvyQueensGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast requires the game's dealer to be a BaseDealer, as registered in the
        // constructor.
        return new BaseScoreManager(((BaseDealer) getDealer()).getDealController());
    }

    @Override
    public int fullFoundationUnitCount() {
        int count = 0;
        for (Pile to : pileList) {
            if (to.getPileClass() == Pile.PileClass.FOUNDATION) {
                int size = to.getCardPile().size();
                // Integer division gives 13/6 = 2 and 14/6 = 2, so each foundation of 13 or 14
                // cards adds 2. Math.max could only matter below size 6, which this check never
                // reaches, and foundations of any other size add nothing.
                if (size == 13 || size == 14) {
                    count += Math.max(1, size / 6);
                }
            }
        }
        return count;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        float adBar = layout.getControlStripThickness();
        float topSpace, leftSpace, xExtraSpace;
        float cardHeight, cardWidth = layout.getCardWidth();
        int tableauOffset = layout.getyScale(16);
        // Topsy piles are drawn this far below the targets in their row; for example, a 150 px
        // card gives 9 px after truncation to int.
        int tableauShrink = (int) (layout.getCardHeight() * 0.06);
        int minSpace = layout.getxScale(2);
        // Layouts 3 and 4 get wider left and extra spacing than the default; layout 3 also adds
        // the ad height to the top space.
        switch (layout.getLayout()) {
            case 3:
                topSpace = layout.getyScale(15) + layout.getAdHeight();
                leftSpace = adBar * 1.2f;
                xExtraSpace = layout.getxScale(10);
                break;
            case 4:
                topSpace = adBar * 0.5f;
                leftSpace = adBar * 1.2f;
                xExtraSpace = layout.getxScale(10);
                break;
            default:
                topSpace = adBar;
                leftSpace = adBar * 0.5f;
                xExtraSpace = adBar * 0.5f;
                break;
        }
        int maxCardsInColumn = 3;
        // Row 1 is sized for a card plus three tableau offsets; for example, a 150 px card with a
        // 20 px offset gives 210 px.
        cardHeight = layout.getCardHeight() + tableauOffset * maxCardsInColumn;
        // Nine columns: columns 0–7 hold the targets and tableau, and column 8 holds the undealt
        // and dealt piles.
        int[] xArray = c_2.i(c_2.h(9).setTotalSize(layout.getScreenWidth()), cardWidth, leftSpace, xExtraSpace).setMinSpace(minSpace).setSpaceModifier(7, Grid.MODIFIER.MULTIPLIER, 3).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        int[] yArray = c_2.h(2).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()).setObjectSize(1, cardHeight).setLeftOrTopPadding(topSpace).setRightOrBottomPadding(adBar).setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 0.2f).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // Topsy piles 1–7 share columns 0–6 with targets 8–14 on row 0, shifted down by
        // tableauShrink. Target 15 in column 7 has no topsy pile above it.
        map.put(1, new MapPoint(xArray[0], yArray[0] + tableauShrink));
        map.put(2, new MapPoint(xArray[1], yArray[0] + tableauShrink));
        map.put(3, new MapPoint(xArray[2], yArray[0] + tableauShrink));
        map.put(4, new MapPoint(xArray[3], yArray[0] + tableauShrink));
        map.put(5, new MapPoint(xArray[4], yArray[0] + tableauShrink));
        map.put(6, new MapPoint(xArray[5], yArray[0] + tableauShrink));
        map.put(7, new MapPoint(xArray[6], yArray[0] + tableauShrink));
        map.put(8, new MapPoint(xArray[0], yArray[0]));
        map.put(9, new MapPoint(xArray[1], yArray[0]));
        map.put(10, new MapPoint(xArray[2], yArray[0]));
        map.put(11, new MapPoint(xArray[3], yArray[0]));
        map.put(12, new MapPoint(xArray[4], yArray[0]));
        map.put(13, new MapPoint(xArray[5], yArray[0]));
        map.put(14, new MapPoint(xArray[6], yArray[0]));
        map.put(15, new MapPoint(xArray[7], yArray[0]));
        // Tableau piles 16–23 sit on row 1 and are given tableauOffset, the same step used to size
        // that row.
        map.put(16, new MapPoint(xArray[0], yArray[1], 0, tableauOffset));
        map.put(17, new MapPoint(xArray[1], yArray[1], 0, tableauOffset));
        map.put(18, new MapPoint(xArray[2], yArray[1], 0, tableauOffset));
        map.put(19, new MapPoint(xArray[3], yArray[1], 0, tableauOffset));
        map.put(20, new MapPoint(xArray[4], yArray[1], 0, tableauOffset));
        map.put(21, new MapPoint(xArray[5], yArray[1], 0, tableauOffset));
        map.put(22, new MapPoint(xArray[6], yArray[1], 0, tableauOffset));
        map.put(23, new MapPoint(xArray[7], yArray[1], 0, tableauOffset));
        // Undealt pile at the top of column 8 and dealt pile below it.
        map.put(UNDEALT_PILE_ID, new MapPoint(xArray[8], yArray[0]));
        map.put(DEALT_PILE_ID, new MapPoint(xArray[8], yArray[1]));
        return map;
    }


    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, 0, layout);
        float controlBar = layout.getControlStripThickness();
        float topSpace, leftSpace, rightSpace;
        leftSpace = layout.getxScale(5);
        rightSpace = layout.getxScale(5);
        float bottomSpace = layout.getControlStripThickness() * 2;
        int tableauOffset = layout.getyScale(18);
        int tableauShrink = (int) (layout.getCardHeight() * 0.06);
        int maxCardsInColumn = 3;
        // Same row sizing as landscape, but with an 18-unit scaled offset, and held as an int.
        int cardHeight = layout.getCardHeight() + tableauOffset * maxCardsInColumn;
        switch (layout.getLayout()) {
            case 5:
                topSpace = layout.getAdHeight() + layout.getTextHeight();
                break;
            case 6:
                topSpace = controlBar * 1.2f;
                break;
            default:
                topSpace = controlBar;
        }
        // Only eight columns here, so the undealt and dealt piles move to a third row instead of a
        // ninth column.
        int[] xArray = c_2.h(8).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth()).setLeftOrTopPadding(leftSpace).setRightOrBottomPadding(rightSpace).get();
        int[] yArray = c_2.j(c_2.h(3).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()), 1, cardHeight, topSpace, bottomSpace).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 0.5f).setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 4).get();
        // Limit for the tableau positions, ten scaled units above the top of row 2, where the
        // undealt and dealt piles sit.
        int bottomY = yArray[2] - (layout.getyScale(10));
        HashMap<Integer, MapPoint> map = new HashMap<>();
        map.put(1, new MapPoint(xArray[0], yArray[0] + tableauShrink));
        map.put(2, new MapPoint(xArray[1], yArray[0] + tableauShrink));
        map.put(3, new MapPoint(xArray[2], yArray[0] + tableauShrink));
        map.put(4, new MapPoint(xArray[3], yArray[0] + tableauShrink));
        map.put(5, new MapPoint(xArray[4], yArray[0] + tableauShrink));
        map.put(6, new MapPoint(xArray[5], yArray[0] + tableauShrink));
        map.put(7, new MapPoint(xArray[6], yArray[0] + tableauShrink));
        map.put(8, new MapPoint(xArray[0], yArray[0]));
        map.put(9, new MapPoint(xArray[1], yArray[0]));
        map.put(10, new MapPoint(xArray[2], yArray[0]));
        map.put(11, new MapPoint(xArray[3], yArray[0]));
        map.put(12, new MapPoint(xArray[4], yArray[0]));
        map.put(13, new MapPoint(xArray[5], yArray[0]));
        map.put(14, new MapPoint(xArray[6], yArray[0]));
        map.put(15, new MapPoint(xArray[7], yArray[0]));
        // tableau piles, each limited to bottomY; the helper returns the key for the next pile
        Integer key = 16;
        key = c_2.k(new MapPoint(xArray[0], yArray[1], 0, tableauOffset), bottomY, map, key, 17);
        key = c_2.k(new MapPoint(xArray[1], yArray[1], 0, tableauOffset), bottomY, map, key, 18);
        key = c_2.k(new MapPoint(xArray[2], yArray[1], 0, tableauOffset), bottomY, map, key, 19);
        key = c_2.k(new MapPoint(xArray[3], yArray[1], 0, tableauOffset), bottomY, map, key, 20);
        key = c_2.k(new MapPoint(xArray[4], yArray[1], 0, tableauOffset), bottomY, map, key, 21);
        key = c_2.k(new MapPoint(xArray[5], yArray[1], 0, tableauOffset), bottomY, map, key, 22);
        key = c_2.k(new MapPoint(xArray[6], yArray[1], 0, tableauOffset), bottomY, map, key, 23);
        // The key returned after the eighth tableau pile keys the undealt pile's position at
        // column 1 of row 2; the dealt pile takes column 3 of the same row.
        map.put(c_2.k(new MapPoint(xArray[7], yArray[1], 0, tableauOffset), bottomY, map, key, UNDEALT_PILE_ID), new MapPoint(xArray[1], yArray[2]));
        map.put(DEALT_PILE_ID, new MapPoint(xArray[3], yArray[2]));
        return map;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveKingAutoBuildRankUpBySuitTopsy(this, card, 2);
    }

    @Override
    public void onMoveAdded(Move topMove) {
        // Each move added to the game passes through delayTurvyMove.
        delayTurvyMove(this, topMove);
    }

    @Override
    public boolean playCompulsiveMoves() {
        // flip a topsy turvy card onto its target once the target holds 13 cards
        for (int i = 0; i < targets.length; i++) {
            // targets has eight entries but topsyTurvyPiles only seven, so index 7 is skipped to
            // avoid an ArrayIndexOutOfBoundsException; target 15 never gets a flipped topsy card.
            if (i == 7) {
                continue;
            }
            TopsyTurvyTargetPile target = targets[i];
            TopsyTurvyPile pile = topsyTurvyPiles[i];

            // Each topsy pile holds one card, so after its flip the pile is empty and this target
            // no longer matches. The method returns after queuing the first flip it finds and
            // leaves any other ready target for a later call.
            if (target.size() == 13 && pile.size() > 0) {
                final Move move = addMove(target, pile, pile.getLastCard(), true, true, 2);
                // The flip-up animation and 400 pre-delay apply only to this automatic topsy move.
                move.setMoveAnimation(MoveAnimation.FLIP_UP).setPreDelay(400);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setupPiles() {
        // The pileID counter runs through the topsy piles, targets and tableau in that order,
        // giving 1–7, 8–15 and 16–23. The dealt and undealt piles use their fixed constants
        // instead.
        int pileID = 1;
        //add topsy turvy piles
        topsyTurvyPiles = new TopsyTurvyPile[7];
        topsyTurvyPiles[0] = new TopsyTurvyPile(cardDeck.deal(1), Integer.valueOf(pileID++));
        addPile(topsyTurvyPiles[0]);
        // Each topsy pile receives exactly one dealt card, and that card is locked straight after
        // the pile is added.
        topsyTurvyPiles[0].get(0).lockCard();
        topsyTurvyPiles[1] = new TopsyTurvyPile(cardDeck.deal(1), Integer.valueOf(pileID++));
        addPile(topsyTurvyPiles[1]);
        topsyTurvyPiles[1].get(0).lockCard();
        topsyTurvyPiles[2] = new TopsyTurvyPile(cardDeck.deal(1), Integer.valueOf(pileID++));
        addPile(topsyTurvyPiles[2]);
        topsyTurvyPiles[2].get(0).lockCard();
        topsyTurvyPiles[3] = new TopsyTurvyPile(cardDeck.deal(1), Integer.valueOf(pileID++));
        addPile(topsyTurvyPiles[3]);
        topsyTurvyPiles[3].get(0).lockCard();
        topsyTurvyPiles[4] = new TopsyTurvyPile(cardDeck.deal(1), Integer.valueOf(pileID++));
        addPile(topsyTurvyPiles[4]);
        topsyTurvyPiles[4].get(0).lockCard();
        topsyTurvyPiles[5] = new TopsyTurvyPile(cardDeck.deal(1), Integer.valueOf(pileID++));
        addPile(topsyTurvyPiles[5]);
        topsyTurvyPiles[5].get(0).lockCard();
        topsyTurvyPiles[6] = new TopsyTurvyPile(cardDeck.deal(1), Integer.valueOf(pileID++));
        addPile(topsyTurvyPiles[6]);
        topsyTurvyPiles[6].get(0).lockCard();

        //single dealt card pile
        addPile(new DealtOnePile(cardDeck.deal(1), Integer.valueOf(DEALT_PILE_ID)));

        // add turvy targets
        targets = new TopsyTurvyTargetPile[8];
        // Targets are given null rather than dealt cards, so none of them receives a card at
        // setup.
        targets[0] = new TopsyTurvyTargetPile(null, Integer.valueOf(pileID++));
        addPile(targets[0]);
        targets[1] = new TopsyTurvyTargetPile(null, Integer.valueOf(pileID++));
        addPile(targets[1]);
        targets[2] = new TopsyTurvyTargetPile(null, Integer.valueOf(pileID++));
        addPile(targets[2]);
        targets[3] = new TopsyTurvyTargetPile(null, Integer.valueOf(pileID++));
        addPile(targets[3]);
        targets[4] = new TopsyTurvyTargetPile(null, Integer.valueOf(pileID++));
        addPile(targets[4]);
        targets[5] = new TopsyTurvyTargetPile(null, Integer.valueOf(pileID++));
        addPile(targets[5]);
        targets[6] = new TopsyTurvyTargetPile(null, Integer.valueOf(pileID++));
        addPile(targets[6]);
        targets[7] = new TopsyTurvyTargetPile(null, Integer.valueOf(pileID++));
        addPile(targets[7]);

        // main play piles
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), Integer.valueOf(pileID++)));
        // Each of the eight tableau piles is dealt four cards, 32 in all.
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), Integer.valueOf(pileID++)));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), Integer.valueOf(pileID++)));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), Integer.valueOf(pileID++)));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), Integer.valueOf(pileID++)));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), Integer.valueOf(pileID++)));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), Integer.valueOf(pileID++)));
        addPile(new TopsyTurvyTableauPile(cardDeck.deal(4), Integer.valueOf(pileID++)));

        // undealt pile
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), Integer.valueOf(UNDEALT_PILE_ID))).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * Copy Constructor
     */
    public TopsyTurvyQueensGame(TopsyTurvyQueensGame game) {
        super(game);
        //copy targets
        if (game.targets != null) {
            // Piles are looked up by ID in this game's own pile list, so the arrays refer to this
            // instance's piles rather than the source game's. Arrays stay null if the source game
            // never set them.
            targets = new TopsyTurvyTargetPile[game.targets.length];
            for (int i = 0; i < game.targets.length; i++) {
                targets[i] = (TopsyTurvyTargetPile) getPile(game.targets[i].getPileID());
            }
        }
        //copy topsyTurvyPiles
        if (game.topsyTurvyPiles != null) {
            topsyTurvyPiles = new TopsyTurvyPile[game.topsyTurvyPiles.length];
            for (int i = 0; i < game.topsyTurvyPiles.length; i++) {
                topsyTurvyPiles[i] = (TopsyTurvyPile) getPile(game.topsyTurvyPiles[i].getPileID());
            }
        }
    }

    @Override
    public boolean allowLegalTargetMoves() {
        return true;
    }

    @Override
    public int helpPointer() {
        return 2130903354;
    }
}
