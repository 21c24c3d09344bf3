/*
 * Adds pyramid locking and pairing rules on top of SolitaireGame. checkPileLocks first runs
 * pyramidLockCheck, which locks each PYRAMID or PYRAMID_ELEVEN pile that isPileCovered reports as
 * covered and unlocks the others, and then runs the base lock pass. checkRules blocks a pair when
 * either pile is covered by some pile other than its partner, then defers to the base rules.
 * createGameAI adds a PyramidEvaluator to the base AI.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AI;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.ai.PyramidEvaluator;
import com.telvorix.solitairesdk.piles.PyramidPile;

import java.util.List;

public abstract class PyramidSolitaireGame extends SolitaireGame {

    public PyramidSolitaireGame() {
    }

    public PyramidSolitaireGame(PyramidSolitaireGame game) {
        super(game);
    }

    // True if any pile touching pile2, other than pile, still holds cards
    private boolean isCovered(Pile pile, Pile pile2) {
        // getTouchedPile gives the IDs of piles linked to pile2. Skipping pile's own ID means a
        // pile covered only by its partner in the move does not count as covered here.
        for (Integer num : pile2.getTouchedPile()) {
            if (!num.equals(pile.getPileID()) && !getPile(num).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static so any SolitaireGame can share it. Only PYRAMID and PYRAMID_ELEVEN piles are touched;
     * all other piles keep their lock state.
     */
    public static void pyramidLockCheck(SolitaireGame solitaireGame, boolean covered, boolean setCoveredPile) {
        for (Pile pile : solitaireGame.pileList) {
            Pile.PileType pileType = pile.getPileType();
            if (pileType == Pile.PileType.PYRAMID || pileType == Pile.PileType.PYRAMID_ELEVEN) {
                PyramidPile pyramidPile;
                // The covered flag goes to isPileCovered unchanged and decides the lock.
                if (solitaireGame.isPileCovered(pile.getPileID().intValue(), covered)) {
                    pile.lockPile();
                } else {
                    pile.unlockPile();
                }
                // The stored covered state always uses isPileCovered(id, false), whatever the
                // covered argument was. The cast requires every pile of these two types to be a
                // PyramidPile.
                if (setCoveredPile) {
                    pyramidPile = (PyramidPile) pile;
                    pyramidPile.setCovered(solitaireGame.isPileCovered(pile.getPileID().intValue(), false));
                }
            }
        }
    }

    @Override
    public void checkPileLocks(Move move) {
        // This pass must run before super.checkPileLocks, so the base pass sees the updated
        // pyramid locks.
        PyramidSolitaireGame.pyramidLockCheck(this, this.isIgnoreSelected(), this.isIgnoreSelected());
        super.checkPileLocks(move);
    }

    public boolean isIgnoreSelected() {
        return true;
    }

    @Override
    public final boolean checkRules(Pile pile, Pile pile2, List<Card> list) {
        // A covered pile can still pair when the only non-empty pile touching it is pile2. For
        // example, a card resting on its partner alone may be matched with that partner.
        if (this.isPileCovered(pile.getPileID().intValue()) && this.isCovered(pile2, pile)) {
            return false;
        }
        // This is the same test with the roles swapped, so the order of the two arguments does not
        // matter.
        if (this.isPileCovered(pile2.getPileID().intValue()) && this.isCovered(pile, pile2)) {
            return false;
        }
        return super.checkRules(pile, pile2, list);
    }

    @Override
    public AI createGameAI() {
        AI ai = super.createGameAI();
        ai.loadEvaluator(new PyramidEvaluator());
        return ai;
    }
}
