package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Tableau pile whose unlocked run must alternate colour and go down by one rank.
 */
public class EasthavenPile extends Pile {

    /**
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players Number of players in the game
     */
    public EasthavenPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setRuleSet(6);
        setEmptyRuleSet(101);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.EASTHAVEN);
        setPileStateSaveRule(1);
    }

    /**
     * Whenever the set of cards in the pile are changed this method is called
     * to figure out what cards if any to lock or unlock.
     *
     * All cards are locked, then the last card is unlocked and turned face up.
     * Going up the pile, a face up card is unlocked when the card below it is
     * unlocked, of the other color and one rank lower.
     *
     * @param game reference to game that contains the listener like score and moves.
     */
    @Override
    public void checkLocks(SolitaireGame game) {
        if (size() > 0) {
            for (Card holdCard : getCardPile()) {
                // Every card is locked first, so no unlock from an earlier pass survives this one.
                holdCard.setCardLock(1);
            }
            getCardPile().get(getCardPile().size() - 1).setCardLock(0);
            // The last card is always turned face up, so the pile never ends on a face-down card.
            getCardPile().get(getCardPile().size() - 1).setFaceUp(true);
            if (size() > 1) {
                // Runs from the bottom up because each card can only unlock once the card below it
                // has been unlocked.
                for (int i = getCardPile().size() - 2; i >= 0; i--) {
                    Card disCard = getCardPile().get(i);//Starting top card
                    Card lowerCard = getCardPile().get(i + 1);//Starting next card
                    // A face-down card stays locked, and so does every card above it.
                    if (disCard.isFaceUp())//Only checks top card face up
                    {
                        if (disCard.isLocked() && lowerCard.isUnLocked()) {
                            if (!disCard.colorMatch(lowerCard)) {
                                // No wrap, e.g. a red 7 on a black 6 on a red 5 unlocks all three
                                // cards.
                                if (disCard.getCardRank() == (lowerCard.getCardRank() + 1)) {
                                    disCard.setCardLock(0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This is a similar to a copy constructor.
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        return new EasthavenPile(this);
    }

    public EasthavenPile(EasthavenPile pile) {
        super(pile);
    }
}
