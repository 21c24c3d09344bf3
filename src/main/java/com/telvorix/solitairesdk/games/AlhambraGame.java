/*
 * Sets up an Alhambra game on top of SolitaireGame. setupPiles builds nineteen piles: eight target
 * piles, each started from one card picked with getCardbySuitAndRank, then eight reserve piles, an
 * undealt pile, a dealt pile and a discard pile. The DEAL action on the undealt pile goes to an
 * AlhambraDealer built around a DealController. createScoreManager fetches that same
 * DealController back from the DEAL handler, so scoring and dealing share one controller. Both
 * layout maps place the same pile ids 1–19, and the game is won when fullTargetCheck passes.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.AlhambraDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;

import java.util.HashMap;

public class AlhambraGame extends SolitaireGame {

    /**
     * Ids 17–19 must match the keys placed by both layout maps; ids 1–16 hold the eight target
     * piles and the eight reserves.
     */
    public static final int UNDEALT_PILE_ID = 17;
    public static final int DEALT_PILE_ID = 18;
    public static final int DISCARD_PILE_ID = 19;
    /**
     * Given to the DealController inside the dealer; the score manager reads that same controller.
     */
    private static final int MAX_DEAL_COUNT = 3;

    public AlhambraGame() {
        super(2);
        setDealer(new AlhambraDealer(new DealController(MAX_DEAL_COUNT)));
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new AlhambraGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast assumes the DEAL handler is the AlhambraDealer set in the no-argument
        // constructor; any other handler type would throw ClassCastException here.
        AlhambraDealer actionHandler = (AlhambraDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(actionHandler.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout sol) {
        // Landscape uses an 8-column, 3-row grid: ids 1–8 fill row 0, ids 9–16 fill row 1, and ids
        // 17–19 sit in columns 1–3 of row 2. For example, id 12 lands at x[3], y[1].
        setCardType(7, sol);
        HashMap<Integer, MapPoint> d = new HashMap<>();
        float xMarginLeft = sol.getxScale(35);
        float xMarginRight = sol.getxScale(35);
        float yMarginTop = sol.getyScale(25);
        float yMarginBottom = sol.getyScale(33);
        int[] x = calculateX(sol.getScreenWidth(),
                sol.getCardWidth(), 8, xMarginLeft, xMarginRight);
        int[] y = calculateY(sol, sol.getScreenHeight(), sol.getCardHeight(),
                3, yMarginTop, yMarginBottom);
        d.put(1, new MapPoint(x[0], y[0], 0, 0));
        d.put(2, new MapPoint(x[1], y[0], 0, 0));
        d.put(3, new MapPoint(x[2], y[0], 0, 0));
        d.put(4, new MapPoint(x[3], y[0], 0, 0));
        d.put(5, new MapPoint(x[4], y[0], 0, 0));
        d.put(6, new MapPoint(x[5], y[0], 0, 0));
        d.put(7, new MapPoint(x[6], y[0], 0, 0));
        d.put(8, new MapPoint(x[7], y[0], 0, 0));
        d.put(9, new MapPoint(x[0], y[1], 0, 0));
        d.put(10, new MapPoint(x[1], y[1], 0, 0));
        d.put(11, new MapPoint(x[2], y[1], 0, 0));
        d.put(12, new MapPoint(x[3], y[1], 0, 0));
        d.put(13, new MapPoint(x[4], y[1], 0, 0));
        d.put(14, new MapPoint(x[5], y[1], 0, 0));
        d.put(15, new MapPoint(x[6], y[1], 0, 0));
        d.put(16, new MapPoint(x[7], y[1], 0, 0));
        d.put(17, new MapPoint(x[1], y[2], 0, 0));
        d.put(18, new MapPoint(x[2], y[2], 0, 0));
        d.put(19, new MapPoint(x[3], y[2], 0, 0));
        return d;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout sol) {
        // Portrait uses a 6-column, 5-row grid but fills only columns 1–4 with a 4x4 block. The
        // first row is pushed down by bank, and in the bottom row the undealt and discard piles
        // are nudged outward by smallOffset.
        setCardType(7, 0, sol);
        HashMap<Integer, MapPoint> d = new HashMap<>();
        float xMarginLeft = sol.getxScale(2);
        float xMarginRight = sol.getxScale(1);
        float yMarginTop = sol.getyScale(14);
        float yMarginBottom = sol.getyScale(45);
        int bank = sol.getyScale(16);
        int[] x = calculateX(sol.getScreenWidth(),
                sol.getCardWidth(), 6, xMarginLeft, xMarginRight);
        int[] y = calculateY(sol, sol.getScreenHeight(), sol.getCardHeight(),
                5, yMarginTop, yMarginBottom);
        int smallOffset = sol.getxScale(5);
        d.put(1, new MapPoint(x[1], y[0] + bank, 0, 0));
        d.put(2, new MapPoint(x[2], y[0] + bank, 0, 0));
        d.put(3, new MapPoint(x[3], y[0] + bank, 0, 0));
        d.put(4, new MapPoint(x[4], y[0] + bank, 0, 0));
        d.put(5, new MapPoint(x[1], y[1], 0, 0));
        d.put(6, new MapPoint(x[2], y[1], 0, 0));
        d.put(7, new MapPoint(x[3], y[1], 0, 0));
        d.put(8, new MapPoint(x[4], y[1], 0, 0));
        d.put(9, new MapPoint(x[1], y[2], 0, 0));
        d.put(10, new MapPoint(x[2], y[2], 0, 0));
        d.put(11, new MapPoint(x[3], y[2], 0, 0));
        d.put(12, new MapPoint(x[4], y[2], 0, 0));
        d.put(13, new MapPoint(x[1], y[3], 0, 0));
        d.put(14, new MapPoint(x[2], y[3], 0, 0));
        d.put(15, new MapPoint(x[3], y[3], 0, 0));
        d.put(16, new MapPoint(x[4], y[3], 0, 0));
        d.put(17, new MapPoint(x[1] - smallOffset, y[4], 0, 0));
        d.put(18, new MapPoint(x[3], y[4], 0, 0));
        d.put(19, new MapPoint(x[4] + smallOffset, y[4], 0, 0));
        return d;
    }

    @Override
    public void setupPiles() {
        // Foundations take ids 1–4 and king targets take ids 5–8, each built around one preset
        // card from the deck.
        addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, 4), 1);
        addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, 2), 2);
        addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, 1), 3);
        addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, 3), 4);
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13, 4), 5));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13, 2), 6));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13, 1), 7));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13, 3), 8));
        // Eight reserves of four cards each take 32 cards before the undealt pile takes its share.
        for (int i = 9; i <= 16; i++) {
            addPile(Pile.PileType.RESERVE, cardDeck.deal(4), i);
        }
        // Runs after the reserve loop, so the undealt pile asks for up to 100 of the cards the
        // reserves left.
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(100), UNDEALT_PILE_ID).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // Dealt and discard piles start with no cards; the dealt pile shows only its top card.
        addPile(Pile.PileType.DEALT_PILE, null, DEALT_PILE_ID).setMaxVisibleCards(1);
        addPile(Pile.PileType.ALHAMBRA_DISCARD, null, DISCARD_PILE_ID);
    }

    /**
     * Used by copy(); all state copying is left to the SolitaireGame copy constructor.
     */
    public AlhambraGame(AlhambraGame game){
        super(game);
    }

    @Override
    public int helpPointer() {
        return R.array.alhambra;
    }
}
