package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Foundation pile that starts at rank 2 and builds up by two in one suit.
 */
public class EvenFoundationPile extends FoundationPile {

    /**
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players Number of players in the game
     */
    public EvenFoundationPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        // Only a 2 can start an empty pile.
        setBaseTargetRank(2);
        setEmptyImage(111);
        setTargetPileRuleSet(4);
        setDrawLockCards(true);
        setAceKingWrap(true);
        setPileType(PileType.EVEN_TARGET);
    }

    /**
     * Handle rank association between an Ace and a Queen when wrapping.
     * @param goingOff card being played on the pile.
     * @param onCard last card of the pile.
     * @return rankDiff value, -2 for an Ace played on a Queen
     */
    private int rankDiffQueen(Card goingOff, Card onCard) {
        // With wrap on, Queen (12) plus two passes King to Ace, so an Ace on a Queen counts as two
        // ranks up.
        if (isAceKingWrap() && goingOff.getCardRank() == 1 && onCard.getCardRank() == 12)
            return -2;
        return rankDiff(goingOff, onCard);
    }

    /**
     * Tests if the cards can be added to this pile: a single card of the same
     * suit two ranks above the last card, or the base rank on an empty pile.
     *
     * @param cardPile cards that we will be adding to the game.
     * @return if the cards match the rules then they can be added.
     */
    @Override
    public boolean checkRules(List<Card> cardPile) {
        // Only a single card is accepted. Any other size is refused.
        if (cardPile.size() == 1) {
            Card firstCard = cardPile.get(0);
            if (size() > 0) {//check on another card
                // Must match the last card's suit and be two ranks above it, e.g. 2, 4, 6 and so
                // on up to Queen, then Ace.
                if (firstCard.getCardSuit() == getLastCard().getCardSuit()
                        && rankDiffQueen(firstCard, getLastCard()) == -2)
                    return true;
            } else if (size() == 0) {//check on base target
                if (firstCard.getCardRank() == getBaseRank())
                    return true;
            }
        }
        return false;
    }

    /**
     * This is a similar to a copy constructor.
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        return new EvenFoundationPile(this);
    }

    public EvenFoundationPile(EvenFoundationPile pile) {
        super(pile);
    }
}
