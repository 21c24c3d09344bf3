package com.telvorix.solitairefreepack.piles;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tableau pile for Tabby Cat. Ranks wrap from King to Ace; a full run ending in an Ace is sent to an empty discard pile.
 */
public class TabbyCatPile extends Pile {

    private static final long serialVersionUID = 1475137509147525786L;

    /**
     * Used to indicate a run was made, instance variable is used to save the game condition
     */
    protected boolean runMade;

    /**
     * Used to indicate this is the tabby tail pile. While empty, the tail pile doesn't accept cards from the open pile.
     */
    private boolean tabbyTail;

    /**
     * Constructor
     *
     * @param newPile the pile to use for the base set of cards
     * @param height  the height of the pile
     * @param width   the width of the pile
     * @param xSt
     * @param ySt
     * @param xSp
     * @param ySp
     */
    public TabbyCatPile(CopyOnWriteArrayList<Card> newPile, int height, int width, int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        setRuleSet(5);
        setEmptyRuleSet(-1);
        setAceKingWrap(true);
        setDrawLockCards(true);
        setEmptyImage(101);
    }

    @Override
    public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
        // Only an empty tail pile refuses the open pile. Once it holds a card, the normal rules
        // apply.
        if (isTabbyTail() && size() == 0 && getGameRef().lastPile instanceof TabbyCatOpenPile) {
            // an empty tail pile doesn't take cards from the open pile
            return false;
        } else {
            return super.checkRules(newPile);
        }
    }

    /**
     * Unlocks the face up cards at the top of the pile that are one rank apart. A run starts at an Ace; a full run is
     * sent to an empty discard pile.
     */
    @Override
    public void checkLocks() {
        if (size() > 0) {
            for (Card c : getCardPile()) {
                c.setCardLock(1);
            }
            getCardPile().get(getCardPile().size() - 1).setCardLock(0);
            getCardPile().get(getCardPile().size() - 1).setFaceUp(true);
            int runCount = 0;
            boolean runStarted = false;
            if (size() > 1) {
                // loop backwards through pile, starting at the second from the top
                for (int i = getCardPile().size() - 2; i >= 0; i--) {
                    Card upperCard = getCardPile().get(i);
                    Card lowerCard = getCardPile().get(i + 1); // gets the card below the current card
                    if (upperCard.isFaceUp() && upperCard.isLocked() && lowerCard.isUnLocked()) {
                        // rankDiff is used so that, with ranks wrapping, a link is still one rank
                        // apart.
                        if (rankDiff(lowerCard, upperCard) == 1) {
                            upperCard.setCardLock(0);
                            // starts a run if it encounters an ace
                            if (runStarted || lowerCard.getCardRank() == 1) {
                                runStarted = true;
                                runCount++;
                            }
                            // unlocks the cards as they are checked
                            if (runCount == 12 && this.getLastCard().getCardRank() == 1) {
                                this.runMade = true;
                                gameRef.getSoundManager().play(6);
                                for (Pile p : gameRef.pileList) {
                                    if (p instanceof DiscardPile && p.size() == 0) {
                                        gameRef.makeMove(p, this, upperCard, true, false, true, 2);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks this pile as the tabby tail<br>
     *
     * @param tabbyTail
     */
    public void setTabbyTail(boolean tabbyTail) {
        this.tabbyTail = tabbyTail;
    }

    /**
     * Whether this pile is the tabby tail<br>
     *
     * @return tabbyTail
     */
    public boolean isTabbyTail() {
        return tabbyTail;
    }

}
