/*
 * Handles a layout with tableau piles 1 to 13, pile 22 to deal from, a button at pile 23 and
 * workspace piles 24 to 43. When the workspace is empty, an action moves pile 22's top card to
 * pile 24 and fans out the tableau pile whose number equals that card's rank into piles 25 onward.
 * The first move carries the rank in extra info, so onMoveComplete stores it in currentRank. A tap
 * on pile 23 while the workspace holds cards sends each workspace top card back to tableau pile
 * currentRank, and undo and redo recover currentRank from tableau-to-workspace moves.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class GrandmasDealer implements ActionHandler {

    /**
     * Tableau pile id the workspace cards came from; it stays 0 until the first deal completes.
     */
    private int currentRank = 0;

    public GrandmasDealer() {
    }

    public GrandmasDealer(GrandmasDealer d) {
        this.currentRank = d.currentRank;
    }

    private void fixCurrentRank(Move move) {
        int toPileIdOfMove = move.getDestinationPileId();
        int fromPileIdOfMove = move.getSourcePileId();
        // A move from a tableau pile into the workspace shows which pile was fanned out, so undo
        // and redo can restore the id without extra info.
        if (isWorkspace(toPileIdOfMove) && isTableau(fromPileIdOfMove)) {
            currentRank = fromPileIdOfMove;
        }
    }

    private boolean workspaceEmpty(SolitaireGame game) {
        for (Pile p : game.pileList) {
            if (p.getPileType() == Pile.PileType.WORKSPACE) {
                if (p.size() > 0)
                    return false;
            }
        }
        return true;
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        boolean isWorkspaceEmpty = workspaceEmpty(game);
        // Returning cards needs a tap on pile 23, a known source pile and cards in the workspace.
        // Dealing needs cards on pile 22 and an empty workspace.
        boolean isAllowCards = action.getPileId() == 23 && currentRank != 0 && !isWorkspaceEmpty;
        boolean isWorkspaceAvailable = game.getPile(22).size() > 0 && isWorkspaceEmpty;
        return isAllowCards || isWorkspaceAvailable;
    }

    @Override
    public ActionHandler copy() {
        return new GrandmasDealer(this);
    }

    public int getCurrentPileId() {
        return currentRank;
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action,
                             List<Move> out) {
        //Add moves for all workspace piles
        if (action.getPileId() == 23) {
            // Walks from pile 43 down to 24, and each non-empty workspace pile's top card goes to
            // pile currentRank.
            for (int i = 43; i >= 24; i--) {
                Pile pi = game.getPile(i);
                if (pi.size() > 0)
                    out.add(new Move(currentRank, i, pi.getLastCard().getCardId()));
            }
        } else {
            Pile pile = game.getPile(22);
            if (pile.size() == 0)
                return;
            Move step1 = Move.MoveBuilder.makeMove(game, game.getPile(24), pile, pile.getLastCard(), false, false);
            out.add(step1);
            // For example, a card of rank 7 selects tableau pile 7, and extra info 7 makes
            // onMoveComplete set currentRank to 7.
            int index = pile.getLastCard().getCardRank();
            step1.setExtraInfo(index);
            pile = game.getPile(index);
            // i = 1 sends the top card to pile 25 and i = 2 the card beneath it to pile 26, so a
            // pile of n cards fills piles 25 to 24 + n.
            for (int i = 1; i <= pile.size(); i++) {
                out.add(Move.MoveBuilder.makeMove(game, game.getPile(i + 24), pile, pile.get(pile.size() - i), false, false));
            }
        }
        MoveGroupUtils.setGroupLocks(out);
        MoveGroupUtils.assignGroupIndices(out);
    }

    private boolean isTableau(int i) {
        return i >= 1 && i <= 13;
    }

    private boolean isWorkspace(int i) {
        return i >= 24 && i <= 43;
    }

    @Override
    public void onMoveComplete(Move move) {
        // Only the deal's first move sets extra info of 1 or more here; other moves leave
        // currentRank unchanged.
        if (move.getExtraInfo() >= 1)
            currentRank = move.getExtraInfo();
    }

    @Override
    public void onRedo(Move move) {
        fixCurrentRank(move);
    }

    @Override
    public void onUndo(Move move) {
        fixCurrentRank(move);
    }
}
