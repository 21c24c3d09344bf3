/*
 * Three Towers scoring with one more end bonus: a flat wildPileBonus is added when the wild pile
 * still holds cards. All other scoring and the leftover-card bonus come from the superclass.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class WildTowersScoreManager extends ThreeTowersScoreManager {
    private final int wildPileId;
    private final int wildPileBonus;
    /**
     * wildPileId sits between targetPileId and deckPileId, and the rest are passed to the
     * superclass in its own order.
     */
    public WildTowersScoreManager(int targetCardValue,
                                  int baseScore,
                                  int targetPileId,
                                  int wildPileId,
                                  int deckPileId,
                                  int peakBonus,
                                  int sequenceOffset,
                                  int leftOverScore,
                                  int wildPileBonus) {
        super(targetCardValue, baseScore, targetPileId, deckPileId, peakBonus, sequenceOffset, leftOverScore);
        this.wildPileId = wildPileId;
        this.wildPileBonus = wildPileBonus;
    }

    public WildTowersScoreManager(WildTowersScoreManager scoreManager) {
        super(scoreManager);
        this.wildPileId = scoreManager.wildPileId;
        this.wildPileBonus = scoreManager.wildPileBonus;
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new WildTowersScoreManager(this);
    }

    @Override
    public int getBonusScore(SolitaireGame solitaire, List<Move> moves) {
        final int scoreAddOn = super.getBonusScore(solitaire, moves);
        // For example, a superclass bonus of 300 and wildPileBonus of 200 gives 500 if any card is
        // left on the wild pile, otherwise 300.
        if (solitaire.getPile(wildPileId).size() > 0) {
            return scoreAddOn + wildPileBonus;
        } else {
            return scoreAddOn;
        }
    }
}
