/*
 * A JSON-friendly copy of a pile that keeps only the pile id and a CardState for each card, in
 * list order. getPile rebuilds a fresh plain Pile from it each time it is called. The id field is
 * an int, so passing a null Integer id to the constructor throws on unboxing.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * PileState is a stripped down version of Pile that can be Serialized
 * to JSON.
 */
class PileState {
    private final int id;
    private final CardState[] cards;

    public PileState(Integer id, CopyOnWriteArrayList<Card> cardPile) {
        this.id = id;
        int size = cardPile.size();
        cards = new CardState[size];
        for (int c = 0; c < size; c++) {
            cards[c] = new CardState(cardPile.get(c));
        }
    }

    public Pile getPile() {
        Pile pile = new Pile();
        pile.setPileID(id);
        pile.setCardPile(getCardPile());
        return pile;
    }

    private CopyOnWriteArrayList<Card> getCardPile() {
        CopyOnWriteArrayList<Card> cardPile =
                new CopyOnWriteArrayList<Card>();
        for (int c = 0; c < cards.length; c++) {
            cardPile.add(cards[c].getCard());
        }
        return cardPile;
    }
}
