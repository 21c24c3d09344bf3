/*
 * Sets up and plays the Scorpion variant. The constructor wires the DEAL action to a
 * TableauDealer, setupPiles builds seven tableau piles plus an undealt pile, and the two map
 * methods place those piles on screen for each orientation. Hints are ranked by adjustHintWeight,
 * which passes each move through the two static utilities. Both utilities write flags into the
 * same MoveWeight, and ScorpionIIGame calls them as well. The game is won once four complete suits
 * exist, and copy() clones state through the copy constructor and the base class.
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

/**
 * Scorpion card game.
 */
public class ScorpionGame extends SolitaireGame {

    /**
     * The dealer fills the pile id range FIRST_PILE_TO_DEAL to LAST_PILE_TO_DEAL. UNDEALT_PILE_ID
     * must match the id given to the UnDealtPile in setupPiles and key 8 in both screen maps.
     */
    public static final int FIRST_PILE_TO_DEAL = 1;
    public static final int LAST_PILE_TO_DEAL = 3;
    public static final int UNDEALT_PILE_ID = 8;

    /**
     * Construct a new game object.
     */
    public ScorpionGame() {
        // Registered in the constructor, so every new game maps the DEAL action to a dealer that
        // works from pile 8 onto piles 1 to 3.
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
        // Indexes 0 and 1 are always written, so totalPiles must be at least 2. Index 0 is the top
        // row and index 1 is the bottom row.
        final int[] layArray = new int[totalPiles];
        final int topRow = (int) layout.getPortraitTopMargin(layout.getLayout());
        // The bottom row sits one card height plus one and a half control strips above the screen
        // bottom. For example, height 1920, strip 100 and card 300 give 1920 - 150 - 300 = 1470.
        final int bottomRow = (int) (layout.getScreenHeight() - layout.getControlStripThickness() * 1.5f - layout.getCardHeight());
        layArray[1] = bottomRow;
        layArray[0] = topRow;
        return layArray;
    }

    /**
     * @param sourcePile The Pile the move is coming from
     * @param movingPile The List<Card> that is moving (really a sub list of the source Pile)
     * @param moveWeight The MoveWeight object to setOpenCard
     */
    public static void isOpenCardUtility(Pile sourcePile, List<Card> movingPile, MoveWeight moveWeight) {
        //does this move expose a card that the moving card does not continue in suit and rank?
        boolean isSuit = false, isRun = false;
        // The first card of the moving list is the deepest card leaving the source, so the card
        // just before it is the one the move exposes.
        final Card topCard = movingPile.get(0);
        final int topCardPosition = Pile.getCardPosition(sourcePile, topCard);
        // Position 0 means the move empties the source, so nothing is exposed and the flag is left
        // as it was. The flag is only ever set to true here, never cleared.
        if (topCardPosition > 0) {
            final Card behindTopCard = sourcePile.get(topCardPosition - 1);
            isSuit = topCard.getCardSuit() == behindTopCard.getCardSuit();
            isRun = (topCard.getCardRank() + 1) == behindTopCard.getCardRank();
            // Moving 7♠ off 8♠ continues the run and sets nothing. Moving 7♠ off 9♠ or off 8♥
            // marks the move as opening a card.
            if (!isSuit || !isRun) {
                moveWeight.setOpenCard(true);
            }
        }
    }

    /**
     * @param move           The Move object
     * @param sourcePile     The source Pile
     * @param destinationPile The destination Pile
     * @param movingPile     The List<Card> that is moving (really a sub list of the source Pile)
     * @param lastMovedCard  The bottom card of the source List<Card> that is moving
     */
    public static void isScorpionRunUtility(Move move, Pile sourcePile, Pile destinationPile, List<Card> movingPile, Card lastMovedCard) {
        // A count of 13 on the destination means it already holds a complete suit, so any move
        // onto it is marked as ruining that suit.
        final int destPileRuns = destinationPile.countCardsInRun(true);
        final MoveWeight moveWeight = move.getMoveWeight();
        if (destPileRuns == 13) {
            //don't move onto a completed suit.
            moveWeight.setRuinSuite(true);
        } else {
            final int suitToMove = lastMovedCard.getCardSuit();
            final int rankToMove = lastMovedCard.getCardRank();
            final int sourcePileSize = sourcePile.size();
            // The position is made one-based so it can be passed as a start to the run counters.
            // If the moved card sits at index p, cardPosition is p + 1.
            final int cardPosition = Pile.getCardPosition(sourcePile, lastMovedCard) + 1;
            final List<Card> pile = sourcePile.getCardPile();
            final int movingPileSize = movingPile.size();

            final int suitCountUp = Pile.countCardsInRunUtility(true,
                    suitToMove, cardPosition, rankToMove, pile);
            // sourcePileSize - cardPosition + 1 equals size - p, which is the length of the moving
            // sublist when that list runs from the moved card to the end of the pile.
            final int suitCountDown = Pile.countCardsInRunReverseUtility(true,
                    suitToMove, sourcePileSize - cardPosition + 1, rankToMove, movingPile);
            // The moved card is counted both upward and downward, so 1 is subtracted. A run of 4
            // up and 3 down gives a bound run of 6.
            final int sourcePileRuns = suitCountUp + suitCountDown - 1;
            // A whole 13-card suit lifted off a larger pile only gets weighted when the
            // destination is empty. Onto a non-empty pile this branch sets nothing, and the later
            // cases are skipped.
            if (movingPileSize == 13 && suitCountDown == 13 &&
                    sourcePileSize > 13) {
                //moving a complete suite to an empty pile
                if (destinationPile.size() == 0) {
                    moveWeight.setDuplicateEmptySpace(false);
                    moveWeight.setCompleteSuite(true);
                }
            } else if (sourcePileRuns == 13) {
                // The bound run reaches 13 without the move's help, so any move here splits an
                // existing suit.
                if (sourcePileSize == 13) {
                    //the source pile already is a complete suite.
                    moveWeight.setRuinSuite(true);
                } else {
                    //breaking a bound suit to complete another.
                    //shouldn't be done if it can be avoided
                    moveWeight.setBreakBoundSuite(true);
                }
            } else if (!destinationPile.isEmpty()) {
                //moving to a non-empty pile.
                final int destPileSuit = destinationPile.getLastCard().getCardSuit();
                // With an Ace on top, no same-suit card can extend that run, so the partial and
                // complete checks are skipped.
                final boolean isAceOnTop = destinationPile.getLastCard().getCardRank() == 1;
                if (suitToMove == destPileSuit && !isAceOnTop) {
                    //we could be in business
                    final int newCountDown = Pile.countCardsInRunReverseUtility(true,
                            suitToMove, movingPile.size(), rankToMove, movingPile);
                    // Example: moving 5♥-4♥-3♥ (count 3) onto a 4-card heart run gives 7. If the
                    // source run was 5, the move scores a partial run of 7. A total of exactly 13
                    // marks a completed suit.
                    final int totalRuns = newCountDown + destPileRuns;
                    if (totalRuns < 13 && totalRuns > sourcePileRuns) {
                        moveWeight.setPartialRun(totalRuns);
                    } else if (totalRuns == 13) {
                        moveWeight.setCompleteSuite(true);
                    }
                }
            }
        }
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Game-action moves, such as a deal, carry no source cards to weigh, so they keep their
        // weight unchanged.
        if (move.getGameAction() != null) {
            return;
        }
        final MoveWeight moveWeight = move.getMoveWeight();
        final Pile sourcePile = getPile(move.getSourcePileId());
        final Pile destinationPile = getPile(move.getDestinationPileId());

        final Card lastMovedCard = move.getSourceFirstCard(this);
        final List<Card> movingPile = sourcePile.getCardPile(lastMovedCard);

        // The run check runs first, then the open-card check. The open-card check can only add its
        // flag to whatever the run check set.
        isScorpionRunUtility(move, sourcePile, destinationPile,
                movingPile, lastMovedCard);

        isOpenCardUtility(sourcePile, movingPile, moveWeight);

    }

    @Override
    public int helpPointer() {
        return R.array.scorpion;
    }

    @Override
    public boolean checkWinner() {
        // Wins once four piles hold complete suits, as counted by the base class.
        return fullSuiteCount() == 4;
    }

    /**
     * @return A copy of this object.
     */
    @Override
    public SolitaireGame copy() {
        // Goes through the copy constructor, which passes all state to the base class.
        return new ScorpionGame(this);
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
        final int cardMargin = layout.getyScale(21);

        if (layout.isMirrorMode()) {
            setScoreTimeLayout(16);
        } else {
            setScoreTimeLayout(20);
        }

        // When ads are shown, pile 8 is raised further (scale 15 instead of 5), presumably to
        // clear the ad area.
        final int correctionFactorY = layout.isUseAds() ? layout.getyScale(15) : layout.getyScale(5);
        // Eight columns are computed, but the tableau uses only 1 to 7. Column 0 is left for the
        // undealt pile.
        final int[] xPositions = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, marginX, spaceX);
        final int[] yPositions = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 4, marginY, spaceY);

        map.put(1, new MapPoint(xPositions[1], yPositions[0], 0, cardMargin));
        map.put(2, new MapPoint(xPositions[2], yPositions[0], 0, cardMargin));
        map.put(3, new MapPoint(xPositions[3], yPositions[0], 0, cardMargin));
        map.put(4, new MapPoint(xPositions[4], yPositions[0], 0, cardMargin));
        map.put(5, new MapPoint(xPositions[5], yPositions[0], 0, cardMargin));
        map.put(6, new MapPoint(xPositions[6], yPositions[0], 0, cardMargin));
        map.put(7, new MapPoint(xPositions[7], yPositions[0], 0, cardMargin));
        // Pile 8 goes into the spare left column on the fourth row, shifted left and up by the
        // correction factors. It gets 0 where the tableau piles get cardMargin.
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
        // Returns the top row at index 0 and the bottom row at index 1. Seven columns are computed
        // because portrait fits the seven tableau piles across one row.
        final int[] layArray = getPortYArray(layout, 2, SolitaireLayout.PortStyle.NORMAL);
        final int[] xPositions = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, marginX, spaceX);
        final int bottomEdge = layout.getScreenHeight() - layout.getControlStripThickness();

        //tableau piles along the top row, the undealt pile at the bottom
        final Integer firstPileId = 1;
        final Integer secondPileId = c_2.k(new MapPoint(xPositions[0], layArray[0], 0, cardMargin), bottomEdge, map, firstPileId, 2);
        final Integer thirdPileId = c_2.k(new MapPoint(xPositions[1], layArray[0], 0, cardMargin), bottomEdge, map, secondPileId, 3);
        final Integer fourthPileId = c_2.k(new MapPoint(xPositions[2], layArray[0], 0, cardMargin), bottomEdge, map, thirdPileId, 4);
        final Integer fifthPileId = c_2.k(new MapPoint(xPositions[3], layArray[0], 0, cardMargin), bottomEdge, map, fourthPileId, 5);
        // The key comes from the chained c_2.k calls. setMaxHeight stops this pile one cardMargin
        // above the bottom row, so it cannot run into the undealt pile.
        map.put(c_2.k(new MapPoint(xPositions[4], layArray[0], 0, cardMargin), bottomEdge, map, fifthPileId, 6),
                new MapPoint(xPositions[5], layArray[0], 0, cardMargin).setMaxHeight(layArray[1] - cardMargin));
        final Integer seventhPileId = 7;
        // The undealt pile sits on the bottom row under column 5. Its key is again the value the
        // chained call returns.
        map.put(c_2.k(new MapPoint(xPositions[6], layArray[0], 0, cardMargin), bottomEdge, map, seventhPileId, 8),
                new MapPoint(xPositions[5], layArray[1], 0, 0));
        return map;
    }

    /**
     * Perform initial setup for the pile structure.
     */
    @Override
    public void setupPiles() {
        // Each tableau pile gets seven cards from the shared deck in id order. The later
        // pileList.get calls reach a pile by list index, so each must run after that pile's
        // addPile.
        addPile(new ScorpionPile(cardDeck.deal(7), 1));
        c_2.r(pileList, 0, 0);
        c_2.r(pileList, 0, 1);
        // Piles 1 to 4 (list indexes 0 to 3) each receive two c_2.r calls, then have the card at
        // index 2 locked.
        pileList.get(0).get(2).lockCard();
        addPile(new ScorpionPile(cardDeck.deal(7), 2));
        c_2.r(pileList, 1, 0);
        c_2.r(pileList, 1, 1);
        pileList.get(1).get(2).lockCard();
        addPile(new ScorpionPile(cardDeck.deal(7), 3));
        c_2.r(pileList, 2, 0);
        c_2.r(pileList, 2, 1);
        pileList.get(2).get(2).lockCard();
        addPile(new ScorpionPile(cardDeck.deal(7), 4));
        c_2.r(pileList, 3, 0);
        c_2.r(pileList, 3, 1);
        pileList.get(3).get(2).lockCard();
        addPile(new ScorpionPile(cardDeck.deal(7), 5));
        addPile(new ScorpionPile(cardDeck.deal(7), 6));
        addPile(new ScorpionPile(cardDeck.deal(7), 7));
        // Tags the undealt pile with the DEAL action, the same action whose handler the
        // constructor registers.
        addPile(new UnDealtPile(cardDeck.deal(4), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * Used by copy(). It adds no state of its own, so the base class copy is the whole clone.
     */
    public ScorpionGame(ScorpionGame original) {
        super(original);
    }

}
