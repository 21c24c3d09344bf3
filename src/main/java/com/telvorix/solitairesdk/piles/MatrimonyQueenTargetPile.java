/*
 * Sets up a FoundationPile with base target rank 12, unique suits, ace-king wrapping and at most
 * 13 cards. copy() builds a new instance through the copy constructor, so a cloned pile stays a
 * MatrimonyQueenTargetPile.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class MatrimonyQueenTargetPile extends FoundationPile  {
	
	// Matrimony+ Specific Constructor
	public MatrimonyQueenTargetPile(List<Card> pile, Integer initialSubPileSize) {
		super(pile, initialSubPileSize);
		
		setEmptyImage(111);

		setTargetPileRuleSet(4);

		setBaseTargetRank(12);
		setRuleSet(4);
		setUniqueSuit(true);
		setAceKingWrap(true);
		setMaxSize(13);
		
	}

	@Override
	public Pile copy() {
		return new MatrimonyQueenTargetPile(this);
	}	
	
	public MatrimonyQueenTargetPile(MatrimonyQueenTargetPile sourcePile) {
		super(sourcePile);
	}
}
