/*
 * Computes a game's score from its current piles and its move history, adds end-of-game bonuses,
 * and records per-game statistics through the user interface. init captures starting counts of
 * locked tableau cards, non-building tableau cards and deck cards; the reveal score and the
 * statistics compare against these. The current score adds foundation values, revealed cards, a
 * replay of the move history and an empty-reserve bonus. The replay also rebuilds the transient
 * counters of reserve cards used, dealt cards used and moves without a score change. Subclasses
 * add per-move scoring through getCustomScore and reset their own state in onClear.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.google.android.exoplayer2.b;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BaseScoreManager extends SparseScoreManager {
    public static final int SCORE_FOUNDATION_BONUS = 50;
    public static final int SCORE_SUITE_BONUS = 100;
    public static final int SCORE_RESERVE_BONUS = 200;
    public static final int SCORE_DECK_MOVE = 5;
    public static final int SCORE_RESERVE_MOVE = 20;
    public static final int SCORE_FOUNDATION = 10;
    public static final int SCORE_UNDO_BONUS = 1000;
    public static final int SCORE_REVEAL = 5;
    private static final int NO_HINT_BONUS = 500;
    /**
     * Caps the deck count used in the time and expedient bonuses, so four decks score the same as
     * three.
     */
    private static final int MAX_DECKS = 3;
    private static final int TIME_BASE = 700000;
    private static final int EXPEDIENT_BASE = 100000;

    /**
     * Starting counts set by init; until init runs they stay zero, which turns the reveal score
     * off.
     */
    protected int mInitialLockedCardCount;
    protected int mInitialNonBuildingTableauCardCount;
    protected int mInitialDeckCount;
    private transient int mLastScore;
    /**
     * May be null, in which case the deal bonus is 0 and the deal stats are skipped.
     */
    private DealController mDealControler;
    /**
     * Rebuilt from scratch on each history replay; the copy constructor doesn't carry it over.
     */
    private transient int mMovesSinceLastScoreChange;

    private transient int mReserveCardsUsed;
    private transient int mDealtCardsUsed;

    public BaseScoreManager(DealController dealController) {
        mDealControler = dealController;
    }

    /**
     * Must run before each replay, or counts from an earlier replay would be added to.
     */
    private void clear() {
        mReserveCardsUsed = 0;
        mDealtCardsUsed = 0;
        mMovesSinceLastScoreChange = 0;
        onClear();
    }

    private int getDealBonus() {
        if (mDealControler == null) {
            return 0;
        }
        // Bonus by redeals left: 1 gives 250, 2 gives 500, 3 gives 1000, and any other count gives
        // 0.
        switch (mDealControler.getRedealsLeft()) {
            case 1:
                return 250;
            case 2:
                return 500;
            case 3:
                return 1000;
        }
        return 0;
    }

    private int getEmptyReserveBonus(SolitaireGame game) {

        if (game.usesPileClass(Pile.PileClass.RESERVE)
                && game.getCardCount(Pile.PileClass.RESERVE) == 0) {
            return SCORE_RESERVE_BONUS;
        }
        return 0;
    }

    private int getExpedientBonus(SolitaireGame game) {
        int val = 0;
        final int mc = game.getMoveCount();
        if (mc > 0) {
            // Fewer moves give a bigger bonus: one deck over 200 moves gives 100000 / 200 = 500.
            val = Math.min(game.getNumberOfDecks(), MAX_DECKS)
                    * EXPEDIENT_BASE / mc;
        }
        return val;
    }

    private int getFilledFoundationBonus(SolitaireGame game) {
        return game.fullFoundationUnitCount() * SCORE_FOUNDATION_BONUS;
    }

    private int getHintBonus(SolitaireGame game) {
        if (game.isShowHints() && game.getHintCount() == 0) {
            return NO_HINT_BONUS;
        }
        return 0;
    }

    private int getReserveScore(SolitaireGame game, Move move) {
        // Also counts the reserve card as used, so it must run exactly once per move in each
        // replay.
        if (game.getPile(move.getSourcePileId()).getPileClass() == Pile.PileClass.RESERVE) {
            mReserveCardsUsed++;
            return SCORE_RESERVE_MOVE;
        }
        return 0;
    }

    private int getTimeBonus(SolitaireGame game) {
        int val = 0;
        long time = game.getElapsedTime();
        // Times under 1000 give no bonus, which also keeps the division below from dividing by
        // zero.
        if (time < 1000) {
            return 0;
        }
        // With one deck and an elapsed time of 350000: 350000 / 1000 = 350, and 700000 / 350 gives
        // a bonus of 2000.
        time = time / 1000;
        val = (int) (Math.min(game.getNumberOfDecks(), MAX_DECKS)
                * TIME_BASE / time);
        return val;
    }

    private int getUndoBonus(SolitaireGame game) {
        if (game.getSolitaireHistory().getUndoCount() == 0) {
            return SCORE_UNDO_BONUS;
        }
        return 0;
    }

    /**
     * A move's score in the replay is its deck/dealt score, its reserve score and the subclass's
     * custom score; the first two also update the usage counters.
     */
    public int calculateHistoryScores(SolitaireGame game, Move move) {
        int score = 0;
        score += getDeckScore(game, move);
        score += getReserveScore(game, move);
        score += getCustomScore(game, move);
        return score;
    }

    /**
     * Each call replays the whole history, so its cost grows with the number of moves.
     */
    public int calculateScores(SolitaireGame game, List<Move> moveList) {
        int score = 0;
        score += getFoundationScore(game);
        score += getRevealedScore(game);
        score += getHistoryScores(game, moveList);
        score += getEmptyReserveBonus(game);
        return score;
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new BaseScoreManager(this);
    }

    /**
     * Counts the cards in every deck-class pile; init stores the starting total.
     */
    public int getDeckCount(SolitaireGame game) {
        int count = 0;
        for (Pile p : game.pileList) {
            if (p.getPileClass() == Pile.PileClass.DECK) {
                count += p.size();
            }
        }
        return count;
    }

    public int getDeckScore(SolitaireGame game, Move move) {
        final int score = 0;
        final Pile.PileClass originPC = game.getPile(move.getSourcePileId()).getPileClass();
        final Pile.PileClass destinationPC = game.getPile(move.getDestinationPileId()).getPileClass();
        // A dealt card counts as used unless it goes back to a deck or dealt pile; a deck card
        // counts as used unless it goes to a dealt pile.
        boolean isDealtPile = (originPC == Pile.PileClass.DEALT && destinationPC != Pile.PileClass.DECK && destinationPC != Pile.PileClass.DEALT);
        boolean isDeckPile = (originPC == Pile.PileClass.DECK && destinationPC != Pile.PileClass.DEALT);
        if (isDealtPile || isDeckPile) {
            mDealtCardsUsed++;
            // Only moves onto the tableau score 5, and moves from the deck score only in games
            // that also use the dealt pile class.
            if (destinationPC == Pile.PileClass.TABLEAU && (isDealtPile || game.usesPileClass(Pile.PileClass.DEALT))) {
                return SCORE_DECK_MOVE; // scored for deck/dealtpile moves
            }
        }
        return score;
    }

    public int getFoundationScore(SolitaireGame game) {
        int score = 0;
        for (Pile p : game.pileList) {
            // Each pile adds its multiplier for the current game state times its card value; each
            // full foundation unit then adds 50.
            score += p.getScoreMultiplier(game.getGameState()) * p.getCardValue();
        }
        score += getFilledFoundationBonus(game);
        return score;
    }

    public int getHistoryScores(SolitaireGame game, List<Move> moveList) {
        int score = 0;
        int moveScore = 0;
        clear();
        for (Iterator<Move> iterator = moveList.iterator(); iterator.hasNext(); ) {
            final Move move = iterator.next();

            moveScore = calculateHistoryScores(game, move);
            score += moveScore;

            // A move that scores, or belongs to a group whose size isn't 1, resets the counter;
            // otherwise the counter goes up. After the loop it holds the number of unscored single
            // moves at the end of the history.
            if (moveScore != 0 || move.movesInGroup != 1) {
                mMovesSinceLastScoreChange = 0;
            } else {
                mMovesSinceLastScoreChange++;
            }
        }

        return score;
    }

    public int getLockedCardCount(SolitaireGame game) {
        int count = 0;
        for (Pile p : game.pileList) {
            if (p.getPileClass() == Pile.PileClass.TABLEAU) {
                count += p.lockedCardCount();
            }
        }
        return count;
    }

    @Override
    public int getMovesWithNoScoreChange() {
        return mMovesSinceLastScoreChange;
    }

    /**
     * Counts the cards on tableau piles whose rule set and empty rule set are both 0.
     */
    public final int getNonBuildingTableauCardCount(SolitaireGame game) {
        int count = 0;
        for (Pile p : game.pileList) {
            if (p.getPileClass() == Pile.PileClass.TABLEAU
                    && p.getRuleSet() == 0
                    && p.getEmptyRuleSet() == 0) {
                count += p.size();
            }
        }
        return count;
    }

    public int getRevealedScore(SolitaireGame game) {
        int count = 0;
        // Example: 21 locked cards at init and 15 now give (21 - 15) * 5 = 30.
        if (mInitialLockedCardCount == 0) {
            return count;
        }
        count = mInitialLockedCardCount - getLockedCardCount(game);
        return count * SCORE_REVEAL;
    }

    @Override
    public void saveScoreStats(SolitaireGame game, SolitaireUserInterface sui,
                               String gameName, boolean wonGame) {
        // Foundation and reserve bonus stats are saved only for games that use those pile classes.
        super.saveScoreStats(game, sui, gameName, wonGame);
        if (game.usesPileClass(Pile.PileClass.FOUNDATION)) {
            saveStat(sui, gameName, DatabaseUtils.StatDataType.FOUNDATION_BONUS,
                    getFilledFoundationBonus(game));
        }
        if (game.usesPileClass(Pile.PileClass.RESERVE)) {
            saveStat(sui, gameName, DatabaseUtils.StatDataType.RESERVE_BONUS,
                    getEmptyReserveBonus(game));
        }
    }

    @Override
    public int getBonusScore(SolitaireGame game, List<Move> hist) {
        // The five bonuses are passed to b.c and its result is returned; the history argument
        // isn't used.
        return b.c(getTimeBonus(game), getExpedientBonus(game), getHintBonus(game),
                getDealBonus(), getUndoBonus(game));
    }

    @Override
    public final int getCurrentScore(SolitaireGame game, List<Move> hist) {
        // Declared final, so subclasses change the score only through its parts, such as
        // getCustomScore.
        return calculateScores(game, hist);
    }

    @Override
    public void init(SolitaireGame game) {
        // Must run on the starting layout, because these values are the baselines for the reveal
        // score and the stats.
        mInitialLockedCardCount = getLockedCardCount(game);
        mInitialNonBuildingTableauCardCount = getNonBuildingTableauCardCount(game);
        mInitialDeckCount = getDeckCount(game);
    }

    @Override
    public void saveStats(SolitaireGame game, SolitaireUserInterface sui,
                          String gameName, int score, long elapsedTime, boolean wonGame) {
        super.saveStats(game, sui, gameName, score, elapsedTime, wonGame);
        // Records how many tableau cards have been unlocked since init.
        if (mInitialLockedCardCount > 0) {
            saveStat(sui, gameName, DatabaseUtils.StatDataType.REVEAL,
                    mInitialLockedCardCount - getLockedCardCount(game));
        }
        if (game.usesPileClass(Pile.PileClass.RESERVE)) {
            saveStat(sui, gameName, DatabaseUtils.StatDataType.RESERVE, mReserveCardsUsed);
        }
        if (game.usesPileClass(Pile.PileClass.FOUNDATION)) {
            saveStat(sui, gameName, DatabaseUtils.StatDataType.FOUNDATIONS_FILLED,
                    game.fullFoundationCount());
            saveStat(sui, gameName, DatabaseUtils.StatDataType.FOUNDATION_CARDS,
                    game.getCardCount(Pile.PileClass.FOUNDATION));
        }
        if (game.usesPileClass(Pile.PileClass.DISCARD)) {
            saveStat(sui, gameName, DatabaseUtils.StatDataType.CARDS_REMOVED,
                    game.getCardCount(Pile.PileClass.DISCARD));
        }
        if (game.usesPileClass(Pile.PileClass.DECK) && game.usesPileClass(Pile.PileClass.DEALT)) {
            saveStat(sui, gameName, DatabaseUtils.StatDataType.DECK_CARDS_PLAYED,
                    mDealtCardsUsed);
        }
        // Deal stats are saved only when a controller exists and allows redeals; deals used counts
        // the first deal plus each redeal.
        if (mDealControler != null && mDealControler.getMaxRedeals() != 0) {
            saveStat(sui, gameName, DatabaseUtils.StatDataType.DEALS_USED,
                    mDealControler.getRedealCount() + 1);
            // The deal bonus stat is saved only on a win, and only when redeals left is not -1.
            if (wonGame && mDealControler.getRedealsLeft() != -1) {
                saveStat(sui, gameName, DatabaseUtils.StatDataType.DEAL_BONUS,
                        getDealBonus());
            }
        }
        if (game.isShowHints()) {
            saveStat(sui, gameName, DatabaseUtils.StatDataType.HINTS,
                    game.getHintCount());
        }
        // Undo counts and win bonuses are never recorded for speed games.
        if (game.isUseUndo() && game.getGameType() != SolitaireGame.GameType.SPEED) {
            saveStat(sui, gameName, DatabaseUtils.StatDataType.UNDOS,
                    game.getSolitaireHistory().getUndoCount());
        }
        if (wonGame && game.getGameType() != SolitaireGame.GameType.SPEED) {
            saveStat(sui, gameName, DatabaseUtils.StatDataType.TIME_BONUS,
                    getTimeBonus(game));
            saveStat(sui, gameName, DatabaseUtils.StatDataType.EXPEDIENT_BONUS,

                    getExpedientBonus(game));
            if (game.isShowHints()) {
                saveStat(sui, gameName, DatabaseUtils.StatDataType.HINT_BONUS,

                        getHintBonus(game));
            }
            if (game.isUseUndo()) {
                saveStat(sui, gameName, DatabaseUtils.StatDataType.UNDO_BONUS,
                        getUndoBonus(game));
            }
        }
    }

    public static final void saveStat(SolitaireUserInterface iSolitaireUi,
                                      String gameName, DatabaseUtils.StatDataType statType, long value) {
        // Each stat goes to the user interface in its own single-entry map, one saveStats call per
        // stat.
        HashMap<DatabaseUtils.StatDataType, Long> statData = new HashMap<>();
        statData.put(statType, value);
        iSolitaireUi.saveStats(gameName, statData);
        if (Constants.LOGGING) {
            statData.toString();
        }
    }

    /**
     * Hook for per-move scoring in subclasses; it is added to each move's score during the replay.
     */
    public int getCustomScore(SolitaireGame mGame, Move move) {
        return 0;
    }

    /**
     * Hook called at the end of clear, before each replay, so subclasses can reset their own
     * counters.
     */
    public void onClear() {
    }

    /**
     * Shares the original's deal controller and copies only the init baselines; the transient
     * counters start at zero and are rebuilt by the next replay.
     */
    public BaseScoreManager(BaseScoreManager original) {
        mDealControler = original.mDealControler;
        mInitialLockedCardCount = original.mInitialLockedCardCount;
        mInitialNonBuildingTableauCardCount = original.mInitialNonBuildingTableauCardCount;
        mInitialDeckCount = original.mInitialDeckCount;
    }

    public BaseScoreManager() {
        super();
    }

}
