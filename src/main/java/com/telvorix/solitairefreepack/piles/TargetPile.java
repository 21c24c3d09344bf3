package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Foundation pile whose acceptance test is picked by targetPileRuleSet. The constructor defaults
 * to ACE_FIRST, one suit per pile and a cap of 104 cards.
 */
public class TargetPile extends Pile {

	private static final long serialVersionUID = -5075982114516386363L;
	private int targetPileRuleSet;
	private int baseTargetRank;
	private boolean uniqueSuit;
	private int maxSize;
	
	/**
	 * Values for targetPileRuleSet. Any value not listed here makes checkRules refuse every move.
	 */
	public static final int LOCKED         = 0;
	public static final int OPEN           = -1;
	public static final int ACE_FIRST      = 2;
	public static final int ANYTHING_FIRST = 3;
	public static final int BASE_FIRST     = 4;
	public static final int NORMAL_PILE_RULES = 5;
	public static final int KING_FIRST     = 6;

	public TargetPile(CopyOnWriteArrayList<Card> newPile, int height, int width,
			int xSt, int ySt, int xSp, int ySp) {
		
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setTargetPileRuleSet(ACE_FIRST); //ace goes first
		setEmptyImage(105);
		setMaxSize(104);
		setUniqueSuit(true);
		
	}
	
	@Override
	protected void createCanvas(Canvas cardCanvas,
			SolitaireBitmapManager resourceManager, int xScale, int yScale) {
		//if we are empty draw the target else draw the top card
		int pileSize = getCardPile().size();
		// Only the top card is drawn. An empty pile shows its empty image, plus the base rank when
		// BASE_FIRST has one set.
		if(pileSize > 0){
			cardCanvas.drawBitmap(resourceManager.get(getCardPile().get(pileSize-1).getCardNumber()), xScale, yScale, null);
		}else{
			cardCanvas.drawBitmap(resourceManager.get(getEmptyImage()), xScale, yScale, null);
			if(getTargetPileRuleSet() == BASE_FIRST && getBaseTargetRank() != 0){
				cardCanvas.drawText(Card.rankToString(getBaseTargetRank()), centerX(xScale), centerY(yScale), getTextPaint());

			}
		}
	}

	/**
	 * 
	 * This sets the score of a TargetPile
	 * set to 1 point per card
	 */
	@Override
	public int getScore(int cardsLeft) {
		// One point per card, whatever cardsLeft is.
		return size()*1;
	}
	
	/**
	 * Returns a y value that places the text on the target at 65% of the card height
	 * @param yStart y start of target pile
	 */
	protected float centerY(int yStart){
		// Example: yStart 100 and card height 80 give 152.
		return (float) (yStart+(getCardHeight()*.65));
	}

	protected float centerX(int xScale){
		// Half the card width plus xScale, minus half the text width. Example: width 60, xScale
		// 10, text 20 gives 30.
		return ((getCardWidth()/2+xScale)-(getTextPaint().measureText(String.valueOf(Card.rankToString(getBaseTargetRank())))/2));
	}
	@Override
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
		// Only single cards are accepted, and only while size() is below maxSize. Anything else
		// returns false.
		final int FIRST_CARD = 0;
		//check to see if the requirements are met by the cards
		boolean goodMove = false;
		
		
		//check to make sure it is one card and the pile still has room
		if(newPile.size() == 1 && size() < getMaxSize()){
			
			
			//check to make sure we are not putting the same suit in 2 TargetPiles
			if(isUniqueSuit() && newPile.size() == 1 && size() == 0 ){
				// An empty pile refuses a card whose suit already tops another TargetPile with the
				// same rule set. Only the last card of each other pile is compared.
				int targetCardSuit = newPile.get(FIRST_CARD).getCardSuit();
				for(Pile pile:getGameRef().pileList){
					if(pile instanceof TargetPile && pile != this){
						final TargetPile targetP = (TargetPile) pile;
						if(targetP.getTargetPileRuleSet() == getTargetPileRuleSet()){
							if(pile.size() > 0 && pile.getLastCard().getCardSuit() == targetCardSuit){
								return false;
							}
						}
					}
				}
			}

			
			
			switch(targetPileRuleSet){
				case ACE_FIRST:{
					if(newPile.size() > 0){
						
						if(getCardPile().size() == 0){
							// An empty pile takes only an ace (rank 1). After that it takes the
							// same suit, one rank higher.
							goodMove = newPile.size() > 0 && newPile.get(FIRST_CARD).getCardRank() == 1;
						}else{
							Card cardInNew = newPile.get(FIRST_CARD);
							Card cardInOld = getCardPile().get(getCardPile().size()-1);
							if(cardInOld == null && cardInNew.getCardRank() == 1){
								goodMove = true;
							}else if(cardInOld != null && cardInNew.getCardSuit() == cardInOld.getCardSuit() && cardInNew.getCardRank() == cardInOld.getCardRank()+1 ){
								goodMove = true;
							}
						}
					}
					break;
				}
				// While no base rank is set (0), the inherited empty rules decide. Once one is
				// set, an empty pile takes only that rank and a non-empty pile follows the
				// inherited rules.
				case BASE_FIRST:{
					//if the base of the pile is 0 use the base rules to set the base
					if(getBaseTargetRank() == 0 ){
						//use base ruleset to check to see if this is a legal move
						goodMove = super.checkEmptyRules(newPile);
						break;
					}else if(newPile.size() > 0){
						if(getCardPile().size() == 0){
							goodMove = newPile.size() > 0 && newPile.get(FIRST_CARD).getCardRank() == getBaseTargetRank();
						}else{
							goodMove = super.checkRules(newPile);
						}
					}
					
					break;
				}
				case LOCKED:{goodMove = false;break;}
				case OPEN:{goodMove = true;break;}
				
				case ANYTHING_FIRST:{						
					if(newPile.size() > 0){
						// Any card starts the pile. After that it takes the same suit one rank up,
						// and an ace may go on a king (13 wraps to 1).
						if(getCardPile().size() == 0 && newPile.size() > 0){
							goodMove = true;
							break;
						}
							
						Card cardInNew = newPile.get(FIRST_CARD);
						Card cardInOld = getCardPile().get(getCardPile().size()-1);
						boolean sameSuit = cardInNew.getCardSuit() == cardInOld.getCardSuit();
						//make sure the difference is 1 in rank or we have an ace and a K
						boolean diffOne  = cardInNew.getCardRank() == cardInOld.getCardRank()+1;
						boolean isAceK   = (cardInNew.getCardRank() == 1 && cardInOld.getCardRank() == 13);
						goodMove = sameSuit && ( diffOne || isAceK);
					}
					break;
				}
				
				case KING_FIRST:{
					if(newPile.size() > 0){
						if(getCardPile().size() == 0){
							// Mirrors ACE_FIRST downwards: a king (13) first, then the same suit
							// one rank lower.
							goodMove = newPile.size() > 0 && newPile.get(FIRST_CARD).getCardRank() == 13;
						}else{
							Card cardInNew = newPile.get(FIRST_CARD);
							Card cardInOld = getCardPile().get(getCardPile().size()-1);
							if(cardInOld == null && cardInNew.getCardRank() == 13){
								goodMove = true;
							}else if(cardInOld != null && cardInNew.getCardSuit() == cardInOld.getCardSuit() && cardInNew.getCardRank() == cardInOld.getCardRank()-1 ){
								goodMove = true;
							}
						}
					}
					break;
				}
				
				case NORMAL_PILE_RULES:{
					goodMove = super.checkRules(newPile);
					break;
				}
				// Unknown rule set values reject every move.
				default: goodMove = false;
			}
		}
		return goodMove;
	}
	
	
	/**
	 * @param targetPileRuleSet the targetPileRuleSet to set
	 */
	public final void setTargetPileRuleSet(int targetPileRuleSet) {
		this.targetPileRuleSet = targetPileRuleSet;
	}

	/**
	 * @return the targetPileRuleSet
	 */
	public int getTargetPileRuleSet() {
		return targetPileRuleSet;
	}

	/**
	 * @param baseTargetRank the baseTargetRank to set
	 */
	public void setBaseTargetRank(int baseTargetRank) {
		// Dirty only on a real change, since the empty pile draws this rank. 0 means no base rank.
		if(this.baseTargetRank != baseTargetRank){
			setDirty(true);
		}
		this.baseTargetRank = baseTargetRank;
	}

	/**
	 * @return the baseTargetRank
	 */
	public int getBaseTargetRank() {
		return baseTargetRank;
	}

	private transient Paint textPaint;

	/**
	 * @param textPaint the textPaint to set
	 */
	public void setTextPaint(Paint textPaint) {
		this.textPaint = textPaint;
	}

	/**
	 * @return the textPaint
	 */
	public Paint getTextPaint() {
		// Built lazily because the field is transient and is null after deserialization. The text
		// size follows gameRef.scale of the screen width against 480.
		if(textPaint == null){
			float yScale = gameRef.scale(gameRef.getScreenWidth(),480);
			textPaint = new Paint();
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(20*yScale);
			textPaint.setShadowLayer(2, 1, 1, Color.BLACK);
			textPaint.setTypeface(Typeface.create("Arial",Typeface.BOLD_ITALIC));
		}
		return textPaint;
	}

	/**
	 * @param maxSize the maxSize to set
	 */
	public final void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * @return the maxSize
	 */
	public int getMaxSize() {
		return maxSize;
	}

	/**
	 * @param uniqueSuit the uniqueSuit to set
	 */
	public final void setUniqueSuit(boolean uniqueSuit) {
		this.uniqueSuit = uniqueSuit;
	}

	/**
	 * @return the uniqueSuit
	 */
	public boolean isUniqueSuit() {
		return uniqueSuit;
	}

}
