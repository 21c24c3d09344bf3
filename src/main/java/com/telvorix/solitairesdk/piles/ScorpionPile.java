package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Tableau pile for Scorpion style games
 */
public class ScorpionPile extends Pile {

    /**
     * Default constructor
     *
     * @param dealPile   Initial cards in pile.
     * @param id Id associated with this pile.
     */
    public ScorpionPile(List<Card> dealPile, Integer id) {
        super(dealPile, id);
        setRuleSet(7);
        // Ace and King count as adjacent here; RussianRevolutionPile turns this off.
        setAceKingWrap(true);
        setEmptyRuleSet(101);
        setPileClass(Pile.PileClass.TABLEAU);
        setPileType(Pile.PileType.SCORPION);
        setCardValue(10);
        setLockingMethod(LockingMethod.UNLOCK_LAST);
        setPileStateSaveRule(1);
    }

    public ScorpionPile(ScorpionPile p) {
        super(p);
    }

    @Override
    public Pile copy() {
        return new ScorpionPile(this);
    }

    @Override
    public int getScoreMultiplier(SolitaireGame.GameState gameState) {
        // Returns 13 only for exactly 13 cards in one suit running King to Ace from the bottom:
        // index i must hold rank 13 - i, so index 0 is the King and index 12 the Ace. Any other
        // size, or any break in rank or suit, returns 0.
        if (size() == 13) { // the scoring factor is awarded only if a full
            // stack, king to ace is made on the
            // tableau
            int firstCardSuit = getCardPile().get(0).getCardSuit();
            boolean fullStack = true; // start the proof with that condition
            // being true

            int index = 0;
            // search the stack for ranks than are incorrect of suits that are
            // incorrect

            while (index < 13) {
                if (getCardPile().get(index).getCardRank() != (13 - index)
                        || getCardPile().get(index).getCardSuit() != firstCardSuit) {
                    fullStack = false;
                    break;
                }
                index++;
            }

            /*
             * If the stack has been proven true, then the score factor must be
             * awarded.
             */
            if (fullStack == true) {
                return 13;
            }
        }
        return 0;
    }

}
