package com.telvorix.solitairesdk.basegame;

import java.util.List;

/**
 * Rule master that checks rules for red black pairs used by Empress of India
 *
 */

public class RedBlackPairsOnlyRuleMaster extends BaseRuleMaster {
    private final List<RedBlackPair> pairs;

    /**
     * constructor
     * @param ruleSet the ruleset used
     * @param pairs list of pairs allowed
     */
    public RedBlackPairsOnlyRuleMaster(int ruleSet, List<RedBlackPair> pairs) {
        super(ruleSet);
        this.pairs = pairs;
    }

    // suits 3 and 2 are the red suits
    private boolean isCardRed(Card card){
        return (card.getCardSuit() ==  3 || card.getCardSuit() ==  2);
    }

    @Override
    public boolean checkRule(Pile pile, List<Card> cards) {
        final Card topCard = pile.getLastCard();
        // Only the first moving card is matched against the pile.
        final Card firstCard = cards.get(0);
        // Colours must differ and the red card must have redRank wherever it sits; pair (5, 9)
        // lets black 9 go on red 5 and red 5 on black 9. An empty list rejects everything.
        for (RedBlackPair pair : pairs) {
            if (isCardRed(topCard) && !isCardRed(firstCard)
                    && pair.redRank == topCard.getCardRank()
                    && pair.blackRank == firstCard.getCardRank()) {
                return true;
            }
            if (!isCardRed(topCard) && isCardRed(firstCard)
                    && pair.blackRank == topCard.getCardRank()
                    && pair.redRank == firstCard.getCardRank()) {
                return true;
            }
        }
        return false;
    }
}
