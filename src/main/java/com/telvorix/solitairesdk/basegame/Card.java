package com.telvorix.solitairesdk.basegame;

/**
 * Defines a playing card.
 */
public class Card {

    public static final int ID_NOT_SET = -1;
    public static final int ID_WILD_CARD = -2;
    public boolean faceUp;
    protected int cardSuit, cardRank;
    /**
     * Lock used to define movements by screen position.
     */
    public int cardLock;
    /**
     * Has this card been dealt?
     */
    protected boolean dealt;

    // Suit constants
    public final static int CLUB = 1;
    public final static int DIAMOND = 2;
    public final static int HEART = 3;
    public final static int SPADE = 4;

    // Rank constants
    public final static int ACE = 1;
    public final static int JACK = 11;
    public final static int QUEEN = 12;
    public final static int KING = 13;
    private int cardId;
    /**
     * Without an id the card gets ID_NOT_SET, so it compares equal to every other card with no id.
     */
    public Card(final int suit, final int rank) {
        this(suit, rank, -1);
    }

    public Card(final int suit, final int rank, final int id) {
        this.cardSuit = suit;
        this.cardRank = rank;
        cardLock = 0;
        dealt = false;
        faceUp = false;
        cardId = id;
    }

    /**
     * Copies suit, rank, lock, dealt, face-up state and id, so the copy is equal() to the source
     * card.
     */
    public Card(final Card card) {
        cardId = ID_NOT_SET;
        cardSuit = card.cardSuit;
        cardRank = card.cardRank;
        cardLock = card.cardLock;
        dealt = card.dealt;
        faceUp = card.faceUp;
        cardId = card.cardId;
    }

    /**
     * Default constructor
     */
    public Card() {
        cardId = ID_NOT_SET;
        cardSuit = 0;
        cardRank = 0;
        cardLock = 0;
        dealt = false;
        faceUp = false;
    }

    /**
     *
     * @param rank
     * @return Face card as letter
     */
    public static String rankToString(final Integer rank) {
        String cardRankStr;
        switch (rank) {
            case ACE:
                cardRankStr = "A";
                break;
            case JACK:
                cardRankStr = "J";
                break;
            case QUEEN:
                cardRankStr = "Q";
                break;
            case KING:
                cardRankStr = "K";
                break;
            default:
                cardRankStr = rank.toString();
        }
        return cardRankStr;
    }

    /**
     *
     * @param suit
     * @return Suit description
     */
    private String suitToString(final int suit) {
        String cardSuitStr;
        switch (suit) {
            case 1:
                cardSuitStr = "Clubs";
                break;
            case 2:
                cardSuitStr = "Diamonds";
                break;
            case 3:
                cardSuitStr = "Hearts";
                break;
            case 4:
                cardSuitStr = "Spades";
                break;
            default:
                cardSuitStr = "";
                break;
        }
        return cardSuitStr;
    }

    /**
     *
     * @param otherCard
     * @return true if cards are same red/black.
     */
    public boolean colorMatch(final Card otherCard) {
        int oCardSuit = otherCard.getCardSuit();
        boolean thisOtherColor = oCardSuit == Card.HEART || oCardSuit == Card.DIAMOND;
        boolean thisThisThisColor = this.getCardSuit() == Card.HEART || this.getCardSuit() == Card.DIAMOND;
        return thisOtherColor == thisThisThisColor;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof Card) {
            final Card otherCard = (Card)obj;
            return otherCard.cardId == this.cardId;
        } else {
            return false;
        }
    }

    /**
     * Use this to retrieve the id for this card.
     * @return
     */
    public int getCardId() {
        return cardId;
    }

    public int getCardLock() {
        return cardLock;
    }

    /**
     * Gives 0 to 51 for suits 1 to 4 and ranks 1 to 13. For example, the king of spades is (4 - 1)
     * * 13 + (13 - 1) = 51. A default card with suit 0 and rank 0 gives -14, so it maps to 109.
     */
    public int getCardNumber() {
        int cardNum = ((cardSuit - 1) * 13) + (cardRank - 1);
        if (cardNum < 0)
            cardNum = 109;// SPECIAL IMAGE
        return cardNum;
    }

    public int getCardRank() {
        return cardRank;
    }

    public int getCardSuit() {
        return cardSuit;
    }

    /**
     * Generates a hash code for an object.
     *
     * @return int the generated hash value for an object.
     */
    @Override
    public int hashCode() {
        return 31 + cardId;
    }

    /**
     * see if the card has been dealt
     *
     * @return true if the card has been dealt
     */
    public boolean isDealt() {
        return dealt;
    }

    /**
     * Is the card face up?
     * 
     * @return
     */
    public boolean isFaceUp() {
        return faceUp;
    }

    /**
     * Can the card move?
     * 
     * @return
     */
    public boolean isLocked() {
        return getCardLock() == 1; //NOSONAR
    }

    /**
     * Can the card move?
     *
     * @return
     */
    public boolean isUnLocked() {
        return getCardLock() == 0; //NOSONAR
    }

    /**
     * Sets the card lock to LOCKED
     */
    public void lockCard() {
        this.setCardLock(1);
    }

    /**
     * Allows you to compare two cards with out calling the Equals directly. We
     * only compare the rank and suit.
     *
     * @param otherCard
     *            Value to compare
     * @return boolean result of comparison
     */
    public boolean matches(final Object otherCard) {
        boolean result;
        if (otherCard == null) {
            result = false;
        } else {
            if (otherCard instanceof Card) {
                // Cast to our class
                final Card objCard = (Card)otherCard;
                result = objCard.cardRank == this.cardRank && objCard.cardSuit == this.cardSuit;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Copies only the movable state. Suit, rank and id stay as they are.
     */
    public void restore(final Card otherCard) {
        this.setCardLock(otherCard.getCardLock());
        this.setDealt(otherCard.isDealt());
        this.setFaceUp(otherCard.isFaceUp());
    }

    /**
     * Sets the card lock.
     * 
     * @param cardLock
     */
    public void setCardLock(final int cardLock) {
        this.cardLock = cardLock;
    }

    /**
     * Change card rank
     * 
     * @param cardRank
     *            new Rank
     */
    public void setCardRank(final int cardRank) {
        this.cardRank = cardRank;
    }

    /**
     * Change Card Suit
     * 
     * @param cardSuit
     *            mew Suit
     */
    public void setCardSuit(final int cardSuit) {
        this.cardSuit = cardSuit;
    }

    /**
     * Sets whether the card has been dealt.
     *
     * @param dealt stating if card is dealt or not.
     */
    public final void setDealt(final boolean dealt) {
        this.dealt = dealt;
    }

    /**
     * set the card face up or not
     * 
     * @param faceUp
     *            true if the card is face up
     */
    public void setFaceUp(final boolean faceUp) {
        this.faceUp = faceUp;
    }

    /**
     * Convert card to String
     * 
     * @return string representation of the object
     */
    @Override
    public String toString() {
        // An unlocked card still ends with a trailing space.
        return Card.rankToString(this.cardRank) + " of " + this.suitToString(this.cardSuit) + " "
                + (isLocked() ? "Locked" : "");

    }

    /**
     * Sets the card lock to unLocked
     */
    public void unLockCard() {
        this.setCardLock(0);
    }
}
