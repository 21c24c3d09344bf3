/*
 * Builds, lays out and plays a Spider-style game with ten tableau piles (ids 1 to 10), an undealt
 * stock (11) and eight discard piles (12 to 19). The constructor registers a DelayedTableauDealer
 * for the DEAL action, and setupPiles binds the stock to that action. playCompulsiveMoves moves
 * one completed thirteen-card run per call from a SPIDER-type pile into an empty discard pile.
 * checkWinner reports a win once cards remain only in discard piles.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.HintHelpers;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.DelayedTableauDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpiderScoreManager;
import com.telvorix.solitairesdk.piles.BlackWidowPile;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class BlackWidowGame extends SolitaireGame {

    /**
     * These ids are handed to the dealer in the constructor and must match the ids that setupPiles
     * gives the stock and the tableau.
     */
    public static final int UNDEALT_PILE_ID = 11;
    public static final int FIRST_TABLEAU_ID = 1;
    public static final int LAST_TABLEAU_ID = 10;
    /**
     * Null until setupPiles runs; the copy constructor looks it up again in the new game's own
     * pile list.
     */
    UnDealtPile undealtPile;
    public static final int DEAL_DELAY = 50;
    public static final int DEAL_DURATION_INCREMENT = 132;

    public BlackWidowGame() {
        super(2);
        registerActionHandler(SolitaireAction.GameAction.DEAL, new DelayedTableauDealer(UNDEALT_PILE_ID, FIRST_TABLEAU_ID, LAST_TABLEAU_ID, DEAL_DELAY, DEAL_DURATION_INCREMENT));
    }

    public BlackWidowGame(BlackWidowGame spiderGame) {
        super(spiderGame);
        // Requires a source game that has run setupPiles, since a null undealtPile throws here;
        // looking the pile up by id keeps this field on this game's stock rather than the
        // source's.
        undealtPile = (UnDealtPile) getPile(spiderGame.undealtPile.getPileID());
    }

    @Override
    public void adjustHintWeight(Move move) {
        move.getMoveWeight().setAdjustment(HintHelpers.preferSameColor(this, move));
    }

    @Override
    public boolean checkWinner() {
        boolean winner = true;
        // The loop has no early exit: any non-empty pile that is not a DiscardPile, whether
        // tableau or stock, sets winner false, so a win needs both of them emptied.
        for (Pile pile : pileList) {
            if (pile.size() > 0 && !(pile instanceof DiscardPile))
                winner = false;
        }
        return winner;
    }

    @Override
    public SolitaireGame copy() {
        return new BlackWidowGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SpiderScoreManager();
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        int lay = solitaireLayout.getLayout();
        // Landscape mirror mode with ads at location 0 gives 3 before any layout check; layouts 1,
        // 4 and 6 give 1, layout 3 gives 2, and all others give 0, without consulting the base
        // class.
        if (solitaireLayout.isLandscape() && solitaireLayout.isMirrorMode() && solitaireLayout.isUseAds() && solitaireLayout.getAdLocation() == 0) {
            return 3;
        }
        if (lay == 1 || lay == 6) return 1;
        if (lay == 3) return 2;
        if (lay == 4) return 1;
        return 0;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(8, solitaireLayout);
        HashMap<Integer, MapPoint> coordMap = new HashMap<>();

        float xScaleMin = solitaireLayout.getxScale(15);
        float xScaleMax = solitaireLayout.getxScale(10);
        float yScaleMin = solitaireLayout.getyScale(5);
        float yScaleMax = solitaireLayout.getyScale(15);

        int offLeft = solitaireLayout.getxScale(10);
        int upOne = solitaireLayout.getyScale(17);
        int yOverLap = solitaireLayout.getyScale(14);

        // Eleven columns: x[0] holds the stock, x[1] to x[10] hold the tableau, and x[2] to x[9]
        // hold the eight discards, centred over the ten tableau columns.
        int[] x = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 11, xScaleMin, xScaleMax);
        int[] y6 = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(), solitaireLayout.getCardHeight(), 5, yScaleMin, yScaleMax);

        coordMap.put(1, new MapPoint(x[1], y6[1], 0, yOverLap));
        coordMap.put(2, new MapPoint(x[2], y6[1], 0, yOverLap));
        coordMap.put(3, new MapPoint(x[3], y6[1], 0, yOverLap));
        coordMap.put(4, new MapPoint(x[4], y6[1], 0, yOverLap));
        coordMap.put(5, new MapPoint(x[5], y6[1], 0, yOverLap));
        coordMap.put(6, new MapPoint(x[6], y6[1], 0, yOverLap));
        coordMap.put(7, new MapPoint(x[7], y6[1], 0, yOverLap));
        coordMap.put(8, new MapPoint(x[8], y6[1], 0, yOverLap));
        coordMap.put(9, new MapPoint(x[9], y6[1], 0, yOverLap));
        coordMap.put(10, new MapPoint(x[10], y6[1], 0, yOverLap));
        // The stock sits left of column 0 by offLeft and below row 3 of five by upOne, with
        // offsets of 2 and 2 in place of the tableau's fan.
        coordMap.put(11, new MapPoint(x[0] - offLeft, y6[3] + upOne, 2, 2));

        coordMap.put(12, new MapPoint(x[2], y6[0], 0, 0));
        coordMap.put(13, new MapPoint(x[3], y6[0], 0, 0));
        coordMap.put(14, new MapPoint(x[4], y6[0], 0, 0));
        coordMap.put(15, new MapPoint(x[5], y6[0], 0, 0));
        coordMap.put(16, new MapPoint(x[6], y6[0], 0, 0));
        coordMap.put(17, new MapPoint(x[7], y6[0], 0, 0));
        coordMap.put(18, new MapPoint(x[8], y6[0], 0, 0));
        coordMap.put(19, new MapPoint(x[9], y6[0], 0, 0));

        return coordMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(14, solitaireLayout);
        HashMap<Integer, MapPoint> coordMap = new HashMap<>();
        int pileOverLap = solitaireLayout.getyScale(14);
        // Portrait uses ten zero-margin columns and three rows from the layout: row 0 for the
        // discards, row 1 for the tableau and row 2 for the stock.
        int y[] = solitaireLayout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);
        int[] x = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 10, 0, 0);

        coordMap.put(1, new MapPoint(x[0], y[1], 0, pileOverLap));

        // second tableau spacing.
        MapPoint secondCol = new MapPoint(x[1], y[1], 0, pileOverLap);
        // z is row 2 raised by a tenth of a card height, just above the stock at x[1], y[2]; with
        // y[2] of 600 and a 155-pixel card it is 584.5, which the cast on the next line truncates
        // to 584.
        float z = y[2] - (solitaireLayout.getCardHeight() * 0.10f);
        // The literals 2 and 3 go into this call, and the key it returns receives the x[2] point;
        // no other line puts ids 2 or 3.
        coordMap.put(c_2.k(secondCol, (int) z, coordMap, 2, 3), new MapPoint(x[2], y[1], 0, pileOverLap));

        coordMap.put(4, new MapPoint(x[3], y[1], 0, pileOverLap));
        coordMap.put(5, new MapPoint(x[4], y[1], 0, pileOverLap));
        coordMap.put(6, new MapPoint(x[5], y[1], 0, pileOverLap));
        coordMap.put(7, new MapPoint(x[6], y[1], 0, pileOverLap));
        coordMap.put(8, new MapPoint(x[7], y[1], 0, pileOverLap));
        coordMap.put(9, new MapPoint(x[8], y[1], 0, pileOverLap));
        coordMap.put(10, new MapPoint(x[9], y[1], 0, pileOverLap));

        //undealt deck
        coordMap.put(11, new MapPoint(x[1], y[2], 2, 2));

        //discards
        coordMap.put(12, new MapPoint(x[1], y[0], 0, 0));
        coordMap.put(13, new MapPoint(x[2], y[0], 0, 0));
        coordMap.put(14, new MapPoint(x[3], y[0], 0, 0));
        coordMap.put(15, new MapPoint(x[4], y[0], 0, 0));
        coordMap.put(16, new MapPoint(x[5], y[0], 0, 0));
        coordMap.put(17, new MapPoint(x[6], y[0], 0, 0));
        coordMap.put(18, new MapPoint(x[7], y[0], 0, 0));
        coordMap.put(19, new MapPoint(x[8], y[0], 0, 0));

        return coordMap;
    }

    @Override
    public int helpPointer() {
        return 2130903082;
    }

    @Override
    public boolean playCompulsiveMoves() {
        // Only SPIDER-type piles with two or more cards are scanned, from the second card from the
        // top down to the bottom, counting each face-up, unlocked card whose rank is exactly one
        // above the card resting on it.
        for (Pile sP : pileList) {
            if (sP.getPileType() == Pile.PileType.SPIDER && sP.size() > 1) {
                int foundMatches = 0;
                for (int cardNum = sP.size() - 2; cardNum >= 0; cardNum--) {
                    Card cP = sP.getCardPile().get(cardNum);
                    Card cP1 = sP.getCardPile().get(cardNum + 1);
                    if (cP.isFaceUp() && cP.isUnLocked() && cP.getCardRank() == cP1.getCardRank() + 1) {
                        foundMatches += 1;
                        //check to see if there is a empty discard pile to place the completed full foundation run to
                        if (foundMatches == 12) {
                            for (Pile pile : pileList) {
                                // The first empty DiscardPile in pileList order takes the run, so
                                // through this method each discard pile receives at most one run;
                                // eight runs of 13 make 104 cards.
                                if (pile instanceof DiscardPile && pile.size() == 0) {
                                    playSound(3);
                                    //we found a complete run so discard it.
                                    addMove(pile, sP, cP, false, true, 2);
                                    // Returning after one move limits each call to a single run;
                                    // if no discard pile is empty, the scan goes on and may end
                                    // with false.
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setupPiles() {
        // The tableau gets 5, 4, 4, 5, 4, 4, 5, 4, 4, 5 cards, 44 in all, with five cards at ids
        // 1, 4, 7 and 10.
        addPile(new BlackWidowPile(cardDeck.deal(5), 1));
        addPile(new BlackWidowPile(cardDeck.deal(4), 2));
        addPile(new BlackWidowPile(cardDeck.deal(4), 3));
        addPile(new BlackWidowPile(cardDeck.deal(5), 4));
        addPile(new BlackWidowPile(cardDeck.deal(4), 5));
        addPile(new BlackWidowPile(cardDeck.deal(4), 6));
        addPile(new BlackWidowPile(cardDeck.deal(5), 7));
        addPile(new BlackWidowPile(cardDeck.deal(4), 8));
        addPile(new BlackWidowPile(cardDeck.deal(4), 9));
        addPile(new BlackWidowPile(cardDeck.deal(5), 10));

        undealtPile = new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);

        // Discard piles start from a null card list and hide their top card.
        DiscardPile discard1 = new DiscardPile(null, 12);
        addPile(discard1);
        discard1.setShowTopCard(false);
        DiscardPile discard2 = new DiscardPile(null, 13);
        addPile(discard2);
        discard2.setShowTopCard(false);
        DiscardPile discard3 = new DiscardPile(null, 14);
        addPile(discard3);
        discard3.setShowTopCard(false);
        DiscardPile discard4 = new DiscardPile(null, 15);
        addPile(discard4);
        discard4.setShowTopCard(false);
        DiscardPile discard5 = new DiscardPile(null, 16);
        addPile(discard5);
        discard5.setShowTopCard(false);
        DiscardPile discard6 = new DiscardPile(null, 17);
        addPile(discard6);
        discard6.setShowTopCard(false);
        DiscardPile discard7 = new DiscardPile(null, 18);
        addPile(discard7);
        discard7.setShowTopCard(false);
        DiscardPile discard8 = new DiscardPile(null, 19);
        addPile(discard8);
        discard8.setShowTopCard(false);

        discard1.setCardValue(10);
        discard2.setCardValue(10);
        discard3.setCardValue(10);
        discard4.setCardValue(10);
        discard5.setCardValue(10);
        discard6.setCardValue(10);
        discard7.setCardValue(10);
        discard8.setCardValue(10);
    }
}
