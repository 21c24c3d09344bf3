/*
 * Holds a string instead of cards, drawn by the text pile artist and closed to touch input;
 * setText replaces the string and signals a state change so observers redraw.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Pile;

public class TextPile extends Pile {
    private String mText = "";
    public TextPile(final String text, Integer id) {
        super(null, id);
        // A null argument keeps the empty default, so a freshly built pile never returns null from
        // getText.
        if(text != null) {
            mText = text;
        }
        setPileClass(PileClass.TEXT);
        setAllowTouch(false);
    }

    @Override
    public Pile copy() {
        return new TextPile(this);
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        return ObjectArtistFactory.PileArtist.TEXT_PILE;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
        // The notification comes after the assignment, so listeners already see the new text.
        notifyStateChange();
    }

    public TextPile(TextPile pile) {
        super(pile);
        // Strings are immutable, so the copy can share the reference.
        mText = pile.mText;
    }
}
