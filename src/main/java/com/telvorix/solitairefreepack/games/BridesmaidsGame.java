/*
 * Same layout as the easy game, with all four rows switched to rule value 2 and its own help text.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;

public class BridesmaidsGame extends BridesmaidsEasyGame {
    private static final long serialVersionUID = -275326485354801213L;

    /**
     * Constructor
     * 
     * @param context
     */
    public BridesmaidsGame(Context context) {
        super(context);
    }

    @Override
    public int helpPointer() {
        return R.string.bridesmaidsinstructions;
    }
    
    @Override
    public void setupPiles() {
        // Must run first, since it creates pile1 to pile4.
        super.setupPiles();        
        pile1.setBridsmaidRules(2);
        pile2.setBridsmaidRules(2);
        pile3.setBridsmaidRules(2);
        pile4.setBridsmaidRules(2);
    }
}
