/*
 * Runs a solitaire round game in which the player removes cards by selecting ones whose ranks add
 * up to 11, with Jacks, Queens and Kings counted as 1. setupPiles deals 22 one-card tableau piles,
 * a 30-card deck, two dealt piles, a finish button, and junk and discard piles. The two map
 * methods place each of these by pile id on a half-card grid. multiMove pairs every tableau pile
 * with a deck card in one compound move and advances the round counter. That counter is the shared
 * state that getWinningScore, checkWinner and onMoveCompleted read to decide between offering
 * another round and allowing a win after round 3.
 */
package com.telvorix.solitairesdk.games;

import app.dispatch4.StringUtils;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.AI;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.basegame.ai.ElevensUpAI;
import com.telvorix.solitairesdk.basegame.dealers.ElevensUpDealer;
import com.telvorix.solitairesdk.basegame.dealers.ElevensUpShuffler;
import com.telvorix.solitairesdk.basegame.movegenerator.ElevensUpMoveGenerator;
import com.telvorix.solitairesdk.basegame.scoring.ElevensUpScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.taphandler.MultiPileTapHandler;
import com.telvorix.solitairesdk.basegame.taphandler.TapHandler;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.ElevensWastePile;
import com.telvorix.solitairesdk.piles.PyramidPile;

import java.util.HashMap;
import java.util.List;

public class ElevensUpGame extends SolitaireGame {

    /**
     * Pile ids 1 to 22 are the tableau, and 23 to 28 are the deck, the two dealt piles, the
     * discard pile, the finish button (27, which has no constant) and the junk pile. Both layout
     * maps key their points by these same ids.
     */
    public static final int DEALT_PILE_ID = 24;
    public static final int DEALT2_PILE_ID = 25;
    public static final int DECK_ID = 23;
    public static final int DISCARD_PILE_ID = 26;
    public static final int JUNK_PILE_ID = 28;
    /**
     * Together with the 22 cards dealt one per tableau pile, this makes 52 cards.
     */
    public static final int NUMBER_OF_CARDS_IN_DECK = 30;
    public static final int PEAK_1 = 1;
    public static final int PEAK_2 = 2;
    public static final int PEAK_3 = 3;
    /**
     * Once the round counter reaches this value, getWinningScore drops to Integer.MIN_VALUE,
     * checkWinner can succeed and onMoveCompleted stops offering the level-end dialog.
     */
    public static final int TOTAL_ROUNDS = 3;
    /**
     * This is the sum the selected ranks must hit for a legal tap move, and it is also handed to
     * each tableau pile as its rule rank. Because face cards are reset to 1, pairs such as 5 + 6,
     * 10 + Ace or 10 + King reach it.
     */
    private static final int RULE_COUNT = 11;

    /**
     * Starts at 1 and changes only in endRound, which adds one, and in the copy constructor.
     */
    private int mRoundCount = 1;

    /**
     * Play is tap-only, and the move generator is told the discard pile id. Shuffling and dealing
     * are delegated to the registered handlers rather than done in this class.
     */
    public ElevensUpGame() {
        setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
        setMoveGenerator(new ElevensUpMoveGenerator(DISCARD_PILE_ID));
        registerActionHandler(SolitaireAction.GameAction.SHUFFLE, new ElevensUpShuffler());
        registerActionHandler(SolitaireAction.GameAction.DEAL, new ElevensUpDealer());
    }

    /**
     * onMoveCompleted passes the current round number as levelComplete, so every score call is
     * made for that round.
     */
    private MessageData createMessageData(int levelComplete) {
        ElevensUpScoreManager msm = (ElevensUpScoreManager) getScoreManager();
        List<Move> history = getSolitaireHistory().getCurrentMoves();

        // The running total adds the time and stock scores to the score manager's current score,
        // while the round score is only reported in gameScore. Example: a current score of 400, a
        // time score of 50 and a stock score of 30 give a total of 480.
        MessageData data = new MessageData();
        // calc scores
        data.gameScore = msm.getRoundScore(history, levelComplete);
        data.gameStockScore = msm.getStockScore(history, levelComplete);
        data.gameTimeScore = msm.getTimeScore(history, levelComplete);

        // add to running total
        data.gameTotalScore = msm.getCurrentScore(ElevensUpGame.this, history)
                + data.gameTimeScore + data.gameStockScore;
        return data;
    }

    /**
     * Sums the ranks of every pile's selected card, skipping piles whose selection is the
     * Integer.MIN_VALUE sentinel, and passes only at exactly 11. Example: a selected 4 and 7 pass,
     * while a lone 10 or a 10 with a 4 fails. Since setRanks has made face cards 1, a 10 with a
     * Queen also passes.
     */
    @Override
    public boolean checkTapMoveRules(MoveData moveData) {
        int ruleLimit = 0;
        for (Pile pile : pileList) {
            if (pile.getSelectedCard() != Integer.MIN_VALUE) {
                Card c = getCard(pile.getSelectedCard());
                ruleLimit += c.getCardRank();
            }
        }
        return ruleLimit == RULE_COUNT;
    }

    /**
     * Goes through the copy constructor so that the round counter carries over into the copy.
     */
    @Override
    public SolitaireGame copy() {
        return new ElevensUpGame(this);
    }

    @Override
    public AI createGameAI() {
        return new ElevensUpAI();
    }

    @Override
    public ScoreManager createScoreManager() {
        return new ElevensUpScoreManager();
    }

    @Override
    public TapHandler createTapHandler() {
        return new MultiPileTapHandler();
    }

    /**
     * Shows a PLUS_SCORE message only when the score falls, carrying the size of the drop; for
     * example, going from 150 to 120 sends 30. A rise or no change shows nothing.
     */
    @Override
    public void onScoreChange(int oldScore, int newScore) {
        if (oldScore > newScore) {
            scoreMessage(oldScore - newScore);
        }
    }

    /**
     * Reports a dialog-style win directly, with no check of piles or round count in this method.
     */
    @Override
    public void finish(SolitaireAction solitaireAction) {
        reportWin(WinListener.WinType.DIALOG);
    }

    /**
     * Each column step is half a card width plus xScale(3) from centerX, and each row step is half
     * a card height plus yScale(3) from topY. So neighbours in one row sit two columns apart and
     * overlap the row below by half a card. Layout modes 3 and 4 get their own topY.
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        final int centerX = c_2
                .c(layout, 2, layout.getScreenWidth() / 2);

        final int vertPadding = layout.getyScale(20);

        int topY = 0;
        switch (layout.getLayout()) {
            case 3:
                topY = layout.getyScale(55);
                break;
            case 4:
                topY = layout.getyScale(5);
                break;
            default:
                topY = layout.getyScale(20);
                break;
        }
        if (getPeakY(layout, 6, topY) + vertPadding <= getPeakY(layout, 4, topY)) {
            setCardType(7, 0, layout);
            topY = (int) layout.getPortraitTopMargin(layout.getLayout());
        }

        // The discard and junk piles share this one point, column 7 of row 6, so they are drawn on
        // top of each other.
        final int repHeapX = getPeakX(layout, 7, centerX);
        final int repHeapY = getPeakY(layout, 6, topY);

        // Top row peaks
        map.put(PEAK_1, new MapPoint(getPeakX(layout, -4, centerX), topY, 0, 0));
        map.put(PEAK_2, new MapPoint(centerX, topY, 0, 0));
        map.put(PEAK_3, new MapPoint(getPeakX(layout, 4, centerX), topY, 0, 0));
        // level 2
        map.put(4, new MapPoint(getPeakX(layout, -5, centerX), getPeakY(layout, 1, topY), 0, 0));
        map.put(5, new MapPoint(getPeakX(layout, -3, centerX), getPeakY(layout, 1, topY), 0, 0));
        map.put(6, new MapPoint(getPeakX(layout, -1, centerX), getPeakY(layout, 1, topY), 0, 0));
        map.put(7, new MapPoint(getPeakX(layout, 1, centerX), getPeakY(layout, 1, topY), 0, 0));
        map.put(8, new MapPoint(getPeakX(layout, 3, centerX), getPeakY(layout, 1, topY), 0, 0));
        map.put(9, new MapPoint(getPeakX(layout, 5, centerX), getPeakY(layout, 1, topY), 0, 0));
        // level 3
        map.put(10, new MapPoint(getPeakX(layout, -6, centerX), getPeakY(layout, 2, topY), 0, 0));
        map.put(11, new MapPoint(getPeakX(layout, -4, centerX), getPeakY(layout, 2, topY), 0, 0));
        map.put(12, new MapPoint(getPeakX(layout, -2, centerX), getPeakY(layout, 2, topY), 0, 0));
        map.put(13, new MapPoint(getPeakX(layout, 0, centerX), getPeakY(layout, 2, topY), 0, 0));
        map.put(14, new MapPoint(getPeakX(layout, 2, centerX), getPeakY(layout, 2, topY), 0, 0));
        map.put(15, new MapPoint(getPeakX(layout, 4, centerX), getPeakY(layout, 2, topY), 0, 0));
        map.put(16, new MapPoint(getPeakX(layout, 6, centerX), getPeakY(layout, 2, topY), 0, 0));
        // level 4
        map.put(17, new MapPoint(getPeakX(layout, -5, centerX), getPeakY(layout, 3, topY), 0, 0));
        map.put(18, new MapPoint(getPeakX(layout, -3, centerX), getPeakY(layout, 3, topY), 0, 0));
        map.put(19, new MapPoint(getPeakX(layout, 3, centerX), getPeakY(layout, 3, topY), 0, 0));
        map.put(20, new MapPoint(getPeakX(layout, 5, centerX), getPeakY(layout, 3, topY), 0, 0));
        // level 5
        map.put(21, new MapPoint(getPeakX(layout, -4, centerX), getPeakY(layout, 4, topY), 0, 0));
        map.put(22, new MapPoint(getPeakX(layout, 4, centerX), getPeakY(layout, 4, topY), 0, 0));
        // bottom cards - deck
        map.put(DECK_ID, new MapPoint(getPeakX(layout, -7, centerX), getPeakY(layout, 6, topY), 0, 0));
        map.put(DEALT_PILE_ID, new MapPoint(getPeakX(layout, -1, centerX), getPeakY(layout, 6, topY), 0, 0));
        map.put(DEALT2_PILE_ID, new MapPoint(getPeakX(layout, 1, centerX), getPeakY(layout, 6, topY), 0, 0));
        map.put(DISCARD_PILE_ID, new MapPoint(repHeapX, repHeapY, 0, 0));

        // The finish button is sized explicitly, with both dimensions scaled by xScale, and sits
        // on the top row, pulled left of column 8 by a seventh of its width.
        final float finishWidthF = layout.getxScale(52);
        final float finishHeightF = layout.getxScale(30);
        final int finishWidth = (int) finishWidthF;
        MapPoint finishPoint = new MapPoint(getPeakX(layout, 8, centerX) - (finishWidth / 7), topY, 0, 0);
        finishPoint.setHeight((int) finishHeightF);
        finishPoint.setWidth(finishWidth);
        map.put(27, finishPoint);

        map.put(JUNK_PILE_ID, new MapPoint(repHeapX, repHeapY, 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, 0, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        final int centerX = c_2
                .c(layout, 2, layout.getScreenWidth() / 2);

        final int vertPadding = layout.getyScale(10);

        // The finish button keeps the bare top margin, so it sits in the card-height band above
        // the tableau.
        int finishY = (int) layout.getPortraitTopMargin(layout.getLayout());

        float topY = layout.getPortraitTopMargin(layout.getLayout());
        topY += layout.getCardHeight() * 1.0f;

        // Here the discard and junk piles share column 4 of row 7.
        final int repHeapX = getPeakX(layout, 4, centerX);
        final int repHeapY = getPeakY(layout, 7, vertPadding, (int) topY);

        // Top row peaks
        map.put(PEAK_1, new MapPoint(getPeakX(layout, -4, centerX), (int) topY, 0, 0));
        map.put(PEAK_2, new MapPoint(centerX, (int) topY, 0, 0));
        map.put(PEAK_3, new MapPoint(getPeakX(layout, 4, centerX), (int) topY, 0, 0));
        // level 2
        map.put(4, new MapPoint(getPeakX(layout, -5, centerX), getPeakY(layout, 1, vertPadding, (int) topY), 0, 0));
        map.put(5, new MapPoint(getPeakX(layout, -3, centerX), getPeakY(layout, 1, vertPadding, (int) topY), 0, 0));
        map.put(6, new MapPoint(getPeakX(layout, -1, centerX), getPeakY(layout, 1, vertPadding, (int) topY), 0, 0));
        map.put(7, new MapPoint(getPeakX(layout, 1, centerX), getPeakY(layout, 1, vertPadding, (int) topY), 0, 0));
        map.put(8, new MapPoint(getPeakX(layout, 3, centerX), getPeakY(layout, 1, vertPadding, (int) topY), 0, 0));
        map.put(9, new MapPoint(getPeakX(layout, 5, centerX), getPeakY(layout, 1, vertPadding, (int) topY), 0, 0));
        // level 3
        map.put(10, new MapPoint(getPeakX(layout, -6, centerX), getPeakY(layout, 2, vertPadding, (int) topY), 0, 0));
        map.put(11, new MapPoint(getPeakX(layout, -4, centerX), getPeakY(layout, 2, vertPadding, (int) topY), 0, 0));
        map.put(12, new MapPoint(getPeakX(layout, -2, centerX), getPeakY(layout, 2, vertPadding, (int) topY), 0, 0));
        map.put(13, new MapPoint(getPeakX(layout, 0, centerX), getPeakY(layout, 2, vertPadding, (int) topY), 0, 0));
        map.put(14, new MapPoint(getPeakX(layout, 2, centerX), getPeakY(layout, 2, vertPadding, (int) topY), 0, 0));
        map.put(15, new MapPoint(getPeakX(layout, 4, centerX), getPeakY(layout, 2, vertPadding, (int) topY), 0, 0));
        map.put(16, new MapPoint(getPeakX(layout, 6, centerX), getPeakY(layout, 2, vertPadding, (int) topY), 0, 0));
        // level 4
        map.put(17, new MapPoint(getPeakX(layout, -5, centerX), getPeakY(layout, 3, vertPadding, (int) topY), 0, 0));
        map.put(18, new MapPoint(getPeakX(layout, -3, centerX), getPeakY(layout, 3, vertPadding, (int) topY), 0, 0));
        map.put(19, new MapPoint(getPeakX(layout, 3, centerX), getPeakY(layout, 3, vertPadding, (int) topY), 0, 0));
        map.put(20, new MapPoint(getPeakX(layout, 5, centerX), getPeakY(layout, 3, vertPadding, (int) topY), 0, 0));
        // level 5
        map.put(21, new MapPoint(getPeakX(layout, -4, centerX), getPeakY(layout, 4, vertPadding, (int) topY), 0, 0));
        map.put(22, new MapPoint(getPeakX(layout, 4, centerX), getPeakY(layout, 4, vertPadding, (int) topY), 0, 0));
        // bottom cards
        map.put(DECK_ID, new MapPoint(getPeakX(layout, -5, centerX), getPeakY(layout, 7, vertPadding, (int) topY), 0, 0));
        map.put(DEALT_PILE_ID, new MapPoint(getPeakX(layout, -1, centerX), getPeakY(layout, 7, vertPadding, (int) topY), 0, 0));
        map.put(DEALT2_PILE_ID, new MapPoint(getPeakX(layout, 1, centerX), getPeakY(layout, 7, vertPadding, (int) topY), 0, 0));
        map.put(DISCARD_PILE_ID, new MapPoint(repHeapX, repHeapY, 0, 0));

        // In portrait, both finish dimensions use yScale, and the button is shifted left of column
        // -5 by a sixth of its width.
        final float finishWidthF = layout.getyScale(52);
        final float finishHeightF = layout.getyScale(30);
        final int finishWidth = (int) finishWidthF;
        MapPoint finishPoint = new MapPoint(getPeakX(layout, -5, centerX) - (finishWidth / 6), finishY, 0, 0);
        finishPoint.setHeight((int) finishHeightF);
        finishPoint.setWidth(finishWidth);
        map.put(27, finishPoint);

        map.put(JUNK_PILE_ID, new MapPoint(repHeapX, repHeapY, 0, 0));

        return map;
    }

    /**
     * Before round 3 the threshold is Integer.MAX_VALUE, which isWinner meets only with a score of
     * exactly that value. From round 3 on it is Integer.MIN_VALUE, which every int score meets.
     */
    @Override
    public int getWinningScore() {
        return getRoundCount() >= TOTAL_ROUNDS ? Integer.MIN_VALUE : Integer.MAX_VALUE;
    }

    /**
     * The comparison is driven by getWinningScore, so in practice its outcome depends on the round
     * count.
     */
    @Override
    public boolean isWinner() {
        return getGameScore() >= getWinningScore();
    }

    /**
     * Appends one move per tableau pile, in pileList order, each tied to a deck card read from the
     * top down. With 30 deck cards and 22 tableau piles, j runs from 1 to 22 and picks indices 29
     * down to 8. The index stays non-negative only while the deck holds at least one card per
     * tableau pile.
     */
    @Override
    public void multiMove(Move move, List<Move> compoundMoveList) {

        int discardStartPosition = getPile(DECK_ID).size();
        int j = 1;
        for (Pile pyramidPile : this.pileList) {
            if (pyramidPile.getPileType() == Pile.PileType.PYRAMID) {
                Move m = Move.MoveBuilder.makeMove(this, pyramidPile,
                        getPile(DECK_ID),
                        getPile(DECK_ID).get(discardStartPosition - j), false, false);
                m.setDelay(50);
                compoundMoveList.add(m);
                j++;
            }
        }
        // When the list is non-empty, the move fetched by getFromEnd(1, ...) is set to clear undo
        // history and to run lock checks, and the round counter advances. An empty list leaves the
        // round unchanged.
        if (compoundMoveList.size() > 0) {
            Move last = (Move) StringUtils.getFromEnd(1, compoundMoveList);
            last.setMoveAction(MoveAction.CLEAR_UNDO);
            endRound();
            last.setCheckLocks(true);
        }
    }

    /**
     * Sets the game to WAITING and advances the round. Starting from 1, two calls bring the
     * counter to 3, after which getWinningScore and checkWinner switch to their final-round
     * behaviour.
     */
    private void endRound() {
        setGameState(GameState.WAITING);
        setRoundCount(getRoundCount() + 1);
    }

    public int getRoundCount() {
        return mRoundCount;
    }

    /**
     * Shorthand that uses xScale(3) as the column gap; extraSpace is the origin added after
     * scaling, here centerX.
     */
    private int getPeakX(SolitaireLayout layout, int column, int extraSpace) {
        return getPeakX(layout, column, layout.getxScale(3), extraSpace);
    }

    /**
     * Shorthand that uses yScale(3) as the row gap; extraSpace is the top offset added after
     * scaling.
     */
    private int getPeakY(SolitaireLayout layout, int row, int extraSpace) {
        return getPeakY(layout, row, layout.getyScale(3), extraSpace);
    }

    /**
     * Acts only on the last move of a sequence, when the tableau is empty and fewer than 3 rounds
     * have been counted. It shows the level-end dialog with this round's scores, and the dialog
     * button resets the timer, fires the SHUFFLE action and then announces the round.
     */
    @Override
    public void onMoveCompleted(Move move) {
        if (move.isLast() && emptyTableauCheck() && getRoundCount() < TOTAL_ROUNDS) {
            if (move.isLast()) {
                MessageData message = createMessageData(getRoundCount());
                message.setButtonClickListener(new MessageData.ButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        ElevensUpGame.this.resetTime();
                        ElevensUpGame.this.onAction(new SolitaireAction(SolitaireAction.GameAction.SHUFFLE));
                        ElevensUpGame.this.roundMessage();
                    }
                });
                displayMessage(SolitaireMessage.LEVEL_END_DIALOG, message);
            } else {
                resetTime();
                onAction(new SolitaireAction(SolitaireAction.GameAction.SHUFFLE));
            }
        }
    }

    /**
     * Deals one card to each tableau pile in id order, then 30 to the deck. Each tableau pile
     * lists as touched the ids one row lower and one column to either side in both maps; for
     * example, pile 1 at column -4 lists 4 and 5 at columns -5 and -3. Piles 13, 21 and 22 have no
     * pile there and list none.
     */
    @Override
    public void setupPiles() {
        PyramidPile pile;
        pile = (PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), PEAK_1);
        addPile(pile.setRuleRank(RULE_COUNT)).addTouchedPile(4, 5);

        pile = (PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), PEAK_2);
        addPile(pile.setRuleRank(RULE_COUNT)).addTouchedPile(6, 7);

        pile = (PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), PEAK_3);
        addPile(pile.setRuleRank(RULE_COUNT)).addTouchedPile(8, 9);

        pile = (PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 4);
        addPile(pile.setRuleRank(RULE_COUNT)).addTouchedPile(10, 11);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 5))
                .setRuleRank(RULE_COUNT)).addTouchedPile(11, 12);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 6))
                .setRuleRank(RULE_COUNT)).addTouchedPile(12, 13);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 7))
                .setRuleRank(RULE_COUNT)).addTouchedPile(13, 14);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 8))
                .setRuleRank(RULE_COUNT)).addTouchedPile(14, 15);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 9))
                .setRuleRank(RULE_COUNT)).addTouchedPile(15, 16);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 10))
                .setRuleRank(RULE_COUNT)).addTouchedPile(17);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 11))
                .setRuleRank(RULE_COUNT)).addTouchedPile(17, 18);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 12))
                .setRuleRank(RULE_COUNT)).addTouchedPile(18);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 13))
                .setRuleRank(RULE_COUNT));

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 14))
                .setRuleRank(RULE_COUNT)).addTouchedPile(19);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 15))
                .setRuleRank(RULE_COUNT)).addTouchedPile(19, 20);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 16))
                .setRuleRank(RULE_COUNT)).addTouchedPile(20);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 17))
                .setRuleRank(RULE_COUNT)).addTouchedPile(21);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 18))
                .setRuleRank(RULE_COUNT)).addTouchedPile(21);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 19))
                .setRuleRank(RULE_COUNT)).addTouchedPile(22);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 20))
                .setRuleRank(RULE_COUNT)).addTouchedPile(22);

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 21))
                .setRuleRank(RULE_COUNT));

        addPile(((PyramidPile) PileFactory.get(Pile.PileType.PYRAMID, cardDeck.deal(1), 22))
                .setRuleRank(RULE_COUNT));

        // The deck carries the DEAL action, which the constructor maps to ElevensUpDealer.
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(NUMBER_OF_CARDS_IN_DECK), DECK_ID)
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);

        Pile wastePile;
        // Both dealt piles start empty and show only their top card.
        wastePile = addPile(new DealtPile(null, DEALT_PILE_ID));
        wastePile.setMaxVisibleCards(1);
        wastePile = addPile(new DealtPile(null, DEALT2_PILE_ID));
        wastePile.setMaxVisibleCards(1);

        // Pile 27 is the finish button, bound to the FINISH action.
        wastePile = new ButtonPile(null, 27);
        wastePile.setEmptyImage(122);
        wastePile.setSolitaireAction(SolitaireAction.GameAction.FINISH);
        addPile(wastePile);

        // The junk and discard piles use the same pile type and map to one screen point.
        addPile(new ElevensWastePile(null, JUNK_PILE_ID));
        addPile(new ElevensWastePile(null, DISCARD_PILE_ID));

        setRanks();
    }

    /**
     * Set the ranks of the face
     * cards to 1 (Ace)
     */
    private void setRanks() {
        // Ranks 11, 12 and 13 become 1, so in checkTapMoveRules a Jack, Queen or King pairs with a
        // 10 (1 + 10 = 11). A King left at 13 could never fit the sum, since it alone exceeds 11.
        for (Card card : cardDeck.cards) {
            int cardRank = card.getCardRank();
            if (cardRank == 13 || cardRank == 12
                    || cardRank == 11) {
                card.setCardRank(1);
            }
        }
    }

    /**
     * Rounds below 3 show END_ROUND and round 3 or later shows BONUS_ROUND, each with the round
     * number in intData.
     */
    private void roundMessage() {
        MessageData message = new MessageData();
        message.intData = getRoundCount();
        if (getRoundCount() < TOTAL_ROUNDS) {
            displayMessage(SolitaireMessage.END_ROUND, message);
        } else {
            displayMessage(SolitaireMessage.BONUS_ROUND, message);
        }
    }

    private void scoreMessage(int intData) {
        MessageData message = new MessageData();
        message.intData = intData;
        displayMessage(SolitaireMessage.PLUS_SCORE, message);
    }

    @Override
    public int helpPointer() {
        return 2130903167;
    }

    private void setRoundCount(int roundCount) {
        mRoundCount = roundCount;
    }

    /**
     * Runs the base lock check first, then the pyramid lock pass from PyramidSolitaireGame over
     * this game's piles.
     */
    @Override
    public void checkPileLocks(Move move) {
        super.checkPileLocks(move);
        PyramidSolitaireGame.pyramidLockCheck(this, true, true);
    }

    /**
     * Each column step is half the card width, truncated by integer division, plus the gap, and
     * the result is added to extra. Example: a card width of 80, a gap of 4, column -3 and extra
     * 500 give (40 + 4) * -3 + 500 = 368.
     */
    private int getPeakX(SolitaireLayout layout, int column, int width, int extra) {
        return (layout.getCardWidth() / 2 + width) * column + extra;
    }

    /**
     * Same scheme for rows. Example: a card height of 120, a gap of 3, row 6 and extra 20 give (60
     * + 3) * 6 + 20 = 398.
     */
    private int getPeakY(SolitaireLayout layout, int row, int height, int extra) {
        return (layout.getCardHeight() / 2 + height) * row + extra;
    }

    /**
     * The round counter must be copied here as well, or the copy would restart at round 1 and
     * apply different winning and dialog rules.
     */
    public ElevensUpGame(ElevensUpGame source) {
        super(source);
        mRoundCount = source.mRoundCount;
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    /**
     * Needs all three conditions: a round count of at least 3, at least one card on the discard
     * pile, and an empty tableau. An empty discard pile blocks the win even when the tableau is
     * cleared.
     */
    @Override
    public boolean checkWinner() {
        return getRoundCount() >= TOTAL_ROUNDS && getPile(DISCARD_PILE_ID).size() > 0 && emptyTableauCheck();
    }
}
