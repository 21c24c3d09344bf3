package com.telvorix.solitairesdk.basegame;

import android.content.Context;

import com.telvorix.solitairesdk.activities.GameSettings;

/**
 * Base implementation of Bank for Solitaire
 */
public class BaseBank implements Bank {

    private final Context context;
    private int mBankId;

    /**
     * Constructor
     * @param context - The Context to get the preference
     * @param id - The id of the preference to be used
     */
    public BaseBank(Context context, int id){
        this.context = context;
        mBankId = id;
    }

    /**
     * @param addBalance - the amount to be added to the current balance
     *                   {@inheritDoc}
     */
    @Override
    public void deposit(int addBalance) {
        int balance = getBalance();
        GameSettings.setBank(context, balance+addBalance,mBankId);
    }

    /**
     * @return - int of the current balance
     * {@inheritDoc}
     */
    @Override
    public int getBalance() {
        // A null context reads as a zero balance without consulting GameSettings.
        if (context == null) return 0;
        int balance = GameSettings.getBank(context,mBankId);
        return balance;
    }

    /**
     * @param subtractBalance - the amount to be subtracted from the current balance
     * @return - int of the amount subtracted
     * {@inheritDoc}
     */
    @Override
    public int withdrawl(int subtractBalance) {
        // No lower bound is enforced: the stored balance may drop below zero, and the requested
        // amount is always returned.
        int balance = getBalance();
        GameSettings.setBank(context, balance-subtractBalance,mBankId);
        return subtractBalance;
    }
}
