/*
 * Models the undealt deck. Whenever checkLocks runs, the pile is locked and every card is turned
 * face down. visibleSize divides the base count by a display ratio, so only part of the deck is
 * drawn. The ratio is the starting card count divided by five, clamped to at least 1.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class UnDealtPile extends Pile {

    /**
     * Stays 0 when the constructor gets a null list; getDeckDisplayRatio maps that 0 to 1, so
     * callers never divide by zero.
     */
    private int deckDisplayRatio;


    public UnDealtPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);

        if(cardPile != null) {
            // Integer division: 52 cards give a ratio of 10, and fewer than 5 cards give 0, which
            // the setter raises to 1.
            setDeckDisplayRatio(cardPile.size() / 5);
        }
        setAllowExpand(false);
        setPileClass(PileClass.DECK);
        setPileType(PileType.UNDEALT);
        setEmptyImage(111);
    }

    public final UnDealtPile setDeckDisplayRatio(final int deckDisplayRatio) {
        // Returns this for chaining; any value below 1, negatives included, is stored as 1.
        if(deckDisplayRatio < 1) {
            this.deckDisplayRatio = 1;
            return this;
        }
        this.deckDisplayRatio = deckDisplayRatio;
        return this;
    }

    public int getDeckDisplayRatio() {
        return deckDisplayRatio == 0 ? 1 : deckDisplayRatio;
    }

    @Override
    public void checkLocks(SolitaireGame game) {
        lockPile(); //lock the pile lock all cards added
        // Face-down is reapplied to every card on each pass, so cards that arrive face up are
        // hidden as well.
        for (Card card : getCardPile()) {
            card.setFaceUp(false);
        }
    }

    /**
     * Example: 52 visible cards at ratio 10 give 5; the division truncates, so 9 cards at ratio 10
     * give 0.
     */
    @Override
    public int visibleSize() {
        //With a deckDisplayRatio of X, only every Xth card in the deck is shown.
        return super.visibleSize() / getDeckDisplayRatio();
    }

    @Override
    public Pile copy() {
        return new UnDealtPile(this);
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        return ObjectArtistFactory.PileArtist.UNDEALT_PILE;
    }

    public UnDealtPile(UnDealtPile pile) {
        super(pile);
        this.deckDisplayRatio = pile.deckDisplayRatio;
    }
}
