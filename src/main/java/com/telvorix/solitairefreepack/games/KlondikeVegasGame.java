/*
 * Adds a cash bank to a one-card Klondike game. The bank starts at -52 and gains 5 for each card
 * on a foundation, and the running balance is saved through GameSettings. The constructor seeds
 * the in-game bank and the starting balance, and setupPiles adds a bank display pile at the bottom
 * left. caclulateScore rebuilds the bank from the foundations and pushes any change to the display
 * and the settings. touchHookEvent offers a balance reset when the display is tapped.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.telvorix.solitairefreepack.CustomDialog;
import com.telvorix.solitairefreepack.GameSettings;
import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.SolitaireGameActivity;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class KlondikeVegasGame extends KlondikeOneGame {

    private static final long serialVersionUID = 98144406047332299L;
    private BankPile bankButton;
    /**
     * This game's net result: -52 plus 5 per foundation card.
     */
    private int bank;
    /**
     * The saved balance minus 52, so it already includes this game's starting -52.
     */
    private int startBank;

    public KlondikeVegasGame(Context context) {
        super(context);
        setBank(-52);
        setStartBank(GameSettings.getBank(context) - 52);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        Rect r = new Rect();
        // The display is sized from the text bounds of a six-character sample: three text heights
        // tall, as wide as the sample, and placed two text heights above the bottom edge.
        String size = "$00000";
        getTextPaint().getTextBounds(size, 0, size.length(), r);
        bankButton = new BankPile(null, r.height() * 3, r.width(), 0, getScreenHeight()
                - (r.height() * 2), 0, 0);

        addPile(bankButton);

        bankButton.setTotalBank(getStartBank());
        bankButton.setCurrentBank(getBank());

    }

    @Override
    public void touchHookEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int X = (int) event.getX();
            int Y = (int) event.getY();
            if (bankButton.isTouched(X, Y)) {
                final CustomDialog bankDialog = new CustomDialog(getContext(), R.layout.bankdialog);

                bankDialog.setButton(R.id.btnPositive, null, new View.OnClickListener() {
                    public void onClick(final View v) {
                        if (getContext() != null) {
                            // The saved balance is reset to 1000 before the activity is asked for
                            // a new game, so a new game built afterwards reads the reset value;
                            // the cast requires the context to be a SolitaireGameActivity.
                            GameSettings.setBank(getContext(), 1000);
                            ((SolitaireGameActivity) getContext()).createNewGame();
                            bankDialog.dismiss();
                        }
                    }
                });
                bankDialog.setButton(R.id.btnNegitive, null, new View.OnClickListener() {
                    public void onClick(final View v) {
                        bankDialog.dismiss();
                    }
                });
                bankDialog.show();

            }

        }

    }

    @Override
    public void caclulateScore() {
        // The bank is rebuilt from foundation sizes on each call rather than adjusted, and the
        // previous value only decides whether anything changed.
        int tmpBank = bank;
        bank = -52;
        for (Pile p : pileList) {
            if (p instanceof TargetPile) {
                bank += (p.size() * 5);
            }
        }
        if (tmpBank != bank) {
            // Adding 52 cancels the -52 already in startBank. Example: a saved balance of 1000
            // gives startBank 948, and with 3 foundation cards bank is -37, so the saved total is
            // 948 - 37 + 52 = 963.
            int totalBank = startBank + bank + 52;
            bankButton.setCurrentBank(bank);
            bankButton.setTotalBank(totalBank);
            GameSettings.setBank(getContext(), totalBank);

            // The sound plays only when the bank rises, not when a card leaves a foundation.
            if (bank > tmpBank) {
                getSoundManager().play(9);
            }

        }
    }

    @Override
    public boolean isShowScore() {
        // The bank display stands in for the usual score display.
        return false;
    }

    public void setBank(int bank) {
        this.bank = bank;
    }

    public int getBank() {
        return bank;
    }

    public void setStartBank(int startBank) {
        this.startBank = startBank;
    }

    public int getStartBank() {
        return startBank;
    }

    @Override
    public int helpPointer() {
        return R.string.casinoklondike1instructions;
    }

}
