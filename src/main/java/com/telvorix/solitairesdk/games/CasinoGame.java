package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Bank;

/**
 * This is the interface for a solitaire game that tracks Cash and the bank
 * balance of the Players account.
 */

public interface CasinoGame {

    public Bank getBank();

    public int getBankBalance();

    public int getCash();

    public int getStartBank();

    /**
     * The implementations here ignore null and set the game score to cash plus the start bank.
     */
    public void setCash(Integer integer);

}
