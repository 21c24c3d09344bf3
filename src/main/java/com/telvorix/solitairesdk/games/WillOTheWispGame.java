/*
 * Sets up and lays out a seven-column spider-style game. setupPiles deals seven three-card piles
 * with only the top card of each left unlocked. It deals 50 cards into an undealt pile that
 * triggers the DEAL action and adds an empty discard pile with id 9. Scoring uses
 * SpiderScoreManager, forced moves are built around the discard pile, and the game is won once no
 * other pile holds a card. Both layout maps key their points by the same ids that setupPiles gives
 * the piles, with piles 1 to 7 on a top row and the undealt and discard piles below.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SpiderDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpiderScoreManager;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.SpiderPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class WillOTheWispGame extends SolitaireGame {

    /**
     * Must match the id given to the UnDealtPile in setupPiles and the map entry marked as the
     * undealt pile.
     */
    public static final int UNDEALT_PILE_ID = 8;

    /**
     * Id of the pile that checkWinner ignores and that auto-play receives; setupPiles and both
     * layout maps also place the discard pile at 9.
     */
    private static final int DISCARD_PILE_ID = 9;

    public WillOTheWispGame() {
        super();
        // The first argument, 50, is the same count that setupPiles deals into the undealt pile.
        setDealer(new SpiderDealer(50, 132, 8));
    }

    @Override
    public int helpPointer() {
        return 2130903380;
    }

    /**
     * Scans every pile without stopping early and reports a win only when each non-empty pile is
     * the discard pile. For example, one card left on pile 3 gives false, while an empty pile list
     * gives true.
     */
    @Override
    public boolean checkWinner() {
        boolean isWinner = true;
        for (Pile pile : pileList) {
            if (pile.size() > 0 && pile != getPile(DISCARD_PILE_ID)) {
                isWinner = false;
            }
        }
        return isWinner;
    }

    @Override
    public SolitaireGame copy() {
        return new WillOTheWispGame(this);
    }

    /**
     * Used by copy(); it adds no state of its own beyond what the SolitaireGame copy constructor
     * carries.
     */
    public WillOTheWispGame(WillOTheWispGame spiderGame) {
        super(spiderGame);
    }

    /**
     * Hands this game and its discard pile to the shared spider auto-play routine, passing along
     * the list it should fill.
     */
    @Override
    public void createCompulsiveMoves(List<Move> compulsiveMoveList) {
        SpiderGame.spiderAutoPlay(this, getPile(DISCARD_PILE_ID), compulsiveMoveList);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SpiderScoreManager();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        // The card type depends on whether the layout shows ads.
        if (solitaireLayout.isUseAds()) {
            setCardType(13, solitaireLayout);
        } else {
            setCardType(6, solitaireLayout);
        }
        HashMap<Integer, MapPoint> newMap = new HashMap<Integer, MapPoint>();
        float leftOrTopPadding = solitaireLayout.getxScale(35);
        float rightOrBottomPadding = solitaireLayout.getxScale(35);
        int pileYSpacing = solitaireLayout.getCardHeight() / 4;
        int heightSpacing = 0;
        float topPadding;
        float bottomPadding;
        // Padding depends on the layout. Layout 4 uses a small fixed margin at top and bottom, and
        // every other layout besides 3 leaves room for the text line above and the control strip
        // below.
        switch (solitaireLayout.getLayout()) {
            default:
                topPadding = 1.1f * solitaireLayout.getTextHeight();
                bottomPadding = 1.2f * solitaireLayout.getControlStripThickness();
                break;
            case 4:
                topPadding = solitaireLayout.getyScale(5);
                bottomPadding = solitaireLayout.getyScale(5);
                break;
            case 3:
                // Layout 3 reserves the ad height at the top, so the grid starts below it and
                // needs no bottom padding.
                heightSpacing = solitaireLayout.getAdHeight();
                topPadding = heightSpacing + solitaireLayout.getyScale(5);
                bottomPadding = 0;
                break;
        }
        // Seven columns, one per tableau pile; the undealt and discard piles reuse the first and
        // last columns.
        Grid xGrid = c_2.i(c_2
                .h(7)
                .setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(),
                leftOrTopPadding, rightOrBottomPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        // Two rows: tableau piles on the first, undealt and discard piles on the second.
        Grid yGrid = c_2
                .h(2)
                .setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(solitaireLayout.getCardHeight())
                .setLeftOrTopPadding(topPadding)
                .setRightOrBottomPadding(bottomPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        int[] xPos = xGrid.get();
        int[] yPos = yGrid.get();
        int pileId = 1;
        // This statement fills ids 1 and 2, which is why pileId then advances by two; the explicit
        // point is column 1 of the top row.
        newMap.put(c_2.k(new MapPoint(xPos[0], yPos[0], 0, pileYSpacing), (int) (yPos[1] - solitaireLayout.getCardHeight() * .1f), newMap, pileId, pileId + 1), new MapPoint(xPos[1], yPos[0], 0, pileYSpacing));
        pileId += 2;
        newMap.put(pileId, new MapPoint(xPos[2], yPos[0], 0, pileYSpacing));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[3], yPos[0], 0, pileYSpacing));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[4], yPos[0], 0, pileYSpacing));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[5], yPos[0], 0, pileYSpacing));
        pileId++;
        //pile #8 is the undealt pile
        newMap.put(c_2.k(new MapPoint(xPos[6], yPos[0], 0, pileYSpacing), (int) (yPos[1] - solitaireLayout.getCardHeight() * .1f), newMap, pileId, pileId + 1), new MapPoint(xPos[0], yPos[1]));
        pileId += 2;
        //pile #9 (DISCARD_PILE_ID) is the discard pile
        newMap.put(pileId, new MapPoint(xPos[6], yPos[1]));
        return newMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(4, solitaireLayout);
        HashMap<Integer, MapPoint> newMap = new HashMap<Integer, MapPoint>();

        // The top margin comes from the layout's portrait margin and the bottom margin from 1.5
        // control-strip thicknesses, so the two rows fit between them.
        float leftOrTopPadding = solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
        float rightOrBottomPadding = solitaireLayout.getControlStripThickness() * 1.5f;
        int leftOrRightPadding = solitaireLayout.getxScale(5);
        // In portrait, cards in a tableau pile fan by a fixed scaled step instead of the quarter
        // card height used in landscape.
        int pileYSpacing = solitaireLayout.getyScale(15);
        Grid yGrid = c_2.i(c_2
                .h(2)
                .setTotalSize(solitaireLayout.getScreenHeight()), solitaireLayout.getCardHeight(),
                leftOrTopPadding, rightOrBottomPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        Grid xGrid = c_2
                .h(7)
                .setTotalSize(solitaireLayout.getScreenWidth())
                .setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setLeftOrTopPadding(leftOrRightPadding)
                .setRightOrBottomPadding(leftOrRightPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        int[] yPos = yGrid.get();
        int[] xPos = xGrid.get();
        int pileId = 1;
        // Ids 1 to 7 take columns 0 to 6 of the top row in order.
        newMap.put(pileId, new MapPoint(xPos[0], yPos[0], 0, pileYSpacing));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[1], yPos[0], 0, pileYSpacing));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[2], yPos[0], 0, pileYSpacing));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[3], yPos[0], 0, pileYSpacing));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[4], yPos[0], 0, pileYSpacing));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[5], yPos[0], 0, pileYSpacing));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[6], yPos[0], 0, pileYSpacing));
        pileId++;
        //pile #8 is the undealt pile
        newMap.put(pileId, new MapPoint(xPos[0], yPos[1]));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[6], yPos[1]));//discard pile
        return newMap;
    }

    /**
     * Pile ids 1 to 9 must agree with the map keys above and with DISCARD_PILE_ID.
     */
    @Override
    public void setupPiles() {
        // Each tableau pile gets three cards; locking indices 0 and 1 leaves only the top card,
        // index 2, unlocked.
        Pile p = new SpiderPile(cardDeck.deal(3), 1);
        addPile(p);
        p.get(0).lockCard();
        p.get(1).lockCard();
        p = new SpiderPile(cardDeck.deal(3), 2);
        addPile(p);
        p.get(0).lockCard();
        p.get(1).lockCard();
        p = new SpiderPile(cardDeck.deal(3), 3);
        addPile(p);
        p.get(0).lockCard();
        p.get(1).lockCard();
        p = new SpiderPile(cardDeck.deal(3), 4);
        addPile(p);
        p.get(0).lockCard();
        p.get(1).lockCard();
        p = new SpiderPile(cardDeck.deal(3), 5);
        addPile(p);
        p.get(0).lockCard();
        p.get(1).lockCard();
        p = new SpiderPile(cardDeck.deal(3), 6);
        addPile(p);
        p.get(0).lockCard();
        p.get(1).lockCard();
        p = new SpiderPile(cardDeck.deal(3), 7);
        addPile(p);
        p.get(0).lockCard();
        p.get(1).lockCard();
        // The undealt pile is tied to the DEAL action, so acting on it deals through the dealer
        // installed in the constructor.
        Pile undealt = addPile(new UnDealtPile(cardDeck.deal(50), 8));//hard coded as 8
        undealt.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // The discard pile starts with no cards.
        addPile(new DiscardPile(null, 9)).setCardValue(10);
    }
}
