/*
 * Yukon played on Russian Revolution piles with limited shuffles. The constructor registers a
 * RevolutionDealer for the SHUFFLE action, with a DealController allowing MAX_SHUFFLES redeals,
 * and the button pile starts that action. Once the user interface loads, this game listens to that
 * controller and writes the redeals left into the text pile. The score manager is built on the
 * same controller, and screen positions come from RussianRevolutionGame's static map builders.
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
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.RevolutionDealer;
import com.telvorix.solitairesdk.basegame.scoring.RussianRevolutionScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.RussianRevolutionPile;
import com.telvorix.solitairesdk.piles.RussianRevolutionTwoPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.ArrayList;
import java.util.HashMap;

public class YukonRevolutionGame extends SolitaireGame implements DealController.DealChangeListener {

	/**
	 * Handed only to the RevolutionDealer registered in the constructor.
	 */
	private static final int[] CARDS_TO_LOCK = new int[]{6,5};
	/**
	 * Redeal limit given to the DealController created in the constructor.
	 */
	public static final int MAX_SHUFFLES = 3;
	/**
	 * Both ids sit after the card piles 1 to 10 and are looked up by the dealer and getPile.
	 */
	private static final int SHUFFLE_BUTTON_ID = 11;
	private static final int TEXT_PILE_ID = 12;
	
	
	@Override
	public void setupPiles() {
		addPile(new FoundationPile(null,1));
		addPile(new FoundationPile(null,2));
		addPile(new FoundationPile(null,3));
		addPile(new FoundationPile(null,4));
		
		// Pile 5 takes 2 cards and piles 6 to 10 take 10 each, 52 in all. Each ten-card pile locks
		// its first seven cards by index, leaving three unlocked.
		addPile(new RussianRevolutionTwoPile(cardDeck.deal(2),5));
		
		Pile pile = new RussianRevolutionPile(cardDeck.deal(10),6);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile.get(4).lockCard();
		pile.get(5).lockCard();
		pile.get(6).lockCard();

		pile = new RussianRevolutionPile(cardDeck.deal(10),7);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile.get(4).lockCard();
		pile.get(5).lockCard();
		pile.get(6).lockCard();

		pile = new RussianRevolutionPile(cardDeck.deal(10),8);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile.get(4).lockCard();
		pile.get(5).lockCard();
		pile.get(6).lockCard();

		pile = new RussianRevolutionPile(cardDeck.deal(10),9);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile.get(4).lockCard();
		pile.get(5).lockCard();
		pile.get(6).lockCard();

		pile = new RussianRevolutionPile(cardDeck.deal(10),10);
		addPile(pile);
		pile.get(0).lockCard();
		pile.get(1).lockCard();
		pile.get(2).lockCard();
		pile.get(3).lockCard();
		pile.get(4).lockCard();
		pile.get(5).lockCard();
		pile.get(6).lockCard();
		

		// The button raises SHUFFLE, which goes to the RevolutionDealer registered in the
		// constructor.
		addPile(
				new ButtonPile(null,SHUFFLE_BUTTON_ID))
				.setSolitaireAction(SolitaireAction.GameAction.SHUFFLE)
				.setEmptyImage(120);
		// The text is a single space until onRedealsLeftChanged first writes a count.
		addPile(
				new TextPile(" ",TEXT_PILE_ID));
		
		// Runs after every pile is added, and only piles reporting RUSSIAN_REV get rule set 9.
		for(Pile p : pileList){
			if(p.getPileType()==Pile.PileType.RUSSIAN_REV){
				p.setRuleSet(9);
			}
		}
		
	}

	@Override
	public int helpPointer() {
		return 2130903385;
	}

	@Override
	public void autoPlay(ArrayList<Move> moves) {
		// Reuses RussianRevolutionGame's pile-type list, so autoplay acts on the same kinds of
		// piles as that game.
		AutoPlay.autoPlay(this, moves, RussianRevolutionGame.AUTOPLAY_PILE_TYPES);
	}

	@Override
	public boolean checkWinner() {
		return fullTargetCheck();
	}

	@Override
	public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
		setCardType(6, layout);
		HashMap<Integer, MapPoint> map = RussianRevolutionGame.createLandscapeMap(layout);
		getGameDataLocation(layout);
		return map;

	}
	/**
	 * Picks the score/time layout from the layout number and mirror mode. For example, without
	 * mirror mode layout 1 gives 16 and layout 3 gives 22; with mirror mode both give 20, as does
	 * any other layout.
	 */
	private void getGameDataLocation(SolitaireLayout layout){
		final int rightRightMost;
		final int rightRight;
		final int layoutState = layout.getLayout();
		if(layout.isMirrorMode()){
			rightRightMost = 20;
			rightRight = 20;
		} else {
			rightRightMost = 22;
			rightRight = 16;
		}
		switch(layoutState){
		case 1:{
			setScoreTimeLayout(rightRight);
		}
		break;
		case 3:{
			setScoreTimeLayout(rightRightMost);
		}
		break;
		default:{
			setScoreTimeLayout(20);
		}
		}
	}
	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		setCardType(4, 0, layout);
		return RussianRevolutionGame.createPortraitMap(layout);
	}

	@Override
	public boolean isCardNeeded(Card card) {		
		return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 2);
	}

	@Override
	public SolitaireGame copy() {
		return new YukonRevolutionGame(this);
	}

	public YukonRevolutionGame() {
		// Restart is turned off, and the SHUFFLE handler that createScoreManager and
		// onUserInterfaceLoaded look up is registered here.
		setRestartAllowed(false);
		registerActionHandler(SolitaireAction.GameAction.SHUFFLE, 
				new RevolutionDealer(
				new DealController(MAX_SHUFFLES), 
				5, 10, SHUFFLE_BUTTON_ID, CARDS_TO_LOCK));
		
	}

	/**
	 * Set in onUserInterfaceLoaded and carried over by the copy constructor; null before then.
	 */
	private String strLeft;
	@Override
	public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
		strLeft = getString(SolitaireUserInterface.StringName.REMAINING);
		// The cast holds because the constructor registers a RevolutionDealer for SHUFFLE.
		final RevolutionDealer dealHandler = (RevolutionDealer) getActionHandler(SolitaireAction.GameAction.SHUFFLE);
		dealHandler.getDealController().setDealChangeListener(this);
	}

	/**
	 * For count 2 the text pile shows "2 " followed by strLeft. If strLeft is still null, Java
	 * string concatenation writes "null".
	 */
	@Override
	public void onRedealsLeftChanged(int count) {
		((TextPile)getPile(TEXT_PILE_ID)).setText(count + " " + strLeft);
		
	}
	
	@Override
	public int getDefaultStripPosition(SolitaireLayout layout) {
		// Mirrored landscape is checked before layout 1; anything else falls back to
		// SolitaireGame's default.
		if(layout.isMirrorMode() && layout.isLandscape()){
			return 3;
		}
		if(layout.getLayout() == 1){
			return 2;
		}
		return super.getDefaultStripPosition(layout);
	}
	
	public YukonRevolutionGame (YukonRevolutionGame copy) {
		super(copy);
		this.strLeft = copy.strLeft;
	}

	@Override
	public ScoreManager createScoreManager() {
		// The score manager is built on the same DealController the shuffle dealer counts redeals
		// with.
		final RevolutionDealer dealHandler = (RevolutionDealer) getActionHandler(SolitaireAction.GameAction.SHUFFLE);
		return new RussianRevolutionScoreManager(dealHandler.getDealController());
	}
	
}
