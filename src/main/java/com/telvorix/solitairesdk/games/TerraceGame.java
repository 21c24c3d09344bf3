/*
 * Implements a game with a locked 11-card reserve, eight target piles, nine tableau piles and an
 * undealt/dealt pair, where the first card played to a target fixes the base rank for all targets.
 * The targetRankSet flag gates play. Until it is set, checkRules allows only tableau-to-target
 * moves. onMoveCompleted sets the rank from that first target move and clears it on an undo with
 * pointer 0. Only once the flag is set does createCompulsiveMoves refill empty tableau piles from
 * the dealt pile, or else from the undealt pile. Dealing from the undealt pile runs the
 * TerraceDealer registered for the DEAL action, and the static map builders place the twenty pile
 * IDs for landscape and portrait screens.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TerraceDealer;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.LockedReservePile;
import com.telvorix.solitairesdk.piles.TerracePile;
import com.telvorix.solitairesdk.piles.TerraceTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class TerraceGame extends SolitaireGame {

    /**
     * These IDs follow the reserve (1), the targets (2–9) and the tableau (10–18); the maps and
     * fillEmptySpaces find these two piles by them.
     */
    public static final int DEALT_PILE_ID = 20;
    public static final int UNDEALT_PILE_ID = 19;
    /**
     * False until a card reaches a target pile. While it is false, checkRules allows only
     * tableau-to-target moves and no compulsive refills are made.
     */
    private boolean targetRankSet;

    /**
     * setupPiles gives the undealt pile the DEAL action, so tapping it runs the TerraceDealer
     * registered here.
     */
    public TerraceGame() {
        super(2);
        registerActionHandler(SolitaireAction.GameAction.DEAL, new TerraceDealer());
    }

    public static HashMap<Integer, MapPoint> createLandscapeMap(SolitaireLayout solitaireLayout) {
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        //set up pile exposure values
        int psdy = (int) (solitaireLayout.getCardHeight() * .9f);
        int psty = solitaireLayout.getyScale(14);
        int pstx = solitaireLayout.getxScale(15);

        float hbDefaultPadding, htDefaultPadding;
        float wrDefaultPadding, wlDefaultPadding;
        int wlpDefaultPadding;
        int ypl;

        switch (solitaireLayout.getLayout()) {
            case 3:
            case 4:
                // Layouts 3 and 4 share paddings, but only layout 3 adds the ad height on top.
                // With an ad height of 50 and getyScale(5) of 20, top padding is 70 on layout 3
                // and 20 on layout 4.
                ypl = (solitaireLayout.getLayout() == 3)
                        ? solitaireLayout.getAdHeight() : 0;
                wlDefaultPadding = solitaireLayout.getxScale(25);
                wrDefaultPadding = solitaireLayout.getxScale(8);
                htDefaultPadding = solitaireLayout.getyScale(5) + ypl;
                hbDefaultPadding = solitaireLayout.getyScale(40);

                wlpDefaultPadding = solitaireLayout.getxScale(7);    //offset of the undealt and dealt piles left of the first column
                break;
            default:
                wlDefaultPadding = solitaireLayout.getxScale(15);
                wrDefaultPadding = solitaireLayout.getxScale(5);
                htDefaultPadding = solitaireLayout.getyScale(5);
                hbDefaultPadding = solitaireLayout.getControlStripThickness();

                wlpDefaultPadding = solitaireLayout.getxScale(10);    //offset of the undealt and dealt piles left of the first column
                break;
        }

        //noinspection Range
        int[] y = c_2.i(c_2.h(4)
                        .setTotalSize(solitaireLayout.getScreenHeight()),
                solitaireLayout.getCardHeight(), htDefaultPadding
                , hbDefaultPadding)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, .5f)
                .setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, .5f)
                .setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, .3f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();

        //noinspection Range
        int[] lay = c_2.i(c_2.h(10)
                        .setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(), wlDefaultPadding
                , wrDefaultPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        //reserve pile
        map.put(1, new MapPoint(lay[3], y[0], pstx, 0));

        //target piles
        map.put(2, new MapPoint(lay[1], y[1], 0, 0));
        map.put(3, new MapPoint(lay[2], y[1], 0, 0));
        map.put(4, new MapPoint(lay[3], y[1], 0, 0));
        map.put(5, new MapPoint(lay[4], y[1], 0, 0));
        // Targets skip lay[5], so the eight target piles form two groups of four, at
        // lay[1]..lay[4] and lay[6]..lay[9], with a gap above tableau pile 14.
        map.put(6, new MapPoint(lay[6], y[1], 0, 0));
        map.put(7, new MapPoint(lay[7], y[1], 0, 0));
        map.put(8, new MapPoint(lay[8], y[1], 0, 0));
        map.put(9, new MapPoint(lay[9], y[1], 0, 0));

        //tableau piles
        map.put(10, new MapPoint(lay[1], y[2], 0, psty));
        map.put(11, new MapPoint(lay[2], y[2], 0, psty));
        map.put(12, new MapPoint(lay[3], y[2], 0, psty));
        map.put(13, new MapPoint(lay[4], y[2], 0, psty));
        // Pile 14 takes lay[5], the column left empty in the target row.
        map.put(14, new MapPoint(lay[5], y[2], 0, psty));
        map.put(15, new MapPoint(lay[6], y[2], 0, psty));
        map.put(16, new MapPoint(lay[7], y[2], 0, psty));
        map.put(17, new MapPoint(lay[8], y[2], 0, psty));
        map.put(18, new MapPoint(lay[9], y[2], 0, psty));

        //undealt pile
        map.put(UNDEALT_PILE_ID, new MapPoint(lay[0] - wlpDefaultPadding, y[3], 1, 0));

        //dealt pile
        map.put(DEALT_PILE_ID, new MapPoint(lay[0] - wlpDefaultPadding, y[1] + psdy, 0, 0));

        return map;
    }

    public static HashMap<Integer, MapPoint> createPortraitMap(SolitaireLayout solitaireLayout) {
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float whpDefaultPadding;                //left padding
        float whDefaultPadding;                 //right padding
        float hTopPadding, hBottomPadding;

        switch (solitaireLayout.getLayout()) {
            // The top margin is truncated to an int before layout 5 adds the ad height. Both
            // branches share the side and bottom paddings.
            case 5:
                whpDefaultPadding = solitaireLayout.getxScale(2); //provide a little extra space
                whDefaultPadding = solitaireLayout.getxScale(2);
                hTopPadding = (int) solitaireLayout.getTenPercentPortraitTopMargin( solitaireLayout.getLayout()) + solitaireLayout.getAdHeight();
                hBottomPadding = solitaireLayout.getControlStripThickness() * 1.5f;
                break;
            default:
                whpDefaultPadding = solitaireLayout.getxScale(2); //provide a little extra space
                whDefaultPadding = solitaireLayout.getxScale(2);
                hTopPadding = (int) solitaireLayout.getTenPercentPortraitTopMargin( solitaireLayout.getLayout());
                hBottomPadding = solitaireLayout.getControlStripThickness() * 1.5f;
                break;
        }



        // Row 1: reserve pile
        // Row 2: eight target piles
        // Row 3: nine tableau piles
        // Row 4: undealt and dealt piles

        //First get the lateral (left to right) positions

        // nine columns (reserve, tableau, undealt and dealt piles)
        //noinspection Range
        int[] x = c_2.i(c_2.h(9)
                        .setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(), whpDefaultPadding, whDefaultPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        // eight columns (target piles)
        //noinspection Range
        int xb[] = c_2.z(c_2.h(8)
                        .setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(), whpDefaultPadding, whDefaultPadding,
                Grid.GridSpaceModifier.ALL_OBJECTS);

        //vertical positions (top to bottom)
        Grid yRows = c_2.i(c_2.h(4)
                        .setTotalSize(solitaireLayout.getScreenHeight()),
                solitaireLayout.getCardHeight(), hTopPadding, hBottomPadding)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, .1f)
                .setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, .2f);

        // y is taken from yRows after its spacing modifiers for indexes 0 and 1 have been set, so
        // those calls must come first.
        int[] y = c_2.A(yRows, 2, Grid.MODIFIER.MULTIPLIER, 3.0f
                , Grid.GridSpaceModifier.ALL_OBJECTS);

        // The reserve sits above the third tableau column x[2], with getxScale(15) as its third
        // MapPoint argument.
        map.put(1, new MapPoint(x[2], y[0], solitaireLayout.getxScale(15), 0));    // reserve

        // Targets use the eight-entry xb array, so their spacing is independent of the nine
        // tableau columns in x.
        map.put(2, new MapPoint(xb[0], y[1], 0, 0));  // target piles
        map.put(3, new MapPoint(xb[1], y[1], 0, 0));
        map.put(4, new MapPoint(xb[2], y[1], 0, 0));
        map.put(5, new MapPoint(xb[3], y[1], 0, 0));
        map.put(6, new MapPoint(xb[4], y[1], 0, 0));
        map.put(7, new MapPoint(xb[5], y[1], 0, 0));
        map.put(8, new MapPoint(xb[6], y[1], 0, 0));
        map.put(9, new MapPoint(xb[7], y[1], 0, 0));

        map.put(10, new MapPoint(x[0], y[2], 0, solitaireLayout.getyScale(14)));  // tableau piles
        map.put(11, new MapPoint(x[1], y[2], 0, solitaireLayout.getyScale(14)));
        map.put(12, new MapPoint(x[2], y[2], 0, solitaireLayout.getyScale(14)));
        map.put(13, new MapPoint(x[3], y[2], 0, solitaireLayout.getyScale(14)));
        map.put(14, new MapPoint(x[4], y[2], 0, solitaireLayout.getyScale(14)));
        map.put(15, new MapPoint(x[5], y[2], 0, solitaireLayout.getyScale(14)));
        map.put(16, new MapPoint(x[6], y[2], 0, solitaireLayout.getyScale(14)));
        map.put(17, new MapPoint(x[7], y[2], 0, solitaireLayout.getyScale(14)));
        map.put(18, new MapPoint(x[8], y[2], 0, solitaireLayout.getyScale(14)));

        // The dealt (20) and undealt (19) piles share the bottom row at x[3] and x[1]. These
        // literal IDs equal DEALT_PILE_ID and UNDEALT_PILE_ID.
        map.put(20, new MapPoint(x[3], y[3], 1, 0));   // dealt pile
        map.put(19, new MapPoint(x[1], y[3], 0, 0));   // undealt pile

        return map;

    }

    /**
     * Finds the first empty terrace pile in pileList order and adds one move filling it from the
     * top of the dealt pile, or from the undealt pile when the dealt pile is empty. The loop stops
     * at that first empty pile even when both sources are empty, so each call fills at most one
     * space.
     */
    private void fillEmptySpaces(List<Move> moves) {
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.TERRACE) {
                if (pile.size() == 0) {
                    final Pile undealtPile = getPile(UNDEALT_PILE_ID);
                    final Pile dealtPile = getPile(DEALT_PILE_ID);

                    if (dealtPile.size() > 0) {
                        moves.add(Move.MoveBuilder.makeMove(TerraceGame.this, pile,
                                dealtPile, dealtPile.getLastCard(), false, true, 2));
                    } else if (undealtPile.size() > 0) {
                        moves.add(Move.MoveBuilder.makeMove(TerraceGame.this, pile,
                                undealtPile, undealtPile.getLastCard(), false, true, 2));
                    }
                    break;
                }
            }
        }

    }

    /**
     * Applies the rank to every foundation pile. Rank 0 also clears targetRankSet, putting the
     * game back where only tableau-to-target moves are allowed.
     */
    private void setTargetRank(int rank) {
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                ((TerraceTargetPile) pile).setBaseTargetRank(rank);
            }
        }
        targetRankSet = rank != 0;
    }

    /**
     * Reserve cards may only go to a foundation. Before the target rank is set, only
     * tableau-to-foundation passes, so reserve-to-foundation and tableau-to-tableau both return
     * false at that point. After the rank is set, the base-class rules decide.
     */
    @Override
    public boolean checkRules(Pile src, Pile dest, List<Card> cards) {
        if (src.getPileClass() == Pile.PileClass.RESERVE && dest.getPileClass() != Pile.PileClass.FOUNDATION) {
            return false;
        }
        if (!targetRankSet) {
            return dest.getPileClass() == Pile.PileClass.FOUNDATION
                    && src.getPileClass() == Pile.PileClass.TABLEAU;
        }
        return super.checkRules(src, dest, cards);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new TerraceGame(this);
    }

    /**
     * Refills wait for the target rank, so the six tableau piles dealt empty stay empty until a
     * card reaches a target.
     */
    @Override
    public void createCompulsiveMoves(List<Move> list) {
        if (targetRankSet) {
            fillEmptySpaces(list);
        }
    }

    @Override
    public boolean defaultShowControlStrip(SolitaireLayout solitaireLayout) {
        // The control strip shows in portrait always, and in landscape only when ads are off.
        return !solitaireLayout.isLandscape() || !solitaireLayout.isUseAds();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        // Landscape uses card type 8 and, on layout 1 only, score/time layout 21 before building
        // the static map.
        setCardType(8, solitaireLayout);
        if (solitaireLayout.getLayout() == 1) {
            setScoreTimeLayout(21);
        }
        return createLandscapeMap(solitaireLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(14, solitaireLayout);
        return createPortraitMap(solitaireLayout);
    }

    public boolean isTargetRankSet() {
        return targetRankSet;
    }

    /**
     * The first completed move onto a foundation while no rank is set fixes the targets' base rank
     * from the rank of the move's first source card. An undo whose undo pointer is 0 resets the
     * rank to 0. Both checks run on every completed move, and the reset comes second, so it wins
     * when both apply.
     */
    @Override
    public void onMoveCompleted(Move move) {
        if (!targetRankSet && move.getDestinationPile(this).getPileClass() == Pile.PileClass.FOUNDATION) {
            setTargetRank(move.getSourceFirstCard(this).getCardRank());
        }
        if (move.isUndo() && move.getUndoPointer() == 0) {
            setTargetRank(0);
        }
    }

    @Override
    public void setupPiles() {
        //reserve and target piles
        this.addPile(new LockedReservePile(cardDeck.deal(numberInReserve()), 1));
        this.addPile(new TerraceTargetPile(null, 2));
        this.addPile(new TerraceTargetPile(null, 3));
        this.addPile(new TerraceTargetPile(null, 4));
        this.addPile(new TerraceTargetPile(null, 5));
        this.addPile(new TerraceTargetPile(null, 6));
        this.addPile(new TerraceTargetPile(null, 7));
        this.addPile(new TerraceTargetPile(null, 8));
        this.addPile(new TerraceTargetPile(null, 9));

        //tableau piles
        this.addPile(new TerracePile(cardDeck.deal(1), 10));
        this.addPile(new TerracePile(cardDeck.deal(1), 11));
        this.addPile(new TerracePile(cardDeck.deal(1), 12));
        // Piles 13–18 start empty and are filled one per compulsive pass once the target rank is
        // set.
        this.addPile(new TerracePile(null, 13));
        this.addPile(new TerracePile(null, 14));
        this.addPile(new TerracePile(null, 15));
        this.addPile(new TerracePile(null, 16));
        this.addPile(new TerracePile(null, 17));
        this.addPile(new TerracePile(null, 18));

        //source pile
        this.addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        this.addPile(new DealtPile(null, DEALT_PILE_ID)).setMaxVisibleCards(1);

    }

    /**
     * targetRankSet is carried over, so the copy keeps the same opening restrictions and refill
     * gating as the original.
     */
    public TerraceGame(TerraceGame other) {
        super(other);
        this.targetRankSet = other.targetRankSet;
    }

    @Override
    public int helpPointer() {
        return R.array.terrace_help;
    }

    /**
     * Reserve size read by setupPiles; an override changes how many cards the reserve takes before
     * the tableau is dealt.
     */
    public int numberInReserve() {
        return 11;
    }
}
