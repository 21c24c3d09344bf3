/*
 * Sets up a FoundationPile with base target rank 10, unique suits, ace-king wrapping, a 13-card
 * maximum and pile type MATRIMONY_REVERSE_TEN. copy() returns a new instance built by the copy
 * constructor, so the subclass type is kept.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class MatrimonyTenTargetPile extends FoundationPile  {
	
	// Matrimony+ Specific Constructor
	public MatrimonyTenTargetPile(List<Card> pile, Integer initialSubPileSize) {
		super(pile, initialSubPileSize);

		setEmptyImage(111);

		setTargetPileRuleSet(4);

		setRuleSet(7);
		setBaseTargetRank(10);
		setUniqueSuit(true);
		setAceKingWrap(true);
		setMaxSize(13);
		setPileType(PileType.MATRIMONY_REVERSE_TEN);
	}

	@Override
	public Pile copy() {
		return new MatrimonyTenTargetPile(this);
	}
	
	public MatrimonyTenTargetPile(MatrimonyTenTargetPile sourcePile) {
		super(sourcePile);
	}
}
