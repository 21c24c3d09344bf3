/*
 * Builds and runs a Penguin-style layout. setupPiles deals four foundation piles in the right-hand
 * column, seven tableau stacks of seven cards and seven empty free cells, then tags each stack
 * with its rule set. All four foundations share a base rank taken from the card dealt to the first
 * foundation. autoPlay moves at most one top card onto a foundation per call, and only when
 * goodMove approves it. checkWinner defers to the base class's full-foundation check.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.CanfieldTargetPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.FreeCellPile;
import com.telvorix.solitairefreepack.piles.FreeCellStackPile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class PenguinGame extends SolitaireGame {
	private static final long serialVersionUID = 6954875070376838702L;

	public PenguinGame(Context context) {
		super(context);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		// Grid of 8 columns and 4 rows: columns 0–6 hold the free cells and tableau, and column 7
		// holds the foundations.
		int[] X = calculateX(getScreenWidth(), cardWidth, 8,
				20 * getxScale(), 25 * getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4,
				5 * getxScale(), 5 * getxScale());

		// Puts the timer left of the foundation column: screen width, minus the width of a "10:00"
		// label, minus 1.35 card widths.
		setTimeX((int) (getScreenWidth() - getTextPaint().measureText("10:00") - cardWidth*1.35));
		setScoreX((int) (10 * getxScale()));
		

		int cardYSpace =  (int) (20*getyScale());
		int cardXoffset = (int) (5*getxScale());

		// Only this first foundation is dealt a card from the deck, and that card's rank sets the
		// starting rank for every foundation.
		TargetPile target1 = (TargetPile) addPile(new CanfieldTargetPile(
				cardDeck.deal(1), cardHeight, cardWidth, X[7] + cardXoffset,
				Y[0], 0, 0));
			
		// The second and third foundations start with cards looked up by target1's rank and 0,
		// while the fourth starts empty.
		TargetPile target2 = (TargetPile) addPile(new CanfieldTargetPile(
				cardDeck.getCardbySuitAndRank(target1.getLastCard().getCardRank(), 0),
				cardHeight, cardWidth, X[7] + cardXoffset, Y[1], 0, 0));

		TargetPile target3 = (TargetPile) addPile(new CanfieldTargetPile(
				cardDeck.getCardbySuitAndRank(target1.getLastCard().getCardRank(), 0),
				cardHeight, cardWidth, X[7] + cardXoffset, Y[2], 0, 0));

		TargetPile target4 = (TargetPile) addPile(new CanfieldTargetPile(
				null,
				cardHeight, cardWidth, X[7] + cardXoffset, Y[3], 0, 0));

		// This must run after target1 holds its card, because its getLastCard supplies the base
		// rank copied to all four foundations.
		target1.setBaseTargetRank(target1.getLastCard().getCardRank());
		target2.setBaseTargetRank(target1.getLastCard().getCardRank());
		target3.setBaseTargetRank(target1.getLastCard().getCardRank());
		target4.setBaseTargetRank(target1.getLastCard().getCardRank());
		

		// Seven tableau stacks of seven cards each sit in row 1 under the free cells, each with
		// ace-king wrap turned on.
		addPile(
				new FreeCellStackPile(cardDeck.deal(7), cardHeight, cardWidth,
						X[0], Y[1], 0, cardYSpace)).setAceKingWrap(true);
		addPile(
				new FreeCellStackPile(cardDeck.deal(7), cardHeight, cardWidth,
						X[1], Y[1], 0, cardYSpace)).setAceKingWrap(true);
		addPile(
				new FreeCellStackPile(cardDeck.deal(7), cardHeight, cardWidth,
						X[2], Y[1], 0, cardYSpace)).setAceKingWrap(true);
		addPile(
				new FreeCellStackPile(cardDeck.deal(7), cardHeight, cardWidth,
						X[3], Y[1], 0, cardYSpace)).setAceKingWrap(true);
		addPile(
				new FreeCellStackPile(cardDeck.deal(7), cardHeight, cardWidth,
						X[4], Y[1], 0, cardYSpace)).setAceKingWrap(true);
		addPile(
				new FreeCellStackPile(cardDeck.deal(7), cardHeight, cardWidth,
						X[5], Y[1], 0, cardYSpace)).setAceKingWrap(true);
		addPile(
				new FreeCellStackPile(cardDeck.deal(7), cardHeight, cardWidth,
						X[6], Y[1], 0, cardYSpace)).setAceKingWrap(true);

		// Seven empty free cells fill row 0 above the tableau columns.
		addPile(new FreeCellPile(null, cardHeight, cardWidth, X[0],
				Y[0], 0, cardYSpace));
		addPile(new FreeCellPile(null, cardHeight, cardWidth, X[1],
				Y[0], 0, cardYSpace));
		addPile(new FreeCellPile(null, cardHeight, cardWidth, X[2],
				Y[0], 0, cardYSpace));
		addPile(new FreeCellPile(null, cardHeight, cardWidth, X[3],
				Y[0], 0, cardYSpace));
		addPile(new FreeCellPile(null, cardHeight, cardWidth, X[4],
				Y[0], 0, cardYSpace));
		addPile(new FreeCellPile(null, cardHeight, cardWidth, X[5],
				Y[0], 0, cardYSpace));
		addPile(new FreeCellPile(null, cardHeight, cardWidth, X[6],
				Y[0], 0, cardYSpace));
		// Runs after every pile is added, so each FreeCellStackPile gets rule set 7 and lock rule
		// 2, while free cells and foundations keep their settings as built.
		for(Pile p:pileList){
			if(p instanceof FreeCellStackPile){
				p.setRuleSet(7);
				FreeCellStackPile t = (FreeCellStackPile)p;
				t.setCheckLocksRule(2);
			}
		}
	}
	
	@Override
	protected int getDefaulControlStripPosition() {
		return 3;
	}
	@Override
	protected boolean defaultShowControlStrip(){
		return false;
	}
	/**
	 * Tries tableau stacks, dealt piles and free cells in pileList order, skipping empty ones. It
	 * moves the first top card that some foundation accepts and that goodMove approves. It returns
	 * true after that single move and false when no card qualifies.
	 */
	@Override
	public synchronized boolean autoPlay() {
		for (Pile p : pileList) {
			if ((p instanceof FreeCellStackPile||
					p instanceof DealtPile || 
					p instanceof FreeCellPile)&& p.size() > 0) {
				for (Pile p2 : pileList) {
					if (p2 instanceof TargetPile) {
						if (p2.checkRules(p.getLastCard())&&goodMove(p.getLastCard())) {
							makeMove(p2, p, p.getLastCard(), true, true, true);
							return true;
						}
					}
				}
			}
		} 
		return false;
	}
	/**
	 * Approves ranks 1 and 2 outright. For higher ranks it counts every card in all foundations,
	 * not just top cards, whose rank is one lower and whose colour does not match lastCard.
	 */
	private boolean goodMove(Card lastCard) {
		if(lastCard.getCardRank() == 1||lastCard.getCardRank() == 2) return true;
		int count =0;
		for(Pile p:pileList){
			if(p instanceof TargetPile){
				for(Card c:p.getCardPile()){
					if(c.getCardRank()+1 == lastCard.getCardRank()&&!c.colorMatch(lastCard))count++;
				}
			}
		}
		// Exactly two such cards are required: a 7 goes up only once two 6s of the other colour
		// already sit on foundations, and with one or none it stays put.
		if(count == 2) return true;
		return false;
	}
	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public int helpPointer() {
		return R.string.penguininstructions;
	}

}
