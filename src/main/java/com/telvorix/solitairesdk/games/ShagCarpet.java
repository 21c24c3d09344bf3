/*
 * Plays a carpet-style game: four empty foundations, twenty single-card ShagPiles, a waste pile
 * showing up to two cards, and a stock. DEAL runs through a BaseDealer limited by a DealController
 * set to two, moving two cards at a time from stock to waste. The score manager takes that same
 * DealController from the registered dealer. Moves onto a shag pile are allowed only when it is
 * empty and never from another shag pile, and the game is won when the foundations are full.
 */
package com.telvorix.solitairesdk.games;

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
import com.telvorix.solitairesdk.piles.ShagPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class ShagCarpet extends SolitaireGame{

    public static final int UNDEALT_PILE_ID = 26;
    public static final int DEALT_PILE_ID = 25;

    public static final int MAX_CARDS_PER_DEAL = 2;
    private static final int MAX_DEAL_COUNT = 2;

    public ShagCarpet() {
	super();
	// createScoreManager later fetches this handler and casts it to BaseDealer, so the DEAL
	// handler registered here must stay a BaseDealer.
	registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(
		new DealController(MAX_DEAL_COUNT), UNDEALT_PILE_ID,
		DEALT_PILE_ID, MAX_CARDS_PER_DEAL));
    }

    @Override
    public int helpPointer() {
	return 2130903320;
    }

    @Override
    public void setupPiles() {
	/**
	 * Piles 1-4
	 */
	addPile(new FoundationPile(null, 1));
	addPile(new FoundationPile(null, 2));
	addPile(new FoundationPile(null, 3));
	addPile(new FoundationPile(null, 4));

	/**
	 * Piles 5-24
	 */
	addPile(new ShagPile(cardDeck.deal(1), 5));
	addPile(new ShagPile(cardDeck.deal(1), 6));
	addPile(new ShagPile(cardDeck.deal(1), 7));
	addPile(new ShagPile(cardDeck.deal(1), 8));
	addPile(new ShagPile(cardDeck.deal(1), 9));
	addPile(new ShagPile(cardDeck.deal(1), 10));
	addPile(new ShagPile(cardDeck.deal(1), 11));
	addPile(new ShagPile(cardDeck.deal(1), 12));
	addPile(new ShagPile(cardDeck.deal(1), 13));
	addPile(new ShagPile(cardDeck.deal(1), 14));
	addPile(new ShagPile(cardDeck.deal(1), 15));
	addPile(new ShagPile(cardDeck.deal(1), 16));
	addPile(new ShagPile(cardDeck.deal(1), 17));
	addPile(new ShagPile(cardDeck.deal(1), 18));
	addPile(new ShagPile(cardDeck.deal(1), 19));
	addPile(new ShagPile(cardDeck.deal(1), 20));
	addPile(new ShagPile(cardDeck.deal(1), 21));
	addPile(new ShagPile(cardDeck.deal(1), 22));
	addPile(new ShagPile(cardDeck.deal(1), 23));
	addPile(new ShagPile(cardDeck.deal(1), 24));

	/**
	 * Dealt Pile
	 */
	Pile pile = addPile(new DealtPile(cardDeck.deal(2), DEALT_PILE_ID));
	// Matches the two cards dealt at a time, so a full deal is always visible.
	pile.setMaxVisibleCards(MAX_CARDS_PER_DEAL);

	/**
	 * Undealt pile
	 */
	pile = addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID));
	pile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public boolean checkRules(Pile pileA, Pile pileB, List<Card> cards) {
	// This check comes first, so a drop onto a filled shag pile is refused whatever pile it comes
	// from.
	if (pileB.getPileType() == Pile.PileType.SHAG_PILE) {
	    /**
	     * Shag Piles are only a single card.  Can only move to if empty
	     */
	    if (pileB.size() > 0) {
		return false;
	    }
	}
	/**
	 * Cant move between shag piles at all
	 */
	if (pileA.getPileType() == Pile.PileType.SHAG_PILE 
		&& pileB.getPileType() == Pile.PileType.SHAG_PILE) {
	    return false;
	}
	// Any move that passes both shag checks still has to pass the general rules.
	return super.checkRules(pileA, pileB, cards);
    }

    public ShagCarpet(ShagCarpet game) {
	super(game);
    }

    @Override
    public boolean checkWinner() {
	return this.fullTargetCheck();
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(
	    SolitaireLayout layout) {
	setCardType(7, 0, layout);
	// Both orientations use the shared carpet layout helpers; only the card type set here differs.
	// Portrait passes an extra 0 argument to setCardType.
	return CarpetGame.getCarpetPortraitMap(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(
	    SolitaireLayout layout) {
	setCardType(7, layout);
	return CarpetGame.getCarpetLandscapeMap(layout);
    }

    @Override
    public ScoreManager createScoreManager() {
	BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
	// Sharing the dealer's controller lets scoring see how many deals have been used.
	return new BaseScoreManager(dealer.getDealController());
    }

    @Override
    public SolitaireGame copy() {
	return new ShagCarpet(this);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
	int type = layout.getLayout();
	// Landscape in mirror mode always uses strip position 3 and skips the layout switch.
	if (layout.isLandscape() && layout.isMirrorMode()) {
	    return 3;
	}
	// For example, layout 6 in portrait gives 1, layouts 2 and 5 give 0, and any layout not listed
	// gives 3.
	switch (type) {
	case 1:
	case 3:
	case 4:
	    return 2;
	case 6:
	    return 1;
	case 2:
	case 5:
	    return 0;
	default:
	    return 3;
	}
    }
}
