/*
 * Collects saved card-and-pile conditions and later writes them back into a game. add() keeps only
 * conditions that carry a card position and creates the list on the first one it keeps, so
 * isActive() reports whether anything was queued. restorePileStates() then looks up each condition
 * by pile id and card position.
 */
package com.telvorix.solitaire;

import android.util.Log;

import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;

public class PileStateQueue {

    private static final String TAG = "PileStateQueue";
    private static final long serialVersionUID = -711346097709581035L;

    private ArrayList<GameCondition> pileStates;

    /**
     * A position of -1 is skipped, so such a condition never activates the queue.
     */
    public void add(GameCondition state) {
        if (state.getCardPosition() != -1) {
            if (pileStates == null) {
                pileStates = new ArrayList<>();
            }
            pileStates.add(state);
        }
    }

    public boolean isActive() {
        return pileStates != null;
    }

    /**
     * Reads pileStates directly, so it expects isActive() to be true; a failure on one condition
     * is logged and the loop goes on to the next.
     */
    public void restorePileStates(SolitaireGame g) {
        for (GameCondition conditions : pileStates) {
            try {
                Pile pile = g.getPile(conditions.getPileId());
                Card card = pile.getCardPile().get(conditions.getCardPosition());
                // The pile's own conditions are restored before the card's state is copied from
                // the saved card.
                pile.restoreConditions();
                card.restore(conditions.getCard());
            } catch (Exception e) {
                CrashReporter.log(Log.ERROR, TAG, e.getLocalizedMessage(), e);
            }
        }// End for pileStates restoration
    }

    /**
     * Reads g.pileStates directly, so the source must be active; each condition is copied through
     * its GameCondition constructor.
     */
    public PileStateQueue(PileStateQueue g) {
        pileStates = new ArrayList<>();
        for (GameCondition state : g.pileStates) {
            pileStates.add(new GameCondition(state));
        }
    }

    public PileStateQueue() {
        super();
    }

}
