/*
 * Configures a terrace-style game by filling in pile ids 1 to 20. These are a locked 13-card
 * reserve, eight empty target piles, four one-card and five empty terrace piles, and an undealt
 * stock whose tap deals to a waiting pile that shows one card. After all piles exist, every pile
 * reporting the FOUNDATION class gets rule set 4.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.LockedReservePile;
import com.telvorix.solitairesdk.piles.TerracePile;
import com.telvorix.solitairesdk.piles.TerraceTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

public class GeneralsPatienceGame extends TerraceGame {

    @Override
    public int numberInReserve() {
        return 13;
    }

    public GeneralsPatienceGame() {
        super();
    }

    @Override
    public int helpPointer() {
        return 2130903195;
    }

    public GeneralsPatienceGame(GeneralsPatienceGame copyGame) {
        super(copyGame);
    }

    @Override
    public SolitaireGame copy() {
        return new GeneralsPatienceGame(this);
    }

    @Override
    public void setupPiles() {
        // The reserve is dealt first, so it takes the top 13 cards of the deck.
        addPile(
                new LockedReservePile(
                        cardDeck.deal(numberInReserve()),
                        1)
        );

        // Ids 2 to 9 start empty.
        addPile(new TerraceTargetPile(null, 2));
        addPile(new TerraceTargetPile(null, 3));
        addPile(new TerraceTargetPile(null, 4));
        addPile(new TerraceTargetPile(null, 5));
        addPile(new TerraceTargetPile(null, 6));
        addPile(new TerraceTargetPile(null, 7));
        addPile(new TerraceTargetPile(null, 8));
        addPile(new TerraceTargetPile(null, 9));

        // Ids 10 to 13 get one card each; ids 14 to 18 start empty.
        addPile(new TerracePile(cardDeck.deal(1), 10));
        addPile(new TerracePile(cardDeck.deal(1), 11));
        addPile(new TerracePile(cardDeck.deal(1), 12));
        addPile(new TerracePile(cardDeck.deal(1), 13));

        addPile(new TerracePile(null, 14));
        addPile(new TerracePile(null, 15));
        addPile(new TerracePile(null, 16));
        addPile(new TerracePile(null, 17));
        addPile(new TerracePile(null, 18));

        // Asks for 100 cards to hand the stock whatever the deck still holds; tapping it triggers
        // DEAL.
        addPile(new UnDealtPile(cardDeck.deal(100), 19))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);

        addPile(new DealtPile(null, 20))
                .setMaxVisibleCards(1);

        // Runs after every pile is added, so each pile of FOUNDATION class gets rule set 4,
        // whichever id it has.
        for (Pile p : pileList) {
            if (p.getPileClass() == Pile.PileClass.FOUNDATION) {
                p.setRuleSet(4);
            }
        }
    }
}
