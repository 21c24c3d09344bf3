/*
 * Builds the redeal moves for a layout of 52 piles in four rows of 13. It walks piles 1 to 52 and
 * keeps each row's run, which is a 2 in the row's first pile followed by the 3, 4 and so on of the
 * same suit in the next piles. Every other bottom card goes to the shuffle button pile, and its
 * pile id is collected along with the ids of empty piles. The collected ids are passed to the
 * game's shuffle utility, the lifted cards are dealt back from the button into the reordered ids,
 * and the batch is grouped and locked, with undo cleared on its last move.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;
import java.util.List;

public class GapsShuffler extends DealingActionHandler {

    /**
     * Pile id of the shuffle button; lifted cards are moved onto it and dealt back out of it.
     */
    private final int mShuffleButtonID;

    public GapsShuffler(DealController dealController, int shuffleButtonID) {
        super(dealController);
        this.mShuffleButtonID = shuffleButtonID;
    }

    public GapsShuffler(GapsShuffler gapsShuffler) {
        super(gapsShuffler);
        this.mShuffleButtonID = gapsShuffler.mShuffleButtonID;
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        // A shuffle is offered only while the deal controller still permits a redeal.
        return this.getDealController().canRedeal();
    }

    @Override
    public ActionHandler copy() {
        return new GapsShuffler(this);
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> out) {


        final List<Integer> pileIds = new ArrayList<>();
        final List<Integer> cardIds = new ArrayList<>();

        // Suit and rank the next pile needs in order to extend the open run; -1 means no run is
        // open, which no card matches.
        int suitStart = -1;
        int rankStart = -1;
        for(int i=1; i<=52; i++){
            //  Empty pile, just add to pileIds
            if(game.getPile(i).isEmpty()){
                pileIds.add(i);
            }else {
                Card firstCard = game.getPile(i).get(0);
                int rank = firstCard.getCardRank();
                int suit = firstCard.getCardSuit();
                // Piles 1, 14, 27 and 40 start the four rows, and a 2 there opens a run that
                // expects a 3 of the same suit.
                if(i % 13 == 1 && rank == 2){
                    suitStart = suit;
                    rankStart = 3;
                    continue;
                }

                // For example, 2 of hearts in pile 14 and 3 of hearts in pile 15 keeps pile 15,
                // and the pile after it now needs a 4 of hearts.
                if(rank == rankStart && suit == suitStart){
                    rankStart++;
                    continue;
                }

                //  Bottom of pile is not next in run
                final int cardID = firstCard.getCardId();

                //  move to shuffler
                out.add(new Move(mShuffleButtonID, i, cardID));
                cardIds.add(cardID);
                pileIds.add(i);
            }
            // Reached after a gap, a lifted card or a non-2 row start, so the run ends and no
            // later pile in the row can rejoin it.
            suitStart = -1;
            rankStart = -1;

        }
        //  shuffle the pile ids
        final int movesToPushBack = cardIds.size();

        // Empty piles are in the list too, and the loop below reads pileIds after this call, so
        // the card destinations come from the order it leaves.
        SolitaireGame.shuffleUtility(game, pileIds, game.getMoveCount());

        // Lifted card i lands on pileIds.get(i). With 3 cards lifted and 5 ids, positions 2, 1 and
        // 0 receive cards, and positions 3 and 4 stay empty as gaps.
        for(int i = movesToPushBack-1; i>=0; i--){

            //  Card is already queued
            final int cardID = cardIds.get(i);
            final Move dealtMove = new Move(pileIds.get(i), mShuffleButtonID, cardID);
            out.add(dealtMove);

        }

        MoveGroupUtils.setGroupLocks(out);
        MoveGroupUtils.assignGroupIndices(out);

        if(!out.isEmpty()){
            // The final move is tagged with extra info -7 and CLEAR_UNDO.
            final Move lastMove = StringUtils.getFromEnd(1, out);
            lastMove.setExtraInfo(-7);
            lastMove.setMoveAction(MoveAction.CLEAR_UNDO);
        }
    }
}
