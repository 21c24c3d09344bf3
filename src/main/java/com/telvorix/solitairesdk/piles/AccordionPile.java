/*
 * A tableau-style pile whose cards are all locked except the last, with expansion turned off. Its
 * score multiplier grows with the number of cards it holds.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class AccordionPile extends Pile {

	public AccordionPile(List<Card> cardPile, int pileId) {
		super(cardPile, Integer.valueOf(pileId));
		setPileType(PileType.ACCORDION);
		setCardValue(10);
        setAllowExpand(false);
        setRuleSet(-1);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
        setDrawLockCards(true);
	}

    /* (non-Javadoc)
     *
     * @see com.telvorix.solitairesdk.basegame.Pile#copy()
     */
    @Override
    public Pile copy() {
        return new AccordionPile(this);
    }

    @Override
	public int getScoreMultiplier(SolitaireGame.GameState gameState) {
		// One less than the card count, and zero for an empty or one-card pile; for example, four
		// cards give 3.
		return size() > 1?size()-1:0;
	}

    /**
     * Used by copy(); it adds no fields of its own, so the base Pile copy carries all of its
     * state.
     */
    public AccordionPile(AccordionPile pile) {
        super(pile);

    }
}
