/*
 * Builds the opening layout of a Klondike variant that deals one card at a time: thirteen tableau
 * piles (ids 1–13), a dealt pile (14), an undealt pile (15) that triggers the deal action, and
 * twelve foundations (16–27).
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

public class TripleKlondikeOneGame extends TripleKlondikeGame {

    /**
     * Drives both the dealt pile's visible-card limit and the value getMaxCardsPerDeal reports, so
     * changing it changes both.
     */
    public static final int MAX_CARDS_PER_DEAL = 1;

    public TripleKlondikeOneGame() {
        super();
    }

    public TripleKlondikeOneGame(TripleKlondikeOneGame source) {
        super(source);
    }

    @Override
    public SolitaireGame copy() {
        return new TripleKlondikeOneGame(this);
    }

    @Override
    public void setupPiles() {
        // Pile i receives i cards, so pile 1 has one and pile 13 has thirteen; only the last card
        // of each stays unlocked.
        for (int i = 1; i <= 13; i++) {
            KlondikePile kPile = (KlondikePile)addPile(new KlondikePile(cardDeck.deal(i), i));
            kPile.lockAllButLastCard();
        }
        DealtPile dPile = (DealtPile)addPile(new DealtPile(cardDeck.deal(1), 14));
        dPile.setMaxVisibleCards(MAX_CARDS_PER_DEAL);
        UnDealtPile unDealtPile = (UnDealtPile)addPile(new UnDealtPile(cardDeck.deal(150), 15));
        unDealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // Ids 16 to 27 give twelve foundations, none of them restricted to a unique suit.
        for (int i = 16; i <= 27; i++) {
            FoundationPile fPile = (FoundationPile)addPile(Pile.PileType.FOUNDATION_PILE, null, i);
            fPile.setUniqueSuit(false);
        }
    }

    @Override
    public int helpPointer() {
        return 2130903365;
    }

    @Override
    public int getMaxCardsPerDeal() {
        return MAX_CARDS_PER_DEAL;
    }
}
