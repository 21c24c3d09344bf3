/*
 * Scores a game by the moves taken out of DEMOLITION piles, plus a time bonus and a board-clearing
 * bonus at the end. calculateScores replays every move and needs mBaseCards to be set through
 * setBaseCards first. getBonusScore reads the elapsed time and pile contents from the game.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.HashMap;
import java.util.List;

public class DemolitionScoreManager extends BaseScoreManager {

    public static final int SCORE_SECONDS_LEFT = 10;
    public static final int PILE_REMOVAL_BONUS = 1500;
    public static final int BASE_SCORE = 500;
    public static final int BOARD_CLEARING_BONUS = 10000;

    /**
     * Card ids whose removal earns PILE_REMOVAL_BONUS; only the keys are checked, and the Boolean
     * values are not read.
     */
    private HashMap<Integer, Boolean> mBaseCards;

    public DemolitionScoreManager() {

    }

    private boolean pileRemovalBonus(List<Pile> pileList) {
        // Starts true, so a layout with no DEMOLITION piles also counts as cleared; the first
        // non-empty DEMOLITION pile stops the scan.
        boolean bonus = true;
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.DEMOLITION) {
                if (pile.size() > 0) {
                    bonus = false;
                    break;
                }
            }
        }
        return bonus;
    }

    @Override
    public int calculateScores(SolitaireGame game, List<Move> moves) {
        int score = 0;
        for (Move move : moves) {
            // A move from a DEMOLITION pile whose first card is a base card earns both amounts,
            // 2000 in total.
            if (move.getSourcePile(game).getPileType() == Pile.PileType.DEMOLITION) {
                score += BASE_SCORE;
            }
            if (mBaseCards.containsKey(move.getSourceFirstCardId())) {
                score += PILE_REMOVAL_BONUS;
            }
        }

        return score;
    }

    @Override
    public int getBonusScore(SolitaireGame game, List<Move> moves) {

        long elapsedTime = game.getElapsedTime();

        // Each whole second under 130 is worth 10 points. After 100,000 ms this gives 30 times 10,
        // or 300 points; from 130 seconds on it gives 0.
        int score = 130 - (int) (elapsedTime / 1000);

        if (score > 0){
            score *= SCORE_SECONDS_LEFT;
        } else {
            score = 0;
        }

        if (pileRemovalBonus(game.pileList)) {
            score += BOARD_CLEARING_BONUS;
        }
        return score;

    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new DemolitionScoreManager(this);
    }

    public void setBaseCards(HashMap<Integer, Boolean> baseCards) {
        // Stores the given map itself, so later changes made by the caller show up here; the copy
        // constructor makes its own map.
        this.mBaseCards = baseCards;
    }

    public DemolitionScoreManager(DemolitionScoreManager demolitionScoreManager) {
        super(demolitionScoreManager);
        mBaseCards = new HashMap<>(demolitionScoreManager.mBaseCards);
    }



}
