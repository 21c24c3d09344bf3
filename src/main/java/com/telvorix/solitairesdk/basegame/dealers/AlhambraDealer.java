package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Cycles cards through piles 17, 18 and 19. Each deal first moves pile 18's top card to 19, then
 * moves pile 17's top card to 18.
 */
public class AlhambraDealer implements ActionHandler {

    private final DealController mDealController;

    public AlhambraDealer(DealController dealController) {
        mDealController = dealController;
    }

    @Override
    public ActionHandler copy() {
        return new AlhambraDealer(this);
    }

    public DealController getDealController() {
        return mDealController;
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> moves) {
        Pile deal = game.getPile(17);

        if (deal.size() > 0) {
            //Move the cards from the top disc and middle disc
            if (game.getPile(18).size() > 0) {
                // discard middle if it has a card
                moves.add(Move.MoveBuilder.makeMove(game, 19, 18,
                        game.getPile(18).getLastCard().getCardId()));
            }
            //Now Move the middle disc onto the bottom disc
            moves.add(Move.MoveBuilder.makeMove(game, 18, 17,
                    game.getPile(17).getLastCard().getCardId()));
        } else {
            //now lets bring back all the cards we can.
            if(mDealController.canRedeal()) {
                // The deal count advances at the current undo pointer before any moves run. This
                // lets onUndo and onRedo restore it through the controller.
                mDealController.nextDeal(game.getUndoPointer());

                if (game.getPile(18).size() > 0) {
                    // Moving from the bottom card returns all of pile 18 to pile 17.
                    Move move1 = Move.MoveBuilder.makeMove(game, 17, 18, game.getPile(18).get(0).getCardId());
                    moves.add(move1);
                }

                if (game.getPile(19).size() > 0) {
                    Move move2 = Move.MoveBuilder.makeMove(game, 17, 19, game.getPile(19).get(0).getCardId());
                    // REVERSE with the last card set makes pile 19 come back to pile 17 in flipped
                    // order.
                    move2.setLastCard(game.getPile(19).getLastCard().getCardId());
                    move2.setMoveAction(MoveAction.REVERSE);
                    moves.add(move2);
                }
            }
        }
    }

    @Override
    public void onMoveComplete(Move move) {
    }

    @Override
    public void onUndo(Move move) {
        //Utilize the DealController to know how to restore the base game state during undo.
        mDealController.onUndo(move);
    }

    @Override
    public void onRedo(Move move) {
        //Utilize the DealController to know how to restore the base game state during redo.
        mDealController.onRedo(move);
    }

    public AlhambraDealer(AlhambraDealer alhambraDealer) {
        // The copy gets its own DealController, so redeal counts are not shared between copies.
        mDealController = new DealController(alhambraDealer.mDealController);
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        // Always allowed. When pile 17 is empty and no redeal is left, handleAction adds no moves.
        return true;
    }
}
