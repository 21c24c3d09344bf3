/*
 * Runs a game with four BridesmaidsEasyPile foundations ordered 0 to 3, plus a dealt pile and an
 * undealt pile. Setup gives the first foundation one card and uses its rank as every foundation's
 * base target rank. The constructor registers a BaseDealer that moves three cards per DEAL from
 * the undealt pile to the dealt pile. After setup and after each completed move, every
 * foundation's allowed ranks are recomputed from the whole array, and checkRules adds a colour
 * check against the previous foundation.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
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
import com.telvorix.solitairesdk.piles.BridesmaidsEasyPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.OsmosisPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class BridesmaidsEasyGame extends SolitaireGame {

	private static final int PILE_1 = 1;
	private static final int PILE_2 = 2;
	private static final int PILE_3 = 3;
	private static final int PILE_4 = 4;
	private static final int PILE_5 = 5;
	private static final int PILE_6 = 6;
	private static final int CARDS_TO_DEAL = 3;
	public static final int DEALT_PILE_ID = PILE_5;
	public static final int UNDEALT_PILE_ID = PILE_6;
	/**
	 * Indexed by pile order, which checkRules uses to find the previous foundation; the copy
	 * constructor rebinds it to the copy's own piles.
	 */
	protected final BridesmaidsEasyPile[] foundations = new BridesmaidsEasyPile[4];

	public BridesmaidsEasyGame() {
		// createScoreManager later fetches this handler and casts it to BaseDealer, so this
		// registration must exist first.
		registerActionHandler(SolitaireAction.GameAction.DEAL,
				new BaseDealer(new DealController(-1), UNDEALT_PILE_ID,
						DEALT_PILE_ID, CARDS_TO_DEAL));
	}

	private void updatePlayableCards(){
		for (int i = 0; i < foundations.length; i++) {
			// Each foundation gets the full array, so its allowed ranks can depend on every other
			// foundation.
			foundations[i].setAllowedRanks(foundations);
		}
	}
	
	@Override
	public boolean checkRules(Pile p1, Pile p2, List<Card> cards) {
		//Bridesmaids games need to make sure color is always alternating
		if(p2.getPileType() == Pile.PileType.BRIDESMAIDS_EASY){
			int index = ((OsmosisPile)p2).getPileOrder();
			//check previous
			if(index > 0 && !foundations[index - 1].isEmpty() && foundations[index - 1].getLastCard().colorMatch(cards.get(0)) ){
				return false;
			}
		}
		return super.checkRules(p1, p2, cards);
	}
	
	@Override
	public boolean checkWinner() {
		for (BridesmaidsEasyPile pile : foundations) {
			// Thirteen cards in each of four piles means all 52 are placed.
			if(pile.size() < 13){
				return false;
			}
		}
		return true;
	}

	@Override
	public SolitaireGame copy() {
		return new BridesmaidsEasyGame(this);
	}

	@Override
	public ScoreManager createScoreManager() {
		BaseDealer actionHandler = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
		return new BaseScoreManager(actionHandler.getDealController());
	}

	@Override
	public int getDefaultStripPosition(SolitaireLayout l) {
		if (l.isMirrorMode() && l.isLandscape()) {
			return 2;
		}
		if (l.getLayout() == 1) {
			return 3;
		}
		return super.getDefaultStripPosition(l);
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout l) {
		setCardType(6, l);
		HashMap<Integer, MapPoint> map = new HashMap<>();
		// Usable width / height for cards
		float midh = l.getxScale(10);
		float midw = l.getxScale(10);
		float lrh = l.getyScale(10);
		float lrw = l.getyScale(10);

		int[] x = calculateX(l.getScreenWidth(), l.getCardWidth(), 8, midw,
				midh);
		int[] y = calculateY(l, l.getScreenHeight(), l.getCardHeight(), 4, lrw,
				lrh);

		if (l.isMirrorMode()) {
			setScoreTimeLayout(16);
		} else {
			setScoreTimeLayout(20);
		}

		int space = l.getyScale(15);
		int xspace = l.getxScale(20);

		map.put(PILE_1, new MapPoint(x[1], y[0], xspace, 0));
		map.put(PILE_2, new MapPoint(x[1], y[1], xspace, 0));
		map.put(PILE_3, new MapPoint(x[1], y[2], xspace, 0));
		map.put(PILE_4, new MapPoint(x[1], y[3], xspace, 0));
		map.put(PILE_5, new MapPoint(x[0], y[2], 0, space));
		map.put(PILE_6, new MapPoint(x[0], y[1], 0, 0));
		return map;
	}

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout l) {
		setCardType(6, l);
		HashMap<Integer, MapPoint> map = new HashMap<>();
		// Usable width / height for cards
		float midh = l.getxScale(32);
		float midw = l.getxScale(32);
		int[] y = l.getPortraitYArray(this, 2, SolitaireLayout.PortStyle.NORMAL);
		int[] x = calculateX(l.getScreenWidth(), l.getCardWidth(), 4, midw,
				midh);

		int space = l.getxScale(15);
		int yspace = l.getyScale(20);
		map.put(PILE_1, new MapPoint(x[0], y[1], 0, yspace));
		map.put(PILE_2, new MapPoint(x[1], y[1], 0, yspace));
		map.put(PILE_3, new MapPoint(x[2], y[1], 0, yspace));
		map.put(PILE_4, new MapPoint(x[3], y[1], 0, yspace));
		map.put(PILE_5, new MapPoint(x[2], y[0], space, 0));
		map.put(PILE_6, new MapPoint(x[1], y[0], 0, 0));
		return map;
	}

	@Override
	public void onMoveCompleted(Move move) {
		// The base completes the move first, so allowed ranks reflect the piles after the move.
		super.onMoveCompleted(move);
		updatePlayableCards();
	}

	@Override
	public void setupPiles() {
	    BridesmaidsEasyPile tempPile = new BridesmaidsEasyPile(cardDeck.deal(1), PILE_1);
		addPile(tempPile);
		foundations[0] = tempPile;
		tempPile.setPileOrder(0);
		tempPile = new BridesmaidsEasyPile(null, PILE_2);
		addPile(tempPile);
		foundations[1] = tempPile;
		tempPile.setPileOrder(1);
		tempPile = new BridesmaidsEasyPile(null, PILE_3);
		addPile(tempPile);
		foundations[2] = tempPile;
		tempPile.setPileOrder(2);
		tempPile = new BridesmaidsEasyPile(null, PILE_4);
		addPile(tempPile);
		foundations[3] = tempPile;
		tempPile.setPileOrder(3);
		
		for (BridesmaidsEasyPile pile : foundations) {
			// Every base rank comes from foundation 0's single dealt card, so foundation 0 must
			// hold it before this loop.
			pile.setBaseTargetRank(foundations[0].getCardPile().get(0).getCardRank());
		}
		addPile(new DealtPile(cardDeck.deal(CARDS_TO_DEAL), DEALT_PILE_ID));
		// The undealt pile carries the same DEAL action that the constructor registered a handler
		// for.
		addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
		updatePlayableCards();
	}

	public BridesmaidsEasyGame(BridesmaidsEasyGame game) {
		super(game);
		for (int i = 0; i < game.foundations.length; i++) {
			// Looks each pile up by id in the copy, so the array does not point at the source
			// game's piles.
			foundations[i] = (BridesmaidsEasyPile) getPile(game.foundations[i].getPileID());
		}
	}

	@Override
	public int helpPointer() {
		return 2130903088;
	}

}
