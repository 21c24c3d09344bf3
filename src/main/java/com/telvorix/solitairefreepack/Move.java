/*
 * Describes one card transfer from a source pile to a destination pile, starting at a given card.
 * Flags control whether undo is saved, autoplay runs and locks are checked, whether the move
 * animates, and which sound plays at the end. The constructor fills the defaults and then picks
 * the sound from the pile types. isSane checks that the move still fits the current piles.
 */
package com.telvorix.solitairefreepack;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.io.Serializable;

public class Move implements Serializable
{

	private static final long serialVersionUID = -6468358673718793007L;
	private Pile destinationPile;
	private Pile sourcePile;
	private Card sourceFirstCard;
	private boolean saveUndo;
	private boolean runAutoPlay;
	private boolean checkLocks;
	private boolean animate;
	private int undoMoveNumber;
	private int cardsToTransfer;
	private int endSound;
	private ConditionQueue conditionQueue;
	private boolean isRedo;

	public Move(Pile destinationPile, Pile sourcePile, Card firstCard)
	{
		this.destinationPile = destinationPile;
		this.sourcePile = sourcePile;
		this.sourceFirstCard = firstCard;
		// The order matters: setDefaults sets endSound to 2 and setSound may then override it with
		// 3, so swapping the calls would always leave 2.
		setDefaults();
		setSound();
	}

	private final void setSound()
	{
		// Dealing from the undealt pile plays the deal sound
		if (destinationPile instanceof DealtPile && sourcePile instanceof UnDealtPile)
			setEndSound(3);
	}

	private void setDefaults() {
		saveUndo = true;
		runAutoPlay = true;
		checkLocks = true;
		// undoMoveNumber defaults to 1, while cardsToTransfer, conditionQueue and isRedo keep the
		// Java defaults 0, null and false.
		undoMoveNumber = 1;
		animate = true;
		endSound = 2;
	}

	public Pile getDestinationPile() {
		return destinationPile;
	}
	public void setDestinationPile(Pile destinationPile) {
		this.destinationPile = destinationPile;
	}
	public Pile getSourcePile() {
		return sourcePile;
	}
	public void setSourcePile(Pile sourcePile) {
		this.sourcePile = sourcePile;
	}
	public Card getSourceFirstCard() {
		return sourceFirstCard;
	}
	public void setSourceFirstCard(Card firstCard) {
		this.sourceFirstCard = firstCard;
	}
	public boolean getSaveUndo() {
		return saveUndo;
	}
	public void setSaveUndo(boolean saveUndo) {
		this.saveUndo = saveUndo;
	}
	public boolean getRunAutoPlay() {
		return runAutoPlay;
	}
	public void setRunAutoPlay(boolean runAutoPlay) {
		this.runAutoPlay = runAutoPlay;
	}
	public boolean getCheckLocks() {
		return checkLocks;
	}
	public void setCheckLocks(boolean checkLocks) {
		this.checkLocks = checkLocks;
	}
	public int getUndoMoveNumber() {
		return undoMoveNumber;
	}
	public void setUndoMoveNumber(int undoMoveNumber) {
		this.undoMoveNumber = undoMoveNumber;
	}

	public boolean getAnimate() {
		return animate;
	}
	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

	/**
	 * The checks run in order and expect a non-null source pile. A move is invalid if it has no
	 * destination, if the source is empty, or if indexOf cannot find the first card in the
	 * source's card list. For example, if that card has already left the source pile, indexOf
	 * gives -1 and the move is rejected.
	 */
	public boolean isSane(){
		if (getDestinationPile() == null)
		{
			return false;
		}
		else if (getSourcePile().size() == 0)
		{
			return false;
		}
		else if (getSourcePile().getCardPile().indexOf(getSourceFirstCard()) == -1)
		{
			return false;
		}
		else
			return true;
	}

	public void setConditionQueue(ConditionQueue conditionQueue) {
		this.conditionQueue = conditionQueue;
	}

	public ConditionQueue getConditionQueue() {
		return conditionQueue;
	}

	public final void setEndSound(int endSound)
	{
		this.endSound = endSound;
	}

	public int getEndSound()
	{
		return endSound;
	}

	public void setCardsToTransfer(int cardsToTransfer) {
		this.cardsToTransfer = cardsToTransfer;
	}

	public int getCardsToTransfer() {
		return cardsToTransfer;
	}

	public void setRedo(boolean isRedo) {
		this.isRedo = isRedo;
	}

	public boolean isRedo() {
		return isRedo;
	}


}
