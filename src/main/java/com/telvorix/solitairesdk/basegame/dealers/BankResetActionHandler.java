/*
 * Produces no card moves. Handling the action asks the game to show a RESET_BANK message that
 * carries the bank id given at construction. The action is always allowed, a copy is rebuilt from
 * the bank id alone, and completion, undo and redo are ignored.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class BankResetActionHandler implements ActionHandler {

    private final int mBankId;

    public BankResetActionHandler(int bankId) {
        mBankId = bankId;
    }

    @Override
    public ActionHandler copy() {
        return new BankResetActionHandler(mBankId);
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        return true;
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> moves) {
        MessageData messageData = new MessageData();
        // The bank id goes in the message's intData field, which is the only payload set.
        messageData.intData = mBankId;
        game.displayMessage(SolitaireGame.SolitaireMessage.RESET_BANK, messageData);
    }

    @Override
    public void onMoveComplete(Move move) {

    }

    @Override
    public void onUndo(Move move) {

    }

    @Override
    public void onRedo(Move move) {

    }
}
