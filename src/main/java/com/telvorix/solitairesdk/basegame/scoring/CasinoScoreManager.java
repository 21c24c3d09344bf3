/*
 * Scores casino-style games by reading cash and bank values from a CasinoGame instead of counting
 * moves. init records the negated start bank, and calculateScores runs the base calculation and
 * then returns the game's cash. saveScoreStats writes the bank balance, winnings and profit. The
 * win statistic skips the base path: saveWinStat is empty, and saveStats records WIN itself.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.games.CasinoGame;

import java.util.List;

public class CasinoScoreManager extends BaseScoreManager {

    private int mStartCash;

    public CasinoScoreManager(DealController dealController) {
        super(dealController);
    }

    public CasinoScoreManager() {

    }

    @Override
    public void init(SolitaireGame game) {
        super.init(game);
        if (game instanceof CasinoGame) {
            // Stored as a negative so that winnings in saveScoreStats come out as cash minus this
            // value. With a start bank of 52 this field is -52, and cash of 10 gives winnings of
            // 62.
            mStartCash = -((CasinoGame) game).getStartBank();
        } else {
            // Any game that does not implement CasinoGame is rejected here, and the later casts to
            // CasinoGame rely on this check.
            throw new UnsupportedOperationException("Must implement CasinoGame interface.");
        }
    }

    @Override
    public void saveWinStat(SolitaireUserInterface gameCommon, String gameId, DatabaseUtils.StatDataType statDataType, int value) {
        // The win stat is saved separately in saveStats
    }

    @Override
    public void saveStats(SolitaireGame game, SolitaireUserInterface gameCommon, String gameId, int modeId, long elapsedTime, boolean gameliberated) {
        // The return value is dropped; the call refreshes the score from the current moves before
        // the base class saves its stats.
        getCurrentScore(game, game.getSolitaireHistory().getCurrentMoves());
        // false is passed as the liberated flag so the base save does not count a win; the real
        // outcome is stored on the next line.
        super.saveStats(game, gameCommon, gameId, modeId, elapsedTime, false);
        saveStat(gameCommon, gameId, DatabaseUtils.StatDataType.WIN, gameliberated ? 1L : 0L);
    }

    public int getStartCash() {
        return mStartCash;
    }

    @Override
    public int calculateScores(SolitaireGame game, List<Move> moves) {
        super.calculateScores(game, moves);
        return ((CasinoGame) game).getCash();
    }

    @Override
    public int getBonusScore(SolitaireGame game, List<Move> moves) {
        // No end bonus applies, so the score is the cash value alone.
        return 0;
    }

    @Override
    public void saveScoreStats(SolitaireGame game, SolitaireUserInterface gameCommon, String gameId, boolean clearGame) {
        saveStat(gameCommon, gameId, DatabaseUtils.StatDataType.BANK_BALANCE, ((CasinoGame) game).getBankBalance());
        saveStat(gameCommon, gameId, DatabaseUtils.StatDataType.WINNINGS, ((CasinoGame) game).getCash() - mStartCash);
        saveStat(gameCommon, gameId, DatabaseUtils.StatDataType.PROFIT, ((CasinoGame) game).getCash());
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new CasinoScoreManager(this);
    }

    public CasinoScoreManager(CasinoScoreManager casinoScoreManager) {
        super(casinoScoreManager);
        this.mStartCash = casinoScoreManager.mStartCash;
    }
}
