package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Only decides whether dealing is allowed. handleAction adds no moves, and only the deal
 * controller follows the move callbacks.
 */
public class ToniDealer implements ActionHandler {

    private final DealController dealController;
    private final TableauDealer tableauDealer;


    /**
     * Keeps the caller's controller by reference, and getDealController returns the same instance.
     */
    public ToniDealer(DealController dealController, TableauDealer tableauDealer) {
        this.dealController = dealController;
        this.tableauDealer = tableauDealer;
    }

    public ToniDealer(ToniDealer copy) {
        // Builds a new DealController and a copied tableau dealer, so the copy holds its own
        // instances of both.
        this.dealController = new DealController(copy.dealController);
        this.tableauDealer = (TableauDealer) copy.tableauDealer.copy();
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
        // Allowed while redeals remain. The tableau dealer is asked only when canRedeal is false.
        return dealController.canRedeal() || tableauDealer.allowAction(solitaireGame, action);
    }

    @Override
    public ActionHandler copy() {
        return new ToniDealer(this);
    }

    /**
     * The tableau dealer receives none of these callbacks.
     */
    @Override
    public void onMoveComplete(Move move) {
        dealController.onMoveComplete(move);
    }

    @Override
    public void onRedo(Move move) {
        dealController.onRedo(move);
    }

    /**
     * Adds no moves.
     *
     * @param solitaireGame the game
     * @param action        the action
     * @param moveList      the list of moves to add to
     */
    @Override
    public void handleAction(SolitaireGame solitaireGame, SolitaireAction action, List<Move> moveList) {
    }

    @Override
    public void onUndo(Move move) {
        dealController.onUndo(move);
    }

    public DealController getDealController() {
        return dealController;
    }
}
