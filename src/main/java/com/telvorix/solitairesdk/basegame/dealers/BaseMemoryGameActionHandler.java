/*
 * Handles a click on a card in a memory game. The clicked card is flipped onto a working pile
 * whose id is the clicked pile's id plus numberOfNormalPiles. The face-up piles are then scanned
 * for a card already showing. If there is none, the flip stands alone. If there is one, the two
 * cards are compared: a pair is sent to the discard pile, and a mismatch is flipped back to the
 * original piles. The moves carry group numbers 1 to 4 and pre-delays that space out the flip and
 * the follow-up moves.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.MoveAnimation;
import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.games.BaseMemoryGame;

import java.util.List;

/**
 * Handles card flips for games like {@link BaseMemoryGame}
 */
public class BaseMemoryGameActionHandler implements ActionHandler {

    public BaseMemoryGameActionHandler() {
    }

    @Override
    public boolean allowAction(SolitaireGame game, SolitaireAction action) {
        // Any other game type is refused here, which is what makes the cast in handleAction hold
        // whenever allowAction was consulted first.
        if (!(game instanceof BaseMemoryGame))
            return false;

        final BaseMemoryGame memoryGame = (BaseMemoryGame) game;
        final int pileId = action.getPileId(), cardId = action.getCardId();
        // A click is accepted only on piles 1 to firstFaceupPileId - 1, with a card id other than
        // Integer.MIN_VALUE that is the pile's top card; the empty check comes first so
        // getLastCard is never called on an empty pile.
        final Pile clickedPile = game.getPile(pileId);

        if (clickedPile.isEmpty()) // Clicked an empty pile
            return false;

        // Disallow clicks to fountains, dealt cards, etc.
        return (pileId < memoryGame.firstFaceupPileId) && (pileId >= 1) && (cardId != Integer.MIN_VALUE)
                && (cardId == clickedPile.getLastCard().getCardId());
    }

    @Override
    public ActionHandler copy() {
        return new BaseMemoryGameActionHandler();
    }

    @Override
    public void handleAction(SolitaireGame game, SolitaireAction action, List<Move> movesToAdd) {
        final BaseMemoryGame memoryGame = (BaseMemoryGame) game;
        final int flippableStartPile = memoryGame.firstFaceupPileId, flippableEndPile = memoryGame.lastFaceupPileId;
        // -1 means no face-up card was found; the loop stops at the first non-empty face-up pile
        // and takes its top card.
        int firstCardPile = -1, firstCardId = -1;

        // Check every flippable pile for a flipped card
        for (int p = flippableStartPile; (p <= flippableEndPile) && (firstCardPile == -1); p++) {
            final Pile pile = memoryGame.getPile(p);

            if (!pile.isEmpty()) { // Pile is not empty
                firstCardId = pile.getLastCard().getCardId();
                firstCardPile = p;
            }
        }

        // The card flipped by this action
        final int flippedCardPileId = action.getPileId(), flippedCardId = action.getCardId();
        // Example: if numberOfNormalPiles were 20, a click on pile 3 would flip the card onto pile
        // 23.
        final int flippedCardWorkingPile = memoryGame.numberOfNormalPiles + flippedCardPileId;
        final Move flipCard = new Move(flippedCardWorkingPile, flippedCardPileId, flippedCardId);

        // Piles drawn with the ROTATE_90 artist get the rotated flip animation so it matches how
        // the card is shown.
        if (game.getPile(flippedCardPileId).getPreferedArtist() == ObjectArtistFactory.PileArtist.ROTATE_90)
            flipCard.setMoveAnimation(MoveAnimation.ROTATED_FLIP);
        else
            flipCard.setMoveAnimation(MoveAnimation.FLIP);

        // A card was already face up, so this flip is the second of the pair and takes group
        // number 2.
        if (firstCardPile != -1) { // Flip found
            flipCard.setMovesInGroup(2);
            movesToAdd.add(flipCard);

            final Card firstCard = memoryGame.getCard(firstCardId), secondCard = memoryGame.getCard(flippedCardId);
            final boolean cardsPaired = memoryGame.areCardsPaired(firstCard, secondCard);

            // Pair: after a pre-delay of 700 (300 without animations), the first card spins away
            // to the discard pile, then the clicked card follows from its working pile.
            if (cardsPaired) {
                // Remove both cards of the pair
                final Move removePairingCard = new Move(memoryGame.discardPileId, firstCardPile, firstCardId);

                removePairingCard.setMovesInGroup(3).setPreDelay(700).setPreDelayWithoutAnimations(300);
                removePairingCard.setMoveAnimation(MoveAnimation.CARD_VANISH_SPIN_LEFT);

                movesToAdd.add(removePairingCard);
                movesToAdd.add(new Move(memoryGame.discardPileId, flippedCardWorkingPile, flippedCardId)
                        .setMovesInGroup(4).setMoveAnimation(MoveAnimation.CARD_VANISH_SPIN_RIGHT));
            } else {
                // Mismatch: subtracting numberOfNormalPiles reverses the offset to send the first
                // card home, and the clicked card returns to the pile it came from, after a
                // pre-delay of 900.
                final Move flipBack = new Move(firstCardPile - memoryGame.numberOfNormalPiles, firstCardPile,
                        firstCardId).setMovesInGroup(3).setMoveAnimation(MoveAnimation.FLIP).setPreDelay(900)
                        .setPreDelayWithoutAnimations(900);
                final Move moveBack = new Move(flippedCardPileId, flippedCardWorkingPile, flippedCardId)
                        .setMovesInGroup(4).setMoveAnimation(MoveAnimation.FLIP);

                movesToAdd.add(flipBack);
                movesToAdd.add(moveBack);
            }
        } else { // No flip found
            // Only one card is face up now; it stays showing until the next click picks a second
            // one.
            flipCard.setMovesInGroup(1);

            movesToAdd.add(flipCard);
        }
    }

    @Override
    public void onMoveComplete(Move move) {

    }

    @Override
    public void onRedo(Move move) {

    }

    @Override
    public void onUndo(Move move) {

    }
}
