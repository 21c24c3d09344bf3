package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Tableau pile where only the last card moves, and that card may also be dragged within the pile.
 */
public class DemolitionPile extends Pile {

    /**
     * <h1>Demolition</h1>
     * <p>
     *      Next higher or lower rank, wrapping between king and ace.
     * </p>
     * @param cardPile Card Pile that we will use as our card piles
     * @param players Number of players in the game
     */
    public DemolitionPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setRuleSet(8);
        setAceKingWrap(true);
        setDrawLockCards(true);
        setAllowExpand(false);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.DEMOLITION);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
        //Allow a single card to be dragged within this pile
        setAllowDragOnSamePile(true);
    }

    /**
     * Rules for drags from within the same pile.
     * {@link #setAllowDragOnSamePile(boolean) setAllowDragOnSamePile(boolean)}
     * @return true if the drags are valid
     */
    @Override
    public boolean checkRulesSamePile() {
        //Valid rank
        int pileSize = size();
        // A pile of fewer than two cards has nothing to compare, so a drag within the pile is
        // refused.
        if(pileSize > 1) {
            // The last two cards must be one rank apart in either direction, e.g. 7 on 8 or 8 on
            // 7.
            return Math.abs(rankDiff(get(pileSize - 2), getLastCard())) == 1;
        }
        return false;
    }

    /**
     * This is a similar to a copy constructor.
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        return new DemolitionPile(this);
    }

    public DemolitionPile(DemolitionPile pile) {
        super(pile);
    }
}
