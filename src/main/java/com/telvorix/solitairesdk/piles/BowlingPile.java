/*
 * Defines a bowling tableau pile that locks all its cards, is drawn by the bowling pile artist,
 * and keeps an integer pin value that copies carry over.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BowlingPile extends Pile {
	/**
	 * Pin value set by callers through setPin; it is 0 until set.
	 */
	private int pin;
	
	public BowlingPile(List<Card> cards, Integer pile_id){
		super(cards, pile_id);
		setEmptyImage(111);
		setEmptyRuleSet(-1);
		setRuleSet(-1);
		setDrawLockCards(true);
		setPileClass(PileClass.TABLEAU);
		setPileType(PileType.BOWLING);
		setLockingMethod(LockingMethod.LOCK_ALL);
	}
	
	@Override
	public Pile copy(){
		return new BowlingPile(this);
	}
	public int getPin() {
		return pin;
	}
	
	@Override
    public ObjectArtistFactory.PileArtist getPreferedArtist(){
	    return ObjectArtistFactory.PileArtist.BOWLING_PILE;
	}
	
	public void setPin(int pin) {
		this.pin = pin;
	}
	
	public BowlingPile(BowlingPile toCopy){
		super(toCopy);
		// The pin field is private to this class, so it is copied here rather than by the Pile
		// copy constructor.
		this.pin = toCopy.pin;
	}
}
