/*
 * Sets up a TopsyTurvyQueensGame variant with these piles: seven topsy turvy piles (ids 1-7), each
 * dealt one locked card, a one-card dealt pile (id 25), eight empty targets (ids 8-15), eight
 * five-card tableau piles (ids 16-23) and a stock (id 24) that deals on tap. targets and
 * topsyTurvyPiles are paired by array index. playCompulsiveMoves uses that pairing to move a topsy
 * turvy pile's top card onto its target once the target holds 13 cards. The copy constructor finds
 * both arrays again by pile id, so a copy works on its own piles.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.KingsSecretsTableauPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.TopsyTurvyPile;
import com.telvorix.solitairesdk.piles.TopsyTurvyTargetPile;

public class KingsSecretsGame extends TopsyTurvyQueensGame {

    private TopsyTurvyTargetPile[] targets;
    private TopsyTurvyPile[] topsyTurvyPiles;

    public KingsSecretsGame(KingsSecretsGame copy) {
        super(copy);
        // The array lengths come from the source game, so a copy keeps 8 targets and 7 topsy turvy
        // piles.
        targets = new TopsyTurvyTargetPile[copy.targets.length];
        for (int index = 0; index < targets.length; index++) {
            targets[index] = (TopsyTurvyTargetPile) getPile(copy.targets[index].getPileID());
        }
        topsyTurvyPiles = new TopsyTurvyPile[copy.topsyTurvyPiles.length];
        for (int index = 0; index < topsyTurvyPiles.length; index++) {
            topsyTurvyPiles[index] = (TopsyTurvyPile) getPile(copy.topsyTurvyPiles[index].getPileID());
        }
    }

    @Override
    public SolitaireGame copy() {
        return new KingsSecretsGame(this);
    }

    @Override
    public boolean playCompulsiveMoves() {

        // For example, when targets[2] (pile 10) holds 13 cards and topsyTurvyPiles[2] (pile 3) is
        // non-empty, pile 3's top card moves onto pile 10. The method adds at most one move per
        // call and returns true as soon as it adds one.
        for (int index = 0; index < targets.length; index++) {
            if (index == 7) {
                // there are only seven topsy turvy piles for the eight targets
                continue;
            }
            Pile t = targets[index];
            Pile source = topsyTurvyPiles[index];
            if (t.size() == 13 && source.size() > 0) {
                addMove(t, source, source.getLastCard(), true, true,
                        2);
                return true;
            }
        }

        return false;
    }


    @Override
    public void setupPiles() {

        topsyTurvyPiles = new TopsyTurvyPile[7];
        // addPile returns the pile, so get(0) is its single dealt card, which is locked at once.
        addPile(topsyTurvyPiles[0] = new TopsyTurvyPile(cardDeck.deal(1), 1)).get(0).lockCard();
        addPile(topsyTurvyPiles[1] = new TopsyTurvyPile(cardDeck.deal(1), 2)).get(0).lockCard();
        addPile(topsyTurvyPiles[2] = new TopsyTurvyPile(cardDeck.deal(1), 3)).get(0).lockCard();
        addPile(topsyTurvyPiles[3] = new TopsyTurvyPile(cardDeck.deal(1), 4)).get(0).lockCard();
        addPile(topsyTurvyPiles[4] = new TopsyTurvyPile(cardDeck.deal(1), 5)).get(0).lockCard();
        addPile(topsyTurvyPiles[5] = new TopsyTurvyPile(cardDeck.deal(1), 6)).get(0).lockCard();
        addPile(topsyTurvyPiles[6] = new TopsyTurvyPile(cardDeck.deal(1), 7)).get(0).lockCard();

        // The dealt pile is added before the targets but given id 25, so pile ids don't follow the
        // order in which piles are added.
        addPile(new DealtOnePile(cardDeck.deal(1), 25));

        targets = new TopsyTurvyTargetPile[8];
        addPile(targets[0] = new TopsyTurvyTargetPile(null, 8));
        addPile(targets[1] = new TopsyTurvyTargetPile(null, 9));
        addPile(targets[2] = new TopsyTurvyTargetPile(null, 10));
        addPile(targets[3] = new TopsyTurvyTargetPile(null, 11));
        addPile(targets[4] = new TopsyTurvyTargetPile(null, 12));
        addPile(targets[5] = new TopsyTurvyTargetPile(null, 13));
        addPile(targets[6] = new TopsyTurvyTargetPile(null, 14));
        addPile(targets[7] = new TopsyTurvyTargetPile(null, 15));

        addPile(new KingsSecretsTableauPile(cardDeck.deal(5), 16));
        addPile(new KingsSecretsTableauPile(cardDeck.deal(5), 17));
        addPile(new KingsSecretsTableauPile(cardDeck.deal(5), 18));
        addPile(new KingsSecretsTableauPile(cardDeck.deal(5), 19));
        addPile(new KingsSecretsTableauPile(cardDeck.deal(5), 20));
        addPile(new KingsSecretsTableauPile(cardDeck.deal(5), 21));
        addPile(new KingsSecretsTableauPile(cardDeck.deal(5), 22));
        addPile(new KingsSecretsTableauPile(cardDeck.deal(5), 23));

        Pile deck = addPile(new KlondikeUnDealtPile(cardDeck.deal(100), 24));
        deck.setSolitaireAction(SolitaireAction.GameAction.DEAL);

    }

    public KingsSecretsGame() {
        super();
    }

    @Override
    public int helpPointer() {
        return 2130903216;
    }
}
