package com.telvorix.solitairesdk.basegame.dealers;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * One stop shop for getting your SpiderDealer up and running. Passes in your
 * mUndealt {@link com.telvorix.solitairesdk.basegame.Pile} and deals out
 * the correct amount of cards to your Spider piles, in the correct order.
 */
@SuppressWarnings("WeakerAccess")
public class SpiderDealer implements ActionHandler {
    private final int mMoveDelay, mDealSpeedIncrement;
    private final int mUndealtId;

    public SpiderDealer(int undealtId) {
        // Defaults are a 50 ms delay between moves and 132 ms of extra duration per pile.
        this(50, 132, undealtId);
    }

    /**
     * Construct a new SpiderDealer. Takes the delay between each piles deal
     * (moveDelay) to compensate for action animation duration, and the amount
     * of time to add to each Move (dealSpeedIncrement) to create that sweeping
     * deal action.
     *
     * @param moveDelay            the millies to wait between each pile deal
     * @param dealSpeedIncrement   the millis to add to the duration of the move
     * @param undealtId the pile from which to deal
     */
    public SpiderDealer(int moveDelay, int dealSpeedIncrement, int undealtId) {
        mMoveDelay = moveDelay;
        mDealSpeedIncrement = dealSpeedIncrement;
        mUndealtId = undealtId;
    }

    /**
     * Copy constructor.
     *
     * @param spiderDealer the SpiderDealer to copy
     */
    public SpiderDealer(SpiderDealer spiderDealer) {
        mMoveDelay = spiderDealer.mMoveDelay;
        mDealSpeedIncrement = spiderDealer.mDealSpeedIncrement;
        mUndealtId = spiderDealer.mUndealtId;
    }

    @Override
    public boolean allowAction(SolitaireGame solitaireGame, SolitaireAction action) {
        // Allowed while the undealt pile has any card.
        return solitaireGame.getPile(mUndealtId).size() > 0;
    }

    @Override
    public ActionHandler copy() {
        return new SpiderDealer(this);
    }

    @Override
    public void handleAction(SolitaireGame solitaireGame, SolitaireAction action, List<Move> outMoves) {
        int undealtSize = solitaireGame.getPile(mUndealtId).size();
        if (undealtSize > 0) {
            int pileCount = 0;
            // Only SPIDER piles receive cards, one each, in pileList order. The first gets the
            // undealt top card (index size-1), the second size-2, and so on. With 4 undealt cards
            // and 10 SPIDER piles, only the first four get a card.
            for (Pile pile : solitaireGame.pileList) {
                if (pile.getPileType() == Pile.PileType.SPIDER) {
                    // pileCount is incremented for every SPIDER pile, even after the cards run
                    // out. It then only fails this test.
                    if ((undealtSize - (++pileCount)) >= 0) {
                        Pile undealtPile = solitaireGame.getPile(mUndealtId);
                        Card undealtCard = solitaireGame.getPile(mUndealtId).get(undealtSize - pileCount);
                        Move move = Move.MoveBuilder.makeMove(solitaireGame, pile, undealtPile, undealtCard, true, false, pileCount);
                        // Duration grows with the pile position. With the default 132 ms, the
                        // third pile's move gets 396 ms more than its base duration.
                        move.setDuration(move.getDuration() + (pileCount * mDealSpeedIncrement));// dramatic sweep
                        move.setDelay(mMoveDelay);// delay between next move
                        outMoves.add(move);
                    }
                }
            }
            // Check the locks once the last move is done
            ((Move) StringUtils.getFromEnd(1, outMoves)).setCheckLocks(true);
        }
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
