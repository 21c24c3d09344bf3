/*
 * Adds a bonus for unused redeals to the base scoring and records shuffle stats at the end of a
 * game. It reads redeal counts from a DealController. Copies share the same controller, so they
 * see the same counts.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;

import java.util.List;

public class ShuffleScoreManager extends BaseScoreManager {
    private DealController mShuffleController;

    /**
     * Leaves the controller unset; getShuffleBonus, getBonusScore and saveStats read it, so they
     * need an instance built with a controller.
     */
    public ShuffleScoreManager() {
        super();
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new ShuffleScoreManager(this);
    }

    /**
     * Maps redeals left to points: 1 gives 250, 2 gives 500, 3 gives 1000, 4 gives 1500, and 5 or
     * more give 2000. Zero or a negative count gives nothing.
     */
    public int getShuffleBonus() {
        int redealsLeft = mShuffleController.getRedealsLeft();
        if (redealsLeft > 5) {
            return 2000;
        }
        int bonus;
        switch (redealsLeft) {
            case 1:
                bonus = 250;
                break;
            case 2:
                bonus = 500;
                break;
            case 3:
                bonus = 1000;
                break;
            case 4:
                bonus = 1500;
                break;
            case 5:
                bonus = 2000;
                break;
            default:
                bonus = 0;
                break;
        }
        return bonus;
    }

    public DealController getShuffleController() {
        return mShuffleController;
    }

    public ShuffleScoreManager(DealController shuffleController) {
        super();
        this.mShuffleController = shuffleController;
    }

    @Override
    public int getBonusScore(SolitaireGame game, List<Move> moveList) {
        // The shuffle bonus is added on top of whatever the base class awards.
        int bonus = getShuffleBonus();
        return super.getBonusScore(game, moveList) + bonus;
    }

    @Override
    public void saveStats(SolitaireGame game, SolitaireUserInterface sui, String gameClassName, int moves, long timeElapsed, boolean win) {
        super.saveStats(game, sui, gameClassName, moves, timeElapsed, win);
        saveStat(sui, gameClassName, DatabaseUtils.StatDataType.SHUFFLES_USED, mShuffleController.getRedealCount());

        // The redeal count is written every time; the bonus only on a win and when redealsLeft is
        // not -1.
        if (win && mShuffleController.getRedealsLeft() != -1) {
            saveStat(sui, gameClassName, DatabaseUtils.StatDataType.SHUFFLE_BONUS, getShuffleBonus());
        }
    }

    public ShuffleScoreManager(ShuffleScoreManager scoreManager) {
        super(scoreManager);
        // Copies the controller reference, not the controller.
        this.mShuffleController = scoreManager.mShuffleController;
    }
}
