package com.telvorix.solitairefreepack;

import com.telvorix.solitairefreepack.basegame.Card;

/**
 * One poker hand of up to five cards, valued by the American Poker Squares table: royal flush 100,
 * straight flush 75, four of a kind 50, full house 25, flush 20, straight 15, three of a kind 10,
 * two pair 5, one pair 2. A null card is an empty cell; flushes and straights need all five.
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
		int[] rankCount = new int[14];
		int count = 0;
		boolean flush = true;
		for (Card c : cards) {
			if (c == null) {
				continue;
			}
			rankCount[c.getCardRank()]++;
			if (count > 0 && c.getCardSuit() != cards[firstCard()].getCardSuit()) {
				flush = false;
			}
			count++;
		}
		int pairs = 0;
		int threes = 0;
		int fours = 0;
		for (int n : rankCount) {
			if (n == 2) {
				pairs++;
			} else if (n == 3) {
				threes++;
			} else if (n == 4) {
				fours++;
			}
		}
		if (count == 5 && pairs == 0 && threes == 0 && fours == 0) {
			// Five different ranks: a straight if they run, the ace low or high (10-A).
			int low = 1;
			while (rankCount[low] == 0) {
				low++;
			}
			boolean aceHigh = rankCount[1] == 1 && rankCount[10] == 1 && rankCount[11] == 1
					&& rankCount[12] == 1 && rankCount[13] == 1;
			boolean straight = aceHigh || (low <= 9 && rankCount[low + 1] == 1
					&& rankCount[low + 2] == 1 && rankCount[low + 3] == 1 && rankCount[low + 4] == 1);
			if (straight && flush) {
				return aceHigh ? 100 : 75;
			}
			if (flush) {
				return 20;
			}
			if (straight) {
				return 15;
			}
			return 0;
		}
		if (fours == 1) {
			return 50;
		}
		if (threes == 1) {
			return pairs == 1 ? 25 : 10;
		}
		if (pairs == 2) {
			return 5;
		}
		return pairs == 1 ? 2 : 0;
	}

	private int firstCard() {
		int i = 0;
		while (cards[i] == null) {
			i++;
		}
		return i;
	}
}
