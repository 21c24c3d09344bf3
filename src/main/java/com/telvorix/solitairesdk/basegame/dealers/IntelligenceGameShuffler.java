/*
 * Builds a redeal in two halves. The gather half adds one move per non-empty tableau pile, plus
 * one for the deck, naming the pile's bottom card and sending it to the shuffle button pile. The
 * deal half takes the cards MoveGroupUtils.collectGroupCards reports for those moves and deals
 * them back three per tableau pile in pile-list order, returning any remainder to the deck. The
 * last gather move is tagged SHUFFLE with extra info -7, the last move overall clears undo, and a
 * redeal is offered only while the deal controller allows one.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class IntelligenceGameShuffler extends DealingActionHandler {

    /**
     * Pile id of the shuffle button that gathered cards pass through.
     */
    private final int mShuffleButtonId;
    /**
     * Pile id of the deck; it is gathered with the tableau and takes back any cards left over.
     */
    private final int mDeckId;


    public IntelligenceGameShuffler(DealController dc, int shuffleButtonID, int deckID){
        super(dc);
        mShuffleButtonId = shuffleButtonID;
        mDeckId = deckID;
    }

    public IntelligenceGameShuffler(IntelligenceGameShuffler handler){
        super(handler);
        this.mShuffleButtonId = handler.mShuffleButtonId;
        this.mDeckId = handler.mDeckId;
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        return getDealController().canRedeal();
    }

    @Override
    public ActionHandler copy() {
        return new IntelligenceGameShuffler(this);
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> out) {

        //  Move all piles to shuffle pile
        for(Pile pile : game.pileList){
            final boolean isEmpty = pile.isEmpty();
            //  Don't move pile
            if(isEmpty || pile.getPileClass() != Pile.PileClass.TABLEAU)
                continue;

            //  get bottom card (it's easy)
            int cardId = pile.get(0).getCardId();
            out.add(new Move(mShuffleButtonId, pile.getPileID(), cardId));
        }

        final Pile deck = game.getPile(mDeckId);

        //  Move the deck too
        if(!deck.isEmpty()){
            int cardId = deck.get(0).getCardId();
            out.add(new Move(mShuffleButtonId, mDeckId, cardId));
        }

        //  Mark the last move as the shuffle
        if(!out.isEmpty()){
            Move lastMove = StringUtils.getFromEnd(1, out);
            lastMove.setMoveAction(MoveAction.SHUFFLE);
            lastMove.setExtraInfo(-7);
        }

        //  Make the shuffler work for us
        final List<Card> groupCards = MoveGroupUtils.collectGroupCards(game, out);
        int cardsLeftToDeal = groupCards.size();


        for(Pile pile : game.pileList){
            //  Out of cards!
            if(cardsLeftToDeal < 1)
                break;

            if(pile.getPileClass() != Pile.PileClass.TABLEAU){
                continue;
            }
            //  Deal up to 3 cards to this pile
            final int dealAmt = Math.min(cardsLeftToDeal, 3);

            cardsLeftToDeal -= dealAmt;

            // After the subtraction, cardsLeftToDeal is the lowest index of this pile's share, so
            // 10 cards give moves naming indices 7, 4, 1 and 0.
            int cardId = groupCards.get(cardsLeftToDeal).getCardId();
            int pileId = pile.getPileID();
            out.add(new Move(pileId, mShuffleButtonId, cardId));
        }

        //  Remaining cards go back to the deck
        if(cardsLeftToDeal > 0){
            int cardId = groupCards.get(0).getCardId();
            out.add(new Move(mDeckId, mShuffleButtonId, cardId));
        }

        MoveGroupUtils.assignGroupIndices(out);
        MoveGroupUtils.setGroupLocks(out);
        if(!out.isEmpty()){
            Move lastMove = StringUtils.getFromEnd(1, out);
            // The SHUFFLE tag stays on the last gather move, and the last move overall gets
            // CLEAR_UNDO.
            lastMove.setMoveAction(MoveAction.CLEAR_UNDO);
        }
    }

}
