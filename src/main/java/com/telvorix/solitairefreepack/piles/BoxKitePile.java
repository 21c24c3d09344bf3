/*
 * Configures a tableau pile only in its constructor, with rule set 8, empty rule set 0 and
 * ace-king wrapping; locking and drop checks come from Pile.
 */
package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class BoxKitePile extends Pile {

	private static final long serialVersionUID = 244288805766863734L;

	public BoxKitePile(CopyOnWriteArrayList<Card> newPile, int arraySize,
			int cardWidth, int centerX, int topY, int xSpacing, int ySpacing) {
		super(newPile, arraySize, cardWidth, centerX, topY, xSpacing, ySpacing);
		setRuleSet(8);
		setEmptyRuleSet(0);
		setAceKingWrap(true);
	}

}
