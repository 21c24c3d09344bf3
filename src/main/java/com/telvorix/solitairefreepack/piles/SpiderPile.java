package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.ConditionQueue;
import com.telvorix.solitairefreepack.GameCondition;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.games.Spider1SuitGame;
import com.telvorix.solitairefreepack.games.Spider2SuitGame;
import com.telvorix.solitairefreepack.games.SpiderGame;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pile class for spider games<br>
 * This pile will check for runs. If a run is made the pile will send the run to the discard pile. It will also
 * save a game state if a run is made, if the card under the selected run shown a game state will be added
 * 
 */
public class SpiderPile extends Pile {

	private static final long serialVersionUID = 8922388326447422165L;

	/**
	 * Used to indicate a run was made, instance variable is used to save the game condition
	 */
	protected boolean runMade;

	/**
	 * Constructor
	 * 
	 * @param newPile
	 * @param height
	 * @param width
	 * @param xSt
	 * @param ySt
	 * @param xSp
	 * @param ySp
	 */
	public SpiderPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
		super(newPile, height, width, xSt, ySt, xSp, ySp);
		setRuleSet(5);
		setEmptyRuleSet(-1);
	}

	/**
	 * Unlocks the face up cards at the top of the pile that are of the same suit and in descending order, one rank apart.
	 * A full run is sent to the discard pile.
	 */
	@Override
	public void checkLocks() {
		if (size() > 0) {
			int runCount = 0;
			// Everything is locked first, so the backward pass can only grow the unlocked block
			// downward from the top card. A break in suit or rank leaves every card beneath it
			// locked.
			for (Card c : getCardPile()) {
				c.setCardLock(1);
			}
			// The top card is always playable and is turned face up here, which reveals a card
			// left exposed by a move.
			getCardPile().get(getCardPile().size() - 1).setCardLock(0);
			getCardPile().get(getCardPile().size() - 1).setFaceUp(true);
			if (size() > 1) {
				// loop backwards through pile, starting at the second from the top
				for (int i = getCardPile().size() - 2; i >= 0; i--) {
					Card upperCard = getCardPile().get(i);
					Card lowerCard = getCardPile().get(i + 1); // gets the card below the current card
					if (upperCard.isFaceUp() && upperCard.isLocked() && lowerCard.isUnLocked()) {
						if (upperCard.getCardSuit() == lowerCard.getCardSuit()
								&& upperCard.getCardRank() == lowerCard.getCardRank() + 1) {
							upperCard.setCardLock(0);
							// Twelve links join 13 cards. The move takes upperCard and every card
							// above it to the discard pile.
							if (++runCount == 12) {// unlocks the cards as they are checked
								this.runMade = true;
								gameRef.getSoundManager().play(6);
								gameRef.makeMove(getDiscardPile(), this, upperCard, true, false, true, 2);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Gets the discard pile based on the current game
	 * 
	 * @return
	 */
	private Pile getDiscardPile() {
		// Returns null for any game that is none of these three types.
		return getGameRef() instanceof SpiderGame ? ((SpiderGame) gameRef).discardPile : getGameRef() instanceof Spider2SuitGame ? ((Spider2SuitGame) gameRef).discardPile
				: getGameRef() instanceof Spider1SuitGame ? ((Spider1SuitGame) gameRef).discardPile : null;
	}

	/**
	 * Checks to see if the class has made a run, if so creates a game condition
	 */
	@Override
	public void saveCondition(int undoMoveNumber) {
		// set target to null so if nothing set a game condition doesn't get added
		Card c = null;
		// do we have runMade 1st, if so get the card just below the run
		if (runMade) {
			// Cleared first so one run adds at most one condition.
			runMade = false;
			// is anything in the floating pile, if so the next card is at (-13) from the pile size,
			// if not it is at -14
			if (gameRef.floatingPile.size() > 0) {
				// The size guards keep the index at 0 or more. With 20 cards and an empty floating
				// pile, index 6 is read.
				if (getCardPile().size() > 12) {
					c = getCardPile().get(getCardPile().size() - 13);
				}
			} else {
				if (getCardPile().size() > 13) {
					c = getCardPile().get(getCardPile().size() - 14);
				}
			}
		}
		// no run was made, if the floating pile has anything in it use the last card of the pile
		else if (gameRef.floatingPile.size() > 0) {
			c = getLastCard();
		}
		// is the selected pile the current, if so find the index of the selected card -1
		else if (getPileState() == 2) {
			// indexOf gives -1 for a card not in the pile, so the index becomes -2 and the guard
			// drops it. A selected bottom card also yields no target.
			int index = getCardPile().indexOf(getSelectedCard()) - 1;
			if (index < size() && index >= 0) {
				c = getCardPile().get(index);
			}
		}
		// use 1 less than pile size
		else {
			// A single-card pile gives -1, so no target.
			int index = getCardPile().size() - 2;
			if (index < size() && index >= 0)
				c = getCardPile().get(index);

		}
		// Only a face-down card gets a condition, and the sound plays only then.
		if (c != null && !c.isFaceUp()) {
			ConditionQueue cq = gameRef.conditionQueue.get(undoMoveNumber - 1);
			GameCondition gc = new GameCondition();
			gc.setPile(this);
			gc.setCard(c);
			gc.setCardPosition(getCardPile().indexOf(c));
			cq.add(gc);
			gameRef.getSoundManager().play(4);
		}
	}
}
