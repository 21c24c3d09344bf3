package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * A basic dealer that deals one card at a time to the given pile.
 */
public class SimpleDealer implements ActionHandler {
    private final int mDeckId, mDealtPileId;

    /**
     * Deals 1 card at a time from pile 'deckId', to pile 'dealtPileId'.
     * @param deckId the pile to deal the cards from
     * @param dealtPileId the pile that receives the dealt cards
     */
    public SimpleDealer(int deckId, int dealtPileId) {
        mDeckId = deckId;
        mDealtPileId = dealtPileId;
    }

    @Override
    public boolean allowAction(SolitaireGame solitaireGame, SolitaireAction action) {
        // Dealing is refused on an empty deck, so getLastCard in handleAction always has a card.
        return !solitaireGame.getPile(mDeckId).isEmpty();
    }

    @Override
    public ActionHandler copy() {
        return new SimpleDealer(mDeckId, mDealtPileId);
    }

    @Override
    public void handleAction(SolitaireGame solitaireGame, SolitaireAction action, List<Move> outMoves) {
        // One card per action, the deck's last card. No deal controller is kept, so deals are not
        // counted or limited.
        outMoves.add(new Move(mDealtPileId, mDeckId, solitaireGame.getPile(mDeckId).getLastCard().getCardId()));
    }

    @Override
    public void onMoveComplete(Move move) {
        // no op
    }

    @Override
    public void onRedo(Move move) {
        // no op
    }

    @Override
    public void onUndo(Move move) {
        // no op
    }
}
