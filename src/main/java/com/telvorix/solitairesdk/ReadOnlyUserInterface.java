/*
 * Wraps another SolitaireUserInterface so reads pass through and writes are dropped. String
 * lookups and bank balances come from the wrapped interface. Deposits, row creation and stat
 * saving do nothing.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.basegame.Bank;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;

import java.util.HashMap;

/**
 * Proxy to prevent modification of a user interface.
 */

public class ReadOnlyUserInterface implements SolitaireUserInterface
{
    private final SolitaireUserInterface mUserInterface;

    public ReadOnlyUserInterface(SolitaireUserInterface userInterface)
    {
        mUserInterface = userInterface;
    }

    /**
     * Only one bank proxy is held, so switching between two ids builds a new anonymous Bank on
     * every switch.
     */
    private Bank readOnlyBank;
    private int readOnlyBankId;
    @Override
    public Bank getBank(final int bankId)
    {
        // Cached for the last requested bank id; the balance is read from the wrapped interface on each call, so
        // it stays current.
        if (readOnlyBank == null || readOnlyBankId != bankId)
        {
            readOnlyBankId = bankId;
            readOnlyBank = new Bank()
            {
                @Override
                public int getBalance()
                {
                    // bankId is the captured argument, so this proxy keeps asking for the id it
                    // was built for.
                    return mUserInterface.getBank(bankId).getBalance();
                }

                @Override
                public void deposit(int deposit)
                {
                }

                @Override
                public int withdrawl(int withdrawl)
                {
                    // Echoes the requested amount back without calling the wrapped bank, so its
                    // balance is unchanged.
                    return withdrawl;
                }
            };
        }
        return readOnlyBank;
    }

    @Override
    public String getStringById(StringName stringName)
    {
        return mUserInterface.getStringById(stringName);
    }

    @Override
    public void createRow(String key, int titleStringID, Runnable removeAds)
    {

    }

    @Override
    public void saveStats(String gameName, HashMap<DatabaseUtils.StatDataType, Long> stats)
    {

    }
}
