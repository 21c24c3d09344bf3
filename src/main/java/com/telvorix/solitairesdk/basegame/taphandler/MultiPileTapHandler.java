/*
 * Lets several piles hold a selected card at the same time. Each tap first tries the pile's
 * action; if that is not handled, the tapped card is marked as selected, and the game is then
 * asked whether the current state allows a tap move. Selections build up across taps and are
 * cleared only by a tap that carries no card.
 */
package com.telvorix.solitairesdk.basegame.taphandler;

import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public class MultiPileTapHandler implements TapHandler<SolitaireGame> {

    @Override
    public void clearSelected(SolitaireGame game) {
        for (Pile p : game.pileList) {
            p.setSelectedCard(Integer.MIN_VALUE);
        }
    }

    @Override
    public void pileTapped(SolitaireGame game, int pileId, int cardId) {

        // A tap whose card is Integer.MIN_VALUE clears every pile's selection before the tap is
        // handled.
        if (cardId == Integer.MIN_VALUE) {  //watch for clearing selected
            for (Pile p : game.pileList) {
                p.setSelectedCard(Integer.MIN_VALUE);
            }
        }

        if (pileId != Integer.MIN_VALUE) {

            Pile p = game.getPile(pileId);
            if(p.getAction() != null) {
                SolitaireAction solitaireAction = new SolitaireAction(p.getAction());
                solitaireAction.setPileId(p.getPileID());
                solitaireAction.setCardId(cardId);
                // A non-empty result from onAction means the action handled the tap, so the tap is
                // not also used as a selection.
                if (game.onAction(solitaireAction).size() > 0) {
                    return;
                }
            }

            // Only an unlocked card on a pile that isPileCovered(pileId, false) reports as not
            // covered is selected.
            if (cardId != Integer.MIN_VALUE && game.getCard(cardId).isUnLocked() && !game.isPileCovered(pileId, false)) {
                game.getPile(pileId).setSelectedCard(cardId);
            }

            // Both the rule check and the move get no concrete source, target or card.
            if(game.checkTapMoveRules(null)) {
                game.handleMove(new MoveData(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE));
            }
        }
    }
}
