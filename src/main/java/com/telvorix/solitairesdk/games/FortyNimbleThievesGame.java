/*
 * Builds a Forty Thieves variant with two changes from its parent. The ten four-card tableau piles
 * are FortyThievesMoveBasedOnOpenPile instead of free-cell stacks, and multi-card moves are
 * checked by checkFortyNimbleRules. Dealing, the stock and dealt piles, the winning check, hint
 * weighting and both screen maps come from the parent. copy is overridden so a copied game keeps
 * this class and these rules.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FortyThievesMoveBasedOnOpenPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.List;

public class FortyNimbleThievesGame extends FortyThievesGame {

    /**
     * These are the pile types handed to AutoPlay.autoPlay in place of the DiplomatGame list the
     * parent passes.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
            Pile.PileType.FORTY_THIEVES_MBOOP, Pile.PileType.DEALT_PILE
    };


    @Override
    public void setupPiles() {
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));
        addPile(new FoundationPile(null, 5));
        addPile(new FoundationPile(null, 6));
        addPile(new FoundationPile(null, 7));
        addPile(new FoundationPile(null, 8));

        // This loop has to follow the addPile calls, because it finds the foundations by scanning
        // pileList and turns off the unique-suit flag on each one.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                FoundationPile fp = (FoundationPile) p;
                fp.setUniqueSuit(false);
            }
        }

        // Ten tableau piles, IDs 9 to 18, are each dealt four cards from cardDeck.
        addPile(new FortyThievesMoveBasedOnOpenPile(cardDeck.deal(4), 9));
        addPile(new FortyThievesMoveBasedOnOpenPile(cardDeck.deal(4), 10));
        addPile(new FortyThievesMoveBasedOnOpenPile(cardDeck.deal(4), 11));
        addPile(new FortyThievesMoveBasedOnOpenPile(cardDeck.deal(4), 12));
        addPile(new FortyThievesMoveBasedOnOpenPile(cardDeck.deal(4), 13));
        addPile(new FortyThievesMoveBasedOnOpenPile(cardDeck.deal(4), 14));
        addPile(new FortyThievesMoveBasedOnOpenPile(cardDeck.deal(4), 15));
        addPile(new FortyThievesMoveBasedOnOpenPile(cardDeck.deal(4), 16));
        addPile(new FortyThievesMoveBasedOnOpenPile(cardDeck.deal(4), 17));
        addPile(new FortyThievesMoveBasedOnOpenPile(cardDeck.deal(4), 18));

        dealtPile = new DealtOnePile(null, DEALT_PILE_ID);
        addPile(dealtPile);

        // The stock is marked with the DEAL action, which the parent constructor maps to a
        // SimpleDealer built from the undealt and dealt pile IDs.
        undealtPile = new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);
    }

    @Override
    public boolean checkRules(Pile fromPile, Pile toPile, List<Card> cards) {
        return checkFortyNimbleRules(this, fromPile, toPile, cards);
    }


    /**
     * Single-card moves, and moves onto any pile that isn't FORTY_THIEVES_MBOOP, pass unchecked.
     * For a sequence onto such a pile, it counts the other empty piles of that type whose empty
     * rule set is -1 and allows the move only if cards.size() - 1 <= that count. For example,
     * moving 3 cards needs 2 such empty piles, and with none even a 2-card move fails.
     */
    public static boolean checkFortyNimbleRules(SolitaireGame game, Pile fromPile, Pile toPile, List<Card> cards) {
        int numCardsBeingMoved = cards.size();
        if (numCardsBeingMoved == 1) {
            return true;
        }

        if (toPile.getPileType() != Pile.PileType.FORTY_THIEVES_MBOOP) {
            return true;
        }
        int emptyTableauCount = 0;
        for (Pile p : game.pileList) {
            // The source and target are excluded, so they never count as spare space even when
            // empty.
            if (p.size() == 0 && p != fromPile && p != toPile) {
                if (p.getPileType() == Pile.PileType.FORTY_THIEVES_MBOOP) {
                    if (p.getEmptyRuleSet() == -1) {
                        emptyTableauCount++;
                    }
                }
            }
        }

        return numCardsBeingMoved - 1 <= emptyTableauCount;
    }

    /**
     * Copies go through the parent's copy constructor, which re-finds the dealt and undealt piles
     * by ID.
     */
    public FortyNimbleThievesGame(FortyNimbleThievesGame game) {
        super(game);
    }

    /**
     * Implicitly runs the parent's no-argument constructor, which registers the DEAL handler.
     */
    public FortyNimbleThievesGame() {

    }

    /**
     * Overridden so a copy is a FortyNimbleThievesGame and still uses checkFortyNimbleRules; the
     * parent's copy would build a plain FortyThievesGame.
     */
    @Override
    public SolitaireGame copy() {
        return new FortyNimbleThievesGame(this);
    }

    @Override
    public void autoPlay(ArrayList<Move> autoPlayList) {
        AutoPlay.autoPlay(this, autoPlayList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public int helpPointer() {
        return 2130903183;
    }
}
