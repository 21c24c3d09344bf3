/*
 * Ten-Twenty pile built on SelectIndexOfPile. Cards are selected one at a time, and checkLocks
 * leaves only the three cards at each end of the list unlocked.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class TenTwentyPile extends SelectIndexOfPile {
    
    public TenTwentyPile(List<Card> list, Integer id) {
        super(list, id);
        this.setPileType(PileType.TENTWENTY);
        setSelectSingleCard(true);
        setDrawLockCards(true);
    }
    
    public TenTwentyPile(TenTwentyPile p) {
        super(p);
    }

    @Override
    public void checkLocks(SolitaireGame game) {
        // Locks everything first, so cards in the middle stay locked.
        lockPile();
        int size = getCardPile().size();
        // Only the first three and last three cards are selectable
        for (int i=0;i<size;i++) {
            // With 8 cards, indices 0, 1, 2, 5, 6 and 7 unlock. With 6 or fewer cards the two
            // ranges overlap and every card unlocks, and an empty pile runs no iterations.
            if (i < 3 || i >= size - 3) {
                getCardPile().get(i).unLockCard();
            } 
        }
    }

    @Override
    public Pile copy() {
        return new TenTwentyPile(this);
    }
}
