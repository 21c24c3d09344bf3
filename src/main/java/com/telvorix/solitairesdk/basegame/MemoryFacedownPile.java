/*
 * A Pile whose isFaceUp reports false for every card. copy() goes through the copy constructor, so
 * copies keep this subclass.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * A pile whose cards are always face down
 */

public class MemoryFacedownPile extends Pile {

    public MemoryFacedownPile(List<Card> cardList, final Integer id) {
        super(cardList, id);
    }

    public MemoryFacedownPile(MemoryFacedownPile other) {
        super(other);
    }

    @Override
    public Pile copy() {
        return new MemoryFacedownPile(this);
    }

    @Override
    public boolean isFaceUp(Card card) {
        return false;
    }
}
