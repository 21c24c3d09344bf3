/*
 * Sets up a FortyAndEightGame variant that allows a single deal. Its layout is eight foundations
 * that accept mixed suits, eight four-card spider piles where only the top card starts unlocked, a
 * dealt pile and an undealt stock. Auto-play is limited to the spider and dealt pile types, and
 * hint weighting reuses the spider scoring from SpiderGame.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.SpiderPile;

import java.util.ArrayList;

public class LittleNapoleonGame extends FortyAndEightGame {
    /**
     * Returned by getMaxDealCount, overriding the limit FortyAndEightGame reports.
     */
    private static final int MAX_DEAL_COUNT = 1;

    public LittleNapoleonGame(){
        super();
    }

    public LittleNapoleonGame(LittleNapoleonGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new LittleNapoleonGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903234;
    }

    @Override
    public int getMaxDealCount() {
        return MAX_DEAL_COUNT;
    }

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        // AUTOPLAY_PILE_TYPES lists the spider and dealt pile types, so foundations and the
        // undealt stock are not among the types handed to AutoPlay.
        AutoPlay.autoPlay(this, moveList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public void adjustHintWeight(Move move) {
        SpiderGame.adjustSpiderHintWeight(this, move);
    }

    static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.SPIDER, Pile.PileType.DEALT_PILE };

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
        // Runs after all eight foundations are added, so the loop reaches each of them; the type
        // check leaves any other pile in pileList untouched.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                ((FoundationPile) pile).setUniqueSuit(false);
            }
        }
        addPile(new SpiderPile(cardDeck.deal(4), 9));
        addPile(new SpiderPile(cardDeck.deal(4), 10));
        addPile(new SpiderPile(cardDeck.deal(4), 11));
        addPile(new SpiderPile(cardDeck.deal(4), 12));
        addPile(new SpiderPile(cardDeck.deal(4), 13));
        addPile(new SpiderPile(cardDeck.deal(4), 14));
        addPile(new SpiderPile(cardDeck.deal(4), 15));
        addPile(new SpiderPile(cardDeck.deal(4), 16));
        // Placed after all eight spider piles exist, and the type check skips the foundations.
        // Locking the whole pile and then unlocking getLastCard leaves just the top card of each
        // four-card pile unlocked at the start; getLastCard relies on the pile not being empty,
        // which deal(4) provides.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.SPIDER) {
                pile.setRuleSet(5);
                pile.setEmptyRuleSet(-1);
                pile.setDrawLockCards(false);
                pile.lockPile();
                pile.getLastCard().unLockCard();
            }
        }
        // Assigns the inherited dealtPile field in the same expression that adds it, so the game
        // keeps a direct reference to pile 17.
        addPile(dealtPile = new DealtOnePile(null, 17));
        // The stock asks cardDeck for 100 cards and fires the DEAL action. It is added last, with
        // id 18.
        undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), 18);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);
    }
}
