/*
 * Scores a tableau pile blackjack-style. Each addPile and removePile recomputes a cached total of
 * the pile's cards with the nested evaluator. checkRules accepts a drop only when it is a single
 * card whose addition keeps the total at 21 or less. The evaluator counts ranks above 10 as 10 and
 * rank 1 as 11, then lowers those 11s to 1 one at a time while the sum exceeds 21. Acceptance uses
 * a fresh sum over a copy of the cards plus the candidate, not the cached total.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of the totals and makes sure only cards with value < 22 are placed on this pile.
 * Aces are valued at 11, but if a total > 21 is encountered an Ace's value is lowered.
 */
public class TotalSpeedTargetPile extends Pile {
    /**
     * Cached total, refreshed only after addPile and removePile and returned by sumOfCards().
     */
    private int mSumOfCards = 0;
    private final BlackJackEvaluator mBlackJackEvaluator = new BlackJackEvaluator();

    public TotalSpeedTargetPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setEmptyRuleSet(-1);
        setRuleSet(-1);
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.TOTAL_SPEED_TARGET);
        setEmptyImage(111);
        setLockingMethod(LockingMethod.LOCK_ALL);
    }

    @Override
    public void addPile(List<Card> src, int flipCount) {
        super.addPile(src, flipCount);
        // The sum runs after the base add, so it covers the full pile including the new cards.
        mSumOfCards = mBlackJackEvaluator.sumCards(getCardPile());
    }

    /**
     * Make sure only one card at a time can be placed on the TotalSpeedTargetPile
     * @param src the card or pile to be dropped
     */
    @Override
    public boolean checkRules(List<Card> src) {
        // Example: a pile holding 10 and 9 (19) accepts a 2 (21) but rejects a 3 (22); holding 13
        // and 9, an ace gives 30, lowered to 20, so it is accepted. A multi-card drop fails before
        // the base rules run.
        if(src.size() == 1 && sumOfCards(src.get(0)) < 22) {
            return super.checkRules(src);
        }
        return false;
    }

    @Override
    public Pile copy() {
        return new TotalSpeedTargetPile(this);
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        return ObjectArtistFactory.PileArtist.TOTALSPEED_FOUNDATION_PILE;
    }

    @Override
    public List<Card> removePile(Card card) {
        List<Card> removed = super.removePile(card);
        // The total is recomputed from the cards left after removal.
        mSumOfCards = mBlackJackEvaluator.sumCards(getCardPile());
        return removed;
    }

    public int sumOfCards() {
        return mSumOfCards;
    }

    private int sumOfCards(Card newCard) {
        // Working on a copy keeps the trial card out of the real pile.
        List<Card> cards = new ArrayList<>(getCardPile());
        cards.add(newCard);
        return mBlackJackEvaluator.sumCards(cards);
    }

    public TotalSpeedTargetPile(TotalSpeedTargetPile pile) {
        super(pile);
        // The cached total is carried over, so the clone matches without recomputing.
        mSumOfCards = pile.mSumOfCards;
    }

    public static class BlackJackEvaluator {
        private static final int ACE_VALUE_HIGH = 11;
        private static final int HIGH_CARD_VALUE = 10;
        private static final int BLACKJACK = 21;

        /**
         * Sums every card's value in one pass while counting the 11-valued cards, then reduces the
         * total; an empty list gives 0.
         */
        public int sumCards(List<Card> cards) {
            int sum = 0;
            int numAces = 0;
            int rank;
            for(Card card : cards) {
                rank = rankToValue(card.getCardRank());
                sum += rank;
                if(rank == ACE_VALUE_HIGH) {
                    ++numAces;
                }
            }
            // Each pass turns one 11 into a 1 (minus 10) and stops once the sum is 21 or less.
            // Example: 1, 1, 9 gives 31, then 21, so the second ace stays at 11.
            while(sum > BLACKJACK && numAces > 0) {
                sum -= HIGH_CARD_VALUE;
                --numAces;
            }
            return sum;
        }

        private int rankToValue(int rank) {
            // Every rank above 10 counts as 10.
            if(rank > 10) {
                return HIGH_CARD_VALUE;
            }
            // Rank 1 starts at 11; sumCards may lower it to 1 later.
            if(rank == 1) {
                return ACE_VALUE_HIGH;
            }else {
                return rank;
            }
        }
    }
}
