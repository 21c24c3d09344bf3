package com.telvorix.solitairesdk.basegame;

/**
 * Bank interface for a bank of chips or game money that is available to the device.
 */
public interface Bank {

    /**
     * Add int to the current balance
     * @param addBalance - the amount to be added to the current balance
     */
    void deposit(int addBalance);

    /**
     * Get the current balance
     * @return - int of the current balance
     */
    int getBalance();

    /**
     * Subtract int from the current balance
     * @param subtractBalance - the amount to be subtracted from the current balance
     * @return - int of the amount subtracted
     */
    int withdrawl(int subtractBalance);
}
