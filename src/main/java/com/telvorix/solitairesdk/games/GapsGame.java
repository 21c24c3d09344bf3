/*
 * Extends MontanaGame so that a move is legal if the Montana rule accepts it or, failing that, the
 * Gaps rule. It also reports up to MAX_SHUFFLES reshuffles.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class GapsGame extends MontanaGame {

    public static final int MAX_SHUFFLES = 4;

    public GapsGame() {}

    public static boolean checkGapsRulesUtility(final Pile toPile, final SolitaireGame game, final List<Card> stack) {
        final int toPileId = toPile.getPileID();
        // Target ids that are multiples of 13, such as 13 and 26, never pass this rule.
        if (toPileId % 13 == 0) {
            return false;
        }
        // The next-id pile must end in a card of the same suit, one rank higher. A 5 of hearts may
        // go to pile 7 only if pile 8 ends in the 6 of hearts. stack must be non-empty.
        final Pile p2 = game.getPile(toPileId + 1);
        if (p2.isEmpty()) {
            return false;
        }
        final Card topCard = stack.get(0);
        final int rank = topCard.getCardRank();
        final int suit = topCard.getCardSuit();
        final Card base = p2.getLastCard();
        final int rank2 = base.getCardRank();
        final int suit2 = base.getCardSuit();
        return suit2 == suit && rank2 == rank + 1;
    }

    @Override
    public boolean checkRules(final Pile fromPile, final Pile toPile, final List<Card> stack) {
        if (checkMontanaRulesUtility(toPile, this, stack)) {
            return true;
        }
        //Gaps rules
        return checkGapsRulesUtility(toPile, this, stack);
    }

    @Override
    public SolitaireGame copy() {
        return new GapsGame(this);
    }

    @Override
    public int getMaxShuffles() {
        return MAX_SHUFFLES;
    }

    @Override
    public int helpPointer() {
        return 2130903191;
    }

    public GapsGame(final GapsGame other) {
        super(other);
    }
}
