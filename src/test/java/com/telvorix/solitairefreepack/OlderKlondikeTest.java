package com.telvorix.solitairefreepack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.games.KlondikeGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The older engine (com.telvorix.solitairefreepack) deals and plays Klondike by its rules,
 * Demolition deals from its stock, and Monte Carlo pairs only touching spaces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OlderKlondikeTest {

	@Test
	public void dealsEveryCardOnceAndMovesOnlyByTheRules() throws Exception {
		// The game screen opens on the default game, "Klondike - Solitaire".
		SolitaireGameActivity activity = Robolectric.buildActivity(SolitaireGameActivity.class).setup().get();
		KlondikeGame game = (KlondikeGame) activity.getGame();
		game.setScreenSize(480, 800);
		// The screen's own move thread would race the test's thread for each queued move, and the
		// test would look while that thread still animates it; the test's thread runs the queue.
		game.moveThread.stopThread();
		game.moveThread.join(5000);

		Set<Integer> dealt = new HashSet<>();
		int count = 0;
		for (Pile p : game.pileList) {
			for (Card c : p.getCardPile()) {
				dealt.add(c.getCardNumber());
				count++;
			}
		}
		assertEquals(52, count);
		assertEquals(52, dealt.size());
		for (int i = 1; i < 7; i++) {
			assertEquals(i + 1, game.pileList.get(i).size());
		}

		// Tableau 1 gets the red six, tableau 2 the black seven and tableau 3 the red eight on top.
		Pile six = game.pileList.get(0);
		Pile seven = game.pileList.get(1);
		Pile eight = game.pileList.get(2);
		Card redSix = putOnTop(game, six, Card.HEART, 6);
		putOnTop(game, seven, Card.CLUB, 7);
		putOnTop(game, eight, Card.DIMAOND, 8);

		// Red six onto red eight is refused: the six goes back to its pile.
		drag(game, six, redSix, eight);
		assertSame(redSix, six.getLastCard());
		assertEquals(8, eight.getLastCard().getCardRank());

		// Red six onto black seven goes.
		drag(game, six, redSix, seven);
		assertSame(redSix, seven.getLastCard());
		assertEquals(false, six.getCardPile().contains(redSix));
	}

	/** Demolition: a tap on the stock gives one card to each of the ten piles and none elsewhere. */
	@Test
	public void demolitionDealsOnlyToItsTenPiles() throws Exception {
		SolitaireGame game = openGame("Demolition");

		// Ten piles, then the stock and the finish button.
		Pile stock = game.pileList.get(10);
		Pile button = game.pileList.get(11);
		int[] sizes = new int[10];
		for (int i = 0; i < 10; i++) {
			sizes[i] = game.pileList.get(i).size();
		}
		int inStock = stock.size();
		game.onActionDown(stock.getXStart() + 2, stock.getYStart() + 2);
		for (int i = 0; i < 10; i++) {
			assertEquals(sizes[i] + 1, game.pileList.get(i).size());
		}
		assertEquals(inStock - 10, stock.size());
		assertEquals(0, button.size());
	}

	/** Monte Carlo: equal ranks pair only on touching spaces of the 5x5 grid, not across a row's edge. */
	@Test
	public void monteCarloPairsOnlyTouchingSpaces() throws Exception {
		SolitaireGame game = openGame("Monte Carlo");

		// The 25 spaces come first, numbered 1 to 25 row by row; a card is held from space 5, the
		// end of the first row.
		game.lastPile = game.pileList.get(4);
		assertTrue(pairs(game, 10)); // below it
		assertTrue(pairs(game, 9)); // below and to the left
		assertFalse(pairs(game, 6)); // first space of the next row
		assertFalse(pairs(game, 1)); // other end of the same row
		assertFalse(pairs(game, 11)); // first space two rows down
	}

	/** Opens the older game screen on the named game, its move thread stopped as in the Klondike test. */
	private static SolitaireGame openGame(String name) throws InterruptedException {
		RuntimeEnvironment.getApplication().getSharedPreferences("SolitairePrefs", 0).edit()
				.putString("GameName", name).commit();
		SolitaireGame game = Robolectric.buildActivity(SolitaireGameActivity.class).setup().get().getGame();
		game.setScreenSize(480, 800);
		game.moveThread.stopThread();
		game.moveThread.join(5000);
		return game;
	}

	/** Whether a card of the same rank as the card on the given space may be dropped on it. */
	private static boolean pairs(SolitaireGame game, int space) {
		Pile target = game.pileList.get(space - 1);
		CopyOnWriteArrayList<Card> held = new CopyOnWriteArrayList<Card>();
		held.add(new Card(Card.HEART, target.getLastCard().getCardRank()));
		return target.checkRules(held);
	}

	private static Card putOnTop(KlondikeGame game, Pile pile, int suit, int rank) {
		for (Pile p : game.pileList) {
			for (Card c : p.getCardPile()) {
				if (c.getCardSuit() == suit && c.getCardRank() == rank) {
					p.getCardPile().remove(c);
					c.unLockCard();
					c.setFaceUp(true);
					pile.getCardPile().add(c);
					return c;
				}
			}
		}
		throw new AssertionError("card not dealt");
	}

	/** Drags the card from its pile and drops it on target, then lets the move thread run the queue. */
	private static void drag(KlondikeGame game, Pile from, Card card, Pile target) throws InterruptedException {
		game.startGrabPile(from.getXStart(card) + 2, from.getYStart(card) + 2);
		game.onActionUp(target, target.getXStart() + 2, target.getYStart() + 2);
		MoveThread thread = new MoveThread(game.getMoveQueue(), game);
		thread.setTempThread(true);
		thread.startThread();
		thread.join(5000);
	}
}
