package com.telvorix.solitairesdk.basegame;

/**
 * CardState is a stripped down version of Card that can be Serialized
 * to JSON.
 */
class CardState {
    private final int rank;
    private final int suit;
    private final int locked;
    private final boolean faceUp;

    /**
     * Keeps only rank, suit, lock and face-up state. getCard builds a new Card from these four
     * values.
     */
    public CardState(Card c) {
        rank = c.getCardRank();
        suit = c.getCardSuit();
        locked = c.getCardLock();
        faceUp = c.faceUp;
    }

    public Card getCard() {
        Card card = new Card(suit, rank);
        card.setCardLock(locked);
        card.setFaceUp(faceUp);
        return card;
    }
}
