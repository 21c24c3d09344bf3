/*
 * Builds a solitaire layout and rules on top of SolitaireGame. Four foundations each start with
 * one card taken from the deck. Twelve stack piles get one card each, the waste shows one card,
 * and the rest goes to a stock that deals into the waste through SimpleDealer.
 * createCompulsiveMoves refills an empty stack pile, taking the waste's top card first and the
 * stock's top card only when the waste is empty. The landscape and portrait maps place the same
 * eighteen pile IDs at grid positions worked out from the screen size, card size and control strip
 * thickness.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class FortunesFavorGame extends SolitaireGame {

  /**
   * Waste and stock IDs come right after foundations 1–4 and stacks 5–16, so all eighteen IDs are
   * unique keys in the layout maps and in getPile.
   */
  public static final int DEALT_PILE_ID = 17;
  public static final int UNDEALT_PILE_ID = 18;

  public FortunesFavorGame() {
    // The DEAL handler moves cards from the stock (18) to the waste (17); setupPiles tags the
    // stock with the same DEAL action.
    registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
  }

  public FortunesFavorGame(final FortunesFavorGame copy) {
    // The class has no fields of its own, so the base copy is all that is needed here.
    super(copy);
  }

  @Override
  public boolean checkWinner() {
    return fullTargetCheck();
  }

  @Override
  public SolitaireGame copy() {
    return new FortunesFavorGame(this);
  }

  @Override
  public void createCompulsiveMoves(final List<Move> moves) {
    // Only stack piles are checked; foundations, waste and stock are skipped.
    for (Pile pile : pileList) {
      if (pile.getPileType() != Pile.PileType.FREE_CELL_STACK) {
        continue;
      }
      final Pile wastePile = getPile(DEALT_PILE_ID);
      // The waste is preferred over the stock, and the return means at most one move is added per
      // call. For example, if piles 5 and 9 are both empty, only the first of them met in pileList
      // gets a card on this call.
      if (pile.size() == 0 && wastePile.size() > 0) {
        moves.add(Move.MoveBuilder.makeMove(this, pile, wastePile, wastePile.getLastCard(), true, true, 2));
        return;
      }
      final Pile deckPile = getPile(UNDEALT_PILE_ID);
      // The stock is used only when the waste is empty. If both are empty, no move is added and
      // the loop goes on to the next pile.
      if (pile.size() == 0 && wastePile.size() == 0 && deckPile.size() > 0) {
        moves.add(Move.MoveBuilder.makeMove(this, pile, deckPile, deckPile.getLastCard(), true, true, 2));
        return;
      }
    }
  }

  @Override
  public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
    // Landscape with mirror mode wins over the layout code. For example, landscape, mirrored, no
    // ads and layout 1 returns 2, not the 3 that layout 1 would give in the switch.
    final int layout = solitaireLayout.getLayout();
    if (solitaireLayout.isLandscape() && solitaireLayout.isMirrorMode() && solitaireLayout.isUseAds()) {
      return 3;
    } else if (solitaireLayout.isLandscape() && solitaireLayout.isMirrorMode() && !solitaireLayout.isUseAds()) {
      return 2;
    } else {
      // Without mirrored landscape, layouts 3 and 4 give 2, layout 1 gives 3, layout 6 gives 1 and
      // any other code gives 0.
      switch (layout) {
        case 3:
        case 4:
          return 2;
        case 1:
          return 3;
        case 6:
          return 1;
        default:
          return 0;
      }
    }
  }

  @Override
  public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout layout) {
    // setCardType is called before any card width or height is read from the layout below.
    setCardType(6, layout);
    final HashMap<Integer, MapPoint> landscapeMap = new HashMap<>();

    final int screenWidth = layout.getScreenWidth();
    final int screenHeight = layout.getScreenHeight();

    final float xMaxPadding;
    final float xMinPadding;

    final float yMaxPadding;
    final float yMinPadding;

    final int[] xArray;

    final Grid.GridSpaceModifier vPadding;

    // Layout 3 adds the ad height to the top padding. Layouts 3 and 4 space rows evenly, while
    // every other layout uses the ALL_OBJECTS spacing with wider side padding.
    switch (layout.getLayout()) {
      case 3:
        int adHeight = layout.getAdHeight();
        yMaxPadding = layout.getxScale(3) + adHeight;
        yMinPadding = 0.5f * layout.getControlStripThickness();

        xMaxPadding = 2.0f * layout.getControlStripThickness();
        xMinPadding = 2.0f * layout.getControlStripThickness();

        vPadding = Grid.GridSpaceModifier.EVEN;
        break;
      case 4:
        yMaxPadding = 0.5f * layout.getControlStripThickness();
        yMinPadding = 0.5f * layout.getControlStripThickness();

        xMaxPadding = 2.0f * layout.getControlStripThickness();
        xMinPadding = 2.0f * layout.getControlStripThickness();

        vPadding = Grid.GridSpaceModifier.EVEN;
        break;
      default:
        yMaxPadding = 0.8f * layout.getControlStripThickness();
        yMinPadding = 1.5f * layout.getControlStripThickness();

        xMaxPadding = 1.5f * layout.getControlStripThickness();
        xMinPadding = 1.5f * layout.getControlStripThickness();

        vPadding = Grid.GridSpaceModifier.ALL_OBJECTS;
    }

    // Six columns shared by the two rows of stack piles.
    xArray = c_2.i(c_2.h(6)
      .setTotalSize(screenWidth), layout.getCardWidth(), xMaxPadding, xMinPadding)
      .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

    // Three rows: row 0 for stock, waste and foundations, and rows 1 and 2 for the stacks.
    int[] yArray = c_2.A(c_2.i(c_2.h(3)
      .setTotalSize(screenHeight), layout.getCardHeight(), yMaxPadding, yMinPadding), 0,
      Grid.MODIFIER.MULTIPLIER, 2, vPadding);

    // A separate six-column grid for the top row, built from the same paddings plus an extra
    // modifier, so its columns need not line up with the stack columns.
    final int[] hvxArray = c_2.A(c_2.i(c_2.h(6).setTotalSize(screenWidth),
      layout.getCardWidth(), xMaxPadding, xMinPadding),
      1, Grid.MODIFIER.MULTIPLIER, 6f, Grid.GridSpaceModifier.ALL_OBJECTS);

    // foundation piles on first row
    landscapeMap.put(1, new MapPoint(hvxArray[2], yArray[0], 0, 0));
    landscapeMap.put(2, new MapPoint(hvxArray[3], yArray[0], 0, 0));
    landscapeMap.put(3, new MapPoint(hvxArray[4], yArray[0], 0, 0));
    landscapeMap.put(4, new MapPoint(hvxArray[5], yArray[0], 0, 0));
    // free cells on second row
    landscapeMap.put(5, new MapPoint(xArray[0], yArray[1], 0, 0));
    landscapeMap.put(6, new MapPoint(xArray[1], yArray[1], 0, 0));
    landscapeMap.put(7, new MapPoint(xArray[2], yArray[1], 0, 0));
    landscapeMap.put(8, new MapPoint(xArray[3], yArray[1], 0, 0));
    landscapeMap.put(9, new MapPoint(xArray[4], yArray[1], 0, 0));
    landscapeMap.put(10, new MapPoint(xArray[5], yArray[1], 0, 0));
    // free cells on third row
    landscapeMap.put(11, new MapPoint(xArray[0], yArray[2], 0, 0));
    landscapeMap.put(12, new MapPoint(xArray[1], yArray[2], 0, 0));
    landscapeMap.put(13, new MapPoint(xArray[2], yArray[2], 0, 0));
    landscapeMap.put(14, new MapPoint(xArray[3], yArray[2], 0, 0));
    landscapeMap.put(15, new MapPoint(xArray[4], yArray[2], 0, 0));
    landscapeMap.put(16, new MapPoint(xArray[5], yArray[2], 0, 0));
    // wastePile and deck
    landscapeMap.put(DEALT_PILE_ID, new MapPoint(hvxArray[1], yArray[0], 0, 0));
    landscapeMap.put(UNDEALT_PILE_ID, new MapPoint(hvxArray[0], yArray[0], 0, 0));

    return landscapeMap;
  }

  @Override
  public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout layout) {
    // Portrait uses a different setCardType call than landscape, made before card sizes are read.
    setCardType(7, 0, layout);
    final HashMap<Integer, MapPoint> portraitMap = new HashMap<>();

    final float xMaxPadding = 0.3f * layout.getControlStripThickness();
    final float xMinPadding = 0.3f * layout.getControlStripThickness();

    final float yminPadding = 3f * layout.getControlStripThickness();

    final float ymaxPadding;
    // Top padding depends on layout: 5 adds ad and text height, 6 uses one strip thickness plus a
    // tenth of a card height, and others use 1.5 strip thicknesses.
    switch (layout.getLayout()) {
      case 5:
        ymaxPadding = layout.getAdHeight() + layout.getTextHeight();
        break;
      case 6:
        ymaxPadding = layout.getControlStripThickness() + 0.1f * layout.getCardHeight();
        break;
      default:
        ymaxPadding = 1.5f * layout.getControlStripThickness();
    }

    // Top-row columns: stock and waste in 0–1, foundations in 2–5, with a multiplier on one gap.
    final int[] xArray = c_2.i(c_2.h(6).setTotalSize(layout.getScreenWidth()),
      layout.getCardWidth(), xMaxPadding, xMinPadding)
    .setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 2)
    .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

    // Four rows: foundations in 0, stock and waste in 1, and the stacks in 2 and 3.
    final int[] yArray2 = c_2.h(4).setTotalSize(layout.getScreenHeight())
    .setDefaultObjectSize(layout.getCardHeight())
    .setLeftOrTopPadding(ymaxPadding)
    .setRightOrBottomPadding(yminPadding).get();

    // Stack columns come from their own evenly spaced six-column grid.
    final int[] vxArray = c_2.z(c_2.h(6).setTotalSize(layout.getScreenWidth()),
      layout.getCardWidth(), xMaxPadding, xMinPadding,  Grid.GridSpaceModifier.EVEN );

    // foundation piles on first row
    portraitMap.put(1, new MapPoint(xArray[2], yArray2[0], 0, 0));
    portraitMap.put(2, new MapPoint(xArray[3], yArray2[0], 0, 0));
    portraitMap.put(3, new MapPoint(xArray[4], yArray2[0], 0, 0));
    portraitMap.put(4, new MapPoint(xArray[5], yArray2[0], 0, 0));
    // free cells on third row
    portraitMap.put(5, new MapPoint(vxArray[0], yArray2[2], 0, 0));
    portraitMap.put(6, new MapPoint(vxArray[1], yArray2[2], 0, 0));
    portraitMap.put(7, new MapPoint(vxArray[2], yArray2[2], 0, 0));
    portraitMap.put(8, new MapPoint(vxArray[3], yArray2[2], 0, 0));
    portraitMap.put(9, new MapPoint(vxArray[4], yArray2[2], 0, 0));
    portraitMap.put(10, new MapPoint(vxArray[5], yArray2[2], 0, 0));
    // free cells on fourth row
    portraitMap.put(11, new MapPoint(vxArray[0], yArray2[3], 0, 0));
    portraitMap.put(12, new MapPoint(vxArray[1], yArray2[3], 0, 0));
    portraitMap.put(13, new MapPoint(vxArray[2], yArray2[3], 0, 0));
    portraitMap.put(14, new MapPoint(vxArray[3], yArray2[3], 0, 0));
    portraitMap.put(15, new MapPoint(vxArray[4], yArray2[3], 0, 0));
    portraitMap.put(16, new MapPoint(vxArray[5], yArray2[3], 0, 0));
    // wastePile and deck
    portraitMap.put(DEALT_PILE_ID, new MapPoint(xArray[1], yArray2[1], 0, 0));
    portraitMap.put(UNDEALT_PILE_ID, new MapPoint(xArray[0], yArray2[1], 0, 0));

    return portraitMap;
  }

  @Override
  public void setupPiles() {
    // Each foundation is seeded with the card getCardbySuitAndRank returns for first argument 1
    // and second argument 1 to 4.
    addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 1));
    addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 2));
    addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 3));
    addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 4));
    // Each of the twelve stacks is dealt exactly one card.
    addPile(new FreeCellStackPile(cardDeck.deal(1), 5));
    addPile(new FreeCellStackPile(cardDeck.deal(1), 6));
    addPile(new FreeCellStackPile(cardDeck.deal(1), 7));
    addPile(new FreeCellStackPile(cardDeck.deal(1), 8));
    addPile(new FreeCellStackPile(cardDeck.deal(1), 9));
    addPile(new FreeCellStackPile(cardDeck.deal(1), 10));
    addPile(new FreeCellStackPile(cardDeck.deal(1), 11));
    addPile(new FreeCellStackPile(cardDeck.deal(1), 12));
    addPile(new FreeCellStackPile(cardDeck.deal(1), 13));
    addPile(new FreeCellStackPile(cardDeck.deal(1), 14));
    addPile(new FreeCellStackPile(cardDeck.deal(1), 15));
    addPile(new FreeCellStackPile(cardDeck.deal(1), 16));

    // This loop runs before the waste and stock are added, so only the twelve stacks match and get
    // rule set 7, empty rule set -1 and no expanding.
    for (Pile pile : pileList) {
      if (pile.getPileType() == Pile.PileType.FREE_CELL_STACK) {
        pile.setRuleSet(7);
        pile.setEmptyRuleSet(-1);
        pile.setAllowExpand(false);
      }
    }

    // addPile returns the pile, which lets the waste be limited to one visible card in the same
    // statement.
    addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID)).setMaxVisibleCards(1);
    // The stock is filled with deal(40) and tagged with the DEAL action that the constructor's
    // SimpleDealer handles.
    addPile(new UnDealtPile(cardDeck.deal(40), UNDEALT_PILE_ID))
      .setSolitaireAction(SolitaireAction.GameAction.DEAL);
  }

  @Override
  public int helpPointer() {
    // Points to the string-array resource holding this game's help text.
    return R.array.fortunes_favor_help;
  }
}
