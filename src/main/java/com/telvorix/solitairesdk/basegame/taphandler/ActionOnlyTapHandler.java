/*
 * Turns taps straight into pile actions. A tap on a pile that has an action becomes a
 * SolitaireAction tagged with that pile and card and is passed to game.onAction. A tap on no pile
 * resets the pile states, and a tap on a pile without an action does nothing.
 */
package com.telvorix.solitairesdk.basegame.taphandler;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class ActionOnlyTapHandler implements TapHandler<SolitaireGame> {

    /**
     * Left empty because this handler never marks a card as selected.
     */
    @Override
    public void clearSelected(SolitaireGame game) {
    }

    @Override
    public void pileTapped(SolitaireGame game, int pileId, int cardId) {

        if (pileId != Integer.MIN_VALUE) {

            Pile p = game.getPile(pileId);
            if(p.getAction() != null) {
                SolitaireAction solitaireAction = new SolitaireAction(p.getAction());
                solitaireAction.setPileId(p.getPileID());
                solitaireAction.setCardId(cardId);
                game.onAction(solitaireAction);
            }
        } else {
            game.resetPileStates();
        }
    }
}
