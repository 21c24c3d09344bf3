/*
 * Sets up a Beetle game: ten tableau piles, an undealt stock pile (id 11) and a discard pile (id
 * 12). The constructor registers a delayed dealer that moves cards from the stock onto piles 1–10
 * when the DEAL action fires. setupPiles attaches that action to the stock. The map methods return
 * positions keyed by the same ids in both orientations. After moves, createCompulsiveMoves
 * recomputes the card locks on spider-type piles and, once a long enough same-suit run forms,
 * queues a single move of that run to pile 12. Winning requires every tableau pile to be empty.
 */
package com.telvorix.solitairesdk.games;

import app.dispatch4.StringUtils;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.DelayedTableauDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpiderScoreManager;
import com.telvorix.solitairesdk.piles.BeetlePile;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class BeetleGame extends SolitaireGame {
    /**
     * The deal delay and per-card duration increment are passed unchanged to the
     * DelayedTableauDealer in the constructor.
     */
    public static final int DEAL_DELAY = 50;
    public static final int DEAL_DURATION_INCREMENT = 132;
    public static final int FIRST_TABLEAU_PILE_ID = 1;
    /**
     * The tableau ids form the inclusive range 1–10. The setupPiles loop stops before
     * UNDEALT_PILE_ID, so adding an eleventh tableau pile would also mean changing the stock id.
     */
    public static final int LAST_TABLEAU_PILE = 10;
    public static final int UNDEALT_PILE_ID = 11;
    public static final int DISCARD_PILE_ID = 12;

    public BeetleGame() {
        super(2);
        // The dealer is registered before setupPiles runs, so the stock's DEAL action finds a
        // handler. It deals from pile 11 into piles 1–10 inclusive.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new DelayedTableauDealer(UNDEALT_PILE_ID,
                FIRST_TABLEAU_PILE_ID, LAST_TABLEAU_PILE, DEAL_DELAY, DEAL_DURATION_INCREMENT));
    }

    @Override
    public ScoreManager createScoreManager() {
        // Scoring uses the spider score manager instead of the base class default.
        return new SpiderScoreManager();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout screenLayout) {
        setCardType(8, screenLayout);
        HashMap<Integer, MapPoint> points = new HashMap<>();
        float xPadding = screenLayout.getControlStripThickness() * .4f;
        float xMinSpace = screenLayout.getControlStripThickness() * .2f;
        final int yOffset = screenLayout.getyScale(14);
        float topPadding;
        float bottomPadding;
        switch (screenLayout.getLayout()) {
            case 4:
                topPadding = screenLayout.getyScale(10);
                bottomPadding = 1.1f * screenLayout.getControlStripThickness();
                break;
            case 3:
                topPadding = 1.1f * screenLayout.getAdHeight();
                bottomPadding = 1.1f * screenLayout.getControlStripThickness();
                break;
            default:
                topPadding = screenLayout.getTextHeight() * 1.1f;
                bottomPadding = screenLayout.getControlStripThickness() * .1f;
                break;
        }
        // Eleven columns are computed: column 0 is reserved for the stock and discard piles, and
        // columns 1–10 hold the tableau. The spacing is changed by a multiplier of 2.15.
        final int[] tableauXArray = c_2.i(c_2.h(11).setTotalSize(screenLayout.getScreenWidth()), screenLayout.getCardWidth(), bottomPadding, xPadding).setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 2.15f, 0).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // Two y positions: index 0 is the tableau and discard row and index 1 is the stock. The
        // stock gets a fixed gap of three card heights below the first row.
        final int[] undealtTableauYArray = c_2.A(c_2.i(c_2.h(2).setTotalSize(screenLayout.getScreenHeight()), screenLayout.getCardHeight(), topPadding, xMinSpace), 0, Grid.MODIFIER.FIXED, screenLayout.getCardHeight() * 3.0f, Grid.GridSpaceModifier.ALL_OBJECTS);
        // Tableau piles 1–10 use columns 1–10, one column past their own id minus one, because
        // column 0 holds the stock and discard piles.
        points.put(1, new MapPoint(tableauXArray[1], undealtTableauYArray[0], 0, yOffset));
        points.put(2, new MapPoint(tableauXArray[2], undealtTableauYArray[0], 0, yOffset));
        points.put(3, new MapPoint(tableauXArray[3], undealtTableauYArray[0], 0, yOffset));
        points.put(4, new MapPoint(tableauXArray[4], undealtTableauYArray[0], 0, yOffset));
        points.put(5, new MapPoint(tableauXArray[5], undealtTableauYArray[0], 0, yOffset));
        points.put(6, new MapPoint(tableauXArray[6], undealtTableauYArray[0], 0, yOffset));
        points.put(7, new MapPoint(tableauXArray[7], undealtTableauYArray[0], 0, yOffset));
        points.put(8, new MapPoint(tableauXArray[8], undealtTableauYArray[0], 0, yOffset));
        points.put(9, new MapPoint(tableauXArray[9], undealtTableauYArray[0], 0, yOffset));
        points.put(10, new MapPoint(tableauXArray[10], undealtTableauYArray[0], 0, yOffset));
        // The stock and discard piles share column 0: the discard sits level with the tableau and
        // the stock sits below it.
        points.put(11, new MapPoint(tableauXArray[0], undealtTableauYArray[1], 2, 1));
        points.put(12, new MapPoint(tableauXArray[0], undealtTableauYArray[0], 0, 0));

        return points;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout screenLayout) {
        setCardType(14, screenLayout);
        HashMap<Integer, MapPoint> points = new HashMap<>();
        final int offsetY = screenLayout.getyScale(14);
        final int width = screenLayout.getCardWidth();
        // Portrait uses ten equal columns only, with no spare column, so the stock and discard
        // piles must go on a second row.
        final int[] xArray = c_2.h(10).setTotalSize(screenLayout.getScreenWidth()).setDefaultObjectSize(width).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        final int[] yArray = screenLayout.getPortraitYArray(this, 2, SolitaireLayout.PortStyle.TOP_AND_BOTTOM);
        points.put(1, new MapPoint(xArray[0], yArray[0], 0, offsetY));
        points.put(2, new MapPoint(xArray[1], yArray[0], 0, offsetY));
        points.put(3, new MapPoint(xArray[2], yArray[0], 0, offsetY));
        points.put(4, new MapPoint(xArray[3], yArray[0], 0, offsetY));
        points.put(5, new MapPoint(xArray[4], yArray[0], 0, offsetY));
        points.put(6, new MapPoint(xArray[5], yArray[0], 0, offsetY));
        points.put(7, new MapPoint(xArray[6], yArray[0], 0, offsetY));
        points.put(8, new MapPoint(xArray[7], yArray[0], 0, offsetY));
        points.put(9, new MapPoint(xArray[8], yArray[0], 0, offsetY));
        points.put(10, new MapPoint(xArray[9], yArray[0], 0, offsetY));
        // The stock takes the far-left bottom slot and the discard takes the far-right one (column
        // 9).
        points.put(11, new MapPoint(xArray[0], yArray[1], 2, 1));
        points.put(12, new MapPoint(xArray[9], yArray[1], 0, 0));
        return points;
    }

    @Override
    public void setupPiles() {
        int i;
        // Piles 1, 4, 7 and 10 get five cards and the other six get four, so 4 × 5 + 6 × 4 = 44
        // cards go to the tableau.
        for (i = FIRST_TABLEAU_PILE_ID; i < UNDEALT_PILE_ID; i++) {
            addPile(new BeetlePile(cardDeck.deal(i == 1 || i == 4 || i == 7 || i == 10 ? 5 : 4), i));
        }

        // The stock is asked for up to 100 cards and is given the DEAL action, so touching it
        // triggers the dealer registered in the constructor.
        addPile(new UnDealtPile(cardDeck.deal(100), 11)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // A card value of 10 is set on the discard pile that receives completed runs.
        addPile(new DiscardPile(null, 12)).setCardValue(10);
    }

    @Override
    public int helpPointer() {
        return 2130903076;
    }

    @Override
    public boolean checkWinner() {
        // A win means every tableau pile is empty, which happens once all runs have been cleared
        // to the discard pile.
        return emptyTableauCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new BeetleGame(this);
    }

    public BeetleGame(BeetleGame copy) {
        super(copy);
    }

    @Override
    public void createCompulsiveMoves(List<Move> compulsiveMoves) {
        // The discard pile is fetched by its fixed id 12, so DISCARD_PILE_ID and the id used in
        // setupPiles must stay equal.
        Pile discardPile = getPile(12);
        playComplusiveMovesBeetle(this, discardPile, compulsiveMoves);
    }

    /**
     * Locks every card of each spider pile except same-suit descending runs ending at the top card; once such a run
     * links twelve cards, it is moved to the discard pile.
     */
    public static void playComplusiveMovesBeetle(SolitaireGame game, Pile discardPile,
                                                 List<Move> compulsiveMoves) {
        // All piles are scanned in list order, and the first pile that reaches the run length ends
        // the scan, so at most one move is added per call.
        for (Pile pile : game.pileList) {
            int pileSize = pile.size();
            // Only non-empty SPIDER-type piles are processed; the stock, discard and other pile
            // types keep whatever lock state they have.
            if (pile.getPileType() == Pile.PileType.SPIDER && pileSize > 0) {
                List<Card> cards = pile.getCardPile();
                // Every card is relocked first, so lock state is rebuilt from scratch on each call
                // and earlier unlocks do not carry over.
                for (Card card : cards) {
                    card.lockCard();
                }

                Card lastCard = StringUtils.getFromEnd(1, cards);
                lastCard.unLockCard();
                // A single-card pile has nothing to chain, so its only card stays unlocked.
                if (pileSize > 1) {
                    int i = 0;
                    // The walk goes from the second card from the top down toward the bottom. A
                    // card is unlocked only if the card above it is already unlocked, so the
                    // unlocked cards always form one unbroken run from the top. For example, with
                    // 7♥, 6♠, 5♠ (top), the 6♠ is unlocked and i becomes 1. The 7♥ differs in suit
                    // and stays locked, and every card below it fails the test because its upper
                    // neighbour is locked.
                    for (int j = pileSize - 2; j >= 0; j--) {
                        Card card = cards.get(j);
                        Card nextCard = cards.get(j + 1);
                        // A card joins the run only if it is exactly one rank higher than the card
                        // above it and the same suit.
                        if (card.isLocked() && nextCard.isUnLocked()
                                && card.getCardSuit() == nextCard.getCardSuit()
                                && card.getCardRank() == nextCard.getCardRank() + 1) {
                            card.setCardLock(0);
                            i++;
                            // Reaching 12 means twelve cards were unlocked below the top card, so
                            // the run holds 13 cards. The move starts at the card just unlocked
                            // and carries the whole run from this pile to the discard pile.
                            if (i == 12) {
                                game.playSound(3);
                                Move move = Move.MoveBuilder.makeMove(game, discardPile, pile, card, false, true, 2);
                                compulsiveMoves.add(move);
                                // The method returns right after queuing one run, so any other
                                // pile that qualifies is found on a later call.
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
