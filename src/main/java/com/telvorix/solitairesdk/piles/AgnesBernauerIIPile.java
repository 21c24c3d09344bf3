/*
 * A Klondike pile variant that wraps ace and king and does not draw locked cards. When empty, it
 * takes only a move that starts with the rank stored in baseAgnesTarget; otherwise KlondikePile's
 * rules decide.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class AgnesBernauerIIPile extends KlondikePile {

	/**
	 * Rank that a move onto the empty pile must start with; it stays zero until setBaseAgnesTarget
	 * is called.
	 */
	private int baseAgnesTarget;
	
	public AgnesBernauerIIPile(List<Card> cardPile, Integer uniqueId) {
		super(cardPile, uniqueId);
        setEmptyRuleSet(-1);
        setAceKingWrap(true);
        setDrawLockCards(false);
        setPileType(PileType.AGNES_II_PILE);
	}

    @Override
    public Pile copy() {
        return new AgnesBernauerIIPile(this);
    }

	@Override
	public boolean checkRules(List<Card> cardList) {
		// An empty pile rejects a null list and any list whose first card's rank differs from the
		// target.
		if (isEmpty() && (cardList == null || cardList.get(0).getCardRank()!=baseAgnesTarget)) {
			return false;
		}
		return super.checkRules(cardList);
	}

	public void setBaseAgnesTarget(int target) {
		this.baseAgnesTarget = target;
	}


    public AgnesBernauerIIPile(AgnesBernauerIIPile pile) {
        super(pile);
        // The target is copied explicitly because the KlondikePile copy does not know this field.
        baseAgnesTarget = pile.baseAgnesTarget;
    }
}
