package com.telvorix.solitairesdk.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telvorix.solitaire.SolitaireFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.service.GameInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every game the factory builds, dealt from a fixed seed: each card of its decks lies in exactly one
 * pile, the deal offers a move, and its help pointer names a rules array.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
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

    @Test
    public void dealsEveryCardOnceAndOffersAMove() {
        SolitaireGame game = SolitaireFactory.getSolitaireGame(new GameInit(info.getId(), 12345L));

        Map<String, Integer> perCard = new HashMap<>();
        Set<Card> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        int dealt = 0;
        for (Pile pile : game.pileList) {
            for (Card card : pile.getCardPile()) {
                assertTrue(info + ": a card lies in two piles", seen.add(card));
                perCard.merge(card.getCardSuit() + "/" + card.getCardRank(), 1, Integer::sum);
                dealt++;
            }
        }
        int decks = game.getNumberOfDecks();
        assertEquals(info + ": cards dealt", 52 * decks, dealt);
        for (int suit = 1; suit <= 4; suit++) {
            for (int rank = 1; rank <= 13; rank++) {
                assertEquals(info + ": copies of " + suit + "/" + rank, Integer.valueOf(decks), perCard.get(suit + "/" + rank));
            }
        }

        assertFalse(info + ": no move offered after the deal", game.getLegalMoves().isEmpty());

        CharSequence[] help = RuntimeEnvironment.getApplication().getResources().getTextArray(game.helpPointer());
        assertTrue(info + ": empty help", help.length > 0);
    }
}
