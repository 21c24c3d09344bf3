/*
 * A pairing game with seven tableau piles (ids 1–7) dealt three cards each and a stock pile (id
 * 8), where play happens by taps only. DEAL actions go to the stock's dealer and PLAY actions go
 * to the tableau's pairing handler, both registered in the constructor and attached to the piles
 * in setupPiles. doCardsAddTo10_20_30 is the sum test for a selected group of cards, and the game
 * is won once all seven tableau piles are empty. Both layout maps use one row, with the stock in
 * column 0 and the tableau in columns 1–7.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TenTwentyThirtySolitaireDealer;
import com.telvorix.solitairesdk.basegame.dealers.TenTwentyThirtySolitairePairingActionHandler;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.TenTwentyThirtyScoreManager;
import com.telvorix.solitairesdk.piles.TenTwentyPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

/**
 * This is a solitaire game with tableau piles whose cards can
 * be paired up to total 10/20/30 to discard
 */
public class TenTwentyThirtySolitaireGame extends SolitaireGame{

    public static final int NUMBER_OF_TABLEAU_PILES = 7;
    public static final int FIRST_TABLEAU_ID = 1;
    /**
     * Derived ids: LAST_TABLEAU_ID = 1 + 7 - 1 = 7 and DECK_ID = 8. Changing
     * NUMBER_OF_TABLEAU_PILES moves the deck id and widens both layout grids.
     */
    public static final int LAST_TABLEAU_ID = FIRST_TABLEAU_ID + NUMBER_OF_TABLEAU_PILES - 1;
    public static final int DECK_ID = LAST_TABLEAU_ID + 1;

    /**
     * Constructor
     */
    public TenTwentyThirtySolitaireGame(){
        super();
        // Drag-and-drop is turned off, so moves come only through the registered DEAL and PLAY
        // handlers.
        setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
        registerActionHandler(SolitaireAction.GameAction.DEAL, new TenTwentyThirtySolitaireDealer());
        registerActionHandler(SolitaireAction.GameAction.PLAY, new TenTwentyThirtySolitairePairingActionHandler());
    }

    @Override
    public boolean checkWinner() {
        // Checks pile ids 1 through 7 only, so cards left in the stock do not prevent a win.
        for(int i = 0; i < NUMBER_OF_TABLEAU_PILES; i++){
            if(!getPile(i + 1).isEmpty()){
                return false;
            }
        }
        return true;
    }

    @Override
    public SolitaireGame copy() {
        return new TenTwentyThirtySolitaireGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new TenTwentyThirtyScoreManager();
    }

    /**
     *
     * @param indexList index of the cards
     * @return true, if cards add to 10, 20, or 30.
     */
    public boolean doCardsAddTo10_20_30(List<Integer> indexList){
        // Ranks of 11 and above count as 10. For example ranks 3, 7 and 12 give 3 + 7 + 10 = 20,
        // which returns true. An empty list totals 0 and returns false, and repeated indexes are
        // counted each time they appear.
        int total = 0;
        for(Integer i : indexList){
            Card c = getCard(i);
            total += c.getCardRank() < 11 ? c.getCardRank() : 10;
        }
        return total == 10 || total == 20 || total == 30;
    }

    /**
     * To enable Solitaire in landscape mode
     *
     * @return a HashMap of location of Card Piles in Landscape orientation
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout mSol) {
        setCardType(6, mSol);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // xArray is built for eight columns (seven tableau plus the deck) and read at indexes 0–7,
        // with a 2× multiplier applied at index 0. NUMBER_OF_TABLEAU_PILES - 6 evaluates to 1,
        // giving a single row, so only yArray[0] is read.
        float magicNumber = mSol.getxScale(10);
        float divideNumber = mSol.getxScale(10);
        float magicNumber1 = mSol.getTextHeight() * 1.1F;
        float divideNumber2 = mSol.getControlStripThickness() * 1.3F;
        int ySpacing = mSol.getyScale(18);
        int[] xArray = c_2.i(c_2.h(NUMBER_OF_TABLEAU_PILES + 1).setTotalSize(mSol.getScreenWidth()), mSol.getCardWidth(), magicNumber,divideNumber).setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2f).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        int[] yArray = c_2.i(c_2.h(NUMBER_OF_TABLEAU_PILES - 6).setTotalSize(mSol.getScreenHeight()), mSol.getCardHeight(), magicNumber1, divideNumber2).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        for(int i = 0; i < NUMBER_OF_TABLEAU_PILES; i++){
            map.put(i + FIRST_TABLEAU_ID, new MapPoint(xArray[i+1], yArray[0], 0, ySpacing));
        }
        map.put(DECK_ID, new MapPoint(xArray[0], yArray[0], 0, 0));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout mSol) {
        // Same column scheme as landscape, but with zero x margins, y margins taken from the
        // control strip thickness, and a wider vertical spacing of getyScale(24) instead of 18.
        setCardType(5, 0, mSol);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float magicNumber1 = mSol.getControlStripThickness() * 1.5F;
        float divideNumber2 = mSol.getControlStripThickness() * 2F;
        int ySpacing = mSol.getyScale(24);
        int[] xArray = c_2.i(c_2.h(NUMBER_OF_TABLEAU_PILES + 1).setTotalSize(mSol.getScreenWidth()), mSol.getCardWidth(), 0f, 0f).setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2f).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        int[] yArray = c_2.i(c_2.h(NUMBER_OF_TABLEAU_PILES - 6).setTotalSize(mSol.getScreenHeight()), mSol.getCardHeight(), magicNumber1, divideNumber2).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        for(int i = 0; i < NUMBER_OF_TABLEAU_PILES; i++){
            map.put(i + FIRST_TABLEAU_ID, new MapPoint(xArray[i+1], yArray[0], 0, ySpacing));
        }
        map.put(DECK_ID, new MapPoint(xArray[0], yArray[0], 0, 0));
        return map;
    }

    @Override
    public boolean isPairingGame(){return true;}

    /**
     * Set up the piles
     */
    @Override
    public void setupPiles() {
        /* allocate tableau piles */
        for(int i = 0; i < NUMBER_OF_TABLEAU_PILES; i++){
            /* deal 3 cards to each tableau pile */
            addPile(new TenTwentyPile(this.cardDeck.deal(3), Integer.valueOf(i + FIRST_TABLEAU_ID))).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        }
        /* deal the remaining deck */
        addPile(new UnDealtPile(this.cardDeck.deal(50), Integer.valueOf(DECK_ID)))
            .setEmptyRuleSet(-1).setRuleSet(-1)
                .setSolitaireAction(SolitaireAction.GameAction.DEAL)
                .setEmptyImage(-1);
    }

    /**
     * Public copy constructor used by copy() and by the alternative version's copy constructor.
     */
    public TenTwentyThirtySolitaireGame(TenTwentyThirtySolitaireGame sourceGame) {
        super(sourceGame);
    }

    @Override
    public int helpPointer() {
        return 2130903345;
    }
}
