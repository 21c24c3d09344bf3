package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Tableau pile that refuses diamonds and locks what it already holds when a card breaks its rules.
 */
public class DiamondPile extends Pile {

    /**
     * @param cardPile Card Pile that we will use as our card piles
     * @param players  Number of players in the game
     */
    public DiamondPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setEmptyImage(111);
        setEmptyRuleSet(-1);
        setPileType(PileType.DIAMOND);
        setPileClass(PileClass.TABLEAU);
        setRuleSet(-2);
        setCardValue(10);
        setLockingMethod(LockingMethod.UNLOCK_LAST);
        // Pile state is saved under rule 1, the same value used by EasthavenPile.
        setPileStateSaveRule(1);
    }

    /**
     * If cards are added that do not satisfy the rules of this pile,
     * all cards already in the pile are locked.
     *
     * @param cardPile cards to add to the pile.
     * @param depth    how many cards to put in.
     *                 0 = all.
     */
    @Override
    public void addPile(List<Card> cardPile, int depth) {
        // A null or empty move skips the check and is passed straight on to the parent.
        if (cardPile != null && cardPile.size() > 0) {
            // Checked before the cards are added, so only the cards already in the pile are
            // locked. The new cards are not.
            if (!checkRules(cardPile)) {
                //Lock all cards in pile if any cards are added when the rules are not satisfied
                for (Card card : getCardPile())
                    card.lockCard();
            }
        }
        super.addPile(cardPile, depth);
    }

    /**
     * The rules are as follows.  An empty pile uses the parent rules.  A last card
     * of rank 0 accepts any card.  Otherwise neither card may be a diamond and the
     * new card must be one rank from the last card in the pile.
     *
     * @param cardPile Cards that will be added to the pile
     * @return if they can be added.
     */
    @Override
    public boolean checkRules(List<Card> cardPile) {
        // Locked on this pile so the last card cannot change while it is being compared.
        synchronized (this) {
            if (cardPile.size() > 0) {
                List<Card> currentPile = getCardPile();
                int pileSize = currentPile.size();
                // An empty pile uses the parent rules, so this method's own rules apply only when
                // there is a card to play on.
                if (pileSize == 0)
                    return super.checkRules(cardPile);

                Card holdCard = cardPile.get(0);//first new card
                Card fixedCard = currentPile.get(pileSize - 1);//last card in the pile

                if (fixedCard.getCardRank() == 0)//rank 0 always accepts cards
                    return true;
                if ((holdCard.getCardSuit() == 2) || (fixedCard.getCardSuit() == 2))//no match when either card is a diamond
                    return false;
                // Only the first new card is compared. The cards behind it are not checked against
                // each other.
                return (rankDiff(holdCard, fixedCard) == 1);
            }
            // An empty move is always refused.
            return false;
        }
    }


    /**
     * This is a similar to a copy constructor.
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        return new DiamondPile(this);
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

    public DiamondPile(DiamondPile pile) {
        super(pile);
    }
}
