package com.telvorix.solitaire;

import com.telvorix.solitairesdk.basegame.Card;

import java.util.Arrays;

/**
 * One row or column of Poker Square, scored as a poker hand: royal flush 100, straight flush 75,
 * four of a kind 50, full house 25, flush 20, straight 15, three of a kind 10, two pairs 5, one
 * pair 2. An empty place is null; a flush or straight needs all five cards, the rank hands count
 * the cards there are. An ace is high or low in a straight.
 */
public class PokerHand {

    private final Card[] cards = new Card[5];

    public void setCard1(Card card) {
        cards[0] = card;
    }

    public void setCard2(Card card) {
        cards[1] = card;
    }

    public void setCard3(Card card) {
        cards[2] = card;
    }

    public void setCard4(Card card) {
        cards[3] = card;
    }

    public void setCard5(Card card) {
        cards[4] = card;
    }

    public int getValue() {
        int[] rankCounts = new int[Card.KING + 1];
        int count = 0;
        boolean flush = true;
        int suit = 0;
        for (Card c : cards) {
            if (c == null) {
                continue;
            }
            count++;
            rankCounts[c.getCardRank()]++;
            if (suit == 0) {
                suit = c.getCardSuit();
            } else if (suit != c.getCardSuit()) {
                flush = false;
            }
        }
        int[] groups = new int[rankCounts.length];
        for (int i = 0; i < rankCounts.length; i++) {
            groups[i] = rankCounts[i];
        }
        Arrays.sort(groups);
        int most = groups[groups.length - 1];
        int second = groups[groups.length - 2];

        if (count == 5) {
            boolean straight = false;
            boolean aceHigh = false;
            if (most == 1) {
                int low = Card.KING, high = Card.ACE;
                for (int r = Card.ACE; r <= Card.KING; r++) {
                    if (rankCounts[r] > 0) {
                        low = Math.min(low, r);
                        high = Math.max(high, r);
                    }
                }
                if (high - low == 4) {
                    straight = true;
                } else if (rankCounts[Card.ACE] == 1 && rankCounts[10] == 1 && rankCounts[11] == 1
                        && rankCounts[12] == 1 && rankCounts[13] == 1) {
                    straight = true;
                    aceHigh = true;
                }
            }
            if (straight && flush) {
                return aceHigh ? 100 : 75;
            }
            if (most == 4) {
                return 50;
            }
            if (most == 3 && second == 2) {
                return 25;
            }
            if (flush) {
                return 20;
            }
            if (straight) {
                return 15;
            }
        } else if (most == 4) {
            return 50;
        }
        if (most == 3) {
            return second == 2 ? 25 : 10;
        }
        if (most == 2) {
            return second == 2 ? 5 : 2;
        }
        return 0;
    }
}
