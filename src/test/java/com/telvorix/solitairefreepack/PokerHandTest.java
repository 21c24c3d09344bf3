package com.telvorix.solitairefreepack;

import static org.junit.Assert.assertEquals;

import com.telvorix.solitairefreepack.basegame.Card;

import org.junit.Test;

/** Poker Squares scores each row and column as a poker hand; an empty cell is a null card. */
public class PokerHandTest {

	private static int value(Card... c) {
		PokerHand hand = new PokerHand();
		hand.setCard1(c[0]);
		hand.setCard2(c[1]);
		hand.setCard3(c[2]);
		hand.setCard4(c[3]);
		hand.setCard5(c[4]);
		return hand.getValue();
	}

	private static Card c(int suit, int rank) {
		return new Card(suit, rank);
	}

	@Test
	public void straightsAndFlushesNeedAllFiveCards() {
		assertEquals(100, value(c(1, 10), c(1, 11), c(1, 12), c(1, 13), c(1, 1)));
		assertEquals(75, value(c(2, 5), c(2, 1), c(2, 2), c(2, 3), c(2, 4)));
		assertEquals(15, value(c(1, 1), c(2, 13), c(3, 12), c(4, 11), c(1, 10)));
		assertEquals(20, value(c(3, 2), c(3, 7), c(3, 9), c(3, 11), c(3, 13)));
		assertEquals(0, value(c(3, 2), c(3, 7), c(3, 9), c(3, 11), null));
		assertEquals(0, value(c(1, 11), c(2, 12), c(3, 13), c(4, 1), c(1, 2)));
	}

	@Test
	public void setsCountWithEmptyCells() {
		assertEquals(50, value(c(1, 9), c(2, 9), c(3, 9), c(4, 9), null));
		assertEquals(25, value(c(1, 9), c(2, 9), c(3, 9), c(4, 4), c(1, 4)));
		assertEquals(10, value(null, c(2, 9), c(3, 9), c(4, 9), null));
		assertEquals(5, value(c(1, 9), c(2, 9), null, c(4, 4), c(1, 4)));
		assertEquals(2, value(null, null, c(3, 6), c(4, 6), null));
		assertEquals(0, value(null, null, null, null, null));
	}
}
