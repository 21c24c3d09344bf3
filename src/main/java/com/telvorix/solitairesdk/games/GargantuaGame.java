/*
 * Sets up a game with nine tableau piles, a stock that deals one card at a time, and eight
 * foundations, using shared Klondike and DoubleKlondikeGame helpers for autoplay and layout. The
 * constructor registers a BaseDealer for DEAL that moves cards from pile 11 to pile 10.
 * createScoreManager later fetches that same dealer, so scoring works from its DealController.
 * setupPiles assigns ids 1 to 19 in a fixed order: tableau, dealt, undealt, then foundations.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikePile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

// The Game class contains the game logic.  The game consists of checking
// rules and building a map of where cards should go on the screen.

/**
 * Klondike game rules with 2 decks of 52 cards
 */
public class GargantuaGame extends SolitaireGame {

    public static final int DEALT_PILE_ID = 10;
    /**
     * This is the limit given to the DealController, which the dealer and the score manager share.
     */
    private static final int MAX_DEAL_COUNT = 2;
    public static final int MAX_CARDS_PER_DEAL = 1;
    public static final int UNDEALT_PILE_ID = 11;

    public GargantuaGame() {
        super(2);
        // createScoreManager casts the DEAL handler to BaseDealer. Registering a handler of
        // another type under DEAL would make that cast fail.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(
                new DealController(MAX_DEAL_COUNT),
                UNDEALT_PILE_ID,
                DEALT_PILE_ID,
                MAX_CARDS_PER_DEAL));
    }

    @Override
    public void autoPlay(final ArrayList<Move> moveList) {
        AutoPlay.autoPlay(this, moveList, KlondikeGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new GargantuaGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast depends on the constructor's registration. Passing the dealer's own
        // DealController ties scoring to the same controller the dealer uses.
        final BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(dealer.getDealController());
    }

    @Override
    public int helpPointer() {
        return 2130903193;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout solitaireLayout) {
        setCardType(8, solitaireLayout);
        return DoubleKlondikeGame.createLandscapeMap(solitaireLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout layout) {

        // Portrait passes card type 14, while landscape passes 8.
        setCardType(14, layout);
        return DoubleKlondikeGame.createPortraitMap(this, layout);

    }

    @Override
    public boolean isCardNeeded(final Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public void setupPiles() {

        addPile(new KlondikePile(cardDeck.deal(1), 1));
        // Tableau pile n gets n cards and locks indices 0 to n-2, leaving only its last card
        // unlocked. Pile 1 locks none, and pile 9 locks eight. Locking after addPile works because
        // the same Pile object is modified.
        Pile pile = new KlondikePile(cardDeck.deal(2), 2);
        addPile(pile);
        pile.get(0).lockCard();
        pile = new KlondikePile(cardDeck.deal(3), 3);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile = new KlondikePile(cardDeck.deal(4), 4);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile = new KlondikePile(cardDeck.deal(5), 5);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile = new KlondikePile(cardDeck.deal(6), 6);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile = new KlondikePile(cardDeck.deal(7), 7);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        pile = new KlondikePile(cardDeck.deal(8), 8);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        pile.get(6).lockCard();
        pile = new KlondikePile(cardDeck.deal(9), 9);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        pile.get(6).lockCard();
        pile.get(7).lockCard();

        // The dealt pile shows at most MAX_CARDS_PER_DEAL cards, the number the dealer moves per
        // deal. The undealt pile is bound to the DEAL action that the constructor's dealer
        // handles.
        addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID)).setMaxVisibleCards(MAX_CARDS_PER_DEAL);
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);

        //setup foundation piles for each suit
        addPile(new FoundationPile(null, 12));
        addPile(new FoundationPile(null, 13));
        addPile(new FoundationPile(null, 14));
        addPile(new FoundationPile(null, 15));
        addPile(new FoundationPile(null, 16));
        addPile(new FoundationPile(null, 17));
        addPile(new FoundationPile(null, 18));
        addPile(new FoundationPile(null, 19));

        // This runs after all foundations are added so setUniqueSuit(false) reaches each pile of
        // type FOUNDATION_PILE; moving the loop above the additions would skip them.
        for (final Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                ((FoundationPile) p).setUniqueSuit(false);
            }
        }
    }

    public GargantuaGame(final GargantuaGame other) {
        super(other);
    }
}
