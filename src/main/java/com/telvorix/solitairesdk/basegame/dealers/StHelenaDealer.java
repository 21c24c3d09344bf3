/*
 * Gathers all cards on piles 9 to 20 by sliding them leftward, pile by pile, into pile 21, then
 * deals them back one at a time across piles 9 to 20. The last move carries a marker that advances
 * a DealController when it completes, and canRedeal on that controller gates further redeals. Undo
 * and redo are forwarded to the controller.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.games.StHelenaGame;

import java.util.ArrayList;
import java.util.List;

public class StHelenaDealer implements ActionHandler {
    /**
     * Marker in the last move's extra info, letting onMoveComplete tell the end of a redeal from
     * other moves.
     */
    private static final int NEXT_DEAL = -1;

    private final DealController mDealController;

    public StHelenaDealer() {
        mDealController = new DealController(StHelenaGame.MAX_DEAL_COUNT);
    }

    public StHelenaDealer(StHelenaDealer dealer) {
        // Each copy gets its own controller object, so copies don't share one instance.
        mDealController = new DealController(dealer.mDealController);
    }

    @Override
    public boolean allowAction(SolitaireGame solitaireGame, SolitaireAction action) {
        return mDealController.canRedeal();
    }

    @Override
    public ActionHandler copy() {
        return new StHelenaDealer(this);
    }

    /**
     * Returns the deal controller of this action handler.
     *
     * @return the deal controller
     */
    public DealController getDealController() {
        return mDealController;
    }

    @Override
    public void handleAction(SolitaireGame solitaireGame, SolitaireAction action, List<Move> outMoves) {
        final List<Card> deck = new ArrayList<>();
        // Pile that ends up holding every gathered card and is dealt from.
        final int botDeal = 21;
        int pileToDeal;
        // for each pile, starting with right most pile, collect cards from pile
        for (int iPile = 20; iPile >= 9; iPile--) {
            // Each pile passes its cards to its left neighbour, and pile 9 passes to pile 21. An
            // empty pile forwards the stack that landed on it from the right, whose bottom card is
            // deck.get(0).
            pileToDeal = (iPile == 9 ? 21 : iPile - 1);

            Pile pile = solitaireGame.getPile(iPile);
            if (pile.size() > 0) {
                // collect them all, stick them in deck to deal
                deck.addAll(0, pile.getCardPile());
                // put top card on pile to deal
                outMoves.add(new Move(pileToDeal, iPile, pile.get(0).getCardId()));
            } else {
                // if pile is empty, move the next collected card on from it
                if (!deck.isEmpty())
                    outMoves.add(new Move(pileToDeal, iPile, deck.get(0).getCardId()));
            }
        }

        // Dealing it out on the bottom
        int iDealPile = 9;
        // Cards are prepended pile by pile, so deck lists pile 9's cards first. Dealing starts
        // from the end of deck and goes round-robin: 25 cards give two rounds of 12 and a 25th
        // card on pile 9.
        for (int iDeck = deck.size() - 1; iDeck >= 0; iDeck--) {
            outMoves.add(new Move(iDealPile, botDeal, deck.get(iDeck).getCardId()));
            iDealPile++;
            if (iDealPile > 20)
                iDealPile = 9;
        }

        MoveGroupUtils.setGroupLocks(outMoves);
        MoveGroupUtils.assignGroupIndices(outMoves);

        // Only the last move is marked, so the controller advances once per redeal, after all of
        // that redeal's moves finish.
        if (!outMoves.isEmpty()) {
            ((Move) StringUtils.getFromEnd(1, outMoves)).setExtraInfo(NEXT_DEAL);
        }
    }

    @Override
    public void onMoveComplete(Move move) {
        if (move.getExtraInfo() == NEXT_DEAL) {
            mDealController.nextDeal(move.getUndoPointer());
        }
    }

    @Override
    public void onRedo(Move move) {
        mDealController.onRedo(move);
    }

    @Override
    public void onUndo(Move move) {
        mDealController.onUndo(move);
    }
}
