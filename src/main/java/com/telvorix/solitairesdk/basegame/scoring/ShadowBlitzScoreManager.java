/*
 * Adds a doubling reward for moves out of shadow piles, a flat extra for listed card ids, and a
 * 5000-point win bonus on top of speed-game run tracking. The doubling amount lives in scoreInc.
 * It starts at the base score and is reset to it by speedClear, which the inherited
 * calculateScores calls before each replay, and by DEAL actions. setCardIds must be called before
 * any shadow move is scored or the manager is copied.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;
import java.util.Vector;

public class ShadowBlitzScoreManager extends SpeedGameSequenceScoreManager {
    /**
     * setCardIds keeps the given Vector itself, while the copy constructor builds its own Vector
     * from it.
     */
    Vector<Integer> cardIds;

    public ShadowBlitzScoreManager(int undealtId, int dealtId, int scoreInc, int scoreSecondsLeft) {
        super(undealtId, dealtId, scoreInc, scoreSecondsLeft);
        // The same value is passed to the superclass as baseScore, so doubling starts from the
        // base score.
        this.scoreInc = scoreInc;
    }

    @Override
    public int calculateScoreForMove(SolitaireGame game, Move move) {
        // The superclass returns 0 but zeroes scoreInc on an undealt-to-dealt move; the DEAL check
        // runs after it, so a dealing move ends with scoreInc at baseScore.
        int score = super.calculateScoreForMove(game, move);
        final int pointsPerShadowMove = 1000;
        if (move.getGameAction() == SolitaireAction.GameAction.DEAL) {
            scoreInc = baseScore;
        }

        Pile.PileType pileType = move.getOriginalPile(game).getPileType();
        if (pileType == Pile.PileType.SHADOW || pileType == Pile.PileType.SHADOW_SHORT) {
            // With a base of 100, successive shadow moves add 200, 400 and 800; the cap keeps
            // repeated doubling within int range. A zeroed scoreInc stays zero until the next
            // reset.
            scoreInc *= 2;
            if (scoreInc > 50000000) {
                scoreInc = 50000000;
            }
            score += scoreInc;

            if (cardIds.contains(move.getSourceFirstCardId())) {
                // A listed card from SHADOW earns 2000, from SHADOW_SHORT 1000.
                if (pileType == Pile.PileType.SHADOW) {
                    score += 2 * pointsPerShadowMove;
                } else {
                    score += pointsPerShadowMove;
                }
            }
        }
        return score;
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new ShadowBlitzScoreManager(this);
    }

    public void setCardIds(Vector<Integer> cardIds) {
        this.cardIds = cardIds;
    }

    @Override
    public void speedClear() {
        super.speedClear();
        scoreInc = baseScore;
    }

    @Override
    public int getBonusScore(SolitaireGame game, List<Move> moveList) {
        int secondsPoints = super.getBonusScore(game, moveList);
        if (game.isWinner()) {
            // Added after the superclass bonus, so a win gets seconds-left points plus 5000.
            secondsPoints += 5000;
        }
        return secondsPoints;
    }

    public ShadowBlitzScoreManager(ShadowBlitzScoreManager scoreManager) {
        super(scoreManager);
        cardIds = new Vector<>(scoreManager.cardIds);
        scoreInc = scoreManager.scoreInc;
    }
}
