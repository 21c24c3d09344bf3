/*
 * Builds and lays out a timed one-tap game with nine tableau piles (IDs 1-9), a stock (10), a
 * target pile (11) and a finish button (12). The constructor wires DEAL to a SimpleDealer moving
 * cards from stock to target, PLAY to a OneTapHandler, and a move generator aimed at the target
 * pile. setupPiles must run after the score manager exists, because it hands the first card ID of
 * each tableau pile to both the move generator and the ShadowBlitzScoreManager. The game counts as
 * won, for both the normal and the speed check, once every shadow and short shadow pile is empty.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.OneTapHandler;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.basegame.movegenerator.BattlementBlitzMoveGenerator;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShadowBlitzScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.HoleInOneWastePile;
import com.telvorix.solitairesdk.piles.ShadowPile;
import com.telvorix.solitairesdk.piles.ShadowShortPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.Vector;

public class ShadowBlitzGame extends SpeedSolitaireGame {

    /**
     * The stock and target IDs are shared by the dealer, the move generator, the score manager and
     * both screen maps, so changing one here moves all of them together.
     */
    private static final int UNDEALT_PILE_ID = 10;
    private static final int TARGET_PILE_ID = 11;
    private static final int GAME_TIME = 70;
    public static final int SCORE_CAP = 50000000;
    public static final int PILE_REMOVAL_BONUS = 2000;
    /**
     * Integer division gives 2000 / 2 = 1000.
     */
    public static final int SHORT_PILE_REMOVAL_BONUS = PILE_REMOVAL_BONUS / 2;
    public static final int BASE_SCORE = 50;
    public static final int BOARD_CLEARING_BONUS = 5000;
    /**
     * Passed to the score manager together with BASE_SCORE in createScoreManager.
     */
    private static final int SCORE_SECONDS_LEFT = 10;

    /**
     * Kept as a field so the copy constructor can find the matching pile in the copied game by its
     * ID.
     */
    public ButtonPile finishButton;

    public ShadowBlitzGame() {
	registerActionHandler(SolitaireAction.GameAction.DEAL,
		new SimpleDealer(UNDEALT_PILE_ID, TARGET_PILE_ID));
	registerActionHandler(SolitaireAction.GameAction.PLAY,
		new OneTapHandler());
	// The move generator only knows the target pile ID; it gets its card ID list later, in
	// setupPiles.
	setMoveGenerator(new BattlementBlitzMoveGenerator(TARGET_PILE_ID));
	setWinningScore(50000);
	setEndTime(GAME_TIME);
	setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
    }

    @Override
    public int helpPointer() {
	return 2130903318;
    }

    @Override
    public void setupPiles() {
	// IDs run 1 to 9 in order, and the maps and the card ID loop below rely on that numbering.
	// Short piles get 3, 2, 3 and 3, 2, 3 cards, and tall piles 4, 5, 4, so 29 cards go to the
	// tableau.
	int id = 1;
	Pile shorty = addPile(new ShadowShortPile(cardDeck.deal(3),
		id++));
	shorty.setSolitaireAction(SolitaireAction.GameAction.PLAY);
	shorty = addPile(new ShadowShortPile(cardDeck.deal(2), id++));
	shorty.setSolitaireAction(SolitaireAction.GameAction.PLAY);
	shorty = addPile(new ShadowShortPile(cardDeck.deal(3), id++));
	shorty.setSolitaireAction(SolitaireAction.GameAction.PLAY);
	Pile tall = addPile(new ShadowPile(cardDeck.deal(4), id++));
	tall.setSolitaireAction(SolitaireAction.GameAction.PLAY);
	tall = addPile(new ShadowPile(cardDeck.deal(5), id++));
	tall.setSolitaireAction(SolitaireAction.GameAction.PLAY);
	tall = addPile(new ShadowPile(cardDeck.deal(4), id++));
	tall.setSolitaireAction(SolitaireAction.GameAction.PLAY);
	shorty = addPile(new ShadowShortPile(cardDeck.deal(3), id++));
	shorty.setSolitaireAction(SolitaireAction.GameAction.PLAY);
	shorty = addPile(new ShadowShortPile(cardDeck.deal(2), id++));
	shorty.setSolitaireAction(SolitaireAction.GameAction.PLAY);
	shorty = addPile(new ShadowShortPile(cardDeck.deal(3), id++));
	shorty.setSolitaireAction(SolitaireAction.GameAction.PLAY);

	// Runs before the stock, target and button are added, so only the nine tableau piles are
	// changed.
	for (Pile pile : pileList) {
	    pile.setDrawLockCards(false);
	}

	// The stock takes the cards left after the tableau, minus one that goes to the target pile
	// below.
	Pile pile = addPile(new UnDealtPile(cardDeck.deal(51),
		UNDEALT_PILE_ID));
	pile.setSolitaireAction(SolitaireAction.GameAction.DEAL);

	pile = addPile(new HoleInOneWastePile(cardDeck.deal(1), TARGET_PILE_ID));
	// Built with no cards, so it shows its empty image; its FINISH action lets the player end the
	// round.
	finishButton = new ButtonPile(null, 12);
	finishButton.setEmptyImage(122);
	pile = addPile(finishButton);
	pile.setSolitaireAction(SolitaireAction.GameAction.FINISH);

	/**
	 * Remember the cards
	 */
	Vector<Integer> cardList = new Vector<Integer>();
	// Reads index 0 of each tableau pile, which needs piles 1-9 to be non-empty at this point, and
	// they are after the deals above. The same Vector instance is given to the move generator and
	// the score manager. The second cast holds because createScoreManager returns a
	// ShadowBlitzScoreManager.
	for (int i = 1; i <= 9; ++i) {
	    cardList.add(getPile(i).get(0).getCardId());
	}
	((BattlementBlitzMoveGenerator) getMoveGenerator()).setCardIds(cardList);
	((ShadowBlitzScoreManager) getScoreManager()).setCardIds(cardList);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
	setCardType(14, layout);
	HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
	float xMinSpace = layout.getxScale(5);
	float xMaxSpace = layout.getxScale(5);
	float yMinSpace = layout.getyScale(40);
	float yMaxSpace = layout.getyScale(40);
	int offset = layout.getyScale(22);
	int deep = layout.getyScale(22);
	int breakDepth = layout.getyScale(44);

	// Nine columns for the nine tableau piles; the stock, target and button reuse columns 2, 4 and
	// 6.
	int[] xPositions = calculateX(layout.getScreenWidth(),
		layout.getCardWidth(), 9, xMinSpace, xMaxSpace);
	int[] yPositions = calculateY(layout, layout.getScreenHeight(),
		layout.getCardHeight(), 6, yMinSpace, yMaxSpace);

	// The vertical shifts make a wave: pile 5 sits highest (row minus offset), piles 4 and 6 on
	// the row, piles 1, 3, 7 and 9 one offset lower, and piles 2 and 8 lowest at twice that.
	map.put(1, new MapPoint(xPositions[0], yPositions[1] + offset, 0, deep));
	map.put(2, new MapPoint(xPositions[1], yPositions[1] + breakDepth, 0,
		deep));
	map.put(3, new MapPoint(xPositions[2], yPositions[1] + offset, 0, deep));
	map.put(4, new MapPoint(xPositions[3], yPositions[1], 0, deep));
	map.put(5, new MapPoint(xPositions[4], yPositions[1] - offset, 0, deep));
	map.put(6, new MapPoint(xPositions[5], yPositions[1], 0, deep));
	map.put(7, new MapPoint(xPositions[6], yPositions[1] + offset, 0, deep));
	map.put(8, new MapPoint(xPositions[7], yPositions[1] + breakDepth, 0,
		deep));
	map.put(9, new MapPoint(xPositions[8], yPositions[1] + offset, 0, deep));

	map.put(UNDEALT_PILE_ID, new MapPoint(xPositions[2], yPositions[4], 0, 0));
	map.put(TARGET_PILE_ID, new MapPoint(xPositions[4], yPositions[4], 0, 0));
	// Places the button so that its top is one text height above the bottom edge of the stock and
	// target row: card height plus row 4 minus text height.
	MapPoint finish = new MapPoint(xPositions[6], (int) (layout.getCardHeight()
		+ yPositions[4] - layout.getTextHeight()),
		0, 0);
	finish.setHeight((int) layout.getxScale(30));
	finish.setWidth((int) layout.getxScale(52));
	map.put(12, finish);

	return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
	setCardType(7, layout);

	HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
	float xMinSpace = layout.getxScale(5);
	float xMaxSpace = layout.getxScale(5);
	float yMinSpace = layout.getyScale(5);
	float yMaxSpace = layout.getyScale(10);
	int deep = layout.getyScale(20);
	int offset = layout.getyScale(20);
	int lid = layout.getyScale(40);
	int breakdown = layout.getyScale(10);
	int stayOff = 0;
	int lower = 0;

	int type = layout.getLayout();
	// Layout 3 lowers the stock row by half a card and raises the tableau by 0.3 of a card, layout
	// 4 moves neither, and any other layout only lowers the stock row. For example, with a card
	// height of 100, layout 3 gives lower 50 and stayOff 30.
	switch (type) {
	case 3:
	    lower = (int) (layout.getCardHeight() * .5f);
	    stayOff = (int) (layout.getCardHeight() * .3f);
	    break;

	case 4:
	    break;

	default:
	    lower = (int) (layout.getCardHeight() * .5f);
	    break;

	}

	int[] xPositions = calculateX(layout.getScreenWidth(),
		layout.getCardWidth(), 9, xMinSpace, xMaxSpace);
	int[] yPositions = calculateY(layout, layout.getScreenHeight(),
		layout.getCardHeight(), 5, yMinSpace, yMaxSpace);

	// Same wave as portrait, but with lid for the lowest piles 2 and 8, and every pile raised by
	// stayOff.
	map.put(1, new MapPoint(xPositions[0], yPositions[1] + offset - stayOff, 0,
		deep));
	map.put(2, new MapPoint(xPositions[1], yPositions[1] + lid - stayOff, 0,
		deep));
	map.put(3, new MapPoint(xPositions[2], yPositions[1] + offset - stayOff, 0,
		deep));
	map.put(4, new MapPoint(xPositions[3], yPositions[1] - stayOff, 0,
		deep));
	map.put(5, new MapPoint(xPositions[4], yPositions[1] - offset - stayOff, 0,
		deep));
	map.put(6, new MapPoint(xPositions[5], yPositions[1] - stayOff, 0,
		deep));
	map.put(7, new MapPoint(xPositions[6], yPositions[1] + offset - stayOff, 0,
		deep));
	map.put(8, new MapPoint(xPositions[7], yPositions[1] + lid - stayOff, 0,
		deep));
	map.put(9, new MapPoint(xPositions[8], yPositions[1] + offset - stayOff, 0,
		deep));

	// The stock and target sit one column further out than in portrait (columns 3 and 5), lifted
	// by lower.
	map.put(UNDEALT_PILE_ID, new MapPoint(xPositions[3], yPositions[4] - lower,
		0, 0));
	map.put(TARGET_PILE_ID, new MapPoint(xPositions[5], yPositions[4] - lower,
		0, 0));
	// Like portrait, but also raised by breakdown and lower so the button stays in line with the
	// lifted stock row.
	MapPoint finish = new MapPoint(xPositions[7], (int) (layout.getCardHeight()
		+ (yPositions[4] - breakdown) - layout.getTextHeight()
		- lower), 0, 0);
	finish.setHeight((int) layout.getxScale(30));
	finish.setWidth((int) layout.getxScale(52));
	map.put(12, finish);

	return map;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
	// Layouts 1, 3 and 4 use strip position 1; every other layout uses the parent's choice.
	int type = layout.getLayout();
	switch (type) {
	case 1:
	case 3:
	case 4:
	    return 1;
	}
	return super.getDefaultStripPosition(layout);
    }

    public ShadowBlitzGame(ShadowBlitzGame game) {
	super(game);
	// Looks the button up by ID in this game instead of keeping the source game's reference, so
	// presses act on the copy's own pile.
	this.finishButton = (ButtonPile) getPile(game.finishButton.getPileID());
    }

    @Override
    public SolitaireGame copy() {
	return new ShadowBlitzGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
	return new ShadowBlitzScoreManager(UNDEALT_PILE_ID, TARGET_PILE_ID,
		BASE_SCORE, SCORE_SECONDS_LEFT);
    }

    /**
     * Ignores every pile that is not a shadow type. It returns false as soon as one shadow or
     * short shadow pile still holds a card, and true when none do.
     */
    private boolean pileRemovalBonus() {
	for (Pile pile : pileList) {
	    if (pile.getPileType() == Pile.PileType.SHADOW
		    || pile.getPileType() == Pile.PileType.SHADOW_SHORT) {
		if (pile.size() > 0) {
		    return false;
		}
	    }
	}
	return true;
    }

    @Override
    public boolean isWinner() {
	// Winning means clearing the tableau; the winning score set in the constructor plays no part
	// here.
	return pileRemovalBonus();
    }

    @Override
    public boolean checkSpeedWinner() {
	return pileRemovalBonus();
    }
}
