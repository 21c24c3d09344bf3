/*
 * Move finder that collects piles with an unlocked top card, enumerates every combination of them
 * whose top-card ranks sum to exactly 11, and turns each combination into a chain of grouped moves
 * with weight 30.
 */
package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AI;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;

public
class ElevensUpAI implements AI {

    /**
     * Extends forcePiles with each later pile in list order, so each combination is tried once; a
     * sum over 11 stops that branch, while a sum of exactly 11 is recorded and still extended.
     */
    private void find11(ArrayList<ArrayList<Pile>> resultList, ArrayList<Pile> pileArrayList, ArrayList<Pile> forcePiles) {
        int values = listValue(forcePiles);
        if (values == 11) {
            resultList.add(forcePiles);
        }
        if (values > 11) {
            return;
        }
        for (int i = 0; i < pileArrayList.size(); ++i) {
            ArrayList<Pile> nextList = new ArrayList<>();
            Pile thisPile = pileArrayList.get(i);
            int index = i + 1;
            while (index < pileArrayList.size()) {
                nextList.add(pileArrayList.get(index));
                ++index;
            }
            ArrayList<Pile> thisCast = new ArrayList<>(forcePiles);
            thisCast.add(thisPile);
            find11(resultList, nextList, thisCast);
        }

    }

    private int listValue(ArrayList<Pile> forcePiles) {
        int vals = 0;
        for (Pile p : forcePiles) {
            vals += p.getLastCard().getCardRank();
        }
        return vals;
    }

    @Override
    public void loadEvaluator(@SuppressWarnings("unused") MoveEvaluator ignore) {
        /*no-op*/
    }

    @Override
    public ArrayList<Move> getLegalMoves(SolitaireGame game) {
        ArrayList<Move> moveList = new ArrayList<>();

        ArrayList<ArrayList<Pile>> result11 = new ArrayList<>();
        ArrayList<Pile> pileArrayList = new ArrayList<>();
        for (Pile pile : game.pileList) {
            if (pile.size() > 0 && pile.getLastCard().isUnLocked()) {
                pileArrayList.add(pile);
            }
        }
        find11(result11, pileArrayList, new ArrayList<Pile>());
        for (ArrayList<Pile> forcePile : result11) {
            // Consecutive piles are chained: with piles A, B and C the moves are A to B with group
            // count 2, then B to C with count 1, and a single rank-11 pile yields no move.
            for (int i = 0; i < forcePile.size() - 1; ++i) {
                Pile toPile = forcePile.get(i + 1);
                Pile fromPile = forcePile.get(i);
                Move move = new Move(game, toPile, fromPile, fromPile.getLastCard());
                move.setMovesInGroup(forcePile.size() - 1 - i);
                move.setWeight(30);
                moveList.add(move);
            }
        }

        return moveList;
    }

}
