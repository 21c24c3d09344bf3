/*
 * Deals a single FreeCell layout and plays cards to the foundations automatically. setupPiles
 * deals eight tableau columns of 7, 7, 7, 7, 6, 6, 6 and 6 cards, 52 in all. It then adds four
 * empty foundations on the right of the top row and four empty free cells on the left. autoPlay
 * makes at most one foundation move per call and reports whether it moved, using goodMove to limit
 * which cards go up. The game is won when four foundations hold 13 cards each.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.FreeCellPile;
import com.telvorix.solitairefreepack.piles.FreeCellStackPile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class FreeCellGame extends SolitaireGame {

	private static final long serialVersionUID = -2334982139230462455L;

	/**
	 * @param context
	 */
	public FreeCellGame(Context context) {
		super(context);
		setUseLargeCards(true);

	}

	/* (non-Javadoc)
	 * @see com.telvorix.solitairefreepack.basegame.SolitaireGame#setupPiles()
	 */
	@Override
	public void setupPiles() {
		super.setupPiles();
		int x[] = calculateX(getScreenWidth(), cardWidth, 8, 11* getxScale(), 11*getxScale());
		int y[] = calculateY(getScreenHeight(), cardHeight, 4, 1* getxScale(), 15*getxScale());
		setScoreX((int)(10.0F*getxScale()));
		final int cardYSpace = (int) (20 * getyScale());
		// Moves the tableau down by a further nine scaled pixels below the top row.
		final int tableauYoffsetads = (int)(9*getyScale());
		addPile(new FreeCellStackPile(cardDeck.deal(7), cardHeight, cardWidth, 
				x[0], y[1] + tableauYoffsetads, 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(7), cardHeight, cardWidth, 
				x[1], y[1] + tableauYoffsetads, 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(7), cardHeight, cardWidth, 
				x[2], y[1] + tableauYoffsetads, 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(7), cardHeight, cardWidth, 
				x[3], y[1] + tableauYoffsetads, 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(6), cardHeight, cardWidth, 
				x[4], y[1] + tableauYoffsetads, 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(6), cardHeight, cardWidth, 
				x[5], y[1] + tableauYoffsetads, 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(6), cardHeight, cardWidth, 
				x[6], y[1] + tableauYoffsetads, 0, cardYSpace));
		addPile(new FreeCellStackPile(cardDeck.deal(6), cardHeight, cardWidth, 
				x[7], y[1] + tableauYoffsetads, 0, cardYSpace));

		
		//build foundations and free cells
		addPile(new TargetPile(null, cardHeight, cardWidth, x[4], y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[5], y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[6], y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, x[7], y[0], 0, 0));
		addPile(new FreeCellPile(null, cardHeight, cardWidth, x[0], y[0], 0, 0));
		addPile(new FreeCellPile(null, cardHeight, cardWidth, x[1], y[0], 0, 0));
		addPile(new FreeCellPile(null, cardHeight, cardWidth, x[2], y[0], 0, 0));
		addPile(new FreeCellPile(null, cardHeight, cardWidth, x[3], y[0], 0, 0));
	}

	@Override
	public boolean checkWinner() {
		int winCheck = 0;
		for (Pile tp : pileList) {
			if (tp instanceof TargetPile && tp.getCardPile().size() == 13) {
				winCheck++;
			}
		}
		if (winCheck == 4) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public int helpPointer() {
		return R.string.freecellinstructions;
		
	}

	@Override
	public synchronized boolean autoPlay() {
		Pile foundPile = null;

		for (Pile p : pileList) {
			if (p instanceof FreeCellStackPile || p instanceof DealtPile || p instanceof FreeCellPile) {
				if (p.size() > 0) {
					for (Pile tp : pileList) {
						if (tp instanceof TargetPile) {
							if (tp.checkRules(p.getLastCard())) {
								if (goodMove(p.getLastCard())) {
									foundPile = tp;
									makeMove(foundPile, p, p.getLastCard(), true, true, true);
									return true;
								}
							}
						}
					}
					
				}
			}
		}


		return false;
	}

	/**
	 * Aces and twos always qualify. Higher cards qualify only when two foundation cards one rank
	 * lower fail colorMatch with them. For example, a 5 goes up only once both 4s of the other
	 * colour are on foundations; with only one such 4, count is 1 and the 5 stays.
	 */
	private boolean goodMove(Card lastCard) {
		if (lastCard.getCardRank() == 1){
			return true;
		}
		if (lastCard.getCardRank() == 2){
			return true;
		}
		int count = 0;
		//check if both opposite-colour cards one rank lower are already on the foundations
		for (Pile p : pileList){
			if (p instanceof TargetPile){
				for (Card c : p.getCardPile()){
					if (c.getCardRank() + 1 == lastCard.getCardRank()){
						if (!c.colorMatch(lastCard)){
							count++;
						}
					}
				}
			}
		}
		if (count == 2){
			return true;
		}
		return false;
	}

}
