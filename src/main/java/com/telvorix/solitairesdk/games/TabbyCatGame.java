/*
 * Sets up a solitaire game with four tableau piles, one open pile, a stock and four discard piles,
 * and scores it with the spider score manager. setupPiles must create the piles in a fixed order,
 * because the constructor's deal handler refers to the stock and the tableau by fixed ids.
 * playCompulsiveMoves moves a thirteen-card run that ends in an ace into an empty discard pile.
 * checkWinner reports a win once every pile other than a discard pile is empty. The two map
 * methods give screen positions for pile ids 1 to 10 in each orientation.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpiderScoreManager;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.TabbyCatOpenPile;
import com.telvorix.solitairesdk.piles.TabbyCatPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class TabbyCatGame extends SolitaireGame {

    private static final int FIRST_TABLEAU_PILE_ID = 1;
    private static final int LAST_TABLEAU_PILE_ID = 4;
    /**
     * This resolves to 6. The open pile takes id 5 in setupPiles, so the stock must be the next
     * pile added for this id to hold.
     */
    private static final int UNDEALT_PILE_ID = LAST_TABLEAU_PILE_ID + 2;

    public TabbyCatGame() {
        // The stock's DEAL action goes to a TableauDealer, which is given the stock id and the
        // tableau id range 1 to 4.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new TableauDealer(UNDEALT_PILE_ID, FIRST_TABLEAU_PILE_ID, LAST_TABLEAU_PILE_ID));
    }

    /**
     * The copy constructor behind copy(). It adds nothing of its own and passes straight to the
     * superclass copy constructor.
     */
    public TabbyCatGame(TabbyCatGame r) {
    	super(r);
    }

    @Override
    public boolean checkRules(Pile selectedPile, Pile targetPile, List<Card> list) {
        // This only applies when the target pile has the tail flag: an empty SPIDER pile with the
        // flag refuses cards from the open pile. Every other move falls through to the base rules.
        // The cast assumes every SPIDER pile is a TabbyCatPile.
        if (targetPile.getPileType() == Pile.PileType.SPIDER &&
                ((TabbyCatPile) targetPile).isTabbyTail() &&
                targetPile.size() == 0 && selectedPile.getPileType() == Pile.PileType.TABBY_CAT_OPEN)
            return false;
        return super.checkRules(selectedPile, targetPile, list);
    }

    @Override
    public boolean checkWinner() {
        // An empty pile list counts as won. Any pile that holds cards and is not a discard pile
        // clears the flag, and the loop does not stop early.
        boolean won = true;
        for (Pile pile : pileList) {
            if (pile.size() > 0 && !(pile instanceof DiscardPile)) {
                won = false;
            }
        }
        return won;
    }

    @Override
    public SolitaireGame copy() {
        return new TabbyCatGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SpiderScoreManager();
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // Mirrored landscape gets position 3, layout 1 gets position 2, and everything else uses
        // the base default. If both conditions hold, the mirror check wins.
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
            return 3;
        } else if (solitaireLayout.getLayout() == 1) {
            return 2;
        } else {
            return super.getDefaultStripPosition(solitaireLayout);
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(6, solitaireLayout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        float bottomPadding = solitaireLayout.getControlStripThickness() * 0.2f;
        int yOffset20 = solitaireLayout.getyScale(20);
        int yOffset60 = solitaireLayout.getyScale(60);
        int yOffset40 = solitaireLayout.getyScale(40);

        float bottomY;
        float gridP, gridM;
        // Layouts 3 and 4 use fixed scaled gaps of 65 and 45. Every other layout derives both gaps
        // from the control strip thickness. Only layout 3 works out the bottom offset from the ad
        // height.
        switch (solitaireLayout.getLayout()) {
        	case 3:
	            gridP = solitaireLayout.getxScale(65);
	            gridM = solitaireLayout.getxScale(45);
                bottomY = c_2.a(solitaireLayout, 1.1f, solitaireLayout.getAdHeight());
	            break;
        	case 4:
	            gridP = solitaireLayout.getxScale(65);
	            gridM = solitaireLayout.getxScale(45);
                bottomY = solitaireLayout.getTextHeight() * 1.1f;
	            break;
	        default:
	            bottomY = solitaireLayout.getTextHeight() * 1.1f;
	            gridP = solitaireLayout.getControlStripThickness() * 0.6f;
	            gridM = solitaireLayout.getControlStripThickness() * 0.6f;
	            break;
        }


        // There are six columns. Column 0 holds the stock and the discard stack, and columns 1 to
        // 5 hold piles 1 to 5. Gap indexes 0 and 4 get a multiplier of 2, and the remaining space
        // is spread evenly.
        Grid grid = c_2.i(c_2.h(6).setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(), gridP, gridM);
        int[] columns = grid.setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        int startX = columns[0];
        int col1 = columns[1];
        int col2 = columns[2];
        int col3 = columns[3];
        int col4 = columns[4];
        int col5 = columns[5];

        // Two rows span the screen height, and the first gap is fixed at twice the card height.
        int[] rows = c_2.i(c_2.h(2).setTotalSize(solitaireLayout.getScreenHeight()), solitaireLayout.getCardHeight(), bottomY, bottomPadding)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        int rowTopY = rows[0];
        int row2Y = rows[1];

        map.put(1, new MapPoint(col1, rowTopY, 0, yOffset20));
        map.put(2, new MapPoint(col2, rowTopY, 0, yOffset20));
        map.put(3, new MapPoint(col3, rowTopY, 0, yOffset20));
        map.put(4, new MapPoint(col4, rowTopY, 0, yOffset20));
        map.put(5, new MapPoint(col5, rowTopY, 0, yOffset20));
        map.put(6, new MapPoint(startX, rowTopY, 2, 1));
        // The four discard piles share column 0 and rise from row2Y by 60, 40 and 20 scaled units.
        // Pile 7 sits highest and pile 10 lowest, so each pile peeks out above the next.
        map.put(7, new MapPoint(startX, row2Y - yOffset60, 0, 0));
        map.put(8, new MapPoint(startX, row2Y - yOffset40, 0, 0));
        map.put(9, new MapPoint(startX, row2Y - solitaireLayout.getyScale(20), 0, 0));
        map.put(10, new MapPoint(startX, row2Y, 0, 0));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(4, solitaireLayout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        float pad1 = solitaireLayout.getxScale(10);
        float pad2 = solitaireLayout.getxScale(10);
        int yOffset = solitaireLayout.getyScale(20);

        // Three y positions are requested. The first holds piles 1 to 6, and the third holds the
        // row of discard piles.
        int[] yArray = solitaireLayout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.TOP_AND_BOTTOM);
        int[] xArray = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(),
                6, pad1, pad2);
        int xOffset = solitaireLayout.getxScale(5);
        map.put(1, new MapPoint(xArray[1], yArray[0], 0, yOffset));
        map.put(2, new MapPoint(xArray[2], yArray[0], 0, yOffset));
        map.put(3, new MapPoint(xArray[3], yArray[0], 0, yOffset));
        map.put(4, new MapPoint(xArray[4], yArray[0], 0, yOffset));
        // The open pile moves right and the stock moves left by the same scaled 5 units, which
        // widens the gaps at both ends of the tableau row.
        map.put(5, new MapPoint(xArray[5] + xOffset, yArray[0], 0, yOffset));
        map.put(6, new MapPoint(xArray[0] - xOffset, yArray[0], 1, 1));
        // The discard piles sit side by side in columns 0 to 3 of the third row.
        map.put(7, new MapPoint(xArray[0], yArray[2], 0, 0));
        map.put(8, new MapPoint(xArray[1], yArray[2], 0, 0));
        map.put(9, new MapPoint(xArray[2], yArray[2], 0, 0));
        map.put(10, new MapPoint(xArray[3], yArray[2], 0, 0));
        return map;

    }

    @Override
    public int helpPointer() {
        return 2130903339;
    }

    @Override
    public boolean playCompulsiveMoves() {
        // Returns true as soon as one run has moved. Returns false if no SPIDER pile produced a
        // move.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.SPIDER) {
                int size = pile.size();
                if (size > 1) {
                    int rank = 0;
                    // The scan starts at the second card from the end and walks toward index 0,
                    // comparing each card with the one after it. rank counts the pairs whose
                    // rankDiff is one, and it resets to zero at a face-down or locked card.
                    for (int i = size - 2; i >= 0; --i) {
                        Card currentCard = pile.get(i);
                        Card previousCard = pile.get(i + 1);
                        if (currentCard.isFaceUp() && currentCard.isUnLocked()) {
                            int diff = pile.rankDiff(previousCard, currentCard);
                            if (diff == 1) {
                                ++rank;
                                // Twelve matching pairs span thirteen cards. For example, a pile
                                // of size 13 where every pair matches reaches 12 at i = 0, so
                                // currentCard is the first card of the run. The end card must also
                                // have rank 1.
                                if (rank == 12) {
                                    Card first = pile.getLastCard();
                                    if (first.getCardRank() == 1) {
                                        for (Pile endPile : pileList) {
                                            if (endPile instanceof DiscardPile && endPile.size() == 0) {
                                                // If no discard pile is empty, nothing moves and the
                                                // scan carries on.
                                                playSound(3);
                                                addMove(endPile, pile, currentCard, false, true, 2);
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            rank = 0;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setupPiles() {
        // Each tableau pile starts with one card, using ids 1 to 4.
        for (int i = FIRST_TABLEAU_PILE_ID; i <= LAST_TABLEAU_PILE_ID; i++)
            addPile(new TabbyCatPile(cardDeck.deal(1), i));

        // Ids continue from 5: the empty open pile is 5, the stock is 6 and the discards are 7 to
        // 10. These match the keys used in both map methods and UNDEALT_PILE_ID.
        int count = LAST_TABLEAU_PILE_ID + 1;
        addPile(new TabbyCatOpenPile(null, count));
        // The stock is the only pile given the DEAL action, and the handler registered in the
        // constructor serves it.
        addPile(new UnDealtPile(cardDeck.deal(50), ++count)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        Pile discard1 = new DiscardPile(null, ++count);
        addPile(discard1);
        Pile discard2 = new DiscardPile(null, ++count);
        addPile(discard2);
        Pile discard3 = new DiscardPile(null, ++count);
        addPile(discard3);
        Pile discard4 = new DiscardPile(null, ++count);
        addPile(discard4);

        discard1.setEmptyImage(-1);
        discard2.setEmptyImage(-1);
        discard3.setEmptyImage(-1);
        discard4.setEmptyImage(-1);
        discard1.setCardValue(10);
        discard2.setCardValue(10);
        discard3.setCardValue(10);
        discard4.setCardValue(10);
    }
}
