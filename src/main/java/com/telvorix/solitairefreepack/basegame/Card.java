/*
 * Models one playing card as a suit (1-4) and rank (1-13) plus a lock flag, a dealt flag and a
 * face-up flag, and turns the suit and rank into a card number 0-51. That number indexes five
 * parallel switch tables that pick a drawable in the normal, small, option, large or large option
 * set, with blankcard for any other number. Lock and face-up changes made through their setters
 * notify an optional ChangeListener, but only when the value actually differs. Rank, suit and
 * dealt changes never notify. newCopy and restore take and re-apply a snapshot of the five state
 * fields, and the listener is never part of that snapshot.
 */
package com.telvorix.solitairefreepack.basegame;

import com.telvorix.solitairefreepack.R;

import java.io.Serializable;

/**
 * Card class for solitaire
 */
public class Card implements Serializable {

	/**
	 * Fixed serial version so previously serialized cards still deserialize; changing it makes
	 * those stored cards unreadable.
	 */
	private static final long serialVersionUID = 8147946516650877177L;
	/**
	 * Suit codes; their order decides the blocks of 13 card numbers, so clubs take 0-12, DIMAOND
	 * 13-25, hearts 26-38 and spades 39-51.
	 */
	public static final int CLUB = 1;
	public static final int DIMAOND = 2;
	public static final int HEART = 3;
	public static final int SPADE = 4;
	/**
	 * Only the picture ranks and the ace are named; number cards store their face value 2-10
	 * directly.
	 */
	public static final int ACE = 1;
	public static final int JACK = 11;
	public static final int QUEEN = 12;
	public static final int KING = 13;

	/**
	 * A value of 0 in suit and rank marks a card built with the no-argument constructor.
	 */
	protected int cardSuit;
	protected int cardRank;
	/**
	 * isLocked and isUnLocked test only 1 and 0, so any other stored value makes both return
	 * false.
	 */
	protected int cardLock; // unlocked (0) or locked (1)

	// if item is dealt or not
	protected boolean dealt;
	// if item face is up or not
	protected boolean faceUp;

	/**
	 * Transient, so it is null after deserialization and in every copy; no notification happens
	 * until a listener is set again.
	 */
	private transient ChangeListener changeListener;

	/**
	 * Copy constructor
	 * 
	 * @param c
	 */
	public Card(Card c) {
		// Copies fields directly rather than through the setters, so no listener fires, and the
		// source card's listener is not carried over.
		this.cardSuit = c.cardSuit;
		this.cardRank = c.cardRank;
		this.cardLock = c.cardLock;
		this.dealt = c.dealt;
		this.faceUp = c.faceUp;
	}

	/**
	 * Constructor
	 * 
	 * @param s
	 *            : Cards Suit
	 * @param r
	 *            : Cards Rank
	 */
	public Card(int s, int r) {
		// A new card starts unlocked, undealt and face down; suit and rank are stored without any
		// range check.
		this.cardSuit = s;
		this.cardRank = r;
		this.cardLock = 0;
		this.dealt = false;
		this.faceUp = false;
	}

	/**
	 * no parameter constructor
	 */
	public Card() {
		this.cardSuit = 0;
		this.cardRank = 0;
		this.cardLock = 0;
		this.dealt = false;
		this.faceUp = false;
	}

	/**
	 * Gets the image associated with card
	 * 
	 * @param suit
	 *            of card
	 * @param rank
	 *            of card
	 * @return int : image
	 */
	static int cardImage(int suit, int rank) {
		// Takes from 1-13
		int id = rank - 1;
		// Example: HEART (3) with rank 5 gives 4 + 2*13 = 30, the five of hearts in the table.
		id += (suit - 1) * 13;

		// A suit or rank outside its range gives an id outside 0-51, which the table maps to
		// blankcard.
		return cardImage(id);
	}

	/*
	 * card 1 = 1-1 card 2 = 1-2 card 3 = 1-3 card 4 = 1-4 card 5 = 1-5 card 6
	 * = 1-6 card 7 = 1-7 card 8 = 1-8 card 9 = 1-9 card 10 = 1-10 card 11 =
	 * 1-11 card 12 = 1-12 card 13 = 1-13
	 * 
	 * card 14 = 2-1 card 15 = 2-2 card 16 = 2-3 card 17 = 2-4 card 18 = 2-5
	 * card 19 = 2-6 card 20 = 2-7 card 21 = 2-8 card 22 = 2-9 card 23 = 2-10
	 * card 24 = 2-11 card 25 = 2-12 card 26 = 2-13
	 * 
	 * card 27 = 3-1 card 28 = 3-2 card 29 = 3-3 card 30 = 3-4 card 31 = 3-5
	 * card 32 = 3-6 card 33 = 3-7 card 34 = 3-8 card 35 = 3-9 card 36 = 3-10
	 * card 37 = 3-11 card 38 = 3-12 card 39 = 3-13
	 * 
	 * card 40 = 4-1 card 41 = 4-2 card 42 = 4-3 card 43 = 4-4 card 44 = 4-5
	 * card 45 = 4-6 card 46 = 4-7 card 47 = 4-8 card 48 = 4-9 card 49 = 4-10
	 * card 50 = 4-11 card 51 = 4-12 card 52 = 4-13
	 * 
	 * card ID = Suit*13-(13-Rank)-1, 0-51 for a full 52-card deck
	 * 
	 * @param id
	 *            of card to get
	 * @return image
	 */
	public static int cardImage(int id) {
		// Default kept for every id not listed below, including negatives and the 109 that
		// getCardNumber returns.
		int retID = R.drawable.blankcard;

		// @formatter:off
		switch (id) {
		// Ids 0-12 are clubs; within each suit block the id minus the block start is rank - 1.
		case 0:
			retID = R.drawable.card1c;
			break;
		case 1:
			retID = R.drawable.card2c;
			break;
		case 2:
			retID = R.drawable.card3c;
			break;
		case 3:
			retID = R.drawable.card4c;
			break;
		case 4:
			retID = R.drawable.card5c;
			break;
		case 5:
			retID = R.drawable.card6c;
			break;
		case 6:
			retID = R.drawable.card7c;
			break;
		case 7:
			retID = R.drawable.card8c;
			break;
		case 8:
			retID = R.drawable.card9c;
			break;
		case 9:
			retID = R.drawable.card10c;
			break;
		case 10:
			retID = R.drawable.card11c;
			break;
		case 11:
			retID = R.drawable.card12c;
			break;
		case 12:
			retID = R.drawable.card13c;
			break;
		// Diamonds start at 13.
		case 13:
			retID = R.drawable.card1d;
			break;
		case 14:
			retID = R.drawable.card2d;
			break;
		case 15:
			retID = R.drawable.card3d;
			break;
		case 16:
			retID = R.drawable.card4d;
			break;
		case 17:
			retID = R.drawable.card5d;
			break;
		case 18:
			retID = R.drawable.card6d;
			break;
		case 19:
			retID = R.drawable.card7d;
			break;
		case 20:
			retID = R.drawable.card8d;
			break;
		case 21:
			retID = R.drawable.card9d;
			break;
		case 22:
			retID = R.drawable.card10d;
			break;
		case 23:
			retID = R.drawable.card11d;
			break;
		case 24:
			retID = R.drawable.card12d;
			break;
		case 25:
			retID = R.drawable.card13d;
			break;
		// Hearts start at 26.
		case 26:
			retID = R.drawable.card1h;
			break;
		case 27:
			retID = R.drawable.card2h;
			break;
		case 28:
			retID = R.drawable.card3h;
			break;
		case 29:
			retID = R.drawable.card4h;
			break;
		case 30:
			retID = R.drawable.card5h;
			break;
		case 31:
			retID = R.drawable.card6h;
			break;
		case 32:
			retID = R.drawable.card7h;
			break;
		case 33:
			retID = R.drawable.card8h;
			break;
		case 34:
			retID = R.drawable.card9h;
			break;
		case 35:
			retID = R.drawable.card10h;
			break;
		case 36:
			retID = R.drawable.card11h;
			break;
		case 37:
			retID = R.drawable.card12h;
			break;
		case 38:
			retID = R.drawable.card13h;
			break;
		// Spades start at 39; 51 is the king of spades.
		case 39:
			retID = R.drawable.card1s;
			break;
		case 40:
			retID = R.drawable.card2s;
			break;
		case 41:
			retID = R.drawable.card3s;
			break;
		case 42:
			retID = R.drawable.card4s;
			break;
		case 43:
			retID = R.drawable.card5s;
			break;
		case 44:
			retID = R.drawable.card6s;
			break;
		case 45:
			retID = R.drawable.card7s;
			break;
		case 46:
			retID = R.drawable.card8s;
			break;
		case 47:
			retID = R.drawable.card9s;
			break;
		case 48:
			retID = R.drawable.card10s;
			break;
		case 49:
			retID = R.drawable.card11s;
			break;
		case 50:
			retID = R.drawable.card12s;
			break;
		case 51:
			retID = R.drawable.card13s;
			break;
		}
		// @formatter:on

		return retID;
	}
	
	/**
	 * card 1 = 1-1 card 2 = 1-2 card 3 = 1-3 card 4 = 1-4 card 5 = 1-5 card 6
	 * = 1-6 card 7 = 1-7 card 8 = 1-8 card 9 = 1-9 card 10 = 1-10 card 11 =
	 * 1-11 card 12 = 1-12 card 13 = 1-13
	 * 
	 * card 14 = 2-1 card 15 = 2-2 card 16 = 2-3 card 17 = 2-4 card 18 = 2-5
	 * card 19 = 2-6 card 20 = 2-7 card 21 = 2-8 card 22 = 2-9 card 23 = 2-10
	 * card 24 = 2-11 card 25 = 2-12 card 26 = 2-13
	 * 
	 * card 27 = 3-1 card 28 = 3-2 card 29 = 3-3 card 30 = 3-4 card 31 = 3-5
	 * card 32 = 3-6 card 33 = 3-7 card 34 = 3-8 card 35 = 3-9 card 36 = 3-10
	 * card 37 = 3-11 card 38 = 3-12 card 39 = 3-13
	 * 
	 * card 40 = 4-1 card 41 = 4-2 card 42 = 4-3 card 43 = 4-4 card 44 = 4-5
	 * card 45 = 4-6 card 46 = 4-7 card 47 = 4-8 card 48 = 4-9 card 49 = 4-10
	 * card 50 = 4-11 card 51 = 4-12 card 52 = 4-13
	 * 
	 * card ID = Suit*13-(13-Rank)-1, 0-51 for a full 52-card deck
	 * 
	 * @param cardNumber
	 *            card number as per above; any other number gives the blank
	 *            card
	 * @return R.drawable.image
	 */
	public static int cardImageSmall(int cardNumber) {
		// Uses the same 0-51 numbering as cardImage, choosing from the small drawable set.
		int retID = R.drawable.blankcard;

		// @formatter:off
		switch (cardNumber) {
		// Clubs block, ids 0-12; the other suits follow at 13, 26 and 39 as in cardImage.
		case 0:
			retID = R.drawable.card1cs;
			break;
		case 1:
			retID = R.drawable.card2cs;
			break;
		case 2:
			retID = R.drawable.card3cs;
			break;
		case 3:
			retID = R.drawable.card4cs;
			break;
		case 4:
			retID = R.drawable.card5cs;
			break;
		case 5:
			retID = R.drawable.card6cs;
			break;
		case 6:
			retID = R.drawable.card7cs;
			break;
		case 7:
			retID = R.drawable.card8cs;
			break;
		case 8:
			retID = R.drawable.card9cs;
			break;
		case 9:
			retID = R.drawable.card10cs;
			break;
		case 10:
			retID = R.drawable.card11cs;
			break;
		case 11:
			retID = R.drawable.card12cs;
			break;
		case 12:
			retID = R.drawable.card13cs;
			break;
		case 13:
			retID = R.drawable.card1ds;
			break;
		case 14:
			retID = R.drawable.card2ds;
			break;
		case 15:
			retID = R.drawable.card3ds;
			break;
		case 16:
			retID = R.drawable.card4ds;
			break;
		case 17:
			retID = R.drawable.card5ds;
			break;
		case 18:
			retID = R.drawable.card6ds;
			break;
		case 19:
			retID = R.drawable.card7ds;
			break;
		case 20:
			retID = R.drawable.card8ds;
			break;
		case 21:
			retID = R.drawable.card9ds;
			break;
		case 22:
			retID = R.drawable.card10ds;
			break;
		case 23:
			retID = R.drawable.card11ds;
			break;
		case 24:
			retID = R.drawable.card12ds;
			break;
		case 25:
			retID = R.drawable.card13ds;
			break;
		case 26:
			retID = R.drawable.card1hs;
			break;
		case 27:
			retID = R.drawable.card2hs;
			break;
		case 28:
			retID = R.drawable.card3hs;
			break;
		case 29:
			retID = R.drawable.card4hs;
			break;
		case 30:
			retID = R.drawable.card5hs;
			break;
		case 31:
			retID = R.drawable.card6hs;
			break;
		case 32:
			retID = R.drawable.card7hs;
			break;
		case 33:
			retID = R.drawable.card8hs;
			break;
		case 34:
			retID = R.drawable.card9hs;
			break;
		case 35:
			retID = R.drawable.card10hs;
			break;
		case 36:
			retID = R.drawable.card11hs;
			break;
		case 37:
			retID = R.drawable.card12hs;
			break;
		case 38:
			retID = R.drawable.card13hs;
			break;
		case 39:
			retID = R.drawable.card1ss;
			break;
		case 40:
			retID = R.drawable.card2ss;
			break;
		case 41:
			retID = R.drawable.card3ss;
			break;
		case 42:
			retID = R.drawable.card4ss;
			break;
		case 43:
			retID = R.drawable.card5ss;
			break;
		case 44:
			retID = R.drawable.card6ss;
			break;
		case 45:
			retID = R.drawable.card7ss;
			break;
		case 46:
			retID = R.drawable.card8ss;
			break;
		case 47:
			retID = R.drawable.card9ss;
			break;
		case 48:
			retID = R.drawable.card10ss;
			break;
		case 49:
			retID = R.drawable.card11ss;
			break;
		case 50:
			retID = R.drawable.card12ss;
			break;
		case 51:
			retID = R.drawable.card13ss;
			break;
		}
		// @formatter:on

		return retID;
	}

	/**
	 * Gets the positions of the four aces in a deck
	 * 
	 * @param deck
	 *            of objects which have aces in them
	 * @return int[] of positions of the aces
	 */
	public static int[] findAces(Card[] deck) {
		// Four slots: if fewer than four aces are found, the unused slots stay 0, which looks the
		// same as an ace at position 0; a fifth ace would throw ArrayIndexOutOfBoundsException.
		int ret[] = new int[4];
		int i;
		int j = 0;
		// Always scans exactly indices 0-51, so the deck needs at least 52 non-null entries or the
		// loop throws.
		for (i = 0; i < 52; i++) {
			if (deck[i].cardRank == ACE) {
				// Positions are recorded in ascending order of their place in the deck.
				ret[j] = i;
				j++;
			}
		}
		return ret;
	}

	/**
	 * Locks this card
	 */
	public void lockCard() {
		// Goes through setCardLock so the listener fires when the card was unlocked before.
		setCardLock(1);
	}

	/**
	 * Unlocks this card
	 */
	public void unLockCard() {
		// Fires the listener only if the card was locked before.
		setCardLock(0);
	}

	/**
	 * Checks color match of two cards (red/black boolean check)
	 * 
	 * @param lastCardOld
	 *            second card to compare to this card
	 * @return boolean
	 */
	public boolean colorMatch(Card lastCardOld) {
		// Red is HEART or DIMAOND; every other suit value, including 0, counts as black.
		boolean oldRed = false; // if old is red or black
		boolean newRed = false; // if new is red or black
		int oldSuit = lastCardOld.getCardSuit();
		// check old
		if ((oldSuit == HEART) || (oldSuit == DIMAOND)) {
			oldRed = true;
		}
		// check new
		int newSuit = this.getCardSuit();
		if ((newSuit == HEART) || (newSuit == DIMAOND)) {
			newRed = true;
		}

		// True when both cards have the same color. Example: a HEART card against a DIMAOND card
		// gives true; HEART against CLUB gives false.
		return (oldRed == newRed);
	}

	/**
	 * Takes from 1-13
	 * 
	 * @return cardID value on this classes suit and value
	 */
	public int getCardNumber() {
		// Same formula as cardImage(suit, rank). Example: king of spades gives 12 + 3*13 = 51.
		int id = this.cardRank - 1;
		id += (this.cardSuit - 1) * 13;

		// A no-argument card gives -1 + (-13) = -14; with suit 0 any rank from 1 to 13 also gives
		// a negative value.
		if (id < 0) {
			id = 109; // out-of-range number for a card without suit or rank
		}
		return id;
	}

	/**
	 * Gets suit of card
	 * 
	 * @return int
	 */
	public int getCardSuit() {
		// Returns the raw stored code, which can be 0 or any value passed to setCardSuit.
		return cardSuit;
	}

	/**
	 * Sets suit of card
	 * 
	 * @param cardSuit
	 */
	public void setCardSuit(int cardSuit) {
		// No range check and no listener call; an out-of-range suit later yields blankcard images
		// and an empty suit name.
		this.cardSuit = cardSuit;
	}

	/**
	 * Gets rank of this card
	 * 
	 * @return int of rank
	 */
	public int getCardRank() {
		return cardRank;
	}

	/**
	 * Sets rank of this card
	 * 
	 * @param cardRank
	 */
	public void setCardRank(int cardRank) {
		// Changes rank silently; the listener is not called.
		this.cardRank = cardRank;
	}

	/**
	 * Is card locked
	 * @return int
	 */
	public int getCardLock() {
		return cardLock;
	}
	
	/**
	 * Sets card lock
	 * @param cardLock lock value
	 */
	public void setCardLock(int cardLock) {
		// The listener is called before the new value is stored, so during onChange getCardLock
		// and isLocked still report the old state.
		if(cardLock != this.cardLock) {
			if(changeListener != null) {
				getChangeListener().onChange();
			}
		}
		this.cardLock = cardLock;
	}
	
	/**
	 * Declared final so subclasses cannot override it; dealt changes never notify the listener.
	 */
	public final void setDealt(boolean dealt) {
		this.dealt = dealt;
	}

	public boolean isDealt() {
		return dealt;
	}

	public void setFaceUp(boolean faceUp) {
		// As with the lock, onChange runs before faceUp is updated, so isFaceUp still returns the
		// old value inside the callback.
		if(faceUp != this.faceUp && changeListener != null) {
			getChangeListener().onChange();
		}
		this.faceUp = faceUp;
	}

	public boolean isFaceUp() {
		return faceUp;
	}

	/**
	 * is locked
	 * 
	 * @return true if locked
	 */
	public boolean isLocked() {
		// Compares through getCardLock, so only the exact value 1 counts as locked.
		return (getCardLock() == 1);
	}

	/**
	 * is unlocked
	 * 
	 * @return true if unlocked
	 */
	public boolean isUnLocked() {
		// Only the exact value 0 counts as unlocked.
		return(getCardLock() == 0);
	}

	/**
	 * converts a rank to a string
	 * 
	 * @param rank
	 *            to convert
	 * @return String
	 */
	public static String rankToString(Integer rank) {
		// Every rank except 1, 11, 12 and 13 keeps its numeric text, so 0 gives "0". A null
		// argument throws NullPointerException here.
		String rankStr = rank.toString();
		switch (rank) {
		case 1:
			rankStr = "A";
			break;
		case 11:
			rankStr = "J";
			break;
		case 12:
			rankStr = "Q";
			break;
		case 13:
			rankStr = "K";
			break;
		}

		return rankStr;
	}

	/**
	 * Creates a new copy of this object and returns it
	 * 
	 * @return Card object
	 */
	public Card newCopy() {
		// The fresh card has no listener, so the setters below fire nothing, and the copy stays
		// without one.
		Card card = new Card();
		card.setCardLock(this.getCardLock());
		card.setCardRank(this.getCardRank());
		card.setCardSuit(this.getCardSuit());
		card.setDealt(this.isDealt());
		card.setFaceUp(isFaceUp());
		return card;
	}
	
	/**
	 * Restores current object back to values in object passed in
	 * 
	 * @param card
	 */
	public void restore(final Card card) {
		// Unlike the copy constructor this uses the setters, so this card's listener fires once
		// for a lock change and once for a face-up change. Rank, suit and dealt are restored
		// silently.
		this.setCardLock(card.getCardLock());
		this.setCardRank(card.getCardRank());
		this.setCardSuit(card.getCardSuit());
		this.setDealt(card.isDealt());
		this.setFaceUp(card.isFaceUp());
	}

	@Override
	public String toString() {
		// Example: rank 12 and suit 3 give "Q of Hearts"; a no-argument card gives "0 of " because
		// suit 0 has no name.
		return rankToString(cardRank) + " of " + suitToString(cardSuit);
	}

	/**
	 * Converts suit int to the suit's name
	 * 
	 * @param suit
	 *            to convert
	 * @return string of card suit
	 */
	private String suitToString(int suit) {
		// Any suit outside 1-4 returns this empty string.
		String str = "";
		switch (suit) {
		case CLUB:
			str = "Clubs";
			break;
		case SPADE:
			str = "Spades";
			break;
		case HEART:
			str = "Hearts";
			break;
		case DIMAOND:
			str = "Diamonds";
			break;
		}
		return str;
	}

	/**
	 * Sets the instance of a ChangeListener
	 * 
	 * @param changeListener
	 */
	public void setChangeListener(ChangeListener changeListener) {
		// Holds a single listener; a new call replaces the previous one, and null turns
		// notification off.
		this.changeListener = changeListener;
	}

	public ChangeListener getChangeListener() {
		return changeListener;
	}

	public static int cardImageOption(int cardNumber) {
		// Same 0-51 numbering, choosing from the option drawable set; other numbers give
		// blankcard.
		int retID = R.drawable.blankcard;

		// @formatter:off
		switch (cardNumber) {
		// Clubs block, ids 0-12; diamonds, hearts and spades follow at 13, 26 and 39.
		case 0:
			retID = R.drawable.card1co;
			break;
		case 1:
			retID = R.drawable.card2co;
			break;
		case 2:
			retID = R.drawable.card3co;
			break;
		case 3:
			retID = R.drawable.card4co;
			break;
		case 4:
			retID = R.drawable.card5co;
			break;
		case 5:
			retID = R.drawable.card6co;
			break;
		case 6:
			retID = R.drawable.card7co;
			break;
		case 7:
			retID = R.drawable.card8co;
			break;
		case 8:
			retID = R.drawable.card9co;
			break;
		case 9:
			retID = R.drawable.card10co;
			break;
		case 10:
			retID = R.drawable.card11co;
			break;
		case 11:
			retID = R.drawable.card12co;
			break;
		case 12:
			retID = R.drawable.card13co;
			break;
		case 13:
			retID = R.drawable.card1do;
			break;
		case 14:
			retID = R.drawable.card2do;
			break;
		case 15:
			retID = R.drawable.card3do;
			break;
		case 16:
			retID = R.drawable.card4do;
			break;
		case 17:
			retID = R.drawable.card5do;
			break;
		case 18:
			retID = R.drawable.card6do;
			break;
		case 19:
			retID = R.drawable.card7do;
			break;
		case 20:
			retID = R.drawable.card8do;
			break;
		case 21:
			retID = R.drawable.card9do;
			break;
		case 22:
			retID = R.drawable.card10do;
			break;
		case 23:
			retID = R.drawable.card11do;
			break;
		case 24:
			retID = R.drawable.card12do;
			break;
		case 25:
			retID = R.drawable.card13do;
			break;
		case 26:
			retID = R.drawable.card1ho;
			break;
		case 27:
			retID = R.drawable.card2ho;
			break;
		case 28:
			retID = R.drawable.card3ho;
			break;
		case 29:
			retID = R.drawable.card4ho;
			break;
		case 30:
			retID = R.drawable.card5ho;
			break;
		case 31:
			retID = R.drawable.card6ho;
			break;
		case 32:
			retID = R.drawable.card7ho;
			break;
		case 33:
			retID = R.drawable.card8ho;
			break;
		case 34:
			retID = R.drawable.card9ho;
			break;
		case 35:
			retID = R.drawable.card10ho;
			break;
		case 36:
			retID = R.drawable.card11ho;
			break;
		case 37:
			retID = R.drawable.card12ho;
			break;
		case 38:
			retID = R.drawable.card13ho;
			break;
		case 39:
			retID = R.drawable.card1so;
			break;
		case 40:
			retID = R.drawable.card2so;
			break;
		case 41:
			retID = R.drawable.card3so;
			break;
		case 42:
			retID = R.drawable.card4so;
			break;
		case 43:
			retID = R.drawable.card5so;
			break;
		case 44:
			retID = R.drawable.card6so;
			break;
		case 45:
			retID = R.drawable.card7so;
			break;
		case 46:
			retID = R.drawable.card8so;
			break;
		case 47:
			retID = R.drawable.card9so;
			break;
		case 48:
			retID = R.drawable.card10so;
			break;
		case 49:
			retID = R.drawable.card11so;
			break;
		case 50:
			retID = R.drawable.card12so;
			break;
		case 51:
			retID = R.drawable.card13so;
			break;
		}
		// @formatter:on

		return retID;
	}

	public static int cardImageLarge(int cardNumber) {
		// Same 0-51 numbering, choosing from the large drawable set; other numbers give blankcard.
		int retID = R.drawable.blankcard;
		switch (cardNumber) {
		case 0:
			retID = R.drawable.card1cl;
			break;
		case 1:
			retID = R.drawable.card2cl;
			break;
		case 2:
			retID = R.drawable.card3cl;
			break;
		case 3:
			retID = R.drawable.card4cl;
			break;
		case 4:
			retID = R.drawable.card5cl;
			break;
		case 5:
			retID = R.drawable.card6cl;
			break;
		case 6:
			retID = R.drawable.card7cl;
			break;
		case 7:
			retID = R.drawable.card8cl;
			break;
		case 8:
			retID = R.drawable.card9cl;
			break;
		case 9:
			retID = R.drawable.card10cl;
			break;
		case 10:
			retID = R.drawable.card11cl;
			break;
		case 11:
			retID = R.drawable.card12cl;
			break;
		case 12:
			retID = R.drawable.card13cl;
			break;
		case 13:
			retID = R.drawable.card1dl;
			break;
		case 14:
			retID = R.drawable.card2dl;
			break;
		case 15:
			retID = R.drawable.card3dl;
			break;
		case 16:
			retID = R.drawable.card4dl;
			break;
		case 17:
			retID = R.drawable.card5dl;
			break;
		case 18:
			retID = R.drawable.card6dl;
			break;
		case 19:
			retID = R.drawable.card7dl;
			break;
		case 20:
			retID = R.drawable.card8dl;
			break;
		case 21:
			retID = R.drawable.card9dl;
			break;
		case 22:
			retID = R.drawable.card10dl;
			break;
		case 23:
			retID = R.drawable.card11dl;
			break;
		case 24:
			retID = R.drawable.card12dl;
			break;
		case 25:
			retID = R.drawable.card13dl;
			break;
		case 26:
			retID = R.drawable.card1hl;
			break;
		case 27:
			retID = R.drawable.card2hl;
			break;
		case 28:
			retID = R.drawable.card3hl;
			break;
		case 29:
			retID = R.drawable.card4hl;
			break;
		case 30:
			retID = R.drawable.card5hl;
			break;
		case 31:
			retID = R.drawable.card6hl;
			break;
		case 32:
			retID = R.drawable.card7hl;
			break;
		case 33:
			retID = R.drawable.card8hl;
			break;
		case 34:
			retID = R.drawable.card9hl;
			break;
		case 35:
			retID = R.drawable.card10hl;
			break;
		case 36:
			retID = R.drawable.card11hl;
			break;
		case 37:
			retID = R.drawable.card12hl;
			break;
		case 38:
			retID = R.drawable.card13hl;
			break;
		case 39:
			retID = R.drawable.card1sl;
			break;
		case 40:
			retID = R.drawable.card2sl;
			break;
		case 41:
			retID = R.drawable.card3sl;
			break;
		case 42:
			retID = R.drawable.card4sl;
			break;
		case 43:
			retID = R.drawable.card5sl;
			break;
		case 44:
			retID = R.drawable.card6sl;
			break;
		case 45:
			retID = R.drawable.card7sl;
			break;
		case 46:
			retID = R.drawable.card8sl;
			break;
		case 47:
			retID = R.drawable.card9sl;
			break;
		case 48:
			retID = R.drawable.card10sl;
			break;
		case 49:
			retID = R.drawable.card11sl;
			break;
		case 50:
			retID = R.drawable.card12sl;
			break;
		case 51:
			retID = R.drawable.card13sl;
			break;
		}
		return retID;
	}

	public static int cardImageLargeOption(int cardNumber) {

		// Same 0-51 numbering, choosing from the large option drawable set; other numbers give
		// blankcard.
		int retID = R.drawable.blankcard;
		switch (cardNumber) {
		case 0:
			retID = R.drawable.card1clo;
			break;
		case 1:
			retID = R.drawable.card2clo;
			break;
		case 2:
			retID = R.drawable.card3clo;
			break;
		case 3:
			retID = R.drawable.card4clo;
			break;
		case 4:
			retID = R.drawable.card5clo;
			break;
		case 5:
			retID = R.drawable.card6clo;
			break;
		case 6:
			retID = R.drawable.card7clo;
			break;
		case 7:
			retID = R.drawable.card8clo;
			break;
		case 8:
			retID = R.drawable.card9clo;
			break;
		case 9:
			retID = R.drawable.card10clo;
			break;
		case 10:
			retID = R.drawable.card11clo;
			break;
		case 11:
			retID = R.drawable.card12clo;
			break;
		case 12:
			retID = R.drawable.card13clo;
			break;
		case 13:
			retID = R.drawable.card1dlo;
			break;
		case 14:
			retID = R.drawable.card2dlo;
			break;
		case 15:
			retID = R.drawable.card3dlo;
			break;
		case 16:
			retID = R.drawable.card4dlo;
			break;
		case 17:
			retID = R.drawable.card5dlo;
			break;
		case 18:
			retID = R.drawable.card6dlo;
			break;
		case 19:
			retID = R.drawable.card7dlo;
			break;
		case 20:
			retID = R.drawable.card8dlo;
			break;
		case 21:
			retID = R.drawable.card9dlo;
			break;
		case 22:
			retID = R.drawable.card10dlo;
			break;
		case 23:
			retID = R.drawable.card11dlo;
			break;
		case 24:
			retID = R.drawable.card12dlo;
			break;
		case 25:
			retID = R.drawable.card13dlo;
			break;
		case 26:
			retID = R.drawable.card1hlo;
			break;
		case 27:
			retID = R.drawable.card2hlo;
			break;
		case 28:
			retID = R.drawable.card3hlo;
			break;
		case 29:
			retID = R.drawable.card4hlo;
			break;
		case 30:
			retID = R.drawable.card5hlo;
			break;
		case 31:
			retID = R.drawable.card6hlo;
			break;
		case 32:
			retID = R.drawable.card7hlo;
			break;
		case 33:
			retID = R.drawable.card8hlo;
			break;
		case 34:
			retID = R.drawable.card9hlo;
			break;
		case 35:
			retID = R.drawable.card10hlo;
			break;
		case 36:
			retID = R.drawable.card11hlo;
			break;
		case 37:
			retID = R.drawable.card12hlo;
			break;
		case 38:
			retID = R.drawable.card13hlo;
			break;
		case 39:
			retID = R.drawable.card1slo;
			break;
		case 40:
			retID = R.drawable.card2slo;
			break;
		case 41:
			retID = R.drawable.card3slo;
			break;
		case 42:
			retID = R.drawable.card4slo;
			break;
		case 43:
			retID = R.drawable.card5slo;
			break;
		case 44:
			retID = R.drawable.card6slo;
			break;
		case 45:
			retID = R.drawable.card7slo;
			break;
		case 46:
			retID = R.drawable.card8slo;
			break;
		case 47:
			retID = R.drawable.card9slo;
			break;
		case 48:
			retID = R.drawable.card10slo;
			break;
		case 49:
			retID = R.drawable.card11slo;
			break;
		case 50:
			retID = R.drawable.card12slo;
			break;
		// Last valid number; anything above 51 falls through to blankcard.
		case 51:
			retID = R.drawable.card13slo;
			break;
		}
		return retID;
	}
}
