package com.telvorix.solitairesdk.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.service.GameInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every game the factory builds, dealt from a fixed seed: each card of its decks in play lies in
 * exactly one pile, the deal offers a move (or a deal from the stock) that plays, and its help
 * pointer names a rules array.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AllGamesDealTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> games() {
        List<Object[]> params = new ArrayList<>();
        for (DatabaseUtils.GameInfo info : DatabaseUtils.GameInfo.values()) {
            params.add(new Object[]{info});
        }
        return params;
    }

    private final DatabaseUtils.GameInfo info;

    public AllGamesDealTest(DatabaseUtils.GameInfo info) {
        this.info = info;
    }

    /**
     * Cards that a game's own rules take out of play when it deals: Gaps and these Montana
     * variants drop the aces, Seven Queens the diamonds and kings, Persian Patience the 2s to 6s;
     * the smaller Memory boards and the calendar (a card a day) use part of the deck.
     */
    private static int cardsInPlay(DatabaseUtils.GameInfo info, SolitaireGame game) {
        switch (info) {
            case GAPS:
            case GAPS_ROYALE:
            case MONTANA_ADDICTION:
            case MONTANA_2_SUIT:
            case MONTANA_5_SHUFFLE:
            case MONTANA_UNLIMITED:
                return 48;
            case SEVEN_QUEENS:
                return 84;
            case PERSIAN_PATIENCE:
                return 64;
            case MEMORY5X8:
                return 40;
            case MEMORY4X6:
                return 24;
            case MEMORY_TWIST6X6:
                return 36;
            case DAILY_CHALLENGE:
            case DAILY_CHALLENGE_CALENDAR:
                return Calendar.getInstance().getActualMaximum(Calendar.DATE);
            default:
                return 52 * game.getNumberOfDecks();
        }
    }

    /** The game dealt: a shuffled start deals a random game, found here by the class the factory builds for it. */
    private DatabaseUtils.GameInfo dealtGame(SolitaireGame game) {
        if (info == DatabaseUtils.GameInfo.SHUFFLE) {
            for (DatabaseUtils.GameInfo other : DatabaseUtils.GameInfo.values()) {
                if (other != info && SolitaireFactory.getSolitaireGame(new GameInit(other.getId(), 12345L)).getClass() == game.getClass()) {
                    return other;
                }
            }
        }
        return info;
    }

    @Test
    public void dealsEveryCardOnceAndPlaysAMove() {
        SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(info.getId(), 12345L));

        // Card ids tell the cards apart even where a game rewrites suits or ranks (one-suit
        // Spider, Elevens Up).
        Set<Integer> seen = new HashSet<>();
        for (Pile pile : game.pileList) {
            for (Card card : pile.getCardPile()) {
                assertTrue(info + ": a card lies in two piles", seen.add(card.getCardId()));
                assertSame(info + ": not a card of the deck", game.getCard(card.getCardId()), card);
            }
        }
        assertEquals(info + ": cards dealt", cardsInPlay(dealtGame(game), game), seen.size());

        CharSequence[] help = RuntimeEnvironment.getApplication().getResources().getTextArray(game.helpPointer());
        assertTrue(info + ": empty help", help.length > 0);

        // With no card to move after the deal, the way on is the stock: the AI setting offers
        // each deal the game allows as a move.
        List<Move> moves = game.getLegalMoves();
        if (moves.isEmpty()) {
            game.getGameSettings().setUseAI(true);
            moves = game.getLegalMoves();
            assertFalse(info + ": no move and no deal after the deal", moves.isEmpty());
        }
        // the first of them plays: the deal as a tap, or a drop as the touch handler makes it
        // (games played by taps alone select their cards first)
        Move move = moves.get(0);
        String before = layout(game);
        if (move.getSolitaireAction() != null) {
            game.onAction(new SolitaireAction(move.getSolitaireAction().getGameAction()).setPileId(move.getSourcePileId()));
        } else if (game.getTouchStyle() != SolitaireGame.TouchStyle.NO_DRAG_AND_DROP) {
            game.handleMove(new MoveData(move.getDestinationPileId(), move.getSourcePileId(), move.getSourceFirstCardId()));
        } else {
            return;
        }
        assertNotEquals(info + ": " + move + " changed nothing", before, layout(game));
    }

    /** Each pile's id and card ids, in order: equal while no card has moved. */
    static String layout(SolitaireGame game) {
        StringBuilder ids = new StringBuilder();
        for (Pile pile : game.pileList) {
            ids.append(pile.getPileID()).append(':');
            for (Card card : pile.getCardPile()) {
                ids.append(card.getCardId()).append(',');
            }
            ids.append(' ');
        }
        return ids.toString();
    }
}
