/*
 * Sets up and lays out a solitaire variant built on AuldLangSyneGame: four target piles, four
 * piles of one card each, an undealt stock, a label showing shuffles left and a shuffle button
 * that takes the stock's place once the stock is empty. A DealController capped at two deals is
 * shared with the score manager. Once the user interface has loaded, the controller reports
 * changes through onRedealsLeftChanged, which rewrites the label. After every move,
 * onMoveCompleted switches between showing the stock and showing the button. The two layout
 * methods map the same pile ids, 1 to 11, to screen points for landscape and portrait.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShuffleScoreManager;
import com.telvorix.solitairesdk.piles.AuldPile;
import com.telvorix.solitairesdk.piles.AuldTargetPile;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.TextPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TimesGoneByGame extends AuldLangSyneGame implements DealController.DealChangeListener{
    /**
     * Id of the undealt stock; the layout maps, setupPiles, onMoveCompleted and both deal methods
     * look the stock up by this value.
     */
    public static final int UNDEALT_PILE_ID = 9;
    /**
     * The same instance is handed to the score manager and, after onUserInterfaceLoaded, calls
     * back into this game as its listener.
     */
    private DealController dealController;
    protected static final int MAX_DEAL_COUNT = 2;
    /**
     * The label and button are also entries in pileList, so the copy constructor looks them up
     * again by id.
     */
    protected TextPile shufflesLeftPile;
    protected ButtonPile shuffleBtn;

    public TimesGoneByGame() {
        // MAX_DEAL_COUNT sets the controller's limit; its listener stays unset until
        // onUserInterfaceLoaded runs.
        dealController = new DealController(MAX_DEAL_COUNT);
    }

    @Override
    public int helpPointer() {
        return 2130903352;
    }

    @Override
    public SolitaireGame copy() {
        return new TimesGoneByGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // Passes this game's own controller, so scoring and the shuffles-left label read the same
        // deal counts.
        return new ShuffleScoreManager(dealController);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {

        setCardType(6, solitaireLayout);

        HashMap<Integer, MapPoint> map = new HashMap<>();
        int xOffset = solitaireLayout.getxScale(20);


        float hSpace;
        float startHeight;
        float startWidth;
        float vSpace;
        // Layouts 3 and 4 use small fixed scaled gaps; every other layout spaces piles from the
        // control strip thickness and the text height.
        if(solitaireLayout.getLayout() == 3 || solitaireLayout.getLayout() == 4) {
            hSpace = solitaireLayout.getxScale(1);
            vSpace = solitaireLayout.getyScale(1);
            startHeight = solitaireLayout.getyScale(1);
            startWidth = solitaireLayout.getxScale(47);
        } else
        {
            startWidth = solitaireLayout.getControlStripThickness() * 0.1f;
            startHeight = solitaireLayout.getControlStripThickness() * 0.1f;
            vSpace = solitaireLayout.getTextHeight() * 1.1f;
            hSpace = solitaireLayout.getControlStripThickness() * 0.1f;
        }
        Grid auldPileGrid = c_2.i(c_2.h(3).setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(), startWidth, hSpace);
        auldPileGrid = auldPileGrid.setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardWidth() * .2f)
                .setSpaceModifier(1, Grid.MODIFIER.FIXED, solitaireLayout.getCardWidth() * .2f);
        // Three columns across the screen width, with the first two gaps fixed at a fifth of a
        // card width: column 0 holds the stock and its controls, column 1 the target piles and
        // column 2 the one-card piles.
        int[] spacesX = auldPileGrid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        Grid solvedPileGrid = c_2.h(4).setTotalSize(solitaireLayout.getScreenHeight());
        // Four rows across the screen height, one for each target pile and its neighbouring
        // one-card pile.
        int[] spacesY =  c_2.z(solvedPileGrid, solitaireLayout.getCardHeight(), vSpace, startHeight, Grid.GridSpaceModifier.ALL_OBJECTS);

        map.put(1, new MapPoint(spacesX[1], spacesY[0], 0, 0));
        map.put(2, new MapPoint(spacesX[1], spacesY[1], 0, 0));
        map.put(3, new MapPoint(spacesX[1], spacesY[2], 0, 0));
        map.put(4, new MapPoint(spacesX[1], spacesY[3], 0, 0));

        map.put(5, new MapPoint(spacesX[2], spacesY[0], xOffset, 0));
        map.put(6, new MapPoint(spacesX[2], spacesY[1], xOffset, 0));
        map.put(7, new MapPoint(spacesX[2], spacesY[2], xOffset, 0));
        map.put(8, new MapPoint(spacesX[2], spacesY[3], xOffset, 0));

        float undealtOffset = solitaireLayout.getCardHeight() * 0.5f;
        // The stock is raised half a card height above the third row; the button (id 11) uses the
        // same point so it can stand in the stock's place.
        map.put(UNDEALT_PILE_ID, new MapPoint(spacesX[0], (int) (spacesY[2] - undealtOffset), 0, 0));
        // The label sits one card height below the third row's top, under a card placed on that
        // row.
        MapPoint shuffleCountPoint = new MapPoint(spacesX[0], spacesY[2] + solitaireLayout.getCardHeight(), 0, 0);
        shuffleCountPoint.setWidth(solitaireLayout.getCardWidth());
        map.put(10, shuffleCountPoint);
        MapPoint map1 = new MapPoint(spacesX[0], (int) (spacesY[2] - undealtOffset), 0, 0);
        map1.setWidth(solitaireLayout.getCardWidth());
        // Height follows card width; for example, a card width of 92 gives round(96.0) = 96.
        map1.setHeight(Math.round(solitaireLayout.getCardWidth() * 1.0434783f));
        map.put(11, map1);
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {

        setCardType(7, 0, solitaireLayout);

        HashMap<Integer, MapPoint> m = new HashMap<>();
        float startWidth = solitaireLayout.getControlStripThickness() * 0.8f;
        float startHeight = solitaireLayout.getControlStripThickness() * 0.8f;
        float vSpace = solitaireLayout.getControlStripThickness();
        float hSpace = solitaireLayout.getControlStripThickness() * 1.5f;
        int xOffset = solitaireLayout.getyScale(20);

        Grid solvedPileGrid = c_2.h(4).setTotalSize(solitaireLayout.getScreenWidth());
        // Four columns across the screen width, one per target pile and per one-card pile.
        int[] spacesX = c_2.i(solvedPileGrid, solitaireLayout.getCardWidth(), startWidth, startHeight).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        Grid auldPileGrid = c_2.h(3).setTotalSize(solitaireLayout.getScreenHeight());
        auldPileGrid = c_2.i(auldPileGrid, solitaireLayout.getCardHeight(), vSpace, hSpace).setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 0.2f);
        // Three rows across the screen height: target piles on row 0, one-card piles on row 1 and
        // the stock area on row 2.
        int[] spacesY = c_2.A(auldPileGrid, 1, Grid.MODIFIER.MULTIPLIER, 4, Grid.GridSpaceModifier.ALL_OBJECTS);

        // y is passed to every c_2.k call below and lies a tenth of a card height above the third
        // row.
        int shuffleLabelGap = (int) (spacesY[2] - solitaireLayout.getCardHeight()*0.1f);
        int y = shuffleLabelGap;

        // A quarter of the column pitch left of column 1; for example, columns at 20 and 140 give
        // 140 - 120/4 = 110, using integer division.
        int xOffset1 = spacesX[1] - ((spacesX[1]-spacesX[0])/4);
        // Half a card plus half a text line below the third row's top; for example, a row at 600
        // with card height 130 and text height 30 gives 600 + 65 + 15 = 680.
        int y1 = (int) (spacesY[2] + solitaireLayout.getCardHeight() / 2 + solitaireLayout.getTextHeight() / 2f);
        int width = solitaireLayout.getCardWidth();
        m.put(1, new MapPoint(spacesX[0], spacesY[0], 0, 0));
        m.put(2, new MapPoint(spacesX[1], spacesY[0], 0, 0));
        m.put(3, new MapPoint(spacesX[2], spacesY[0], 0, 0));
        m.put(4, new MapPoint(spacesX[3], spacesY[0], 0, 0));

        // Each call stores the point under the given id and returns the next id
        Integer nextId = c_2.k(new MapPoint(spacesX[0], spacesY[1], 0, xOffset), y, m, 5, 6);
        nextId = c_2.k(new MapPoint(spacesX[1], spacesY[1], 0, xOffset), y, m, nextId, 7);
        nextId = c_2.k(new MapPoint(spacesX[2], spacesY[1], 0, xOffset), y, m, nextId, 8);
        nextId = c_2.k(new MapPoint(spacesX[3], spacesY[1], 0, xOffset), y, m, nextId, 9);

        // The stock goes under whichever id the last c_2.k call returned.
        m.put(nextId, new MapPoint(spacesX[0], spacesY[2], 0, 0));
        MapPoint shuffleCountPoint = new MapPoint(xOffset1, y1, 0, 0);
        shuffleCountPoint.setWidth(width);
        m.put(10, shuffleCountPoint);
        // The button starts 0.3 card widths below the third row's top and uses the same size rule
        // as in the landscape map.
        MapPoint shuffleFinishPoint = new MapPoint(spacesX[0], (int) (spacesY[2] + (width * .3)), 0, 0);
        shuffleFinishPoint.setWidth(width);
        shuffleFinishPoint.setHeight(Math.round(width * 1.0434783f));
        m.put(11, shuffleFinishPoint);
        return m;
    }
    public String getShufflesLeftText(int shufflesLeft)
    {
        // For example, 2 yields "2 " followed by the localized REMAINING string.
        return Integer.toString(shufflesLeft) + " " + getString(SolitaireUserInterface.StringName.REMAINING);

    }

    @Override
    public void onMoveCompleted(Move lastMove) {
        //Make sure the undealt pile is visible at the end of a move
        //if the pile isn't empty
        Pile undealtPile = getPile(UNDEALT_PILE_ID);
        // An empty stock is hidden and replaced by the shuffle button; a stock that still has
        // cards hides the button.
        if(undealtPile.size() == 0)
        {
            showUndealtPile(false);
        } else
        {
            showUndealtPile(true);
        }
    }

    @Override
    public void onRedealsLeftChanged(int redealCount) {
        // Runs only once this game is registered as the controller's listener; redealCount goes
        // straight into the label text.
        shufflesLeftPile.setText(getShufflesLeftText(redealCount));
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface userInterface) {
        // Registering here rather than in the constructor means label updates start only once the
        // interface exists.
        dealController.setDealChangeListener(this);
    }

    public void redeal(List<Move> moves) {
        // Walks the one-card piles from 8 down to 5. For each non-empty pile it adds a move from
        // that pile onto the stock, starting at its bottom card (index 0); empty piles add
        // nothing.
        for (int i = 8; i >= 5; i--) {
            Pile auldPile = getPile(i);
            if (auldPile.size() > 0) {
                moves.add(Move.MoveBuilder.makeMove(this, getPile(UNDEALT_PILE_ID), auldPile, auldPile.get(0), false, false));
            }
        }
        // Locks and indexes the whole list as one group, including any moves the caller placed in
        // it before this call.
        MoveGroupUtils.setGroupLocks(moves);
        MoveGroupUtils.assignGroupIndices(moves);
    }

    private void showUndealtPile(boolean show)
    {
        Pile undealtPile = getPile(UNDEALT_PILE_ID);
        if(show)
        {
            shuffleBtn.setShow(false);
            undealtPile.setShow(true);
            // Both branches swap the stock and the button in pileList, so every call exchanges
            // their order.
            Collections.swap(pileList, pileList.indexOf(undealtPile), pileList.indexOf(shuffleBtn));
        } else
        {
            shuffleBtn.setShow(true);
            undealtPile.setShow(false);
            Collections.swap(pileList, pileList.indexOf(undealtPile), pileList.indexOf(shuffleBtn));
        }

    }

    /**
     * Deals from the stock onto each tableau pile in pileList order, top card first.
     * already_dealt_count counts cards already taken, and a pile is skipped once that count passes
     * the stock size. With 3 cards and a count of 0, four tableau piles take indices 2, 1 and 0,
     * and the fourth gets none. With a count of 1, only the first two get cards (indices 2 and 1).
     */
    private void dealtoTableau(int already_dealt_count, List<Move> moves) {
        Pile undealtPile = getPile(UNDEALT_PILE_ID);
        int undealtCardsLeft = undealtPile.size();
        if(undealtCardsLeft > 0)
        {
            int cardIndex = 0;
            for(Pile p: pileList)
            {
                if(p.getPileClass() == Pile.PileClass.TABLEAU)
                {
                    already_dealt_count++;
                    cardIndex++;
                    if(undealtCardsLeft - already_dealt_count >= 0 )
                    {
                        moves.add(Move.MoveBuilder.makeMove(this, p, undealtPile, undealtPile.get(undealtCardsLeft-cardIndex), false,
                                false, already_dealt_count));
                    }
                }
            }
        }
        // Runs even when the stock was empty and no move was added.
        MoveGroupUtils.setGroupLocks(moves);
    }


    @Override
    public void setupPiles() {
        //Set up solved Piles
        addPile(new AuldTargetPile(cardDeck.getCardbySuitAndRank(1, 1), 1));
        addPile(new AuldTargetPile(cardDeck.getCardbySuitAndRank(1, 2), 2));
        addPile(new AuldTargetPile(cardDeck.getCardbySuitAndRank(1, 3), 3));
        addPile(new AuldTargetPile(cardDeck.getCardbySuitAndRank(1, 4), 4));

        //Set up Auld Piles
        addPile(new AuldPile(cardDeck.deal(1), 5));
        addPile(new AuldPile(cardDeck.deal(1), 6));
        addPile(new AuldPile(cardDeck.deal(1), 7));
        addPile(new AuldPile(cardDeck.deal(1), 8));

        //Set up Undealt Pile
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setEmptyImage(-1);

        // The label shows a single space until the first onRedealsLeftChanged call, and it ignores
        // touches.
        TextPile shuffleCount = new TextPile(" ", 10);
        shuffleCount.setAllowTouch(false);
        shufflesLeftPile = shuffleCount;
        addPile(shufflesLeftPile);
        shuffleBtn = new ButtonPile(null, 11);
        shuffleBtn.setEmptyImage(104);
        // Hidden at the start; onMoveCompleted shows it only once the stock is empty.
        shuffleBtn.setShow(false);
        addPile(shuffleBtn);


    }

    /**
     * Backs copy(). After super(src), the label and button are looked up on this game using src's
     * ids, and the controller is copied rather than shared.
     */
    public TimesGoneByGame(TimesGoneByGame src) {
        super(src);
        shufflesLeftPile = (TextPile) getPile(src.shufflesLeftPile.getPileID());
        dealController = new DealController(src.dealController);
        shuffleBtn = (ButtonPile) getPile(src.shuffleBtn.getPileID());
    }
}
