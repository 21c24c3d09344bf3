/*
 * Builds eight foundation piles with ace-king wrap, a dealt pile at id 9 and an undealt pile at id
 * 10. A win is declared once those two piles are empty.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

public class SuccessionGame extends PrecendenceGame {

    public SuccessionGame(SuccessionGame game) {
        super(game);
    }

    public SuccessionGame() {
    }

    @Override
    public boolean checkWinner() {
        // Only piles 9 and 10 are tested. They are the only non-foundation piles that setupPiles
        // builds, so a win means every card has left them.
        return (getPile(9).isEmpty() && getPile(10).isEmpty());
    }

    @Override
    public SolitaireGame copy() {
        return new SuccessionGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903284;
    }

    @Override
    public void setupPiles() {
        // Ids run from 8 down to 1, and base target rank is 14 - i: pile 8 gets 6 and pile 1 gets
        // 13. MAX_VALUE leaves no size cap.
        for (int i = 8; i >= 1; --i) {
            FoundationPile pile = new FoundationPile(null, i);
            pile.setAceKingWrap(true);
            pile.setBaseTargetRank(14 - i);
            pile.setEmptyImage(111);
            pile.setRuleSet(5);
            pile.setTargetPileRuleSet(4);
            pile.setUniqueSuit(false);
            pile.setMaxSize(Integer.MAX_VALUE);
            addPile(pile);
        }

        // Pile 1 alone starts with a preset card from the deck.
        Pile foundationPile = getPile(1);
        foundationPile.addPile(getCardDeck().getCardbySuitAndRank(13, 0));

        final DealtOnePile dealtPile = new DealtOnePile(getCardDeck().deal(1), 9);

        addPile(dealtPile);

        final Pile undealtPile = new KlondikeUnDealtPile(getCardDeck().deal(102), 10);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);
    }
}
