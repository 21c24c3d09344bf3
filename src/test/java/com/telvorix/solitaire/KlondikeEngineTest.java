/*
 * Deals Klondike games through SolitaireFactory with auto play off and checks them by the ids and
 * states of the cards in each pile. The tests cover the shape and uniqueness of the deal, equal
 * deals from equal seeds, a legal drop with undo and redo, and the engine replaying moves on its
 * animated copy. They also cover a refused drop, hints, scoring and the win check. Tests that need
 * a particular position try seeds from 1 upward until a deal has it.
 */
package com.telvorix.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telvorix.solitairesdk.AnimatedSolitaireGame;
import com.telvorix.solitairesdk.SolitaireGameEngine;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.service.GameInit;
import com.telvorix.solitairesdk.views.SolitaireTouchRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Klondike through the factory: the deal, the seed, moves with undo and redo, refused drops, hints,
 * score and the win. Piles: tableau 1-7, dealt 8, stock 9, foundations 10-13.
 */
@RunWith(RobolectricTestRunner.class)
public class KlondikeEngineTest {

    /**
     * The game id every deal here hands to the factory, so only the seed changes between deals.
     */
    private static final int KLONDIKE = 54;

    private static SolitaireGame deal(long seed) {
        SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(KLONDIKE, seed));
        // no auto play, so each drop makes exactly one move
        game.getGameSettings().setUseAutoPlay(false);
        return game;
    }

    /**
     * Card ids in pile order, so two lists are equal only when the same cards lie in the same
     * order.
     */
    private static List<Integer> ids(Pile pile) {
        List<Integer> ids = new ArrayList<>();
        for (Card c : pile.getCardPile()) {
            ids.add(c.getCardId());
        }
        return ids;
    }

    private static Card top(Pile pile) {
        return pile.getLastCard();
    }

    @Test
    public void dealsSevenTableauPilesAndTheRestToTheStock() {
        SolitaireGame game = deal(7);
        Set<Integer> seen = new HashSet<>();
        int count = 0;
        for (int id = 1; id <= 7; id++) {
            Pile tableau = game.getPile(id);
            // Column n holds n cards, from 1 to 7, which puts 28 cards in the tableau.
            assertEquals(id, tableau.size());
            assertTrue("only the top card is open", top(tableau).isUnLocked());
            // Column 1 has a single card that is both bottom and top, so only the longer columns
            // must have a closed bottom card.
            if (id > 1) {
                assertFalse(tableau.get(0).isUnLocked());
            }
        }
        for (int id = 1; id <= 13; id++) {
            for (int cardId : ids(game.getPile(id))) {
                // Set.add returns false for an id already seen, which catches a card dealt twice.
                assertTrue("card " + cardId + " dealt twice", seen.add(cardId));
                count++;
            }
        }
        assertEquals(52, count);
        // 52 - 28 = 24 cards remain for piles 8 and 9; only their sum is checked, not how they are
        // split.
        assertEquals(24, game.getPile(8).size() + game.getPile(9).size());
        for (int id = 10; id <= 13; id++) {
            assertTrue(game.getPile(id).isEmpty());
        }
    }

    @Test
    public void theSeedDecidesTheDeal() {
        // Two deals from seed 42 match in column 7 and the stock, while seeds 42 and 43 must give
        // different stocks.
        assertEquals(ids(deal(42).getPile(7)), ids(deal(42).getPile(7)));
        assertEquals(ids(deal(42).getPile(9)), ids(deal(42).getPile(9)));
        assertNotEquals(ids(deal(42).getPile(9)), ids(deal(43).getPile(9)));
    }

    /**
     * A legal tableau move found by the game, made by a drop, undone and redone.
     */
    private static Move tableauMove(SolitaireGame game) {
        // The first legal move with both piles in the tableau, or null when the deal has none.
        for (Move m : game.getLegalMoves()) {
            if (m.getSourcePileId() <= 7 && m.getDestinationPileId() <= 7) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void legalDropMovesAndUndoRedoBringItBackAndForth() {
        SolitaireGame game = null;
        Move legal = null;
        // Tries seeds 1, 2, 3 and on until a deal has a tableau-to-tableau move.
        for (long seed = 1; legal == null; seed++) {
            game = deal(seed);
            legal = tableauMove(game);
        }
        Pile source = game.getPile(legal.getSourcePileId());
        Pile target = game.getPile(legal.getDestinationPileId());
        Card card = game.getCard(legal.getSourceFirstCardId());
        // Sizes before the drop; the checks below expect one card to leave the source and land on
        // the target.
        int sourceSize = source.size(), targetSize = target.size();

        // pileDropped takes the target piles, the source pile and the card picked up, and returns
        // true when the move is made.
        assertTrue(game.pileDropped(Collections.singletonList(target), source, card));
        assertSame(card, top(target));
        assertEquals(sourceSize - 1, source.size());
        assertEquals(1, game.getMoveCount());

        game.undo();
        assertSame(card, top(source));
        assertEquals(targetSize, target.size());
        assertEquals(0, game.getMoveCount());
        // After undo, the card below the returned one is the card the move had uncovered; if only
        // one card is left there is none to check.
        if (source.size() > 1) {
            assertFalse("the card uncovered by the move is closed again",
                    source.get(source.size() - 2).isUnLocked());
        }

        game.redo();
        assertSame(card, top(target));
        assertEquals(sourceSize - 1, source.size());
        assertEquals(1, game.getMoveCount());
        // Redo leaves the source's top card open again, if any card remains.
        if (!source.isEmpty()) {
            assertTrue("the uncovered card opens again", top(source).isUnLocked());
        }
    }

    /**
     * The engine that drives a game on screen plays each move of the game, and its undo, frame by
     * frame on the animated copy it draws.
     */
    @Test
    public void theEnginePlaysMovesAndUndoOnTheAnimatedGame() throws ReflectiveOperationException {
        SolitaireGame game = null;
        Move legal = null;
        for (long seed = 1; legal == null; seed++) {
            game = deal(seed);
            legal = tableauMove(game);
        }
        SolitaireGameEngine engine = new SolitaireGameEngine(game, new SolitaireTouchRouter(8));
        // Reads the engine's private animated game, whose copy is what the engine draws.
        Field animated = SolitaireGameEngine.class.getDeclaredField("mSolitaireGame");
        animated.setAccessible(true);
        SolitaireGame copy = ((AnimatedSolitaireGame) animated.get(engine)).getAnimatedGame();
        Pile target = copy.getPile(legal.getDestinationPileId());
        int cardId = legal.getSourceFirstCardId();

        game.pileDropped(Collections.singletonList(game.getPile(legal.getDestinationPileId())),
                game.getPile(legal.getSourcePileId()), game.getCard(cardId));
        // The drop on the game leaves one move queued in the engine, not yet shown on the copy.
        assertEquals(1, engine.getMoveCount());
        // Ten calls of doAction with 1000 each play the move out: the queue empties and the copy's
        // target shows the card.
        for (int frame = 0; frame < 10; frame++) {
            engine.doAction(1000);
        }
        assertEquals(0, engine.getMoveCount());
        assertEquals(cardId, top(target).getCardId());

        // Undo on the game is also played on the copy, bringing the card back to its source column
        // there.
        game.undo();
        for (int frame = 0; frame < 10; frame++) {
            engine.doAction(1000);
        }
        assertEquals(cardId, top(copy.getPile(legal.getSourcePileId())).getCardId());
    }

    @Test
    public void illegalDropIsRefusedAndChangesNothing() {
        SolitaireGame game = deal(3);
        // a card that is not an ace can never go onto an empty foundation
        Pile source = null;
        // Picks the first column from 1 whose top card is not an ace; the checks below need seed 3
        // to have one.
        for (int id = 1; id <= 7 && source == null; id++) {
            if (top(game.getPile(id)).getCardRank() != Card.ACE) {
                source = game.getPile(id);
            }
        }
        Pile foundation = game.getPile(10);
        List<Integer> before = ids(source);
        // The refused drop returns false and leaves the source, the foundation and the move count
        // as they were.
        assertFalse(game.pileDropped(Collections.singletonList(foundation), source, top(source)));
        assertEquals(before, ids(source));
        assertTrue(foundation.isEmpty());
        assertEquals(0, game.getMoveCount());
    }

    @Test
    public void everyHintIsALegalMove() {
        SolitaireGame game = deal(11);
        List<Move> hints = game.getHintMoves();
        // Seed 11 must give at least one hint, or the loop below would check nothing.
        assertFalse(hints.isEmpty());
        for (Move m : hints) {
            if (m.getSolitaireAction() != null) {
                continue; // a deal from the stock is an action, not a card drop
            }
            Pile source = game.getPile(m.getSourcePileId());
            Card card = game.getCard(m.getSourceFirstCardId());
            // Each card hint is checked with isMoveLegal, using the cards getCardPile gives for
            // the hinted card in its source.
            assertTrue(m.toString(), game.isMoveLegal(game.getPile(m.getDestinationPileId()), source,
                    source.getCardPile(card)));
        }
    }

    /**
     * An ace played from a tableau column to a foundation scores the foundation card and the
     * face-down card it uncovers; a restart takes the score back to the deal's.
     */
    @Test
    public void scoreFollowsTheFoundationAndRevealRule() {
        SolitaireGame game = null;
        Pile column = null;
        for (long seed = 1; column == null; seed++) {
            game = deal(seed);
            // Only columns 2 to 7: column 1 holds one card, so an ace there would uncover no
            // face-down card to score.
            for (int id = 2; id <= 7 && column == null; id++) {
                if (top(game.getPile(id)).getCardRank() == Card.ACE) {
                    column = game.getPile(id);
                }
            }
        }
        // calculateScore runs before each read, so the difference comes from the one move alone.
        game.calculateScore();
        int before = game.getGameScore();
        assertTrue(game.pileDropped(Collections.singletonList(game.getPile(10)), column, top(column)));
        game.calculateScore();
        // An ace on the foundation plus the face-down card it uncovers raise the score by exactly
        // SCORE_FOUNDATION + SCORE_REVEAL.
        assertEquals(BaseScoreManager.SCORE_FOUNDATION + BaseScoreManager.SCORE_REVEAL,
                game.getGameScore() - before);
        // A restart brings the score back to the value read right after the deal.
        game.restartGame();
        assertEquals("a restart scores the deal again", before, game.getGameScore());
    }

    @Test
    public void allCardsOnTheFoundationsIsAWin() {
        SolitaireGame game = deal(5);
        assertFalse(game.checkWinner());
        List<Card> all = new ArrayList<>();
        // Takes every card off piles 1 to 13, then lays each suit on its foundation from ace to
        // king, bypassing the move rules.
        for (int id = 1; id <= 13; id++) {
            Pile pile = game.getPile(id);
            if (!pile.isEmpty()) {
                all.addAll(pile.removePile(pile.get(0)));
            }
        }
        for (int suit = Card.CLUB; suit <= Card.SPADE; suit++) {
            List<Card> run = new ArrayList<>();
            for (int rank = Card.ACE; rank <= Card.KING; rank++) {
                for (Card c : all) {
                    if (c.getCardSuit() == suit && c.getCardRank() == rank) {
                        run.add(c);
                    }
                }
            }
            game.getPile(9 + suit).addPile(run);
        }
        // checkWinner holds once all four foundations are complete.
        assertTrue(game.checkWinner());
    }
}
