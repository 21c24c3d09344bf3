/*
 * Scores a round-based game by replaying its move list, with each SHUFFLE move ending a round.
 * Each move onto pile 26 earns points based on its source pile. The first removal from pile 1, 2
 * or 3 in a round also earns a peak bonus that grows by round. getStockScore adds a per-round
 * extra for fewer moves from pile 23 to pile 24, and getTimeScore adds one for seconds left out of
 * 180. getCurrentScore adds those extras for finished rounds to the move scores of all rounds.
 * Statistics are handed to an internal SparseScoreManager.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.games.ElevensUpGame;

import java.util.List;

public class ElevensUpScoreManager implements ScoreManager<ElevensUpGame> {
    private static final int DEALT_PILE_SCORE = 20;

    // scoring
    public static final int STOCK_BONUS = 100;

    private static final int SCORE_LVL_1 = 100;
    private static final int SCORE_LVL_2 = 200;
    private static final int SCORE_LVL_3 = 300;
    private static final int SCORE_LVL_4 = 400;
    private static final int SCORE_LVL_5 = 800;
    private static final int SCORE_SECONDS_LEFT = 50;
    private static final int PEAK_BONUS = 2000;
    private static final int PEAK_BONUS_2 = 5000;
    private static final int PEAK_BONUS_3 = 10000;
    // game info
    private static final int GAME_TIME = 180;
    /**
     * Used only to save statistics, because this class does not extend a base manager.
     */
    private final SparseScoreManager mSparseScoreManager = new SparseScoreManager();
    /**
     * Passed as the round to getRoundScore so that moves from every round are counted.
     */
    private static final int ALL_ROUNDS = -1;


    /**
     * Lower source pile ids pay more: 800 for piles 1 to 3, falling to 100 for piles 21 and 22.
     * Piles 24 and 25 pay 20, and every other pile pays 0, including pile 23.
     */
    private int getPileScore(int pileID) {
        switch (pileID) {
            case 1:
            case 2:
            case 3:
                return SCORE_LVL_5;

            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return SCORE_LVL_4;

            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                return SCORE_LVL_3;

            case 17:
            case 18:
            case 19:
            case 20:
                return SCORE_LVL_2;

            case 21:
            case 22:
                return SCORE_LVL_1;

            case 24:
            case 25:
                return DEALT_PILE_SCORE;
            default:
        }
        return 0;
    }

    private int getRoundPeakScore(int roundNumber) {
        switch (roundNumber) {
            case 1:
                return PEAK_BONUS;
            case 2:
                return PEAK_BONUS_2;
            case 3:
                return PEAK_BONUS_3;
            default:
                return 0;
        }
    }

    /**
     * Slots 0 to 2 of bonusMarks match piles 1 to 3. A slot set to 1 blocks a second bonus from
     * that pile until the caller clears it. The array is changed in place, and any other pile id
     * returns false.
     */
    public static boolean checkForRemovalBonusAndMark(Integer pileId, int[] bonusMarks) {
        boolean gotBonus = false;
        switch (pileId) {
            case 1:
                if (bonusMarks[0] == 0) {
                    bonusMarks[0] = 1;
                    gotBonus = true;
                }
                break;
            case 2:
                if (bonusMarks[1] == 0) {
                    bonusMarks[1] = 1;
                    gotBonus = true;
                }
                break;
            case 3:
                if (bonusMarks[2] == 0) {
                    bonusMarks[2] = 1;
                    gotBonus = true;
                }
                break;
        }
        return gotBonus;
    }

    @Override
    public boolean alwaysAddBonus() {
        return false;
    }

    @Override
    public void saveStats(ElevensUpGame game, SolitaireUserInterface gameCommon, String gameId,
                          int modeId, long elapsedTime, boolean gameliberated) {
        mSparseScoreManager.saveStats(game, gameCommon, gameId, modeId, elapsedTime, gameliberated);
    }

    @Override
    public ScoreManager<ElevensUpGame> copy() {
        // Returns a fresh manager; the only field is the stats helper, which holds no per-game
        // state here.
        return new ElevensUpScoreManager();
    }

    @Override
    public void init(ElevensUpGame gameController) {
    }

    public int getMoveScore(Move currentMove, int currentRound, int[] bonusMarks) {
        // Example: in round 2, the first move from pile 2 to pile 26 scores 800 plus 5000. A later
        // move from pile 2 in the same round scores only 800.
        if (currentMove.getDestinationPileId() == 26) {
            int pileId = currentMove.getSourcePileId();
            int score = getPileScore(pileId);
            if (checkForRemovalBonusAndMark(pileId, bonusMarks)) {
                score += getRoundPeakScore(currentRound);
            }
            return score;
        } else {
            return 0;
        }
    }

    public int getRoundScore(List<Move> moves, int round) {
        final int[] bonusMarks = new int[3];
        int currentRound = 1;
        int total = 0;
        for (Move move : moves) {
            // The SHUFFLE move is scored in the round it ends, because the round counter rises
            // only after scoring.
            if (currentRound == round || round == ALL_ROUNDS) {
                total += getMoveScore(move, currentRound, bonusMarks);
            }
            if (move.getMoveAction() == MoveAction.SHUFFLE) {
                currentRound++;
                // Peak marks are cleared so each of piles 1 to 3 can earn its bonus again in the
                // new round.
                for (int i = 0; i < bonusMarks.length; i++) {
                    bonusMarks[i] = 0;
                }
            }
        }
        return total;
    }

    @Override
    public int getBonusScore(ElevensUpGame game, List<Move> moves) {
        // The end bonus assumes three rounds and scores the extras for the third round.
        int stockMoves = getStockScore(moves, 3);
        int timeLeft = getTimeScore(moves, 3);
        return stockMoves + timeLeft;
    }

    @Override
    public int getCurrentScore(ElevensUpGame game, List<Move> moves) {

        int total = 0;
        // Rounds 1 to getRoundCount minus 1 get their stock and time extras. Move scores for all
        // rounds are added in one pass afterwards.
        for (int i = 1; i < game.getRoundCount(); i++) {
            total += getStockScore(moves, i);
            total += getTimeScore(moves, i);
        }

        total += getRoundScore(moves, ALL_ROUNDS);
        return total;
    }

    public int getStockScore(List<Move> moves, int roundsCompleted) {
        int numStockMoves = 0;
        int currentRound = 1;
        for (Move move : moves) {
            // Example: for roundsCompleted 2, five stock moves in round 1 are dropped at the first
            // SHUFFLE and eight in round 2 are counted. The next SHUFFLE breaks out of the loop,
            // giving (30 - 8) times 100 = 2200.
            if (move.getSourcePileId() == 23
                    && move.getDestinationPileId() == 24) {
                numStockMoves++;
            }
            if (move.getMoveAction() == MoveAction.SHUFFLE) {
                currentRound++;
                if (currentRound > roundsCompleted) {
                    break;
                }
                // only the stock moves of the last counted round score
                numStockMoves = 0;
            }
        }
        // A history that has not yet reached the requested round scores 0. A history still inside
        // that round scores its stock moves so far.
        if (currentRound >= roundsCompleted) {
            return (30 - numStockMoves) * STOCK_BONUS;
        } else {
            return 0;
        }
    }

    public int getTimeScore(List<Move> moves, int roundsCompleted) {
        int bonus = 0;
        int round = 1;
        // Keeps the last non-zero time stamp before the SHUFFLE that leaves the requested round.
        // If none is found, -1 ms rounds to 0 seconds and the full 180 seconds count.
        long timeStamp = -1;
        for (Move move : moves) {
            if (move.getMoveAction() == MoveAction.SHUFFLE) {
                round++;
                if (round > roundsCompleted) {
                    break;
                }
            }
            if (move.getTimeStamp() != 0) {
                timeStamp = move.getTimeStamp();
            }
        }
        if (round >= roundsCompleted) {
            // Example: a last stamp of 120,000 ms leaves 60 seconds, and 60 times 50 is 3000.
            // Stamps past 180 seconds give 0.
            bonus = (int) (GAME_TIME - (timeStamp / 1000));
            if (bonus > 0) {
                bonus *= SCORE_SECONDS_LEFT;
            } else {
                bonus = 0;
            }
        }
        return bonus;
    }

    @Override
    public int getMovesWithNoScoreChange() {
        return 0;
    }

}
