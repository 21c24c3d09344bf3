package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Waste pile for Elevens where every card is locked and the shadow artist is always used.
 */
public class ElevensWastePile extends Pile {

    /**
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players Number of players in the game
     */
    public ElevensWastePile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setDrawLockCards(true);
        setPileClass(PileClass.WASTE);
        setPileType(PileType.ELEVENSUP_WASTE);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }

    /**
     * This is a similar to a copy constructor.
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        return new ElevensWastePile(this);
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        // Always the shadow artist, whatever was passed to setPreferedArtist.
        return ObjectArtistFactory.PileArtist.SHADOW_PILE;
    }

    public ElevensWastePile(ElevensWastePile pile) {
        super(pile);
    }
}
