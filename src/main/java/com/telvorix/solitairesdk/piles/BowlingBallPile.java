/*
 * Configures a tableau pile for bowling balls with rule-set and empty rule-set codes of -1,
 * draw-locked cards, and locking of all its cards.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BowlingBallPile extends Pile  {

	public BowlingBallPile(List<Card> cs, Integer pile_id) {
		super(cs, pile_id);
		setRuleSet(-1);
		setEmptyRuleSet(-1);
		setEmptyImage(111);
		setDrawLockCards(true);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.BOWLING_BALL_PILE);
		setLockingMethod(LockingMethod.LOCK_ALL);
		// The maximum size is set to three cards.
		setMaxSize(3);
	}

	@Override
	public Pile copy(){
		return new BowlingBallPile(this);
	}
	
	public BowlingBallPile(BowlingBallPile toCopy){
		super(toCopy);
	}
	
}
