/*
 * Adds casino cash tracking to the Canfield game: each foundation card is worth 5 against a stake
 * of 50. The current cash is kept in cash, and calculateScore deposits only the change since its
 * last run into a bank fetched from the user interface, then refreshes bank pile 12. This class
 * plays no sound in calculateScore; instead onMoveAdded replaces the end sound -2 with 9. The bank
 * is transient and is fetched again lazily after copying.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Bank;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.BankResetActionHandler;
import com.telvorix.solitairesdk.basegame.scoring.CasinoScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.BankPile;

import java.util.HashMap;

/**
 * Casino Canfield-variant-0
 */
public class CasinoCanfieldGame extends CanfieldGame implements CasinoGame {


    private static final int BANKID = 3;
    private static final Integer BANK_PILE_ID = 12;
    private transient Bank bank;
    /**
     * Stays Integer.MIN_VALUE until setCash or calculateScore assigns a value.
     */
    private int cash = Integer.MIN_VALUE;
    public static final int START_BANK = 50;
    public static final int CARD_VALUE = 5;
    private static final int NUMBER_IN_RESERVE = 13;

    public CasinoCanfieldGame() {
        // Uses bank ID 3 for both the reset handler and getBank, so this game's bank is kept apart
        // from one that uses a different ID.
        setWinningScore(1);
        registerActionHandler(SolitaireAction.GameAction.CUSTOM, new BankResetActionHandler(BANKID));
    }

    @Override
    public void calculateScore() {
        // Runs only when a user interface is attached.
        SolitaireUserInterface ui = getUserInterface();
        if (ui != null) {
            // Example: 10 foundation cards give -50 + 50 = 0 cash and a game score of 50.
            int score = -START_BANK;
            for (Pile pile : pileList) {
                if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                    score += pile.size() * CARD_VALUE;
                }
            }
            boolean gameover = getGameState() != GameState.RUNNING
                    && getMoveCount() > 0;
            int dif = score - cash;
            // update the bank when the score changed or the game is over
            if ((dif != 0 || gameover)) {

                // The bank balance is read after this deposit, so the pile shows the updated
                // total.
                updateCash(dif);

                int bankBalance = getBank().getBalance();
                ((BankPile) getPile(BANK_PILE_ID)).setCurrentCash(cash);
                ((BankPile) getPile(BANK_PILE_ID)).setTotalBank(bankBalance);
                setGameScore(cash + START_BANK);
            }
        }
    }

    @Override
    public SolitaireGame copy() {
        return new CasinoCanfieldGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new CasinoScoreManager();
    }

    @Override
    public Bank getBank() {
        // Fetched once from the user interface, which must be attached by then; the bank pile is
        // filled in on that first fetch.
        if (bank == null) {
            bank = getUserInterface().getBank(BANKID);
            ((BankPile) getPile(BANK_PILE_ID)).setTotalBank(bank.getBalance());
            ((BankPile) getPile(BANK_PILE_ID)).setCurrentCash(cash);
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
    public int getStartBank() {
        return START_BANK;
    }

    @Override
    public java.util.HashMap<Integer, MapPoint> getLandscapeMap(
            SolitaireLayout v) {
        HashMap<Integer, MapPoint> map = super.getLandscapeMap(v);
        placeBankPile(map, v);
        return map;
    }

    /**
     * The bank pile goes on stack 10's row at 2 times x10 minus x11, that is, one stack spacing
     * past stack 10 on the side away from stack 11. Example: x10=400, x11=500 and width 80 give
     * gap -180 and x=300. IDs 10 and 11 must already be in the map.
     */
    public void placeBankPile(HashMap<Integer, MapPoint> map, SolitaireLayout v) {
        MapPoint stack1 = map.get(10);
        MapPoint stack2 = map.get(11);

        int gap = stack1.getX() - stack2.getX() - v.getCardWidth();
        int x = stack1.getX() + v.getCardWidth() + gap;
        int y = stack1.getY();

        MapPoint bp = new MapPoint(x, y);
        bp.setWidth(v.getCardWidth());

        map.put(BANK_PILE_ID, bp);
    }

    @Override
    public java.util.HashMap<Integer, MapPoint> getPortraitMap(
            SolitaireLayout v) {
        HashMap<Integer, MapPoint> map = super.getPortraitMap(v);
        placeBankPile(map, v);
        return map;
    }

    @Override
    public void onEndGame() {
        // The stake is refunded only when no move was made, and not when the balance is exactly
        // 1000.
        if (getMoveCount() == 0) {
            // Return the stake if no move was made
            Bank bank = getBank();
            if (bank.getBalance() != 1000) {
                bank.deposit(START_BANK);
            }
        }
    }

    @Override
    public void onMoveAdded(Move move) {
        // Only moves whose end sound is -2 get sound 9; other end sounds are left as they are.
        if (move.getEndSound() == -2) {
            move.setEndSound(9);
        }

    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface ui) {
        // Sets the text and bank through the shared helper before calculateScore refreshes the
        // pile.
        KlondikeVegasGame.setGameTextAndBank(this, this, (BankPile) getPile(BANK_PILE_ID));
        calculateScore();
    }

    @Override
    public void setCash(Integer score) {
        // A null score leaves cash unchanged.
        if (score != null) {
            cash = score.intValue();
            setGameScore(cash + START_BANK);
        }
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // Adds the bank pile after the inherited piles, with the CUSTOM action handled by the
        // reset handler.
        addPile(new BankPile(null, BANK_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.CUSTOM);
    }

    /**
     * Keeps cash and the bank in step by applying the same difference to both.
     */
    public void updateCash(int dif) {
        cash += dif;
        getBank().deposit(dif);
    }

    @Override
    public int helpPointer() {
        return R.array.casino_canfield_help;
    }

    @Override
    public boolean isShowScore() {
        return false;
    }

    @Override
    public int numberInReserve() {
        return NUMBER_IN_RESERVE;
    }

    /**
     * Copies cash but not the transient bank.
     */
    public CasinoCanfieldGame(final CasinoCanfieldGame game) {
        super(game);
        cash = game.cash;
    }
}
