/*
 * Adds Battlement Blitz rules to speed-game sequence scoring: 5000 for a won game and extra points
 * for cards taken from battlement piles. Each move from a BATTLEMENT or BATTLEMENT_SHORT pile
 * raises the inherited scoreInc by baseScore and adds the new value to that move's score. The move
 * earns a fixed bonus on top if its card is one of those set through setCardIds.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;
import java.util.Vector;

/**
 * Battlement Blitz Scoring manager
 */
public class BattlementBlitzScoreManager extends SpeedGameSequenceScoreManager {

    /**
     * Ids of the cards that earn the battlement bonus; must be set with setCardIds before
     * battlement moves are scored or copies are made.
     */
    Vector<Integer> cardIds;

    public BattlementBlitzScoreManager(int a, int b, int c, int d) {
        super(a, b, c, d);
    }

    @Override
    public int getBonusScore(SolitaireGame game, List<Move> hist) {
        int score = super.getBonusScore(game, hist);
        if (game.isWinner()) {
            // Added on top of the speed-game bonuses only when the game is won.
            score += 5000;
        }
        return score;
    }

    @Override
    public int calculateScoreForMove(SolitaireGame game, Move move) {
        int score = super.calculateScoreForMove(game, move);
        Pile sourcePile = move.getSourcePile(game);
        if (sourcePile.getPileType() == Pile.PileType.BATTLEMENT
                || sourcePile.getPileType() == Pile.PileType.BATTLEMENT_SHORT) {
            // The increment grows with each battlement move: with scoreInc 20 and baseScore 10,
            // this move adds 30 and the next one adds 40.
            score += (scoreInc += baseScore);
            if (cardIds.contains(move.getSourceFirstCardId())) {
                // A listed card adds 2000 when it comes from a full battlement pile or 500 when it
                // comes from a short one.
                score += sourcePile.getPileType() == Pile.PileType.BATTLEMENT ? 2000 : 500;
            }
        }
        return score;
    }


    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new BattlementBlitzScoreManager(this);
    }

    public void setCardIds(Vector<Integer> cardIds) {
        this.cardIds = cardIds;
    }

    public BattlementBlitzScoreManager(BattlementBlitzScoreManager orig) {
        super(orig);
        // The copy gets its own Vector holding the same ids, so adding or removing ids in one list
        // doesn't change the other.
        cardIds = new Vector<>(orig.cardIds);
    }
}
