/*
 * Sets up a game with eight foundations that do not require a unique suit, eight stack piles of
 * five cards each, a one-card waste and a stock. Deals go through a BaseDealer driven by a
 * DealController capped at MAX_DEAL_COUNT. The same controller feeds the score manager and is
 * rolled back or replayed in onUndo and onRedo with each move's undo pointer, so the deal count
 * follows the move history. Autoplay reuses the pile types listed in DiplomatGame, and
 * isCardNeeded delegates to an AutoPlay rule. The landscape and portrait maps place the piles on
 * grids computed from the layout.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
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
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class FortyAndEightGame extends SolitaireGame {

  /**
   * This cap is passed both to the base constructor and to the DealController.
   */
  private static final int MAX_DEAL_COUNT = 2;
  public static final int DEALT_PILE_ID = 17;
  public static final int UNDEALT_PILE_ID = 18;

  /**
   * These are set in setupPiles, and the copy constructor resolves them again by ID so the copy
   * points at its own piles.
   */
  DealtPile dealtPile;
  KlondikeUnDealtPile undealtPile;

  /**
   * One controller object is shared by the BaseDealer and the BaseScoreManager, so dealing and
   * scoring see the same count.
   */
  private DealController dealController;

  public FortyAndEightGame() {
    super(MAX_DEAL_COUNT);
    // This runs after super, so getMaxDealCount returns the constant cap here.
    dealController = new DealController(getMaxDealCount());
    registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(dealController, UNDEALT_PILE_ID, DEALT_PILE_ID, 1));
  }

  public FortyAndEightGame(final FortyAndEightGame copy) {
    super(copy);
    // The source must already have run setupPiles; otherwise copy.dealtPile is null and this line
    // throws.
    dealtPile = (DealtPile) getPile(copy.dealtPile.getPileID());
    undealtPile = (KlondikeUnDealtPile) getPile(copy.undealtPile.getPileID());
    // The copy gets its own controller object built from the source's, which keeps undo and redo
    // of the two games apart.
    dealController = new DealController(copy.dealController);
  }

  public int getMaxDealCount() {
    return MAX_DEAL_COUNT;
  }

  @Override
  public void autoPlay(final ArrayList<Move> moves) {
    // Autoplay is limited to the pile types listed in DiplomatGame.AUTOPLAY_PILE_TYPES.
    AutoPlay.autoPlay(this, moves, DiplomatGame.AUTOPLAY_PILE_TYPES);
  }

  @Override
  public boolean checkWinner() {
    return fullTargetCheck();
  }

  @Override
  public SolitaireGame copy() {
    return new FortyAndEightGame(this);
  }

  @Override
  public ScoreManager createScoreManager() {
    // Scoring is built on the same controller the dealer uses.
    return new BaseScoreManager(dealController);
  }

  @Override
  public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout layout) {
    setCardType(8, layout);
    final HashMap<Integer, MapPoint> landscapeMap = new HashMap<>();
    // maxYPadding is also passed as the first padding of the column grid below.
    final float maxYPadding = 0.9f * layout.getControlStripThickness();
    final float minYPadding = 1.1f * layout.getControlStripThickness();

    final float xMaxPadding = layout.getxScale(35);
    final int lowerYOffset = layout.getyScale(15);

    final float middleSpaceStart;
    // Layout 3 sets the top gap from the ad height plus a small scaled margin; every other layout
    // uses 1.1 text heights.
    if (layout.getLayout() != 3) {
      middleSpaceStart = 1.1f * layout.getTextHeight();
    } else {
      int adHeight = layout.getAdHeight();
      middleSpaceStart = adHeight + layout.getyScale(5);
    }

    // Nine columns: column 0 holds waste and stock, and columns 1–8 hold foundations and stacks. A
    // 1.6 multiplier is set on space index 0.
    final int[] xArray = c_2.i(c_2.h(9).setTotalSize(layout.getScreenWidth()),
      layout.getCardWidth(), maxYPadding, xMaxPadding)
    .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 1.6f, 0)
    .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

    // Three rows: foundations in 0, stacks and waste in 1, and stock in 2. A fixed gap of 0.3 card
    // height is set at index 0 and a 1.5 multiplier at index 1.
    final Grid grid = c_2.i(c_2.h(3)
      .setTotalSize(layout.getScreenHeight()), layout.getCardHeight(),
      middleSpaceStart, minYPadding)
    .setSpaceModifier(Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.3f, 0)
    .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 1.5f, 1);

    final int[] yArray = grid.get();
    // First Row
    landscapeMap.put(1, new MapPoint(xArray[1], yArray[0], 0, 0));
    landscapeMap.put(2, new MapPoint(xArray[2], yArray[0], 0, 0));
    landscapeMap.put(3, new MapPoint(xArray[3], yArray[0], 0, 0));
    landscapeMap.put(4, new MapPoint(xArray[4], yArray[0], 0, 0));
    landscapeMap.put(5, new MapPoint(xArray[5], yArray[0], 0, 0));
    landscapeMap.put(6, new MapPoint(xArray[6], yArray[0], 0, 0));
    landscapeMap.put(7, new MapPoint(xArray[7], yArray[0], 0, 0));
    landscapeMap.put(8, new MapPoint(xArray[8], yArray[0], 0, 0));
    // Second Row
    landscapeMap.put(9, new MapPoint(xArray[1], yArray[1], 0, lowerYOffset));
    landscapeMap.put(10, new MapPoint(xArray[2], yArray[1], 0, lowerYOffset));
    landscapeMap.put(11, new MapPoint(xArray[3], yArray[1], 0, lowerYOffset));
    landscapeMap.put(12, new MapPoint(xArray[4], yArray[1], 0, lowerYOffset));
    landscapeMap.put(13, new MapPoint(xArray[5], yArray[1], 0, lowerYOffset));
    landscapeMap.put(14, new MapPoint(xArray[6], yArray[1], 0, lowerYOffset));
    landscapeMap.put(15, new MapPoint(xArray[7], yArray[1], 0, lowerYOffset));
    landscapeMap.put(16, new MapPoint(xArray[8], yArray[1], 0, lowerYOffset));
    //Deal and Deck
    landscapeMap.put(DEALT_PILE_ID, new MapPoint(xArray[0], yArray[1], 1, 0));
    landscapeMap.put(UNDEALT_PILE_ID, new MapPoint(xArray[0], yArray[2], 0, 0));

    return landscapeMap;
  }

  @Override
  public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout layout) {
    setCardType(8, layout);

    final HashMap<Integer, MapPoint> portraitMap = new HashMap<>();

    final float xMaxPadding = layout.getxScale(2);
    final float xMinPadding = layout.getxScale(2);

    final int lowerYOffset = layout.getyScale(15);

    final int[] yArray;

    // Portrait rows come from the layout's own three-row helper rather than a local grid.
    yArray = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);

    // Eight columns serve both foundation and stack rows, and stock and waste reuse columns 1 and
    // 3 on row 2.
    final int[] xArray = calculateX(layout.getScreenWidth(), layout.getCardWidth(),
      8, xMaxPadding, xMinPadding);

    // First Row
    portraitMap.put(1, new MapPoint(xArray[0], yArray[0], 0, 0));
    portraitMap.put(2, new MapPoint(xArray[1], yArray[0], 0, 0));
    portraitMap.put(3, new MapPoint(xArray[2], yArray[0], 0, 0));
    portraitMap.put(4, new MapPoint(xArray[3], yArray[0], 0, 0));
    portraitMap.put(5, new MapPoint(xArray[4], yArray[0], 0, 0));
    portraitMap.put(6, new MapPoint(xArray[5], yArray[0], 0, 0));
    portraitMap.put(7, new MapPoint(xArray[6], yArray[0], 0, 0));
    portraitMap.put(8, new MapPoint(xArray[7], yArray[0], 0, 0));
    // Second Row
    portraitMap.put(9, new MapPoint(xArray[0], yArray[1], 0, lowerYOffset));
    portraitMap.put(10, new MapPoint(xArray[1], yArray[1], 0, lowerYOffset));
    portraitMap.put(11, new MapPoint(xArray[2], yArray[1], 0, lowerYOffset));
    portraitMap.put(12, new MapPoint(xArray[3], yArray[1], 0, lowerYOffset));
    portraitMap.put(13, new MapPoint(xArray[4], yArray[1], 0, lowerYOffset));
    portraitMap.put(14, new MapPoint(xArray[5], yArray[1], 0, lowerYOffset));
    portraitMap.put(15, new MapPoint(xArray[6], yArray[1], 0, lowerYOffset));
    portraitMap.put(16, new MapPoint(xArray[7], yArray[1], 0, lowerYOffset));
    // Deal and Deck
    portraitMap.put(DEALT_PILE_ID, new MapPoint(xArray[3], yArray[2], 1, 0));
    portraitMap.put(UNDEALT_PILE_ID, new MapPoint(xArray[1], yArray[2], 0, 0));

    return portraitMap;
  }

  @Override
  public boolean isCardNeeded(final Card card) {
    // Delegates with the value 4 to the AutoPlay helper that judges whether a card is still
    // needed.
    return (AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4));
  }

  @Override
  public void onRedo(final Move move) {
    // Replays the controller to this move's undo pointer, so a redone deal counts again.
    dealController.redo(move.getUndoPointer());
  }

  @Override
  public void onUndo(final Move move) {
    // Rolls the controller back to this move's undo pointer, so an undone deal stops counting
    // against the cap.
    dealController.undo(move.getUndoPointer());
  }

  @Override
  public void setupPiles() {
    // All eight foundations start empty.
    addPile(new FoundationPile(null, 1));
    addPile(new FoundationPile(null, 2));
    addPile(new FoundationPile(null, 3));
    addPile(new FoundationPile(null, 4));
    addPile(new FoundationPile(null, 5));
    addPile(new FoundationPile(null, 6));
    addPile(new FoundationPile(null, 7));
    addPile(new FoundationPile(null, 8));

    // Only the eight foundations exist at this point, so every one is set to allow a repeated
    // suit.
    for (Pile pile : pileList) {
      if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
        ((FoundationPile) pile).setUniqueSuit(false);
      }
    }

    // Each of the eight stacks is dealt five cards.
    addPile(new FreeCellStackPile(cardDeck.deal(5), 9));
    addPile(new FreeCellStackPile(cardDeck.deal(5), 10));
    addPile(new FreeCellStackPile(cardDeck.deal(5), 11));
    addPile(new FreeCellStackPile(cardDeck.deal(5), 12));
    addPile(new FreeCellStackPile(cardDeck.deal(5), 13));
    addPile(new FreeCellStackPile(cardDeck.deal(5), 14));
    addPile(new FreeCellStackPile(cardDeck.deal(5), 15));
    addPile(new FreeCellStackPile(cardDeck.deal(5), 16));

    // Stacks get rule set 7, empty rule set -1 and lock-check rule 4. The waste and stock are
    // added afterwards and are untouched by this loop.
    for (Pile pile : pileList) {
      if (pile.getPileType() == Pile.PileType.FREE_CELL_STACK) {
        pile.setRuleSet(7);
        pile.setEmptyRuleSet(-1);
        ((FreeCellStackPile) pile).setCheckLocksRule(4);
      }
    }

    // The waste starts empty and is kept in the dealtPile field for the copy constructor.
    addPile(dealtPile = new DealtOnePile(null, DEALT_PILE_ID));

    // The stock takes deal(100) and is tagged with the DEAL action that the constructor's
    // BaseDealer handles.
    undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID);
    undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
    addPile(undealtPile);
  }

  @Override
  public int helpPointer() {
    // Points to the string-array resource holding this game's help text.
    return R.array.fortyandeight_help;
  }
}
