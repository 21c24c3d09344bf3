package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.games.TerraceGame;

import java.util.List;

public class TerraceDealer implements ActionHandler {

    private final BaseDealer baseDealer;

    public TerraceDealer(){
        DealController dealController = new DealController(1);
        baseDealer = new BaseDealer(dealController, 19, 20, 1);
    }

    private TerraceDealer(TerraceDealer copy){
        // Each copy gets its own base dealer from copy() rather than sharing the reference.
        baseDealer = (BaseDealer) copy.baseDealer.copy();
    }

    /**
     * Runs when an action is attempted
     *
     * @param solitaireGame the game
     * @param action        the action
     * @return false if you want to disallow the action
     */
    @Override
    public boolean allowAction(SolitaireGame solitaireGame, SolitaireAction action) {
        // Assumes this dealer is only attached to a TerraceGame. Any other game throws
        // ClassCastException here.
        TerraceGame terraceGame = (TerraceGame) solitaireGame;

        //allow deal if target rank is set.
        return terraceGame.isTargetRankSet() && baseDealer.allowAction(solitaireGame, action);
    }

    @Override
    public ActionHandler copy() {
        return new TerraceDealer(this);
    }

    /**
     * Adds the moves for the action.
     *
     * @param solitaireGame the game
     * @param action        the action
     * @param moveList      the list of moves to add to
     */
    @Override
    public void handleAction(SolitaireGame solitaireGame, SolitaireAction action, List<Move> moveList) {
        // Does not check again. It relies on allowAction having passed.
        baseDealer.handleAction(solitaireGame, action, moveList);
    }

    @Override
    public void onMoveComplete(Move move) {
        // Forwarding every callback keeps the base dealer's deal state in step with play, undo and
        // redo.
        baseDealer.onMoveComplete(move);

    }

    @Override
    public void onRedo(Move move) {
        baseDealer.onRedo(move);
    }

    @Override
    public void onUndo(Move move) {
        baseDealer.onUndo(move);
    }
}
