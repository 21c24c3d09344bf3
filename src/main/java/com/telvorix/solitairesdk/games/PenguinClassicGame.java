/*
 * Sets up a Penguin variant with four foundations based on the rank of the first dealt card and
 * seven penquin tableau piles that wrap from ace to king. Seven free cells start empty. Auto-play
 * is limited to penquin and free cell piles, and isCardNeeded passes its check to an AutoPlay
 * helper.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;
import com.telvorix.solitairesdk.piles.PenquinClassicPile;

import java.util.ArrayList;
import java.util.Iterator;

public class PenguinClassicGame extends PenguinGame {

    public PenguinClassicGame() {
        super();
    }

    /**
     * Pile types handed to AutoPlay.autoPlay, the only ones it will take cards from here.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[]{Pile.PileType.PENQUIN, Pile.PileType.FREE_CELL};

    @Override
    public void autoPlay(ArrayList<Move> moves) {
        AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public SolitaireGame copy() {
        return new PenguinClassicGame(this);
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Delegates to the AutoPlay helper, passing the game, the card and the value 2.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 2);
    }

    @Override
    public void setupPiles() {
        // target
        FoundationPile targetPile = (FoundationPile) addPile(new CanfieldTargetPile(cardDeck.deal(1), 1));
        final int base = targetPile.getLastCard().getCardRank();
        // The second and third foundations start with cards looked up from base, while the fourth
        // starts empty. All four share base as their target rank.
        FoundationPile targetPile2 = (FoundationPile) addPile(new CanfieldTargetPile(cardDeck.getCardbySuitAndRank(base, 0), 2));
        FoundationPile targetPile3 = (FoundationPile) addPile(new CanfieldTargetPile(cardDeck.getCardbySuitAndRank(base, 0), 3));
        FoundationPile targetPile4 = (FoundationPile) addPile(new CanfieldTargetPile(null, 4));
        targetPile.setBaseTargetRank(base);
        targetPile2.setBaseTargetRank(base);
        targetPile3.setBaseTargetRank(base);
        targetPile4.setBaseTargetRank(base);

        // penquin
        Pile penquinPile = addPile(new PenquinClassicPile(cardDeck.getCardbySuitAndRank(base, 0), 5));
        // Penquin piles take the rank just below base and wrap an ace base to king. Example: base
        // 1 gives 13, and base 5 gives 4.
        final int penRank = ((base == 1) ? 13 : base - 1);
        ((PenquinClassicPile) penquinPile.setAceKingWrap(true)).setPenquinTargetRank(penRank);

        // Pile 5 starts from a looked-up card and then gets 6 dealt cards, so like piles 6 to 11
        // it holds seven.
        penquinPile.addPile(cardDeck.deal(6));
        ((PenquinClassicPile) addPile(new PenquinClassicPile(cardDeck.deal(7), 6)).setAceKingWrap(true)).setPenquinTargetRank(penRank);
        ((PenquinClassicPile) addPile(new PenquinClassicPile(cardDeck.deal(7), 7)).setAceKingWrap(true)).setPenquinTargetRank(penRank);
        ((PenquinClassicPile) addPile(new PenquinClassicPile(cardDeck.deal(7), 8)).setAceKingWrap(true)).setPenquinTargetRank(penRank);
        ((PenquinClassicPile) addPile(new PenquinClassicPile(cardDeck.deal(7), 9)).setAceKingWrap(true)).setPenquinTargetRank(penRank);
        ((PenquinClassicPile) addPile(new PenquinClassicPile(cardDeck.deal(7), 10)).setAceKingWrap(true)).setPenquinTargetRank(penRank);
        ((PenquinClassicPile) addPile(new PenquinClassicPile(cardDeck.deal(7), 11)).setAceKingWrap(true)).setPenquinTargetRank(penRank);

        // Ids 12 to 18 make seven empty free cells.
        for (int i = 12; i <= 18; i++) {
            addPile(Pile.PileType.FREE_CELL, null, i);
        }
        Pile pile;
        // Sets rule set 7 and lock-check rule 2 on every PENQUIN pile, and the cast requires those
        // piles to be FreeCellStackPile instances.
        for (Iterator<Pile> iter = pileList.iterator(); iter.hasNext(); ) {
            pile = iter.next();
            Pile.PileType pileType = pile.getPileType();
            if (pileType == Pile.PileType.PENQUIN) {
                pile.setRuleSet(7);
                ((FreeCellStackPile) pile).setCheckLocksRule(2);
            }
        }
    }

    public PenguinClassicGame(PenguinClassicGame selected) {
        super(selected);
    }

    @Override
    public int helpPointer() {
        return R.array.penguin_classic;
    }
}
