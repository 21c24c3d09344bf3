/*
 * Rule tests for individual games, each built by the factory from a game id and a seed.
 * checkFamily scans the top-card drops between two ranges of piles, over seeds 1 to 5. It compares
 * isMoveLegal with a predicate on the moving card and the target's top card, then plays one legal
 * drop through the game's move generator and checks that the card left its pile. The other tests
 * set up or search for a position and check taps, drops, undo and redo, scoring or compulsive
 * moves. turn sends a PLAY tap on a pile's top card. AllGamesDealTest.layout compares whole
 * layouts before and after.
 */
package com.telvorix.solitairesdk.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.data.DatabaseUtils.GameInfo;
import com.telvorix.solitairesdk.service.GameInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiPredicate;

/**
 * One rule family per test: on dealt positions, every drop of a top card onto another pile is
 * legal exactly when the family's rule says so, and a legal one moves the card.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Hearts and diamonds are red; every other suit counts as black.
     */
    private static boolean red(Card c) {
        return c.getCardSuit() == Card.HEART || c.getCardSuit() == Card.DIAMOND;
    }

    /**
     * Checks every drop from a source pile onto a target pile in the given id ranges, over a few
     * seeds, against rule(moving card, target top card); then makes one legal move.
     */
    private static void checkFamily(GameInfo info, int firstSource, int lastSource, int firstTarget, int lastTarget,
                                    BiPredicate<Card, Card> rule) {
        // Counted over all seeds. Both must end above zero, so the rule was seen to allow and to
        // refuse drops.
        int legal = 0;
        int illegal = 0;
        for (long seed = 1; seed <= 5; seed++) {
            SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(info.getId(), seed));
            Pile from = null;
            Pile to = null;
            for (int s = firstSource; s <= lastSource; s++) {
                for (int t = firstTarget; t <= lastTarget; t++) {
                    Pile source = game.getPile(s);
                    Pile target = game.getPile(t);
                    // Pairs with an empty pile are skipped, since the rule needs a top card on
                    // both sides.
                    if (s == t || source.size() == 0 || target.size() == 0) {
                        continue;
                    }
                    Card card = source.getLastCard();
                    // Only the single top card is tried; longer runs are not checked.
                    boolean expected = rule.test(card, target.getLastCard());
                    assertEquals(info + " seed " + seed + ": " + card + " onto " + target.getLastCard(), expected,
                            game.isMoveLegal(target, source, Collections.singletonList(card)));
                    if (expected) {
                        legal++;
                        // Remembers the last legal pair of this seed. It is played only after the
                        // scan, so the scan sees the dealt position throughout.
                        from = source;
                        to = target;
                    } else {
                        illegal++;
                    }
                }
            }
            if (from != null) {
                Card card = from.getLastCard();
                List<Move> moves = new ArrayList<>();
                // The move generator builds the moves as a drop from the touch handler would, and
                // makeMove applies them.
                game.getMoveGenerator().onPileDropped(game, moves, new MoveData(to.getPileID(), from.getPileID(), card.getCardId()));
                game.makeMove(moves);
                Pile holder = null;
                // Finds the pile now holding the moved card, comparing by identity.
                for (Pile p : game.pileList) {
                    for (Card c : p.getCardPile()) {
                        if (c == card) {
                            holder = p;
                        }
                    }
                }
                // The card must still be in play, in a pile other than the one it left.
                assertTrue(info + ": " + card + " did not move", holder != null && holder != from);
            }
        }
        assertTrue(info + ": no legal drop found", legal > 0);
        assertTrue(info + ": no illegal drop found", illegal > 0);
    }

    @Test
    public void freeCellBuildsDownInAlternateColours() {
        // Piles 1 to 8: for example a red 6 goes onto a black 7, but a black 6 does not.
        checkFamily(GameInfo.FREECELL, 1, 8, 1, 8,
                (card, top) -> top.getCardRank() == card.getCardRank() + 1 && red(top) != red(card));
    }

    @Test
    public void spiderBuildsDownInAnySuit() {
        // Piles 1 to 10: one rank down whatever the suit, so a heart 5 goes onto a spade 6.
        checkFamily(GameInfo.SPIDER, 1, 10, 1, 10,
                (card, top) -> top.getCardRank() == card.getCardRank() + 1);
    }

    @Test
    public void canfieldBuildsDownInAlternateColoursTurningTheCorner() {
        // Piles 1 to 4: as in FreeCell, but a king may also go onto an ace of the other colour.
        checkFamily(GameInfo.CANFIELD_DEMON, 1, 4, 1, 4,
                (card, top) -> (top.getCardRank() == card.getCardRank() + 1
                        || (top.getCardRank() == Card.ACE && card.getCardRank() == Card.KING))
                        && red(top) != red(card));
    }

    /**
     * Golf: after a card is dealt to the waste, a tableau card goes onto it one rank up or down.
     */
    @Test
    public void golfPlaysOneUpOrDownOntoTheDealtCard() {
        int legal = 0;
        int illegal = 0;
        for (long seed = 1; seed <= 5; seed++) {
            SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(GameInfo.GOLF.getId(), seed));
            // Deals one card from the undealt pile, so the waste has a top card to build on.
            game.onAction(new SolitaireAction(SolitaireAction.GameAction.DEAL).setPileId(GolfGame.UNDEALT_ID));
            Pile waste = game.getPile(GolfGame.GOLF_WASTE_PILE_ID);
            Card top = waste.getLastCard();
            // Piles 1 to 7 are the tableau piles whose top cards are tried.
            for (int id = 1; id <= 7; id++) {
                Card card = game.getPile(id).getLastCard();
                // One rank apart in either direction, with no wrap. On a waste 7, a 6 or an 8
                // plays and a 9 does not.
                boolean expected = Math.abs(card.getCardRank() - top.getCardRank()) == 1;
                assertEquals(card + " onto " + top, expected,
                        game.isMoveLegal(waste, game.getPile(id), Collections.singletonList(card)));
                if (expected) {
                    legal++;
                } else {
                    illegal++;
                }
            }
        }
        assertTrue(legal > 0 && illegal > 0);
    }

    /**
     * Accordion: a pile dropped three places back, on a card of its suit or rank, goes there alone;
     * the two piles between stay.
     */
    @Test
    public void accordionMovesOnePileThreePlacesBack() {
        SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(GameInfo.ACCORDION.getId(), 1));
        int id = 1;
        // Looks for the first pile that the pile three places later can be dropped onto. The loop
        // has no bound, so it relies on the seed-1 deal having such a move.
        while (!game.isMoveLegal(game.getPile(id), game.getPile(id + 3), game.getPile(id + 3).getCardPile())) {
            id++;
        }
        Card between = game.getPile(id + 1).getLastCard();
        Card moved = game.getPile(id + 3).getLastCard();
        // The drop takes the later pile's top card onto pile id.
        assertTrue(game.pileDropped(Collections.singletonList(game.getPile(id)), game.getPile(id + 3), moved));
        // The target now holds two cards, its own and the moved one, while the pile between keeps
        // its card.
        assertEquals(2, game.getPile(id).size());
        assertSame(moved, game.getPile(id).getLastCard());
        assertSame(between, game.getPile(id + 1).getLastCard());
    }

    /**
     * Memory: two turned cards of one rank leave the board; two of different ranks turn back.
     */
    @Test
    public void memoryTakesAPairAndTurnsBackAMismatch() {
        BaseMemoryGame game = (BaseMemoryGame) SolitaireFactory.getSolitaireGame(
                new GameInit(GameInfo.MEMORY4X6.getId(), 1));
        int first = 1;
        int pair = 0;
        int other = 0;
        // Board piles run from 1 to firstFaceupPileId - 1. The scan keeps the last pile whose rank
        // matches pile 1's and the last pile whose rank does not.
        for (int id = 2; id < game.firstFaceupPileId; id++) {
            if (game.getPile(id).getLastCard().getCardRank() == game.getPile(first).getLastCard().getCardRank()) {
                pair = id;
            } else {
                other = id;
            }
        }
        Card a = game.getPile(first).getLastCard();
        Card b = game.getPile(other).getLastCard();
        turn(game, first);
        // A turned card shows in the face-up pile numberOfNormalPiles places after its board pile.
        assertSame(a, game.getPile(first + game.numberOfNormalPiles).getLastCard());
        turn(game, other);
        // After a mismatch, both cards are back on their own board piles.
        assertSame(a, game.getPile(first).getLastCard());
        assertSame(b, game.getPile(other).getLastCard());

        Card c = game.getPile(pair).getLastCard();
        turn(game, first);
        turn(game, pair);
        Pile discard = game.getPile(game.discardPileId);
        // The matching pair ends up together on the discard pile.
        assertTrue(discard.getCardPile().contains(a) && discard.getCardPile().contains(c));
    }

    /**
     * Memory: the moves offered pair turned cards only; a card still face down is never a target.
     */
    @Test
    public void memoryMovesNeverTargetAFaceDownCard() {
        BaseMemoryGame game = (BaseMemoryGame) SolitaireFactory.getSolitaireGame(
                new GameInit(GameInfo.MEMORY4X6.getId(), 1));
        // Finds a board pile whose card pairs with the last board pile's card. The loop relies on
        // such a pile existing.
        int last = game.numberOfNormalPiles;
        int pair = 1;
        while (!game.areCardsPaired(game.getPile(pair).getLastCard(), game.getPile(last).getLastCard())) {
            pair++;
        }
        turn(game, pair);
        // Once one card is turned, every offered destination lies in the face-up range.
        for (Move move : game.getLegalMoves()) {
            assertTrue(move.toString(), move.getDestinationPileId() >= game.firstFaceupPileId);
        }
    }

    /**
     * Castle: an emptied castle pile serves as a free cell, so a same-suit run of two opens up.
     */
    @Test
    public void castleCountsAnEmptyCastlePileAsAFreeCell() {
        // Searches seeds 1 to 50 for a castle pile, 5 to 14, whose top two cards are of one suit
        // and one rank apart.
        for (long seed = 1; seed <= 50; seed++) {
            SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(GameInfo.CASTLE.getId(), seed));
            for (int id = 5; id <= 14; id++) {
                Pile pile = game.getPile(id);
                Card top = pile.getLastCard();
                Card below = pile.get(pile.size() - 2);
                if (top.getCardSuit() == below.getCardSuit() && Math.abs(top.getCardRank() - below.getCardRank()) == 1) {
                    // Empties another castle pile: pile 5, or pile 6 when the run is on pile 5.
                    // Removing from the first card takes the whole pile.
                    Pile other = game.getPile(id == 5 ? 6 : 5);
                    other.removePile(other.get(0));
                    // Recomputes the locks on the run's pile, now that a pile lies empty.
                    pile.checkLocks(game);
                    assertTrue(below + " under " + top, below.isUnLocked());
                    return;
                }
            }
        }
        // Reached only if no seed dealt such a run.
        throw new AssertionError("no same-suit run of two dealt");
    }

    private static void turn(SolitaireGame game, int pileId) {
        // The tap names the pile and its top card id, as a tap on that card would.
        SolitaireAction tap = new SolitaireAction(SolitaireAction.GameAction.PLAY).setPileId(pileId);
        tap.setCardId(game.getPile(pileId).getLastCard().getCardId());
        game.onAction(tap);
    }

    /**
     * Poker Squares: the dealt card goes into any empty cell of the grid, never onto a filled one.
     */
    @Test
    public void pokerSquareFillsEachCellOnce() {
        SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(GameInfo.POKER_SQUARE.getId(), 1));
        // Pile 26 holds the card waiting to be placed.
        Pile dealt = game.getPile(26);
        Card card = dealt.getLastCard();
        assertTrue(game.pileDropped(Collections.singletonList(game.getPile(1)), dealt, card));
        assertSame(card, game.getPile(1).getLastCard());

        Card next = dealt.getLastCard();
        // The next card is refused on filled cell 1 but accepted on empty cell 2.
        assertFalse(game.isMoveLegal(game.getPile(1), dealt, Collections.singletonList(next)));
        assertTrue(game.isMoveLegal(game.getPile(2), dealt, Collections.singletonList(next)));
    }

    /**
     * Elevens: the cards that refill the gaps a move leaves are undone and redone with the move.
     */
    @Test
    public void elevensUndoesAndRedoesAMoveWithItsRefills() {
        SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(GameInfo.ELEVENS.getId(), 12345L));
        // With autoplay off, the moves counted come only from the drop and its refills.
        game.getGameSettings().setUseAutoPlay(false);
        Move move = game.getLegalMoves().get(0);
        String before = AllGamesDealTest.layout(game);
        game.handleMove(new MoveData(move.getDestinationPileId(), move.getSourcePileId(), move.getSourceFirstCardId()));
        String after = AllGamesDealTest.layout(game);
        // More than one move means the refills were recorded as moves of their own.
        assertTrue("the move is followed by refills", game.getMoveCount() > 1);

        game.undo();
        // One undo restores the dealt layout and a count of 0, so the refills are undone together
        // with the move.
        assertEquals(before, AllGamesDealTest.layout(game));
        assertEquals(0, game.getMoveCount());
        game.redo();
        assertEquals(after, AllGamesDealTest.layout(game));
    }


    /**
     * Poker Squares scores each row and column as a poker hand: here a full house across the top
     * row (25) and an ace-low straight down the first column (15).
     */
    @Test
    public void pokerSquareScoresRowsAndColumnsAsHands() {
        SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(GameInfo.POKER_SQUARE.getId(), 1));
        List<Card> deck = new ArrayList<>();
        // Piles 26 and 27 hold the cards not yet placed; both are emptied into the list.
        for (int id = 26; id <= 27; id++) {
            Pile pile = game.getPile(id);
            deck.addAll(pile.removePile(pile.get(0)));
        }
        // pile id, suit, rank
        int[][] cells = {{1, Card.CLUB, Card.ACE}, {2, Card.DIAMOND, Card.ACE}, {3, Card.HEART, Card.ACE},
                {4, Card.CLUB, Card.KING}, {5, Card.DIAMOND, Card.KING},
                {6, Card.SPADE, 2}, {11, Card.SPADE, 3}, {16, Card.SPADE, 4}, {21, Card.SPADE, 5}};
        // For each cell, any deck card of that suit and rank is added to the cell's pile.
        for (int[] cell : cells) {
            for (Card c : deck) {
                if (c.getCardSuit() == cell[1] && c.getCardRank() == cell[2]) {
                    game.getPile(cell[0]).addPile(Collections.singletonList(c));
                }
            }
        }
        // Row 1 (cells 1 to 5) holds three aces and two kings, a full house worth 25. Column 1
        // (cells 1, 6, 11, 16, 21) runs ace, 2, 3, 4, 5, a straight worth 15. The expected total
        // counts only these two hands.
        game.calculateScore();
        assertEquals(25 + 15, game.getGameScore());
    }

    @Test
    public void pyramidPairsUncoveredCardsToThirteen() {
        // Piles 22 to 28: two cards pair off when their ranks sum to 13, such as a 6 and a 7.
        checkFamily(GameInfo.PYRAMID, 22, 28, 22, 28,
                (card, top) -> card.getCardRank() + top.getCardRank() == 13);
    }

    @Test
    public void triPeaksPlaysOneUpOrDownWithWrap() {
        // Piles 19 to 28 onto the target pile. A difference of 12 is the wrap between the highest
        // and lowest ranks of a 13-rank suit.
        checkFamily(GameInfo.TRI_PEAKS, 19, 28, TriPeaksGame.TARGET_ID, TriPeaksGame.TARGET_ID,
                (card, top) -> {
                    int d = Math.abs(card.getCardRank() - top.getCardRank());
                    return d == 1 || d == 12;
                });
    }

    @Test
    public void calculationFoundationsStartAtTheirBaseRank() {
        // The empty foundation in position p (pile 2p) takes only rank 2p first: 2, 4, 6, 8.
        int legal = 0;
        int illegal = 0;
        for (long seed = 1; seed <= 20; seed++) {
            SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(GameInfo.CALCULATION.getId(), seed));
            // Pile 15 holds the dealt card that is tried on each foundation.
            Pile dealt = game.getPile(15);
            Card card = dealt.getLastCard();
            for (int p = 1; p <= 4; p++) {
                // For example, a dealt 6 is legal only on pile 6, which is position 3.
                boolean expected = card.getCardRank() == 2 * p;
                assertEquals(card + " onto foundation " + p, expected,
                        game.isMoveLegal(game.getPile(2 * p), dealt, Collections.singletonList(card)));
                if (expected) {
                    legal++;
                } else {
                    illegal++;
                }
            }
        }
        assertTrue(legal > 0 && illegal > 0);
    }

    /**
     * Battlement Blitz: the stock holds back one card, which starts the target pile.
     */
    @Test
    public void battlementBlitzStartsTheTargetWithACard() {
        SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(GameInfo.BATTLEMENT_BLITZ.getId(), 1));
        // Pile 12 is the target, and it starts the game holding one card.
        assertEquals(1, game.getPile(12).size());
    }

    /**
     * Queen and her Lad: the card beside the lad (pile 52) is discarded when its neighbours, pile
     * 50 and the lad, match in suit or rank.
     */
    @Test
    public void queenAndHerLadDiscardsBesideTheLad() {
        int legal = 0;
        for (long seed = 1; seed <= 20; seed++) {
            SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(GameInfo.QUEEN_AND_HER_LAD.getId(), seed));
            Card left = game.getPile(50).getLastCard();
            Card lad = game.getPile(52).getLastCard();
            // The card beside the lad may go when pile 50 and the lad share a suit or a rank.
            boolean expected = left.getCardSuit() == lad.getCardSuit() || left.getCardRank() == lad.getCardRank();
            Card card = game.getPile(51).getLastCard();
            // Pile 51 is the card beside the lad; the drop tried is onto the discard pile.
            assertEquals(left + " and " + lad, expected,
                    game.isMoveLegal(game.getPile(QueenAndHerLadGame.DISCARD_PILE_ID), game.getPile(51),
                            Collections.singletonList(card)));
            if (expected) {
                legal++;
            }
        }
        // Only legal cases are required, as the illegal ones are checked but not counted.
        assertTrue(legal > 0);
    }

    /**
     * Creepy Centipede: a king lying on the other deck's king of its suit, with queen down to 2
     * above them, is no full suit and stays.
     */
    @Test
    public void creepyCentipedeKeepsARunWithoutItsAce() {
        SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(GameInfo.CREEPY_CENTIPEDE.getId(), 1));
        List<Card> cards = new ArrayList<>();
        for (Pile pile : game.pileList) {
            // Every non-empty pile is emptied, from its first card, into one list.
            if (pile.size() > 0) {
                cards.addAll(pile.removePile(pile.get(0)));
            }
        }
        Pile tableau = game.getPile(1);
        // Two spade kings, then queen down to 2 with no ace: 13 cards.
        int[] ranks = {Card.KING, Card.KING, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
        for (int rank : ranks) {
            for (Card c : cards) {
                if (c.getCardSuit() == Card.SPADE && c.getCardRank() == rank) {
                    // The break right after remove keeps the loop from touching the modified list
                    // again.
                    cards.remove(c);
                    tableau.addPile(Collections.singletonList(c));
                    break;
                }
            }
        }
        assertEquals(13, tableau.size());
        // No compulsive move is made, and the 13 cards stay on the pile.
        assertFalse(game.playCompulsiveMoves());
        assertEquals(13, tableau.size());
    }
}
