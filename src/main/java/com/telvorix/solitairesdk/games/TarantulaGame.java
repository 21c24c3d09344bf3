/*
 * A spider-style game with ten tableau piles (ids 1–10), a stock pile (id 11) and eight discard
 * piles (ids 12–19); the base constructor receives 2 and a SpiderDealer is registered for the
 * stock's DEAL action. setupPiles creates the piles, and both layout maps place them by those same
 * integer ids, so the ids must stay in step across setupPiles, the maps and the dealer.
 * playCompulsiveMoves detects a finished same-colour run on a SPIDER pile and sends it to the
 * first empty discard pile. The game is won by the base class's emptyTableauCheck.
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
import com.telvorix.solitairesdk.basegame.dealers.SpiderDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpiderScoreManager;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.TarantulaPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

/**
 * Play like a Spider
 */

public class TarantulaGame extends SolitaireGame{

    /**
     * Id of the stock pile, sitting between the tableau ids 1–10 and the discard ids 12–19. It is
     * used by the dealer registration, both layout maps and setupPiles, so changing it means those
     * must still agree.
     */
    public static final int UNDEALT_PILE_ID = 11;


    public TarantulaGame() {
        super(2);
        // The dealer gets the stock id so that a DEAL action is tied to pile 11.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new SpiderDealer(UNDEALT_PILE_ID));
    }

    /**
     * Every hint move gets its weight adjustment from HintHelpers.preferSameColor, computed
     * against this game's current state.
     */
    @Override
    public void adjustHintWeight(Move move){move.getMoveWeight().setAdjustment(HintHelpers.preferSameColor(this, move));}

    @Override
    public boolean checkWinner() {
        // Only the tableau matters for the win; cards sitting in the discard piles do not block
        // it.
        return emptyTableauCheck();
    }

    @Override
    public SolitaireGame copy() {
        // Delegates to the copy constructor near the end of the class, which passes the source
        // game to the base class.
        return new TarantulaGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SpiderScoreManager();
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout mSol) {
        int layout = mSol.getLayout();
        if(mSol.isLandscape() && mSol.isMirrorMode() && mSol.isUseAds() && mSol.getAdLocation() == 0){
            return 3;
        }
        switch(layout){
            case 2:
                return 0;
            case 3:
                return 2;
            case 5:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout mSol) {
        // The landscape grid has 11 columns and 5 rows: column 0 holds the stock, columns 1–10
        // hold the tableau on row 1, and columns 2–9 hold the discards on row 0, directly above
        // tableau 2–9.
        setCardType(8, mSol);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float magicNumber = mSol.getxScale(15);
        float divideNumber = mSol.getxScale(10);
        float yMagic = mSol.getyScale(5);
        float yDivide = mSol.getyScale(15);
        int xSpaceShift = mSol.getxScale(10);
        int ySpaceShift = mSol.getyScale(17);
        int ySpacing = mSol.getyScale(14);
        int[] xArray = calculateX(mSol.getScreenWidth(), mSol.getCardWidth(), 11, magicNumber, divideNumber);
        int[] yArray = calculateY(mSol, mSol.getScreenHeight(), mSol.getCardHeight(), 5, yMagic, yDivide);

        /* Tableau 1 */
        map.put(1, new MapPoint(xArray[1], yArray[1], 0, ySpacing));
        /* Tableau 2 */
        map.put(2, new MapPoint(xArray[2], yArray[1], 0, ySpacing));
        /* Tableau 3 */
        map.put(3, new MapPoint(xArray[3], yArray[1], 0, ySpacing));
        /* Tableau 4 */
        map.put(4, new MapPoint(xArray[4], yArray[1], 0, ySpacing));
        /* Tableau 5 */
        map.put(5, new MapPoint(xArray[5], yArray[1], 0, ySpacing));
        /* Tableau 6 */
        map.put(6, new MapPoint(xArray[6], yArray[1], 0, ySpacing));
        /* Tableau 7 */
        map.put(7, new MapPoint(xArray[7], yArray[1], 0, ySpacing));
        /* Tableau 8 */
        map.put(8, new MapPoint(xArray[8], yArray[1], 0, ySpacing));
        /* Tableau 9 */
        map.put(9, new MapPoint(xArray[9], yArray[1], 0, ySpacing));
        /* Tableau 10 */
        map.put(10, new MapPoint(xArray[10], yArray[1], 0, ySpacing));

        /* Undealt 1 */
        map.put(UNDEALT_PILE_ID, new MapPoint(xArray[0]-xSpaceShift, yArray[3]+ySpaceShift, 2, 2));
        /* Discard 1 */
        map.put(12, new MapPoint(xArray[2], yArray[0], 0, 0));
        /* Discard 2 */
        map.put(13, new MapPoint(xArray[3], yArray[0], 0, 0));
        /* Discard 3 */
        map.put(14, new MapPoint(xArray[4], yArray[0], 0, 0));
        /* Discard 4 */
        map.put(15, new MapPoint(xArray[5], yArray[0], 0, 0));
        /* Discard 5 */
        map.put(16, new MapPoint(xArray[6], yArray[0], 0, 0));
        /* Discard 6 */
        map.put(17, new MapPoint(xArray[7], yArray[0], 0, 0));
        /* Discard 7 */
        map.put(18, new MapPoint(xArray[8], yArray[0], 0, 0));
        /* Discard 8 */
        map.put(19, new MapPoint(xArray[9], yArray[0], 0, 0));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout mSol) {
        // The portrait grid has 10 columns with zero x margins. Tableau 1–10 use columns 0–9 on
        // row 1, and the three-row y array from getPortraitYArray puts the discards on row 0 and
        // the stock on row 2.
        setCardType(14, mSol);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float magicNumber = mSol.getxScale(0);
        float divideNumber = mSol.getxScale(0);
        int ySpacing = mSol.getyScale(14);
        int[] yArray = mSol.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);
        int[] xArray = calculateX(mSol.getScreenWidth(), mSol.getCardWidth(), 10, magicNumber, divideNumber);

        /* Tableau 1 */
        map.put(1, new MapPoint(xArray[0], yArray[1], 0, ySpacing));
        /* Tableau 2 (placed by the helper, which yields the key of Tableau 3) and Tableau 3 */
        map.put(c_2.k(new MapPoint(xArray[1], yArray[1], 0, ySpacing),
                        (int) (yArray[2] - (mSol.getCardHeight() * 0.1f)), map, 2, 3),
                new MapPoint(xArray[2], yArray[1], 0, ySpacing));
        /* Tableau 4 */
        map.put(4, new MapPoint(xArray[3], yArray[1], 0, ySpacing));
        /* Tableau 5 */
        map.put(5, new MapPoint(xArray[4], yArray[1], 0, ySpacing));
        /* Tableau 6 */
        map.put(6, new MapPoint(xArray[5], yArray[1], 0, ySpacing));
        /* Tableau 7 */
        map.put(7, new MapPoint(xArray[6], yArray[1], 0, ySpacing));
        /* Tableau 8 */
        map.put(8, new MapPoint(xArray[7], yArray[1], 0, ySpacing));
        /* Tableau 9 */
        map.put(9, new MapPoint(xArray[8], yArray[1], 0, ySpacing));
        /* Tableau 10 */
        map.put(10, new MapPoint(xArray[9], yArray[1], 0, ySpacing));

        /* Undealt 1 */
        map.put(UNDEALT_PILE_ID, new MapPoint(xArray[1], yArray[2], 2, 2));
        /* Discard 1 */
        map.put(12, new MapPoint(xArray[1], yArray[0], 0, 0));
        /* Discard 2 */
        map.put(13, new MapPoint(xArray[2], yArray[0], 0, 0));
        /* Discard 3 */
        map.put(14, new MapPoint(xArray[3], yArray[0], 0, 0));
        /* Discard 4 */
        map.put(15, new MapPoint(xArray[4], yArray[0], 0, 0));
        /* Discard 5 */
        map.put(16, new MapPoint(xArray[5], yArray[0], 0, 0));
        /* Discard 6 */
        map.put(17, new MapPoint(xArray[6], yArray[0], 0, 0));
        /* Discard 7 */
        map.put(18, new MapPoint(xArray[7], yArray[0], 0, 0));
        /* Discard 8 */
        map.put(19, new MapPoint(xArray[8], yArray[0], 0, 0));
        return map;
    }
    @Override
    public boolean playCompulsiveMoves() {
        for(Pile p:pileList){
            if(p.getPileType()== Pile.PileType.SPIDER) {
                int count = 0;
                int size = p.size();
                if(size > 1){
                    // The scan walks down from the second card from the top, pairing each card
                    // with the one above it. A pair counts when the lower card is face up and
                    // unlocked, matches the upper card's colour, and is exactly one rank higher;
                    // for example a 5 under a 4 of the same colour counts.
                    for (int i = size - 2; i >= 0; i--) {

                        Card card1 = p.get(i);
                        Card card2 = p.get(i + 1);
                        if(card1.isFaceUp() && card1.isUnLocked()) {
                            if (card1.colorMatch(card2) && (card1.getCardRank() == card2.getCardRank()+1)) {
                                // The count is compared for equality with 12, so this fires at
                                // most once per pile per call. With a same-colour King-to-Ace run
                                // as the top 13 cards, the twelfth pair is found at i = size - 13,
                                // which makes card1 the King, the base of the run.
                                if (++count == 12) {
                                    for (Pile x : pileList) {
                                        if (x instanceof DiscardPile) {
                                            if (x.size() == 0) {
                                                // The first empty DiscardPile in pileList order is
                                                // used. The sound is played before the move is
                                                // recorded, and the move is anchored at card1
                                                // between pile p and that discard pile.
                                                playSound(3);
                                                addMove(x, p, card1, false, true, 2);
                                                return true;
                                            }
                                        }

                                    }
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
        // Tableau1 cards
        addPile(new TarantulaPile(cardDeck.deal(5), Integer.valueOf(1)));
        // Tableau2 cards
        addPile(new TarantulaPile(cardDeck.deal(4), Integer.valueOf(2)));
        // Tableau3 cards
        addPile(new TarantulaPile(cardDeck.deal(4), Integer.valueOf(3)));
        // Tableau4 cards
        addPile(new TarantulaPile(cardDeck.deal(5), Integer.valueOf(4)));
        // Tableau5 cards
        addPile(new TarantulaPile(cardDeck.deal(4), Integer.valueOf(5)));
        // Tableau6 cards
        addPile(new TarantulaPile(cardDeck.deal(4), Integer.valueOf(6)));
        // Tableau7 cards
        addPile(new TarantulaPile(cardDeck.deal(5), Integer.valueOf(7)));
        // Tableau8 cards
        addPile(new TarantulaPile(cardDeck.deal(4), Integer.valueOf(8)));
        // Tableau9 cards
        addPile(new TarantulaPile(cardDeck.deal(4), Integer.valueOf(9)));
        // Tableau10 cards
        addPile(new TarantulaPile(cardDeck.deal(5), Integer.valueOf(10)));
        // Undealt cards
        addPile(new UnDealtPile(cardDeck.deal(100), Integer.valueOf(UNDEALT_PILE_ID))).setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // The eight discard piles start with no cards (null is passed as their cards), and their
        // ids 12–19 are the keys both layout maps use. Each has its top card hidden and its card
        // value set to 10; playCompulsiveMoves relies on them being DiscardPile instances that
        // start empty.
        DiscardPile x = new DiscardPile(null, 12);
        addPile(x);
        x.setShowTopCard(false);
        DiscardPile y = new DiscardPile(null, 13);
        addPile(y);
        y.setShowTopCard(false);
        DiscardPile z = new DiscardPile(null, 14);
        addPile(z);
        z.setShowTopCard(false);
        DiscardPile a = new DiscardPile(null, 15);
        addPile(a);
        a.setShowTopCard(false);
        DiscardPile b = new DiscardPile(null, 16);
        addPile(b);
        b.setShowTopCard(false);
        DiscardPile c = new DiscardPile(null, 17);
        addPile(c);
        c.setShowTopCard(false);
        DiscardPile d = new DiscardPile(null, 18);
        addPile(d);
        d.setShowTopCard(false);
        DiscardPile e = new DiscardPile(null, 19);
        addPile(e);
        e.setShowTopCard(false);
        x.setCardValue(10);
        y.setCardValue(10);
        z.setCardValue(10);
        a.setCardValue(10);
        b.setCardValue(10);
        c.setCardValue(10);
        d.setCardValue(10);
        e.setCardValue(10);
    }
    /**
     * Copy constructor used by copy(); all state copying is left to the base class.
     */
    public TarantulaGame(TarantulaGame original) {super(original);}

    @Override
    public int helpPointer() {
        return 2130903342;
    }
}
