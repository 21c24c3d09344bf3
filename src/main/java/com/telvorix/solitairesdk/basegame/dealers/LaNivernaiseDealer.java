/*
 * Deals from pile 23 four cards to each LANIVERNAISE pile in pile-list order until pile 23 runs
 * out. When pile 23 is empty and a redeal remains, it gathers piles 17 to 22 back onto pile 23 by
 * their bottom cards instead. The final gather move carries NEXT_DEAL in extra info, which
 * onMoveComplete turns into a nextDeal call on a DealController built with 3. Undo and redo are
 * forwarded to that controller so the redeal count follows history.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class LaNivernaiseDealer implements ActionHandler {

    /**
     * Extra info marking the move that completes a redeal; gather moves also use it as their end
     * sound.
     */
    private static final int NEXT_DEAL = -1;
    private final DealController dealController;

    public LaNivernaiseDealer() {
        dealController = new DealController(3);
    }

    private LaNivernaiseDealer(LaNivernaiseDealer laNivernaiseDealer) {
        // Each copy gets its own controller built from this one, so copies do not share one
        // controller instance.
        this.dealController = new DealController(laNivernaiseDealer.dealController);
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        // Still have cards
        return !game.getPile(23).isEmpty() || dealController.canRedeal();
    }

    @Override
    public ActionHandler copy() {
        return new LaNivernaiseDealer(this);
    }

    public DealController getDealController(){
        return dealController;
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action,
                             List<Move> out) {
        final Pile source = game.getPile(23);

        final int amountToMove = 4;
        int cardsRemaining = source.size();
        if(cardsRemaining > 0){
            for(Pile pile : game.pileList){
                if(pile.getPileType() == Pile.PileType.LANIVERNAISE) {
                    for (int i = 0; i < amountToMove; i++) {
                        // The pre-decrement walks down from the top card. With 6 cards, the first
                        // pile gets indices 5, 4, 3 and 2, the next gets 1 and 0, and every later
                        // pile breaks at once because the counter stays negative.
                        if (--cardsRemaining >= 0) {
                            out.add(new Move(pile.getPileID(), 23, source.get(cardsRemaining).getCardId()));
                        } else {
                            break;
                        }
                    }
                }
            }
        }else if(dealController.canRedeal()) {
            for (int i = 17; i <= 22; i++) {
                Pile pile = game.getPile(i);
                if (pile.size() > 0) {
                    // Each gather move names the pile's bottom card, index 0.
                    Move step1 = Move.MoveBuilder.makeMove(game, game.getPile(23), pile, pile.get(0), false, false);
                    step1.setEndSound(NEXT_DEAL);//don't play a sound for each move
                    out.add(step1);
                }
            }
            // If piles 17 to 22 were all empty, no move carries NEXT_DEAL and no redeal is
            // counted.
            if(out.size() > 0) {
                Move finalMove = StringUtils.getFromEnd(1, out);
                finalMove.setEndSound(5);//play a sound for the final move
                finalMove.setExtraInfo(NEXT_DEAL);
            }
        }
        MoveGroupUtils.setGroupLocks(out);
        MoveGroupUtils.assignGroupIndices(out);
    }

    @Override
    public void onMoveComplete(Move lastMove) {
        if (lastMove.getExtraInfo() == NEXT_DEAL) {
            dealController.nextDeal(lastMove.getUndoPointer());
        }
    }

    @Override
    public void onUndo(Move move) {
        dealController.onUndo(move);
    }

    @Override
    public void onRedo(Move move) {
        dealController.onRedo(move);
    }
}
