/*
 * Builds on sequence scoring. After the superclass scores a move, a move from a ThreeTowersPile
 * onto the target pile adds a run value that rises by baseScore each time, plus peakBonus when the
 * source is one of the game's peak piles. The end bonus adds leftOverScore for each card still in
 * the undealt pile. The configuration fields are final and are copied by the copy constructor.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.games.ThreeTowersGame;
import com.telvorix.solitairesdk.piles.ThreeTowersPile;

import java.util.List;

public class ThreeTowersScoreManager extends SpeedGameSequenceScoreManager {
    private final int peakBonus;
    private final int leftOverScore;
    final int targetPileId;

    /**
     * targetPileId and peakBonus stay here, while deckPileId is passed to the superclass with the
     * other sequence settings.
     */
    public ThreeTowersScoreManager(int targetCardValue,
                                   int baseScore,
                                   int targetPileId,
                                   int deckPileId,
                                   int peakBonus,
                                   int sequenceOffset,
                                   int leftOverScore) {
        super(targetCardValue, baseScore, deckPileId, sequenceOffset);
        this.peakBonus = peakBonus;
        this.leftOverScore = leftOverScore;
        this.targetPileId = targetPileId;
    }

    public ThreeTowersScoreManager(ThreeTowersScoreManager source) {
        super(source);
        this.peakBonus = source.peakBonus;
        this.leftOverScore = source.leftOverScore;
        this.targetPileId = source.targetPileId;
    }

    @Override
    public int calculateScoreForMove(SolitaireGame solitaire, Move move) {
        int score = super.calculateScoreForMove(solitaire, move);
        final Pile sourcePile = move.getSourcePile(solitaire);
        if (sourcePile instanceof ThreeTowersPile) {
            // scoreInc is inherited and grows here as well as in the superclass. For example, with
            // baseScore 50 and scoreInc at 100, the move adds 150, plus peakBonus if it comes from
            // a peak.
            if (move.getDestinationPileId() == targetPileId) {
                scoreInc += baseScore;
                score += scoreInc;
                if (ThreeTowersGame.PEAK_PILE_IDS.contains(move.getSourcePileId())) {
                    score += peakBonus;
                }
            }
        }
        return score;
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new ThreeTowersScoreManager(this);
    }

    @Override
    public int getBonusScore(SolitaireGame solitaire, List<Move> moves) {
        // For example, 4 cards left in the undealt pile with leftOverScore 25 adds 100 to the
        // superclass bonus.
        return super.getBonusScore(solitaire, moves)
                + solitaire.getPile(undealtPileId).size() * leftOverScore;
    }
}
