/*
 * Sets up a game with nine tableau piles holding one to nine cards, a stock at pile 11 that deals
 * one card at a time onto a waste pile at 10, and eight foundations at IDs 12 to 19. The
 * constructor registers the DEAL handler first. Both the stock pile's action and
 * createScoreManager depend on that handler, so it must exist before either is used. Screen
 * placement comes from DoubleKlondikeGame's static map builders, and automatic moves and card-need
 * checks come from AutoPlay.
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
import com.telvorix.solitairesdk.piles.HarpPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class HarpGame extends SolitaireGame{

    public static final int MAX_CARDS_PER_DEAL = 1;
    /**
     * Together with the tableau IDs 1 to 9 and the foundation IDs 12 to 19 used in setupPiles,
     * these two IDs give every pile a distinct number from 1 to 19.
     */
    public static final int DEALT_PILE_ID = 10;
    public static final int UNDEALT_PILE_ID = 11;

    // Maximum number of times that the deck can be dealt.
    private static final int MAX_DEAL_COUNT = 4;

    /**
     * Handed to AutoPlay.autoPlay in autoPlay. Foundation piles are not in this list.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.HARP, Pile.PileType.DEALT_PILE};

    public HarpGame(){
        super(2);
        // The BaseDealer moves MAX_CARDS_PER_DEAL card per deal from UNDEALT_PILE_ID to
        // DEALT_PILE_ID, and its DealController is built from getMaxDealCount().
        // createScoreManager later fetches this same handler and reuses its DealController.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(getMaxDealCount()),
                UNDEALT_PILE_ID, DEALT_PILE_ID, MAX_CARDS_PER_DEAL));
    }

    @Override
    public boolean checkWinner() {
        // The win test is fullTargetCheck from SolitaireGame; this game adds no test of its own.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        // Relies on the copy constructor below, which passes everything straight to super(src).
        return new HarpGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout config) {
        setCardType(8, config);

        // The landscape builder gets only config, while the portrait one below also receives this
        // game.
        return DoubleKlondikeGame.createLandscapeMap(config);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout config) {
        setCardType(14, config);

        return DoubleKlondikeGame.createPortraitMap(this, config);
    }

    @Override
    public int helpPointer() {
        return 2130903205;
    }

    @Override
    public void autoPlay(ArrayList<Move> movelist) {
        AutoPlay.autoPlay(this, movelist, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public void setupPiles() {
        Pile pile;

        // Each tableau pile gets as many cards as its ID, and every card except the last is turned
        // face down. For example, pile 4 has indices 0 to 2 face down and index 3 face up, and
        // pile 1's single card is left face up.
        addPile(new HarpPile(cardDeck.deal(1), 1));

        pile = new HarpPile(cardDeck.deal(2),2);
        addPile(pile);
        pile.get(0).setFaceUp(false);

        pile = new HarpPile(cardDeck.deal(3),3);
        addPile(pile);
        pile.get(0).setFaceUp(false);
        pile.get(1).setFaceUp(false);

        pile = new HarpPile(cardDeck.deal(4),4);
        addPile(pile);
        pile.get(0).setFaceUp(false);
        pile.get(1).setFaceUp(false);
        pile.get(2).setFaceUp(false);

        pile = new HarpPile(cardDeck.deal(5), 5);
        addPile(pile);
        pile.get(0).setFaceUp(false);
        pile.get(1).setFaceUp(false);
        pile.get(2).setFaceUp(false);
        pile.get(3).setFaceUp(false);

        pile = new HarpPile(cardDeck.deal(6), 6);
        addPile(pile);
        pile.get(0).setFaceUp(false);
        pile.get(1).setFaceUp(false);
        pile.get(2).setFaceUp(false);
        pile.get(3).setFaceUp(false);
        pile.get(4).setFaceUp(false);

        pile = new HarpPile(cardDeck.deal(7), 7);
        addPile(pile);
        pile.get(0).setFaceUp(false);
        pile.get(1).setFaceUp(false);
        pile.get(2).setFaceUp(false);
        pile.get(3).setFaceUp(false);
        pile.get(4).setFaceUp(false);
        pile.get(5).setFaceUp(false);

        pile = new HarpPile(cardDeck.deal(8), 8);
        addPile(pile);
        pile.get(0).setFaceUp(false);
        pile.get(1).setFaceUp(false);
        pile.get(2).setFaceUp(false);
        pile.get(3).setFaceUp(false);
        pile.get(4).setFaceUp(false);
        pile.get(5).setFaceUp(false);
        pile.get(6).setFaceUp(false);

        pile = new HarpPile(cardDeck.deal(9), 9);
        addPile(pile);
        pile.get(0).setFaceUp(false);
        pile.get(1).setFaceUp(false);
        pile.get(2).setFaceUp(false);
        pile.get(3).setFaceUp(false);
        pile.get(4).setFaceUp(false);
        pile.get(5).setFaceUp(false);
        pile.get(6).setFaceUp(false);
        pile.get(7).setFaceUp(false);


        // create the dealt pile and the undealt pile
        addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID)).setMaxVisibleCards(MAX_CARDS_PER_DEAL);
        // The stock carries the DEAL action registered in the constructor, whose BaseDealer was
        // built with this pile's ID as source and DEALT_PILE_ID as target. The waste pile above
        // shows at most MAX_CARDS_PER_DEAL cards.
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // Create target piles (foundations)
        addPile(new FoundationPile(null, 12));
        addPile(new FoundationPile(null, 13));
        addPile(new FoundationPile(null, 14));
        addPile(new FoundationPile(null, 15));
        addPile(new FoundationPile(null, 16));
        addPile(new FoundationPile(null, 17));
        addPile(new FoundationPile(null, 18));
        addPile(new FoundationPile(null, 19));

        // Don't require uniqueness of suit on target piles
        for (Pile pile1 : pileList) {
            if (pile1.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                ((FoundationPile) pile1).setUniqueSuit(false);
            }
        }

    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast assumes the DEAL handler is still the BaseDealer registered in the constructor;
        // any other handler type would throw ClassCastException. The score manager shares that
        // dealer's DealController, so both count deals from one source.
        BaseDealer dealer = (BaseDealer)getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(dealer.getDealController());
    }

    public HarpGame(HarpGame src) {
        super(src);
    }

    /**
     * Called during construction to build the DealController, so its value fixes the deal limit
     * for that game.
     */
    public int getMaxDealCount() {
        return MAX_DEAL_COUNT;
    }
}
