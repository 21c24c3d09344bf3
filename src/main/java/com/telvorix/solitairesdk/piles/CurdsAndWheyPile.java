package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Spider pile that also takes a card of equal rank, and unlocks a run that is either all one rank
 * or one suit descending.
 */
public class CurdsAndWheyPile extends SpiderPile {
    /**
     * Tracks which pattern the current unlocked run follows, so one run cannot mix equal ranks
     * with a descending sequence.
     */
    private static final int NONE = 0;
    private static final int RANK_MINUS_ONE = 1;
    private static final int RANK_EQUAL = 2;
    private int currentRule;

    /**
     * @param cardPile Card Pile that we will use as our card piles
     * @param players  Number of players in the game
     */
    public CurdsAndWheyPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setAceKingWrap(false);
        setRuleSet(7);
        setEmptyRuleSet(101);
        setEmptyImage(111);
        setDrawLockCards(true);
        setCardValue(10);
    }

    /**
     * Resets the unlock rule and then checks which cards of the pile
     * are locked or unlocked.
     *
     * @param game reference to game that contains the listener like score and moves.
     */
    @Override
    public void checkLocks(SolitaireGame game) {

        // Reset before every pass so the pattern found in the previous pass does not carry over
        // into this one.
        currentRule = NONE;
        super.checkLocks(game);//run the actual checks
    }


    /**
     * Tests if the cards can be added to this pile. A card of the same
     * rank as the last card is always accepted.
     *
     * @param cardPile cards that we will be adding to the game.
     * @return if the cards match the rules then they can be added.
     */
    @Override
    public boolean checkRules(List<Card> cardPile) {
        // Only the first moving card is compared. An empty pile or empty move falls through to the
        // Spider rules.
        if ((cardPile.size() > 0) && (size() > 0)) {
            int rank = cardPile.get(0).getCardRank();
            if (getLastCard().getCardRank() == rank)
                return true;
        }
        return super.checkRules(cardPile);
    }

    /**
     * This is a similar to a copy constructor.
     *
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        return new CurdsAndWheyPile(this);
    }

    /**
     * This mod checks if the pile is flopped.
     *
     * @param state current game state.
     * @return 13 if a full flop or zero if not.
     */
    @Override
    public int getScoreMultiplier(SolitaireGame.GameState state) {
        // Full flop example: 13 cards of one suit, King at index 0 down to Ace at index 12. Any
        // other size scores 0.
        if (size() == 13) {
            int suit = getCardPile().get(0).getCardSuit();
            boolean flop = true;
            for (int index = 0; index < 13; index++) {
                if ((getCardPile().get(index).getCardRank() != (13 - index))
                        || (getCardPile().get(index).getCardSuit() != suit)) {
                    flop = false;
                }
            }
            if (flop)
                return 13;
        }
        return 0;
    }

    @Override
    public boolean unlockCondition(Card topCard, Card nextCard) {
        // A pair is tested only while the upper card is still locked and the card below it has
        // already been unlocked.
        return topCard.isLocked() && nextCard.isUnLocked();
    }

    @Override
    public boolean unlockRule(Card topCard, Card nextCard) {
        boolean sameFace = (topCard.getCardRank() == nextCard.getCardRank());
        boolean sameSuit = topCard.getCardSuit() == nextCard.getCardSuit();
        boolean isDecreasing = (rankDiff(topCard, nextCard) == -1) && sameSuit;
        // The first pair that matches sets the pattern. Every later pair in the same pass must
        // follow that pattern or the run stops.
        switch (currentRule) {
            case RANK_MINUS_ONE:
                return isDecreasing;
            case RANK_EQUAL:
                return sameFace;
            default:
                // Equal rank is tested first. A pair can never be both equal rank and one rank
                // apart, so the order does not change the result.
                if (sameFace) {
                    currentRule = RANK_EQUAL;
                    return true;
                }
                else if (isDecreasing) {
                    currentRule = RANK_MINUS_ONE;
                    return true;
                }
                currentRule = NONE;
                return false;
        }
    }

    public CurdsAndWheyPile(CurdsAndWheyPile pile) {
        super(pile);
        // Copied so that a copy taken in the middle of a pass keeps the same pattern.
        currentRule = pile.currentRule;
    }
}
