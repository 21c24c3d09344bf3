package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class BridesmaidsEasyPile extends OsmosisPile {
	public static final int EASY = 1;
	public static final int HARD = 2;
	
	/**
	 * Compared against 1 directly in onCheckCustomRules, so EASY must stay 1.
	 */
	private int bridsmaidRules; // 1 = easy, 2 = hard
	
	public BridesmaidsEasyPile(List<Card> cards, Integer pile_id) {
		super(cards, pile_id);
		setBridesmaidRules(EASY);
		setAceKingWrap(true);
		setAllowExpand(false);
		setDrawLockCards(true);
		setPileType(PileType.BRIDESMAIDS_EASY);
		setRuleSet(-2);
		setEmptyRuleSet(-2);
	}
	
	/**
	 * Sets the pile suit from the first card and locks the pile
	 */
	@Override
	public void checkLocks(SolitaireGame game) { 
		if (this.size()> 0) { // keep track of the suit of the pile
			// The pile's suit is taken from its bottom card, and the whole pile is then locked
			// whatever its size.
			this.setPileSuit(getCardPile().get(0).getCardSuit());
		}
		
		this.lockPile();
	}

	
	@Override
	public boolean checkRules(List<Card> cs) {
		// Routed through the custom rules, which call OsmosisPile's checkRules through super, so
		// this never recurses back here.
		return onCheckCustomRules(cs);
	}

	@Override
	public Pile copy() {
		return new BridesmaidsEasyPile(this);
	}
	
	@Override
	public boolean onCheckCustomRules(List<Card> cs) {
		if (size()==0 || (bridsmaidRules==1)) return super.checkRules(cs);  // follow the rules of the Osmosis pile if the pile is empty or the rules are easy
		
		// Under hard rules the first moved card must be one rank from the last card; an empty move
		// list is refused.
		if ((this.size()>0) && (cs.size()>0)) {
			if (this.rankDiff(this.getLastCard(), cs.get(0))==1) { // the first card must be one rank away from the last card
				return super.checkRules(cs);
			}
		}
		
		return false;
	}

	public final void setBridesmaidRules(int rules) {
		this.bridsmaidRules = rules;
	}
	
	public BridesmaidsEasyPile(BridesmaidsEasyPile toCopy) {
		super(toCopy);
		this.bridsmaidRules = toCopy.bridsmaidRules;
	}
}
