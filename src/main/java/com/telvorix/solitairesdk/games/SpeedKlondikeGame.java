/*
 * Runs a timed Klondike variant with seven tableau columns, an undealt pile that deals up to three
 * cards at a time onto a dealt pile, four foundations and a finish button, giving landscape and
 * portrait positions for pile keys 1 to 14. The clock, the end-of-game scoring and the stop and
 * over flags come from SpeedSolitaireGame. This class's constructor sets a 180-second limit, a
 * 25000-point win threshold and the deal handler. checkPileLocks adds ten seconds whenever a move
 * leaves fewer locked tableau cards than before. checkSpeedWinner's result is stored by
 * onMoveCompleted, and the next update call then ends the game.
 */
package com.telvorix.solitairesdk.games;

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
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpeedKlondikeScoreManager;

import java.util.HashMap;

public class SpeedKlondikeGame extends SpeedSolitaireGame {

    /**
     * In milliseconds, because addGameTime adds to the millisecond total; 10000 is ten seconds.
     */
    private static final int BONUS_TIME = 10000;

    /**
     * The target of each deal, placed at key 8 in the landscape map.
     */
    public static final int DEALT_PILE_ID = 8;

    /**
     * The source pile for deals; setupPiles gives it the DEAL action.
     */
    public static final int UNDEALT_PILE_ID = 9;

    public static final int MAX_CARDS_PER_DEAL = 3;

    /**
     * In seconds: setEndTime multiplies by 1000, giving a budget of 180000 ms before any bonus.
     */
    public static final int GAME_TIME = 180;

    /**
     * isWinner compares the final game score to this with >=, so a score of exactly 25000 wins.
     */
    private static final int WINNING_SCORE = 25000;

    public SpeedKlondikeGame() {
        super();
        setWinningScore(WINNING_SCORE);
        setEndTime(GAME_TIME);
        // The DEAL handler must stay a BaseDealer, because createScoreManager casts it back to
        // read its DealController.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(-1), UNDEALT_PILE_ID, DEALT_PILE_ID, MAX_CARDS_PER_DEAL));
    }

    private int countLockedCardsInTableau() {
        int count = 0;
        for (Pile pile : pileList) {
            // Only TABLEAU-class piles are counted, so locked cards in the undealt, dealt or
            // foundation piles never affect the bonus.
            if (pile.getPileClass() == Pile.PileClass.TABLEAU) {
                count += pile.lockedCardCount();
            }
        }
        return count;
    }

    @Override
    public void checkPileLocks(Move move) {
        // Counting before and after the base check isolates the unlocks this move caused. For
        // example, 21 locked cards before and 20 after adds 10000 ms, which turns a 180000 ms
        // budget into 190000.
        final int lockedCardCount = countLockedCardsInTableau();
        super.checkPileLocks(move);
        final boolean pileWasUnlocked = countLockedCardsInTableau() < lockedCardCount;
        // The bonus is flat per call, so unlocking two cards in one move still adds only ten
        // seconds.
        if (pileWasUnlocked) {
            addGameTime(BONUS_TIME);
        }
    }

    @Override
    public boolean checkSpeedWinner() {
        // A true result makes onMoveCompleted set stopGame, and the next update call then runs
        // endGame.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new SpeedKlondikeGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // Reuses the DealController of the handler registered in the constructor, so the score
        // manager and the dealer share one controller. Any other handler type, or a missing one,
        // makes this line throw.
        BaseDealer baseDealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new SpeedKlondikeScoreManager(baseDealer.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);

        // piles map
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        final float topMargin = solitaireLayout.getTextHeight() * .25f;
        final float bottomMargin = solitaireLayout.getControlStripThickness() * 1.1f;
        final int yInterlace = solitaireLayout.getyScale(17);
        final int xInterlace = solitaireLayout.getxScale(18);
        final float leftMargin;
        final float rightMargin;

        // Layout 3 shifts the board right with a wider left margin; layout 4 and every other
        // layout use equal margins of 30 scaled units.
        switch (solitaireLayout.getLayout()) {
            case 3: {
                leftMargin = solitaireLayout.getxScale(40);
                rightMargin = solitaireLayout.getxScale(20);
                break;
            }
            case 4: {
                leftMargin = solitaireLayout.getxScale(30);
                rightMargin = solitaireLayout.getxScale(30);
                break;
            }
            default: {
                leftMargin = solitaireLayout.getxScale(30);
                rightMargin = solitaireLayout.getxScale(30);
                break;
            }
        }

        // divide the width into seven parts
        Grid xGrid = c_2.i(c_2.h(7)
                .setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(), leftMargin, rightMargin)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        // divide the height into three parts
        Grid yGrid = c_2.i(c_2.h(3)
                .setTotalSize(solitaireLayout.getScreenHeight()),
                solitaireLayout.getCardHeight(), topMargin, bottomMargin)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, .09f, 0, 1)
                .setObjectSize(0, solitaireLayout.getyScale(30));

        // In landscape, yArray[0] holds the finish button, yArray[1] holds the undealt, dealt and
        // foundation piles, and yArray[2] holds the tableau.
        int[] xArray = xGrid.get();
        int[] yArray = yGrid.get();

        // tableau piles
        map.put(1, new MapPoint(xArray[0], yArray[2], 0, yInterlace));
        // Keys 1 to 7 match the tableau IDs that the loop in setupPiles creates.
        map.put(2, new MapPoint(xArray[1], yArray[2], 0, yInterlace));
        map.put(3, new MapPoint(xArray[2], yArray[2], 0, yInterlace));
        map.put(4, new MapPoint(xArray[3], yArray[2], 0, yInterlace));
        map.put(5, new MapPoint(xArray[4], yArray[2], 0, yInterlace));
        map.put(6, new MapPoint(xArray[5], yArray[2], 0, yInterlace));
        map.put(7, new MapPoint(xArray[6], yArray[2], 0, yInterlace));

        // dealt pile
        map.put(8, new MapPoint(xArray[1], yArray[1], xInterlace, 0));

        // undealt pile
        map.put(9, new MapPoint(xArray[0], yArray[1], 0, 0));

        // foundation piles (4)
        map.put(10, new MapPoint(xArray[3], yArray[1], 0, 0));
        // Foundation keys 10 to 13 match the IDs passed to addPile for FOUNDATION_PILE.
        map.put(11, new MapPoint(xArray[4], yArray[1], 0, 0));
        map.put(12, new MapPoint(xArray[5], yArray[1], 0, 0));
        map.put(13, new MapPoint(xArray[6], yArray[1], 0, 0));

        // finish (1)
        MapPoint finish = new MapPoint(xArray[5], yArray[0], 0, 0);
        // The finish button's width and height both come from getyScale, at 52 by 30 scaled units,
        // and it is keyed 14 like the BUTTON pile.
        finish.setWidth(solitaireLayout.getyScale(52));
        finish.setHeight(solitaireLayout.getyScale(30));
        map.put(14, finish);
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(4, solitaireLayout);

        // piles map
        final HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        // Only the portrait map switches the score and time layout; the landscape map leaves it
        // unchanged.
        setScoreTimeLayout(2);
        final float leftMargin = solitaireLayout.getxScale(2);
        final float rightMargin = solitaireLayout.getxScale(2);
        final float topMargin = solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
        final float bottomMargin = solitaireLayout.getControlStripThickness() * 1.1f;
        final int yInterlace = solitaireLayout.getyScale(17);
        final int xInterlace = solitaireLayout.getxScale(18);

        // divide the height into three parts
        Grid yGrid = c_2.i(c_2.h(3)
                .setTotalSize(solitaireLayout.getScreenHeight()),
                solitaireLayout.getCardHeight(), topMargin, bottomMargin)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 28.0f, 1)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 0.5f, 2)
                .setObjectSize(2, solitaireLayout.getyScale(30));

        // divide the width into seven parts
        Grid xGrid = c_2.i(c_2.h(7)
                .setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(), leftMargin, rightMargin)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

        // Portrait rows differ from landscape: yArray[0] holds the undealt, dealt and foundation
        // piles, yArray[1] holds the tableau, and yArray[2] holds the finish button.
        int[] yArray = yGrid.get();
        int[] xArray = xGrid.get();
        // The finish row's y value is passed to each tableau placement call below.
        int yL1 = yArray[2];

        // Pile IDs are threaded through each c_2.k call: each call receives the current pileId and
        // its return value becomes the next one, so the keys of every later put depend on those
        // calls.
        int pileId = 1;
        // place tableau
        pileId = c_2.k(new MapPoint(xArray[0], yArray[1], 0, yInterlace), yL1, map, pileId, 2);
        pileId = c_2.k(new MapPoint(xArray[1], yArray[1], 0, yInterlace), yL1, map, pileId, 3);
        pileId = c_2.k(new MapPoint(xArray[2], yArray[1], 0, yInterlace), yL1, map, pileId, 4);
        pileId = c_2.k(new MapPoint(xArray[3], yArray[1], 0, yInterlace), yL1, map, pileId, 5);
        pileId = c_2.k(new MapPoint(xArray[4], yArray[1], 0, yInterlace), yL1, map, pileId, 6);
        pileId = c_2.k(new MapPoint(xArray[5], yArray[1], 0, yInterlace), yL1, map, pileId, 7);
        pileId = c_2.k(new MapPoint(xArray[6], yArray[1], 0, yInterlace), yL1, map, pileId, 8);

        // dealt pile
        map.put(pileId++, new MapPoint(xArray[1], yArray[ 0], xInterlace, 0));
        // undealt
        map.put(pileId++, new MapPoint(xArray[0], yArray[0], 0, 0));
        // foundation (4)
        map.put(pileId++, new MapPoint(xArray[3], yArray[0], 0, 0));
        // Later entries use pileId++ in a fixed order (dealt, undealt, four foundations, finish),
        // which mirrors landscape keys 8 to 14. Reordering these puts would swap the positions of
        // those piles.
        map.put(pileId++, new MapPoint(xArray[4], yArray[0], 0, 0));
        map.put(pileId++, new MapPoint(xArray[5], yArray[0], 0, 0));
        map.put(pileId++, new MapPoint(xArray[6], yArray[0], 0, 0));
        // finish (1)
        MapPoint finish = new MapPoint(xArray[0], yArray[2], 0, 0);
        finish.setWidth(solitaireLayout.getyScale(52));
        finish.setHeight(solitaireLayout.getyScale(30));
        map.put(pileId++, finish);
        return map;
    }

    @Override
    public int helpPointer() {
        return 2130903326;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Delegates to AutoPlay with this game, the card and the value 2; no rule specific to this
        // game is added.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 2);
    }

    @Override
    public void setupPiles() {
        // pileIndex is incremented before each deal, so pile i receives i cards, 1 + 2 + ... + 7 =
        // 28 in all.
        int pileIndex = 0;
        // create piles
        for (int i = 1; i <= 7; i++) {
            pileIndex++;
            Pile pile = addPile(Pile.PileType.KLONDIKE_PILE, cardDeck.deal(pileIndex), i);
            // Locks all but the last card of each column, which gives checkPileLocks locked
            // tableau cards whose release earns bonus time.
            pile.lockAllButLastCard();
        }
        addPile(Pile.PileType.DEALT_PILE, 3, DEALT_PILE_ID);
        // Tagged with DEAL, the action whose handler the constructor registered with this pile as
        // source and pile 8 as target.
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(50), UNDEALT_PILE_ID).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // Creates all four foundations, IDs 10 to 13, in one call.
        addPile(Pile.PileType.FOUNDATION_PILE, 0, 10, 11, 12, 13);
        // Holds no cards and carries the FINISH action; SpeedSolitaireGame's finish override ends
        // the game through endGame.
        addPile(Pile.PileType.BUTTON, null, 14)
            .setSolitaireAction(SolitaireAction.GameAction.FINISH).setEmptyImage(122);
    }

    public SpeedKlondikeGame(SpeedKlondikeGame game) {
        // Does not re-run the no-arg constructor's setup; SpeedSolitaireGame's copy constructor
        // carries over the stop, over, time-string and total-time fields.
        super(game);
    }
}
