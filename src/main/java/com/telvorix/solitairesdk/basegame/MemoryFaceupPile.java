/*
 * A Pile whose isFaceUp reports true for every card. copy() goes through the copy constructor, so
 * copies keep this subclass.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * A pile whose cards are always face up
 */

public class MemoryFaceupPile extends Pile {

    public MemoryFaceupPile(List<Card> cardList, final Integer id) {
        super(cardList, id);
    }

    public MemoryFaceupPile(MemoryFaceupPile other) {
        super(other);
    }

    @Override
    public Pile copy() {
        return new MemoryFaceupPile(this);
    }

    @Override
    public boolean isFaceUp(Card card) {
        return true;
    }
}
