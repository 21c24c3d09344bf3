/*
 * Sets up and plays the Scorpion II variant, using the same pile ids, dealer wiring, portrait map
 * and hint utilities as ScorpionGame. setupPiles differs: piles 1 to 4 get one c_2.r call each and
 * a locked card at index 1. The win check is written out here and checks rank order pile by pile.
 * The landscape map uses a fixed vertical correction and sets the score/time layout only when the
 * layout value is 1.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.MoveWeight;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SuiteScoreManager;
import com.telvorix.solitairesdk.piles.ScorpionPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class ScorpionIIGame extends SolitaireGame {
    public static final int FIRST_PILE_TO_DEAL = 1;
    public static final int LAST_PILE_TO_DEAL = 3;
    public static final int UNDEALT_PILE_ID = 8;

    /**
     * Construct a new game object.
     */
    public ScorpionIIGame() {
        // Maps DEAL to a dealer that works from pile 8 onto piles 1 to 3, matching the pile built
        // last in setupPiles.
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                new TableauDealer(UNDEALT_PILE_ID,
                        FIRST_PILE_TO_DEAL,
                        LAST_PILE_TO_DEAL));
    }

    /**
     * @param layout     The layout object depicting the screen
     * @param totalPiles Total number of Piles to calculate space for
     * @param style      PortStyle normal or alternate
     * @return array of offsets for the y values
     * <p>
     * Layout positions are from the top down.
     */
    private int[] getPortYArray(SolitaireLayout layout, int totalPiles, SolitaireLayout.PortStyle style) {
        // Indexes 0 and 1 are always written, so totalPiles must be at least 2. Index 1 is one
        // card height plus 1.5 control strips above the screen bottom.
        final int[] layArray = new int[totalPiles];
        final int topRow = (int) layout.getPortraitTopMargin(layout.getLayout());
        final int bottomRow = (int) (layout.getScreenHeight() - layout.getControlStripThickness() * 1.5f - layout.getCardHeight());
        layArray[1] = bottomRow;
        layArray[0] = topRow;
        return layArray;
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Unlike ScorpionGame, moves with a game action are not filtered out here, so every move
        // goes through both utilities.
        final MoveWeight moveWeight = move.getMoveWeight();
        final Pile sourcePile = getPile(move.getSourcePileId());
        final Pile destinationPile = getPile(move.getDestinationPileId());

        final Card lastMovedCard = move.getSourceFirstCard(this);
        final List<Card> movingPile = sourcePile.getCardPile(lastMovedCard);

        // The run utility runs before the open-card utility, which can only add its flag to the
        // shared MoveWeight.
        ScorpionGame.isScorpionRunUtility(move, sourcePile, destinationPile,
                movingPile, lastMovedCard);

        ScorpionGame.isOpenCardUtility(sourcePile, movingPile, moveWeight);

    }

    @Override
    public boolean checkWinner() {
        // Counts every pile of exactly 13 cards ordered King at index 0 down to Ace at index 12.
        // The game is won when four such piles exist.
        int win = 0;
        for (Pile pile : pileList) {
            if (pile.size() == 13) {
                boolean isSuite = true;
                for (int i = 0; i < 13; i++) {
                    // Index i must hold rank 13 - i, so index 0 needs 13 and index 12 needs 1. Any
                    // mismatch rules the pile out, and suits are not compared.
                    if (pile.get(i).getCardRank() != 13 - i) {
                        isSuite = false;
                    }
                }
                if (isSuite) {
                    ++win;
                }

            }
        }
        return win == 4;
    }

    /**
     * @return A copy of this object.
     */
    @Override
    public SolitaireGame copy() {
        return new ScorpionIIGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SuiteScoreManager();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(6, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();

        final float marginX = layout.getxScale(20);
        final float spaceX = layout.getxScale(10);
        final float marginY = layout.getyScale(10);
        final float spaceY = layout.getyScale(25);
        final int correctionFactorX = layout.getxScale(10);
        // Fixed at scale 5 here, whether or not ads are shown.
        final int correctionFactorY = layout.getyScale(5);
        final int cardMargin = layout.getyScale(21);
        final int[] xPositions = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, marginX, spaceX);
        final int[] yPositions = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 4, marginY, spaceY);

        // The score/time layout is set only when getLayout() returns 1. For any other value the
        // earlier setting stays.
        if (layout.getLayout() == 1) {
            setScoreTimeLayout(20);
        }

        map.put(1, new MapPoint(xPositions[1], yPositions[0], 0, cardMargin));
        map.put(2, new MapPoint(xPositions[2], yPositions[0], 0, cardMargin));
        map.put(3, new MapPoint(xPositions[3], yPositions[0], 0, cardMargin));
        map.put(4, new MapPoint(xPositions[4], yPositions[0], 0, cardMargin));
        map.put(5, new MapPoint(xPositions[5], yPositions[0], 0, cardMargin));
        map.put(6, new MapPoint(xPositions[6], yPositions[0], 0, cardMargin));
        map.put(7, new MapPoint(xPositions[7], yPositions[0], 0, cardMargin));
        // Pile 8 takes the spare left column on the fourth row, shifted left and up by the
        // correction factors.
        map.put(8, new MapPoint(xPositions[0] - correctionFactorX,
                yPositions[3] - correctionFactorY, 0, 0));
        return map;

    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        setScoreTimeLayout(2);
        final float marginX = layout.getxScale(2);
        final float spaceX = layout.getxScale(2);
        final int cardMargin = layout.getyScale(21);
        // Top row at index 0, bottom row at index 1, across seven columns for the seven tableau
        // piles.
        final int[] layArray = getPortYArray(layout, 2, SolitaireLayout.PortStyle.NORMAL);
        final int[] xPositions = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, marginX, spaceX);
        final int bottomEdge = layout.getScreenHeight() - layout.getControlStripThickness();

        //tableau piles along the top row, the undealt pile at the bottom
        final Integer firstPileId = 1;
        final Integer secondPileId = c_2.k(new MapPoint(xPositions[0], layArray[0], 0, cardMargin), bottomEdge, map, firstPileId, 2);
        final Integer thirdPileId = c_2.k(new MapPoint(xPositions[1], layArray[0], 0, cardMargin), bottomEdge, map, secondPileId, 3);
        final Integer fourthPileId = c_2.k(new MapPoint(xPositions[2], layArray[0], 0, cardMargin), bottomEdge, map, thirdPileId, 4);
        final Integer fifthPileId = c_2.k(new MapPoint(xPositions[3], layArray[0], 0, cardMargin), bottomEdge, map, fourthPileId, 5);
        // setMaxHeight keeps this pile one cardMargin above the bottom row, where pile 8 is placed
        // next under column 5.
        map.put(c_2.k(new MapPoint(xPositions[4], layArray[0], 0, cardMargin), bottomEdge, map, fifthPileId, 6),
                new MapPoint(xPositions[5], layArray[0], 0, cardMargin).setMaxHeight(layArray[1] - cardMargin));
        final Integer seventhPileId = 7;
        map.put(c_2.k(new MapPoint(xPositions[6], layArray[0], 0, cardMargin), bottomEdge, map, seventhPileId, 8),
                new MapPoint(xPositions[5], layArray[1], 0, 0));
        return map;

    }

    @Override
    public int helpPointer() {
        return R.array.php_scorpion2;
    }

    /**
     * Perform initial setup for the pile structure.
     */
    @Override
    public void setupPiles() {
        // Seven cards go to each tableau pile in id order. Each pileList.get must follow the
        // addPile of the pile it reaches by index.
        addPile(new ScorpionPile(cardDeck.deal(7), 1));
        c_2.r(pileList, 0, 0);
        // Piles 1 to 4 each get a single c_2.r call at index 0, then the card at index 1 is
        // locked.
        pileList.get(0).get(1).lockCard();
        addPile(new ScorpionPile(cardDeck.deal(7), 2));
        c_2.r(pileList, 1, 0);
        pileList.get(1).get(1).lockCard();
        addPile(new ScorpionPile(cardDeck.deal(7), 3));
        c_2.r(pileList, 2, 0);
        pileList.get(2).get(1).lockCard();
        addPile(new ScorpionPile(cardDeck.deal(7), 4));
        c_2.r(pileList, 3, 0);
        pileList.get(3).get(1).lockCard();
        addPile(new ScorpionPile(cardDeck.deal(7), 5));
        addPile(new ScorpionPile(cardDeck.deal(7), 6));
        addPile(new ScorpionPile(cardDeck.deal(7), 7));
        // The remaining deal goes to pile 8, which is tagged with the DEAL action that the
        // constructor's handler serves.
        addPile(new UnDealtPile(cardDeck.deal(4), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * Used by copy(). All state is cloned by the base class.
     */
    public ScorpionIIGame(ScorpionIIGame original) {
        super(original);
    }

}
