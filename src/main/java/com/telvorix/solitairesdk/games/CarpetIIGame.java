/*
 * Sets up the pile layout for a Carpet variant and otherwise keeps CarpetGame's play. createPiles
 * empties the pile list, then adds piles in a fixed order so their ids run from 1 to 26: four
 * empty foundations, twenty waste piles that each start with one card from the deck, an empty
 * dealt pile, and the stock. The stock holds the cards drawn after those twenty and is marked with
 * the DEAL action. The variant also returns false from its feature check and points to its own
 * instructions array.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;
import com.telvorix.solitairesdk.piles.WastePile;

public class CarpetIIGame extends CarpetGame {

    @Override
    public void createPiles() {
        clearPiles();

        // Create the foundation piles.
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));

        // waste piles
        WastePile wp = new WastePile(deck.drawCards(1), 5);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 6);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 7);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 8);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 9);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 10);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 11);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 12);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 13);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 14);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 15);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 16);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 17);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 18);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 19);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 20);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 21);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 22);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 23);
        addPile(wp);

        wp = new WastePile(deck.drawCards(1), 24);
        addPile(wp);

        // dealt pile
        dealtPile = new DealtPile(null, 25);
        addPile(dealtPile);

        // Create the remaining cards
        unDealtPile = new UnDealtPile(deck.drawCards(100), 26);
        unDealtPile.setAction(SolitaireAction.GameAction.DEAL);
        addPile(unDealtPile);
    }

    @Override
    protected boolean isFeatureEnabled() {
        // Always false for this variant.
        return false;
    }

    @Override
    public int getInstructionsResourceId() {
        return R.array.carpetiiinstructions;
    }
}
