/*
 * Turns a Klondike variant into a paid game. The stake, the foundation cards and the pack turns
 * are converted into cash, which is deposited into a bank from the user interface and shown on an
 * added bank pile. calculateScore derives the running cash from the pile state, deposits only the
 * change since the last call, and refreshes the pile and the game score. getBank looks the bank up
 * lazily, so the user interface must be attached before any scoring or bank call. The layout hooks
 * add a position for the bank pile to the parent's maps.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Bank;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.BankResetActionHandler;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.CasinoScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.BankPile;

import java.util.HashMap;

public class CasinoKlondike1UnltdGame extends Klondike1UnlimitedGame implements CasinoGame {

    /**
     * Id of the added bank pile; the layout methods store its position under the same id, and
     * getPile casts assume it holds a BankPile.
     */
    private static final Integer		BANK_PILE_ID				= 14;
    /**
     * Transient and filled by getBank on first use, so it is null after construction or copying
     * until then.
     */
    private transient Bank bank;

    /**
     * Cost to turn the pack.
     */
    private static final int REDEAL_CHARGE = 1 * 25;

    private static final int BANKID = 0;

    /**
     * Cash won or lost in the current game.
     */
    private int cash = Integer.MIN_VALUE;

    /**
     * The payment for moving a card to a foundation.
     */
    public static final int CARD_VALUE = 5;

    /**
     * The stake paid at the start of a game.
     */
    public static final int START_BANK = 52;


    /**
     * Update the cash amount by the input amount (positive or negative).
     * 
     * @param amt
     */
    private void updateCash(final int amt) {
        // Local cash and the bank move by the same amount, so the bank keeps the running total
        // while cash holds only this game's share.
        cash += amt;
        getBank().deposit(amt);
    }

    @Override
    public void calculateScore() {
        // Scoring needs the bank, which comes from the user interface, so nothing happens until
        // that is attached.
        if(getUserInterface() == null) {
            return;
        }
        // The stake is charged up front; e.g. 20 foundation cards and one redeal give -52 + 100 -
        // 25 = 23.
        int cardPoints = -START_BANK;
        for(Pile p: pileList) {
            if(p.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                cardPoints += p.size() * CARD_VALUE;
            }
        }
        // Each pack turn counted by the deal controller costs REDEAL_CHARGE (25).
        cardPoints -= ((BaseDealer) getDealer()).getDealController().getRedealCount() * REDEAL_CHARGE;

		/*
         * Set a flag if this is the first time the game has ended. Sometimes
		 * the score will not change.
		 */
        boolean gameOver = getGameState() != GameState.RUNNING && getMoveCount() > 0;

        // Only the change since the last applied value is deposited, so repeated calls on an
        // unchanged board deposit nothing.
        int diff = cardPoints - cash;

        // Once the game is over, the refresh still runs with a zero difference, so the bank pile
        // and score are rewritten.
        if(diff == 0 && !gameOver) { return; }

        if(!gameOver && cardPoints > cash) {
            // The sound plays only when cash rises during play, not on a loss or once the game is
            // over.
            playSound(9);
        }

        updateCash(diff);
        int moneyTotal = getBank().getBalance();
        ((BankPile)getPile(BANK_PILE_ID)).setCurrentCash(cash);
        ((BankPile)getPile(BANK_PILE_ID)).setTotalBank(moneyTotal);
        // The game score adds the stake back, so cash of 23 scores 75 and an untouched board
        // scores 0.
        setGameScore(cash + START_BANK);
    }

    /**
     * Copy Constructor. Copy everything to the clone.
     */
    public CasinoKlondike1UnltdGame(final CasinoKlondike1UnltdGame toCopy) {
        super(toCopy);
        cash = toCopy.cash;
    }

    /**
     * Constructor.
     */
    public CasinoKlondike1UnltdGame() {
        super();
        // setupPiles gives the bank pile the CUSTOM action, which is the action this handler is
        // registered for.
        registerActionHandler(SolitaireAction.GameAction.CUSTOM, new BankResetActionHandler(BANKID));
    }

    @Override
    public SolitaireGame copy() {
        return new CasinoKlondike1UnltdGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new CasinoScoreManager();
    }

    @Override
    public Bank getBank() {
        if(bank == null) {
            // Requires a non-null user interface; the first lookup also seeds the bank pile with
            // the balance and current cash.
            bank = getUserInterface().getBank(BANKID);
            ((BankPile)getPile(BANK_PILE_ID)).setTotalBank(bank.getBalance());
            ((BankPile)getPile(BANK_PILE_ID)).setCurrentCash(cash);
        }
        return bank;
    }

    @Override
    public int getBankBalance() {
        return getBank().getBalance();
    }

    @Override
    public int getCash() {
        return cash;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout screen) {
        HashMap<Integer, MapPoint> map = super.getLandscapeMap(screen);
        placeBankPile(map, screen);
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout screen) {
        HashMap<Integer, MapPoint> map = super.getPortraitMap(screen);
        placeBankPilePort(map, screen);
        return map;
    }

    @Override
    public int getStartBank() {
        return START_BANK;
    }

    @Override
    public int helpPointer() {
        return com.telvorix.solitairesdk.R.array.help_casino_1;
    }

    @Override
    public boolean isShowScore() {
        return false;
    }

    @Override
    public void onEndGame() {
        // When no move was made, the stake goes back to the bank, unless the balance is exactly
        // 1000.
        if(getMoveCount() == 0 && getBank().getBalance() != 1000) {
            getBank().deposit(START_BANK);
        }
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
        // calculateScore is run again here because before the interface exists it returns without
        // doing anything.
        KlondikeVegasGame.setGameTextAndBank(this, this, (BankPile)getPile(BANK_PILE_ID));
        calculateScore();
    }

    public void placeBankPile(HashMap<Integer, MapPoint> map, SolitaireLayout screen) {
        MapPoint mapPoint;
        final MapPoint mapPoint2 = map.get(8);
        final MapPoint pileBase = map.get(9);
        // Named deltaY but horizontal: it is the gap between piles 9 and 8. With x values of 100
        // and 180 and a card width of 70 the gap is 10, so the bank pile goes to 180 + 70 + 10 =
        // 260, one pile step right of pile 8 and level with it.
        int deltaY = mapPoint2.getX() - pileBase.getX() - screen.getCardWidth();
        int y = mapPoint2.getX() + screen.getCardWidth() + deltaY;
        mapPoint = new MapPoint(y, mapPoint2.getY());
        mapPoint.setWidth(screen.getCardWidth());
        mapPoint.setHeight((int)(screen.getTextHeight()*3));
        map.put(BANK_PILE_ID, mapPoint);
        mapPoint.setWidth(screen.getCardWidth());
    }

    public void placeBankPilePort(HashMap<Integer, MapPoint> map, SolitaireLayout screen) {
        MapPoint mapPoint;
        // Aligned with pile 2's x; vertically it sits two control strips plus 0.7 card heights
        // above the bottom, e.g. 1000 - 2*50 - 0.7*140 = 802.
        int y = map.get(2).getX();
        final float deltaY = screen.getScreenHeight()
                - screen.getControlStripThickness()
                * 2 - (screen.getCardHeight() * 0.7f);
        mapPoint = new MapPoint(y, (int) deltaY);
        map.put(BANK_PILE_ID, mapPoint);
        mapPoint.setWidth(screen.getCardWidth());
    }

    @Override
    public void setCash(Integer cash) {
        // A null value is ignored, leaving cash and score unchanged.
        if(cash != null) {
            this.cash = cash;
            setGameScore(cash+START_BANK);
        }
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // Added after the parent's piles and given BANK_PILE_ID, the id that getPile looks up
        // elsewhere in this class.
        Pile bankPile = addPile(new BankPile(null, BANK_PILE_ID));
        bankPile.setSolitaireAction(SolitaireAction.GameAction.CUSTOM);
    }
}
