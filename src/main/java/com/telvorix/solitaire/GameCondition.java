package com.telvorix.solitaire;

import com.telvorix.solitairesdk.basegame.Card;

/**
 * Holds a card together with its pile and position
 */
public class GameCondition {

    /**
     * Stays null after the no-argument constructor until setCard is called.
     */
    private Card card;
    private int pileId = 0;
    private int cardPosition = 0;

    /**
     * The {@code Card} object associated with this game condition
     *
     * @return {@code Card}
     */
    public Card getCard() {
        return card;
    }

    /**
     * The position of the card
     *
     * @return The position of the card
     */
    public int getCardPosition() {
        return cardPosition;
    }

    /**
     * The pileId of the pile of the {@code Card}
     *
     * @return The id of the pile
     */
    public int getPileId() {
        return pileId;
    }

    /**
     * Set a copy of the {@code Card} for this condition
     */
    public void setCard(Card card) {
        // Copying means later changes to the caller's card do not alter this condition.
        this.card = new Card(card);
    }

    /**
     * Set the position of the card
     */
    public void setCardPosition(int cardPosition) {
        this.cardPosition = cardPosition;
    }

    /**
     * Set the pileId of the pile of the {@code Card}
     */
    public void setPileId(int pileId) {
        this.pileId = pileId;
    }

    /**
     * Deep-copies the card, so the two conditions never share a Card instance.
     */
    public GameCondition(GameCondition gameCondition) {
        pileId = gameCondition.pileId;
        card = new Card(gameCondition.card);
        cardPosition = gameCondition.cardPosition;
    }

    public GameCondition() {
    }
}
