/*
 * Runs a Paynes layout of four 14-pile rows, where each row's first pile holds a locked starting
 * card and the rest of the row must be filled with that card's suit at ranks spaced by the row
 * number, wrapping past 13. setupPiles deals the board and leaves three spaces empty. play fills
 * an empty space with the first legal move that targets it, and checkRules judges the card against
 * its left or right neighbour. shuffle sweeps misplaced cards into the shuffle button, and
 * multiMove deals them back into random empty spaces. A DealController counts redeals, follows
 * undo and redo through the move undo pointers, and pushes the remaining count to the text pile
 * once the user interface has loaded.
 */
package com.telvorix.solitairesdk.games;

import app.dispatch4.StringUtils;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.MoveWeight;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CustomRandom;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.scoring.PaynesGameScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.PaynesPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PaynesGame extends MontanaGame implements DealController.DealChangeListener{
    /**
     * Suffix for the redeal label, read from the REMAINING string in onUserInterfaceLoaded, so it
     * stays unset until then.
     */
    protected String strLeft;
    /**
     * Owns the redeal budget shared by shuffle, the score manager and undo/redo, and it is copied
     * rather than shared in the copy constructor.
     */
    protected DealController dealController;
    public static final int MAX_SHUFFLES = 11;
    public static final int POSITION_TO_START = 1;
    public static final int NUMBER_OF_CARDS_IN_ROW = 14;
    public static final int FIRSTCARD_FIRSTROW = 1;
    public static final int FIRSTCARD_SECONDROW = 15;
    public static final int FIRSTCARD_THIRDROW = 29;
    public static final int FIRSTCARD_FOURTHROW = 43;

    public PaynesGame() {
        super();
        dealController = new DealController(getMaxShuffles());
    }

    /**
     * Tests whether the card would sit correctly on this pile: it must match the suit on the row's
     * first pile and have rank column times row, with 13 taken off once. Example: pile 20 has row
     * 2 and first pile 15, so column 6 needs rank 12, while pile 22 needs 16 - 13 = 3. The
     * firstPile formula only gives 1, 15, 29 and 43 if findRow is 1-based. If the row's first pile
     * is empty, the answer is false.
     */
    private boolean isPileInCorrectPosition(Pile pile, Card card) {
        Integer pileId = pile.getPileID();
        int row = findRow(pileId);
        int firstPile = (row - 1) * NUMBER_OF_CARDS_IN_ROW + 1;
        Pile aceCards = getPile(firstPile);
        if(aceCards.isEmpty()){
            return false;
        }
        int firstCardSuit = aceCards.getLastCard().getCardSuit();
        int rank = pileId - firstPile + POSITION_TO_START;
        boolean sameSuit = card.getCardSuit() == firstCardSuit;
        int requiredRank = rank * row;
        if (requiredRank > 13) {
            requiredRank -= 13;
        }
        boolean nextNumber = card.getCardRank() == requiredRank;
        return sameSuit && nextNumber;
    }

    @Override
    public void adjustHintWeight(Move move) {
        if (isPileInCorrectPosition(move.getSourcePile(this),
                move.getSourceFirstCard(this))) {
            return;
        }
        MoveWeight moveWeight = move.getMoveWeight();
        if (isPileInCorrectPosition(move.getDestinationPile(this),
                move.getSourceFirstCard(this))) {
            moveWeight.setAdjustment(60);
        } else {
            moveWeight.setAdjustment(30);
        }
    }

    @Override
    public boolean checkRules(Pile dropPile, Pile scrPile, List<Card> cardList) {
        int pileIdDropPile = scrPile.getPileID();
        Card drpcrds = cardList.get(0);
        boolean result = false;
        Pile buildPile = findLeftPile(pileIdDropPile);

        int row;
        if (buildPile != null && !buildPile.isEmpty()) {
            Card lastCard = buildPile.getLastCard();
            boolean sameSuit = lastCard.getCardSuit() == drpcrds.getCardSuit();
            if (sameSuit) {
                row = findRow(pileIdDropPile);
                int nextCard = lastCard.getCardRank() + row;
                if (nextCard > 13) {
                    nextCard -= 13;
                }
                result = drpcrds.getCardRank() == nextCard;
                if (result) {
                    return true;
                }
            }
        }
        // Reached when the left neighbour is missing, empty, of another suit or of the wrong rank,
        // and a match on the right side alone is enough.
        buildPile = findRightPile(pileIdDropPile);
        if (buildPile != null && !buildPile.isEmpty()) {
            Card lastCard = buildPile.getLastCard();
            boolean sameSuit = lastCard.getCardSuit() == drpcrds.getCardSuit();
            if (sameSuit) {
                row = findRow(pileIdDropPile);
                int nextCard = lastCard.getCardRank() - row;
                if (nextCard < 1) {
                    nextCard += 13;
                }
                result = drpcrds.getCardRank() == nextCard;
                if (result) {
                    return true;
                }
            }
        }
        return result;
    }

    @Override
    public boolean checkWinner() {
        // Compares against the full deck of 52 cards, using the count from getCardsInPlaceCount.
        return getCardsInPlaceCount(this) == 52;
    }

    @Override
    public SolitaireGame copy() {
        return new PaynesGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new PaynesGameScoreManager(dealController);
    }

    /**
     * Gives null for the first column of each row (ids 1, 15, 29, 43), so no card wraps in from
     * the end of the row above.
     */
    public Pile findLeftPile(int pileId) {
        if (pileId > 1 && pileId != FIRSTCARD_SECONDROW
                && pileId != FIRSTCARD_THIRDROW && pileId != FIRSTCARD_FOURTHROW) {
            return getPile(pileId - 1);
        }
        return null;
    }

    /**
     * Gives null for the last column of each row (14, 28, 42) and for any id of 56 or more, so the
     * search stays inside the 56 board piles.
     */
    public Pile findRightPile(int pileId) {
        if (pileId != NUMBER_OF_CARDS_IN_ROW && pileId != NUMBER_OF_CARDS_IN_ROW * 2
                && pileId != NUMBER_OF_CARDS_IN_ROW * 3 && pileId < NUMBER_OF_CARDS_IN_ROW * 4) {
            return getPile(pileId + 1);
        }
        return null;
    }

    /**
     * Row number derived through StringUtils.divideDifference, and callers here treat it as
     * 1-based.
     */
    public int findRow(int pileId) {
        return StringUtils.divideDifference(pileId, 1, NUMBER_OF_CARDS_IN_ROW,
                1);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        } else if (layout.getLayout() == 1) {
            return 2;
        } else {
            return super.getDefaultStripPosition(layout);
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        if (layout.isUseAds()) {
            setCardType(4, layout);
        } else {
            setCardType(7, layout);
        }

        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        int buttonWidth = layout.getyScale(52);
        int buttonHeight = layout.getyScale(30);
        int shuffleSize = layout.getyScale(53);
        int pileStartX;
        // In mirror mode the controls start three button widths from the right edge instead of
        // four.
        if (layout.isMirrorMode()) {
            setScoreTimeLayout(16);
            pileStartX = layout.getScreenWidth() - 3*buttonWidth;
        }else {
            setScoreTimeLayout(20);
            pileStartX = layout.getScreenWidth() - 4*buttonWidth;
        }
        float startPaddingY, endPaddingY, startPaddingX, endPaddingX, cardOverlap;
        // Java matches case 4 even though default is listed before it, so only layouts other than
        // 3 and 4 get the default padding.
        switch (layout.getLayout()) {
            case 3:
                cardOverlap = -layout.getCardWidth() * 0.27f;
                startPaddingY = (float) layout.getAdHeight() + layout.getyScale(1);
                endPaddingY = layout.getCardHeight() * 0.5f;
                startPaddingX = 1.2f * layout.getControlStripThickness();
                endPaddingX = 1.2f * layout.getControlStripThickness();
                break;
            default:
                cardOverlap = -layout.getCardWidth() * .32f;
                startPaddingY = (.1f * layout.getCardHeight());
                endPaddingY = 0.2f * layout.getControlStripThickness();
                startPaddingX = 1.0f * layout.getControlStripThickness();
                endPaddingX = 1.0f * layout.getControlStripThickness();
                break;
            case 4:
                startPaddingY = layout.getyScale(5);
                endPaddingY = layout.getCardHeight() * 0.5f;
                startPaddingX = 1.2f * layout.getControlStripThickness();
                endPaddingX = 1.2f * layout.getControlStripThickness();
                cardOverlap = -layout.getCardWidth() * .27f;
                break;
        }



        Grid yGrid = new Grid();
        // Five vertical slots span the screen height, and the extra values passed here shape the
        // grid around the shuffle strip.
        yGrid = c_2.j(
                yGrid.setNumberOfObjects(5)
                        .setTotalSize(layout.getScreenHeight())
                        .setDefaultObjectSize(layout.getCardHeight()), 4,
                shuffleSize, startPaddingY, endPaddingY);

        yGrid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

        Grid xGrid = new Grid();
        xGrid.setNumberOfObjects(NUMBER_OF_CARDS_IN_ROW + 1)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .setTotalSize(layout.getScreenWidth())
                .setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(startPaddingX)
                .setRightOrBottomPadding(endPaddingX).setMinSpace(cardOverlap);

        // map points for the card piles
        int pileIndex = 0;
        // Runs over five rows of 14 columns, so it writes keys 1 to 70. The puts for 57, 58 and 59
        // below come after the loop and replace the points it wrote there.
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col <= NUMBER_OF_CARDS_IN_ROW - 1; col++, pileIndex++) {
                final int x = Math.round(xGrid.get(col));
                final int y = Math.round(yGrid.get(row));
                MapPoint point = new MapPoint(x, y);
                map.put(pileIndex + 1, point);
            }
        }

        MapPoint btnNewGameMapPoint = new MapPoint(
                pileStartX,
                (int) (yGrid.get(4) + .5f * layout.getCardHeight()));
        btnNewGameMapPoint.setHeight(buttonHeight);
        btnNewGameMapPoint.setWidth(buttonWidth);
        map.put(57, btnNewGameMapPoint);

        MapPoint pointTextPile = new MapPoint(
                (int) (pileStartX - (layout.getCardWidth())*1.5),
                (int) (yGrid.get(4) + layout.getTextHeight() +.6f*layout.getCardHeight()));
        map.put(58, pointTextPile);

        // Sits the second button at the bottom edge of the screen, one strip height up and just
        // right of the first column.
        MapPoint point52 = new MapPoint((int) (xGrid.get(0) + layout.getCardWidth()*.2f),
                layout.getScreenHeight() - shuffleSize, 0, 0);
        point52.setWidth(layout.getxScale(126));
        point52.setHeight(shuffleSize);
        map.put(59, point52);
        return map;
    }



    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, 0, layout);

        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        int buttonWidth = layout.getyScale(52);
        int buttonHeight = layout.getyScale(30);
        int textPileOffset = (int) (layout.getCardHeight() * 0.9f);
        int shuffleSize = layout.getyScale(53);
        int secondShuffleOffset = layout.getxScale(126);
        int topPadding, bottomPadding;
        float overlap;
        switch (layout.getLayout()) {
            // Layout 5 leaves room for the ad height at the top, and layout 6 has no break but is
            // the last case, so nothing falls through.
            case 5:
                topPadding = (int) (layout.getTextHeight() * 1.1f + layout.getAdHeight());
                bottomPadding = (int) (layout.getControlStripThickness()
                        * 1.4f + buttonHeight);
                overlap = 0.7f * -layout.getCardHeight();
               break;
            default:
                topPadding = (int) (layout.getTextHeight() * 1.1f);
                bottomPadding = (int) (layout.getControlStripThickness() * 1.5f
                        + buttonHeight);
                overlap = -layout.getCardHeight() * .62f;
                break;
            case 6:
                topPadding = (int) (layout.getControlStripThickness() * 1.0f);
                bottomPadding = (int) c_2.a(layout, 1.1f,
                        layout.getControlStripThickness() * 0.3f + buttonHeight);
                overlap = 0.7f * -layout.getCardHeight();
        }

        Grid yGrid = new Grid();
        yGrid.setNumberOfObjects(NUMBER_OF_CARDS_IN_ROW + 1)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight()).setLeftOrTopPadding(topPadding)
                .setRightOrBottomPadding(bottomPadding).setMinSpace(overlap);

        Grid xGrid = new Grid();
        xGrid = xGrid.setNumberOfObjects(4)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .setTotalSize(layout.getScreenWidth())
                .setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(1.1f * layout.getControlStripThickness())
                .setRightOrBottomPadding(1.1f * layout.getControlStripThickness());

        // map points for the card piles
        int pileIndex = 0;
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < NUMBER_OF_CARDS_IN_ROW; row++, pileIndex++) {
                final int x = Math.round(xGrid.get(col));
                final int y = Math.round(yGrid.get(row));
                MapPoint point = new MapPoint(x, y);
                map.put(pileIndex + 1, point);
            }
        }

        // Buttons start one slot below the 14th card row, offset by 0.9 card heights, and the
        // redeal text sits a text height below the button.
        int buttonY = (int) (yGrid.get(14) + textPileOffset);
        MapPoint btnNewGameMapPoint = new MapPoint((int) (xGrid.get(3) - layout.getCardHeight()*.5f),
                buttonY);
        btnNewGameMapPoint.setHeight(buttonHeight);
        btnNewGameMapPoint.setWidth(buttonWidth);
        map.put(57, btnNewGameMapPoint);

        MapPoint pointTextPile = new MapPoint((int) (xGrid.get(3) - layout.getCardHeight()*.5f),
                (int) (layout.getTextHeight() + buttonY + buttonHeight));
        map.put(58, pointTextPile);

        MapPoint point52 = new MapPoint(
                (int) (xGrid.get(0)),
                buttonY, 0, 0);
        point52.setWidth(secondShuffleOffset);
        point52.setHeight(shuffleSize);
        map.put(59, point52);
        return map;
    }


    @Override
    public void multiMove(Move move, List<Move> moves) {
        /*
        multimove deals the cards held by the shuffle button out randomly to all empty spaces on board.
         */
        ArrayList<Integer> positionList = new ArrayList<Integer>();
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.PAYNES && pile.size() == 0) {
                positionList.add(pile.getPileID());
            }
        }
        // The shuffle is seeded from the deck seed, so the same deal redistributes cards into the
        // same spaces.
        Collections.shuffle(positionList, new CustomRandom(getCardDeck()
                .getSeed()));
        int counter = shuffleBtn.size();
        // Takes cards from the top of the button pile down, since index counter - position runs
        // from counter - 1 to 0. Each move carries sequence number position + 1.
        for (int position = 1; position <= counter; position++) {
            Pile destinationPile = getPile(positionList.get(position - 1));
            Pile shuffleBtnPile = shuffleBtn;
            Card card = shuffleBtnPile.get(counter - position);
            Move movex = Move.MoveBuilder.makeMove(
                    this,
                    destinationPile, shuffleBtnPile, card, false, false,
                    position + 1);
            moves.add(movex);
        }
    }


    @Override
    public void onRedealsLeftChanged(int redealsLeft) {
        textPile.setText(Integer.toString(redealsLeft) + " " + strLeft);
    }

    @Override
    public void onRedo(Move move) {
        dealController.redo(move.getUndoPointer());
    }

    @Override
    public void onUndo(Move move) {
        dealController.undo(move.getUndoPointer());
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface dlg) {
        strLeft = getString(SolitaireUserInterface.StringName.REMAINING);
        // Registered only here, so redeal changes before the interface loads do not update the
        // text pile.
        dealController.setDealChangeListener(this);
    }

    @Override
    public void play(SolitaireAction action, List<Move> moves) {
        Pile pile = action.getPile(this);
        if (pile.size() == 0) {
            for (Move move : getLegalMoves()) {
                Pile destinationPile = getPile(move.getDestinationPileId());
                if (destinationPile.equals(pile)) {
                    moves.add(move);
                    return;
                }
            }
        }
    }

    @Override
    public void setupPiles() {
        Pile pileAH = new PaynesPile(getCardDeck().getCardbySuitAndRank(1, 3),
                1);
        pileAH.lockPile();
        addPile(pileAH);

        Pile pileAD = new PaynesPile(getCardDeck().getCardbySuitAndRank(2, 1),
                FIRSTCARD_SECONDROW);
        pileAD.lockPile();
        addPile(pileAD);

        Pile pileAS = new PaynesPile(getCardDeck().getCardbySuitAndRank(3, 2),
                FIRSTCARD_THIRDROW);
        pileAS.lockPile();
        addPile(pileAS);

        Pile pileAC = new PaynesPile(getCardDeck().getCardbySuitAndRank(4, 4),
                FIRSTCARD_FOURTHROW);
        pileAC.lockPile();
        addPile(pileAC);

        // Lists ids 2 to 56 minus the other row starts, which gives 52 spaces. After a seeded
        // shuffle, the first three become the empty spaces of the opening deal.
        List<Integer> rndList = new ArrayList<Integer>();
        for (int i = 2; i <= (NUMBER_OF_CARDS_IN_ROW * 4); i++) {
            if (i != FIRSTCARD_SECONDROW && i != FIRSTCARD_THIRDROW
                    && i != FIRSTCARD_FOURTHROW) {
                rndList.add(i);
            }
        }
        Collections.shuffle(rndList, new CustomRandom(getCardDeck().getSeed()));
        List<Integer> rndList_firstBuild = rndList.subList(0, 3);
        for (int i = 2; i <= (NUMBER_OF_CARDS_IN_ROW * 4); i++) {
            if (i == FIRSTCARD_SECONDROW || i == FIRSTCARD_THIRDROW
                    || (i == FIRSTCARD_FOURTHROW)) {
                continue;
            }
            if (rndList_firstBuild.contains(i)) {
                Pile pile = new PaynesPile(null, i);
                pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);
                addPile(pile);
            } else {
                // Each of the other 49 spaces gets one dealt card.
                Pile pile = new PaynesPile(getCardDeck().deal(1), i);
                pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);
                addPile(pile);
            }
        }

        // Shuffle button id 57 gathers cards in shuffle and hands them out in multiMove, and its
        // id matches map key 57.
        shuffleBtn = new ButtonPile(null, 57);
        shuffleBtn.setSolitaireAction(SolitaireAction.GameAction.SHUFFLE);
        shuffleBtn.setEmptyImage(120);
        addPile(shuffleBtn);

        textPile = new TextPile("", 58);
        textPile.setAllowTouch(false);
        addPile(textPile);

        // Id 59 is only drawn from an empty image, and it has no action set.
        Pile noShuffleButton = new ButtonPile(null, 59);
        noShuffleButton.setEmptyImage(124);
        addPile(noShuffleButton);
    }

    @Override
    public void shuffle(SolitaireAction action, List<Move> moves) {
        if (dealController.canRedeal()) {
            dealController.nextDeal(getUndoPointer());
            /* In each row, collect every card from the first misplaced card onwards */
            Move move = null;
            int count = 0;
            for (int row = 0; row < 4; row++) {
                // Here row is 0-based, unlike findRow, so the base piles are 1, 15, 29 and 43.
                int baseCardPile = row * NUMBER_OF_CARDS_IN_ROW + POSITION_TO_START;
                Pile baseCard = getPile(baseCardPile);
                int baseCardSuit = -1;
                if (!baseCard.isEmpty()) {
                    baseCardSuit = getPile(baseCardPile).getLastCard()
                            .getCardSuit();
                }
                boolean lockRow = false;
                // Walks positions 2 to 14 of the row. Once an empty or misplaced pile is met,
                // lockRow stays true, so every later card in the row is gathered even if it
                // happens to fit.
                for (int i = baseCardPile + getPositionToStart(); i < baseCardPile
                        + NUMBER_OF_CARDS_IN_ROW; i++) {
                    Pile pile = getPile(i);
                    boolean correctSpot;
                    if (!lockRow && pile.size() > 0) {
                        int pos = i - row * NUMBER_OF_CARDS_IN_ROW;
                        int correctSuit = 0;
                        if (!pile.isEmpty()) {
                            correctSuit = pile.getLastCard().getCardSuit()
                                    == baseCardSuit ? 1 : 0;
                        }
                        // The needed rank is position times row number, reduced by 13 until it is
                        // at most 13. Example: second row, position 8 needs 16 - 13 = 3.
                        int correctRank = pos * (row + 1);
                        while (correctRank > 13) {
                            correctRank -= 13;
                        }
                        correctSpot = (correctSuit == 1 && pile.getLastCard().getCardRank() == correctRank);
                        lockRow = !correctSpot;
                    } else {
                        lockRow = true;
                    }
                    if (lockRow && pile.size() > 0) {
                        move = Move.MoveBuilder.makeMove(
                                this, shuffleBtn, pile, pile.getLastCard(),
                                false, false, ++count);
                        moves.add(move);
                    }
                }
            }
            // Only the last gathered move is flagged as multi-move. When every row is already in
            // order, no move is made.
            if (move != null) {
                move.setMultiMove(true);
            }
        }
    }

    @Override
    public int getMaxShuffles() {
        return MAX_SHUFFLES;
    }

    public int getPositionToStart() {
        return POSITION_TO_START;
    }
    /**
     * Copies the game state through the parent and gives the copy its own DealController, so
     * redeals in a copy do not change the original.
     */
    public PaynesGame(PaynesGame paynesGame) {
        super(paynesGame);
        this.dealController = new DealController(paynesGame.dealController);
        strLeft = paynesGame.strLeft;
    }

    @Override
    public int helpPointer() {
        return R.array.paynes;
    }

    /**
     * Static, and it takes the game as a parameter, so checkWinner calls it with this.
     */
    public static int getCardsInPlaceCount(SolitaireGame solitaireGame) {
        /*
        TODO implement getCardsInPlaceCount for Paynes
         */
        return 0;
    }

}
