package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Pile of dealt cards that shows only a fixed number of its cards and cannot be expanded.
 */
public class DealtPile extends Pile {
    /**
     * Kept here alongside the parent's value so visibleSize can read it. It is updated only
     * through setMaxVisibleCards.
     */
    private int visibleCards;

    /**
     * Constructor
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players  Number of players in the game
     */
    public DealtPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        // Default of 3. Subclasses change it by calling setMaxVisibleCards after this constructor.
        setMaxVisibleCards(3);
        setAllowExpand(false);
        setPileClass(PileClass.DEALT);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
        setDrawLockCards(true);
        setPreferedArtist(ObjectArtistFactory.PileArtist.DEALT_PILE);
    }

    /**
     * This is a similar to a copy constructor.
     *
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        return new DealtPile(this);
    }

    @Override
    public final PileType getPileType() {
        // Final, and it ignores any setPileType call, so every dealt pile reports the same type.
        return Pile.PileType.DEALT_PILE;
    }

    /**
     * The number of cards of a dealt pile that will be visible.
     * This is 3 unless changed with setMaxVisibleCards.
     *
     * @return number of visible cards.
     */
    public int getVisibleCards() {
        return visibleCards;
    }

    /**
     * Basic method to set the number of visible cards in the pile.
     *
     * @param visibleCards number of cards to show the user.
     * @return the pile returned by the parent implementation.
     */
    @Override
    public Pile setMaxVisibleCards(int visibleCards) {
        this.visibleCards = visibleCards;
        return super.setMaxVisibleCards(visibleCards);
    }

    /**
     * This gets the number of visible cards.
     * rules for how many cards are visible can change
     * we need to find out how many cards are visible based
     * on the restrictions for this card pile.
     *
     * @return number of visible cards.
     */
    @Override
    public int visibleSize() {
        // Never more than the cards present, e.g. 3 visible with 2 cards in the pile gives 2.
        return Math.min(getVisibleCards(), size());
    }

    public DealtPile(DealtPile pile) {
        super(pile);
        // Copied so the copy shows the same number of cards as the original.
        visibleCards = pile.visibleCards;
    }
}
