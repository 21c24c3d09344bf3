/*
 * Tableau pile whose checkLocks frees a descending run from the top card down. The rule for each
 * step is picked by pyramidOfThievesRules, which defaults to the Pyramid of Thieves colour rule
 * and can be switched to the Giza suit rule.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class PyramidOfThievesPile extends Pile {

    public static final int PYRAMID_OF_THIEVES_RULES = 0;
    public static final int GIZA_RULES = 1;

    /**
     * Holds PYRAMID_OF_THIEVES_RULES or GIZA_RULES; any other value leaves only the top card
     * unlocked.
     */
    private int pyramidOfThievesRules;

    public PyramidOfThievesPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setRuleSet(6);
        setEmptyRuleSet(101);
        setEmptyImage(111);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.PYRAMID_OF_THIEVES);
        setPyramidOfThievesRules(PYRAMID_OF_THIEVES_RULES);
    }

    @Override
    public void checkLocks(SolitaireGame game) {
        final int size = this.size();
        if (size > 0) {
            lockPile();
            getLastCard().unLockCard();
            // Runs from the top card down to index 1, with each unlocked card testing the card
            // beneath it. A chain of matches therefore unlocks downward and stops at the first
            // mismatch.
            for (int i = size - 1; i > 0; i--) {
                final Card card = getCardPile().get(i);
                if (card.isUnLocked()) {
                    final Card nextCard = getCardPile().get(i - 1);
                    switch (pyramidOfThievesRules) {
                        case GIZA_RULES:
                            if (card.getCardSuit() == nextCard.getCardSuit()
                                    && card.getCardRank() == nextCard.getCardRank() - 1) {
                                nextCard.unLockCard();
                            }
                            break;
                        case PYRAMID_OF_THIEVES_RULES:
                            // if diff color and card 1 rank less than nextCard
                            if (!card.colorMatch(nextCard) && card.getCardRank() == nextCard.getCardRank() - 1) {
                                nextCard.unLockCard();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public Pile copy() {
        return new PyramidOfThievesPile(this);
    }

    public final void setPyramidOfThievesRules(int pyramidOfThievesRules) {
        this.pyramidOfThievesRules = pyramidOfThievesRules;
    }

    public PyramidOfThievesPile(PyramidOfThievesPile pile) {
        super(pile);
        pyramidOfThievesRules = pile.pyramidOfThievesRules;
    }
}
