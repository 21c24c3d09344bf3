/*
 * Scores moves that take cards from a tableau pile to a non-tableau pile. Each such move earns 10.
 * On every third such move, if the source pile is now empty and has not been rewarded before, a
 * bonus that doubles each time (200, 400, 800...) is added and the pile id is remembered. onClear
 * restores the starting values.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;

import java.util.ArrayList;

public class TenTwentyThirtyScoreManager extends BaseScoreManager {

    protected static final int SCORE_INC = 10;
    /**
     * Doubled before it is used, so the first emptied-pile bonus is 200.
     */
    protected int scoreInc = 100;
    /**
     * Counts qualifying moves and returns to 0 on the third, whether or not a bonus was paid.
     */
    protected int count = 0;
    /**
     * Ids of piles already rewarded, so that each pile earns the bonus at most once.
     */
    private ArrayList<Integer> pileID;

    public TenTwentyThirtyScoreManager() {
        super();
        pileID = new ArrayList<Integer>();
    }

    public TenTwentyThirtyScoreManager(TenTwentyThirtyScoreManager source) {
        super(source);
        // The copy starts with an empty rewarded-pile list and the initial scoreInc and count.
        pileID = new ArrayList<Integer>();
    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new TenTwentyThirtyScoreManager(this);
    }

    @Override
    public int getCustomScore(SolitaireGame solitaire, Move move) {
        final Pile originalPile = move.getOriginalPile(solitaire);
        final Pile destinationPile = move.getDestinationPile(solitaire);

        if (originalPile.getPileClass() == Pile.PileClass.TABLEAU && destinationPile.getPileClass() != Pile.PileClass.TABLEAU) {
            count++;
            Integer id = originalPile.getPileID();
            int score = SCORE_INC;

            // For example, a third move that empties pile 4 for the first time returns 10 + 200 =
            // 210.
            if (count == 3) {
                if (originalPile.size() == 0 && !pileID.contains(id)) {
                    scoreInc *= 2;
                    score += scoreInc;
                    count = 0;
                    pileID.add(id);
                }
                else
                    count = 0;
            }

            if(move.isUndo()) {
                // On an undo from a pile that again holds cards, its id is dropped so the pile can
                // earn the bonus again. id is an Integer, so remove(Object) removes the value, not
                // an index.
                if(originalPile.size() > 0 && pileID.contains(id))
                    pileID.remove(id);
            }

            return score;
        }
        return 0;
    }

    @Override
    public void onClear() {
        scoreInc = 100;
        count = 0;
        pileID.clear();
    }

    @Override
    public void saveStats(SolitaireGame solitaire, SolitaireUserInterface sui, String gameClass, int gameId, long score, boolean won) {
        super.saveStats(solitaire, sui, gameClass, gameId, score, won);
    }
}
