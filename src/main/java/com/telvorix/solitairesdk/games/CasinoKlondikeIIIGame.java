/*
 * Runs a three-deal Klondike as a paid game: the foundation cards are worth cash against a stake
 * of 52, and the bank taken from the user interface is kept in step. calculateScore derives this
 * game's cash from the foundations, deposits the change through updateCash, and refreshes the bank
 * pile and the game score. No charge is taken for redeals; the deal limit comes from
 * getNumberOfDeals. getBank fetches the bank lazily, so the interface must be attached first. The
 * layout overrides place the bank pile and keep pile 1 from reaching it in landscape.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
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

public class CasinoKlondikeIIIGame extends KlondikeGame implements CasinoGame {

    private static final int NUMBER_OF_DEALS = 3;
    private static final Integer		BANK_PILE_ID			= 14;
    /**
     * Transient and filled lazily by getBank, so it is null after construction or copying until
     * first used.
     */
    private transient Bank bank;

    /**
     * The ID of the bank.
     */
    private static final int BANKID = 0;

    /**
     * Cash won or lost in the current game.
     */
    private int cash = Integer.MIN_VALUE;

    /**
     * Copy Constructor. Copy everything to the clone.
     */
    public CasinoKlondikeIIIGame(final CasinoKlondikeIIIGame toCopy) {
        super(toCopy);
        cash = toCopy.cash;
    }

    /**
     * Constructor.
     */
    public CasinoKlondikeIIIGame() {
        super();
        setWinningScore(1);
        // setupPiles gives the bank pile the CUSTOM action, so acting on that pile reaches this
        // bank reset handler.
        registerActionHandler(SolitaireAction.GameAction.CUSTOM, new BankResetActionHandler(BANKID));
    }

    @Override
    public void calculateScore() {
        // The bank comes from the user interface, so scoring waits until that interface is
        // attached.
        if (getUserInterface()==null) return;  // Not ready yet!
        // The stake is 52, and each foundation card adds 5 with no redeal charge; e.g. 30 cards
        // give -52 + 150 = 98 cash and a game score of 150.
        int cardPoints = -52;
        for (Pile p: pileList) {
            if(p.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                cardPoints += p.size()*5;
            }
        }

		/*
		 * Set a flag if this is the first time the game has ended. Sometimes
		 * the score will not change.
		 */
        boolean gameOver = getGameState() != GameState.RUNNING && getMoveCount() > 0;

        // Only the difference from the last applied cash is deposited, so an unchanged board adds
        // nothing to the bank.
        int diff = cardPoints - cash;

        // Once the game is over, a zero difference still refreshes the bank pile and score.
        if (diff == 0 && !gameOver) return;  // Nothing to do.

        updateCash(diff);
        int moneyTotal = getBank().getBalance();
        ((BankPile)getPile(BANK_PILE_ID)).setCurrentCash(cash);
        ((BankPile)getPile(BANK_PILE_ID)).setTotalBank(moneyTotal);
        // The game score adds the stake back, so an untouched board scores 0.
        setGameScore(cash+52);
     }

    @Override
    public SolitaireGame copy() {
        return new CasinoKlondikeIIIGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The dealer must already be set, because its deal controller is handed to the score
        // manager.
        return new CasinoScoreManager(((BaseDealer)getDealer()).getDealController());
    }

    @Override
    public Bank getBank() {
        if (bank == null) {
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
        placeBankPileLandscape(map, screen);
        // Caps pile 1's height at the bank pile's y so its cards stop above that pile; mapX is the
        // same map object, not a copy.
        int binY = map.get(BANK_PILE_ID).getY();  // Keep pile 1 above the bank pile.
        HashMap<Integer, MapPoint > mapX = map;
        mapX.get(1).setMaxHeight(binY);
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout screen) {
        HashMap<Integer, MapPoint> map = super.getPortraitMap(screen);
        placeBankPilePort(map, screen);
        return map;
    }

    @Override
    public int helpPointer() {
        return com.telvorix.solitairesdk.R.array.help_casino_3;
    }

    @Override
    public boolean isShowScore() {
        return false;
    }

    @Override
    public void onEndGame() {
        // When no move was made, the stake is returned to the bank, unless the balance is exactly
        // 1000.
        if (getMoveCount() == 0 && getBank().getBalance() != 1000) {
            getBank().deposit(52);
        }
    }

    @Override
    public void onMoveAdded(Move move) {
        // Only an end sound of -2 is replaced, with sound 9; every other value passes through
        // unchanged.
        if (move.getEndSound() == -2) {
            move.setEndSound(9);
        }
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
        // calculateScore is called again because it does nothing before the interface is loaded.
        KlondikeVegasGame.setGameTextAndBank(this, this, (BankPile)getPile(BANK_PILE_ID));
        calculateScore();
    }

    /**
     * @param map
     * @param screen
     */
    public void placeBankPileLandscape(HashMap<Integer, MapPoint> map,
            SolitaireLayout screen) {
        final MapPoint pileBase = map.get(9);
        // Placed at pile 9's x and 2.5 control strips above the bottom, e.g. 1000 - 2.5*40 = 900.
        final int y = pileBase.getX();
        final float deltaY = screen.getScreenHeight()
                - screen.getControlStripThickness() * 2.5f;
        MapPoint mapPoint = new MapPoint(y, (int) deltaY);
        map.put(BANK_PILE_ID, mapPoint);
        mapPoint.setWidth(screen.getCardWidth());
    }

    /**
     * @param map
     * @param screen
     */
    public void placeBankPilePort(HashMap<Integer, MapPoint> map,
            SolitaireLayout screen) {
        final MapPoint mapPoint2 = map.get(2);
        // Aligned with pile 2's x, two control strips plus 0.7 card heights above the bottom, e.g.
        // 1000 - 100 - 98 = 802.
        final int y = mapPoint2.getX();
        final float deltaY = screen.getScreenHeight()
                - screen.getControlStripThickness()
                * 2 - (screen.getCardHeight() * 0.7f);
        MapPoint mapPoint = new MapPoint(y, (int) deltaY);
        map.put(BANK_PILE_ID, mapPoint);
        mapPoint.setWidth(screen.getCardWidth());
    }

    @Override
    public void setCash(Integer cash) {
        // A null value is ignored, leaving cash and score unchanged.
        if (cash != null) {
            this.cash = cash;
            setGameScore(cash+52);
        }
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        Pile bankPile = addPile(new BankPile(null, BANK_PILE_ID));
        bankPile.setSolitaireAction(SolitaireAction.GameAction.CUSTOM);
     }

    /**
     * Update the cash amount by the input amount (positive or negative).
     * @param amt
     */
    public void updateCash(final int amt) {
        // Cash and bank change together, so the bank carries totals across games while cash stays
        // per game.
        cash += amt;
        getBank().deposit(amt);
    }

    @Override
    public int getNumberOfDeals() {
        // Three deals are allowed, and calculateScore charges nothing for using them.
        return NUMBER_OF_DEALS;
    }

    @Override
    public int getStartBank() {
        return 52;
    }
}
