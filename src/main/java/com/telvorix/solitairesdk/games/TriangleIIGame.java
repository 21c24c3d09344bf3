/*
 * Triangle variant that allows two deals. It overrides getNumberOfDeals, which TriangleGame's
 * constructor uses to size the DealController, and builds its score manager from that same
 * controller.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.dealers.WasteDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;

/**
 * Two deals instead of 1
 */
public class TriangleIIGame extends TriangleGame {
	
	private static final int MAX_DEAL_COUNT = 2;
	
	public TriangleIIGame(TriangleIIGame g) {
		super(g);
	}

	public TriangleIIGame() {
		super();
	}
	
	@Override
	public SolitaireGame copy() {
		return new TriangleIIGame(this);
	}
	
	/**
	 * The cast assumes getDealer returns the WasteDealer that TriangleGame registers for DEAL.
	 */
	@Override
	public ScoreManager createScoreManager() {
		return new BaseScoreManager(((WasteDealer)getDealer()).getDealController());
	}

	@Override
	public int getNumberOfDeals() {
		return MAX_DEAL_COUNT;
	}

	@Override
	public int helpPointer() {
		return 2130903359;
	}

}
