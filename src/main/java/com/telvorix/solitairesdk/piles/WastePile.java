/*
 * Configures a waste-class pile drawn with the discard artist, using rule set -1 for the filled
 * and empty states and no expansion. By default, locked cards are drawn and every card but the
 * last is locked. setShowTopCard switches between that default and a fully locked setup that does
 * not draw locked cards.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class WastePile extends Pile {
    public WastePile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setRuleSet(-1);
        setEmptyRuleSet(-1);
        setEmptyImage(111);
        setDrawLockCards(true);
        setPileClass(PileClass.WASTE);
        setPileType(PileType.WASTE);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
        setAllowExpand(false);
        setPreferedArtist(ObjectArtistFactory.PileArtist.DISCARD_PILE);
    }

    @Override
    public Pile copy() {
        return new WastePile(this);
    }

    /**
     * Whether the top card is shown and left unlocked
     */
    @Deprecated
    public final void setShowTopCard(final boolean showTopCard) {
        // Both settings change together: true restores the constructor's defaults, while false
        // stops drawing locked cards and locks every card.
        setDrawLockCards(showTopCard);
        if(showTopCard) {
            setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
        }else {
            setLockingMethod(LockingMethod.LOCK_ALL);
        }
    }

    public WastePile(WastePile pile) {
        super(pile);
    }
}
