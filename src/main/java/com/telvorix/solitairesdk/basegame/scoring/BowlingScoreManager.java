/*
 * Replays a move list as a game of bowling and writes each ball into a BowlingScoreSheet, which
 * also supplies the score. Piles 1 to 10 act as pins and piles 13 and 14 as discards. Each new pin
 * pile reached counts one pin down, every third move onto a discard pile ends a ball, and every
 * sixth ends the frame. The sheet is refilled from the whole move list on every getCurrentScore
 * call, so the caller passes the full history each time. updateLayout places the sheet on screen,
 * and copy duplicates it for a separate manager.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.BowlingScoreSheet;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BowlingScoreManager extends SparseScoreManager {

    private static final int ALL_PINS = 10;

    private BowlingScoreSheet mBowlingScoreSheet = new BowlingScoreSheet();

    public BowlingScoreManager() {

    }

    @Override
    public ScoreManager<SolitaireGame> copy() {
        return new BowlingScoreManager(this);
    }

    public BowlingScoreSheet getScoreSheet() {
        return mBowlingScoreSheet;
    }

    public void updateLayout(SolitaireLayout solitaireLayout, final int halfXstartPosition) {
        // A missing sheet is built at scaled coordinates. Its second argument is the caller's
        // half-width start position when ads are shown and a fixed scaled 210 otherwise. An
        // existing sheet only has its layout refreshed.
        if (mBowlingScoreSheet == null) {
            if (solitaireLayout.isUseAds()) {
                mBowlingScoreSheet = new BowlingScoreSheet(
                        solitaireLayout.getxScale(205),
                        halfXstartPosition,
                        solitaireLayout.getyScale(60),
                        solitaireLayout.getxScale(275),
                        solitaireLayout.getScale()
                );
            } else {
                mBowlingScoreSheet = new BowlingScoreSheet(
                        solitaireLayout.getxScale(205),
                        solitaireLayout.getxScale(210),
                        solitaireLayout.getyScale(60),
                        solitaireLayout.getxScale(275),
                        solitaireLayout.getScale()
                );
            }
        } else {
            mBowlingScoreSheet.updateLayout(solitaireLayout);
        }
    }

    @Override
    public int getCurrentScore(SolitaireGame game, List<Move> moves) {
        if (mBowlingScoreSheet == null) {
            return 0;
        }
        // dest holds the distinct pin pile ids hit in the current frame, so two moves onto the
        // same pin pile count once. nPinsStartOfFrame is dest's size when the current ball began,
        // so size minus it is the pin count for this ball.
        Set<Integer> dest = new HashSet<>();
        int nPinsStartOfFrame = 0;
        int discard = 0;
        int nFrame = 1;
        int nBall = 1;
        for (Move move : moves) {
            int destID = move.getDestinationPileId();
            if (destID >= 1 && destID <= 10) {
                dest.add(destID);
                int size = dest.size();
                // Example: six pins are hit during ball 1, then three discards move play to ball 2
                // with nPinsStartOfFrame at 6. When dest reaches 10, ball 2 is written as 4.
                mBowlingScoreSheet.updateFrame(nFrame, nBall, size - nPinsStartOfFrame);
                if (size == ALL_PINS) {
                    dest.clear();
                    // In frame 10, clearing all pins opens another ball instead of advancing the
                    // frame.
                    if (nFrame != 10) {
                        nFrame++;
                        nBall = 1;
                    } else {
                        nBall++;
                    }
                    nPinsStartOfFrame = 0;
                    discard = 0;
                }
            }
            // Moves between piles 13 and 14 are skipped, so only moves from other piles onto a
            // discard pile count toward the three-per-ball limit.
            boolean notFromDiscard = (move.getSourcePileId() != 13) && (move.getSourcePileId() != 14);
            if (notFromDiscard && (destID == 13 || destID == 14)) {
                discard++;
                int pins = dest.size();
                mBowlingScoreSheet.updateFrame(nFrame, nBall, pins - nPinsStartOfFrame);
                if (discard == 3) {
                    nBall++;
                    nPinsStartOfFrame = pins;
                } else if (discard == 6) {
                    dest.clear();
                    nFrame++;
                    nPinsStartOfFrame = 0;
                    discard = 0;
                    nBall = 1;
                }
            }
        }
        return mBowlingScoreSheet.getScore();
    }

    /**
     * The field initializer has already made a fresh sheet; it is replaced by a copy only when the
     * source has a sheet.
     */
    private BowlingScoreManager(BowlingScoreManager bowlingScoreManager) {
        if (bowlingScoreManager.mBowlingScoreSheet != null)
            this.mBowlingScoreSheet = new BowlingScoreSheet(bowlingScoreManager.mBowlingScoreSheet);
    }
}
