/*
 * Works out where the score, time and move-count texts are drawn and how each is aligned, then
 * pushes the results into SolitaireScreenData objects. createLocations must run first: it reads
 * sizes from a SolitaireLayout and the game's show flags, picks a placement scheme by the layout
 * code given to the constructor, and stores x, y and alignment for the three texts. Each apply
 * method then copies one text's stored position and alignment, plus the short-text flag, onto a
 * screen data object. Until createLocations has run, every position is 0 and every alignment is
 * LEFT.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Paint;

import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.HashMap;

public class ScoreAndTimeLocation {
    /**
     * Selects the placement scheme in createLocations. A value that no case handles makes that
     * method throw.
     */
    private final int layout;
    /**
     * In layouts 1 and 2, a value of 1 moves the texts to the bottom line. In 8 and 25, a value of
     * 1 pushes them down by 1.1 strip thicknesses. In 15, a value of 0 moves them to the top line.
     */
    private final int controlStripPosition;
    /**
     * Text baseline positions in pixels, stored through the public setters. createLocations writes
     * them there.
     */
    private int timeX, timeY, scoreX, scoreY, movesX, movesY;
    /**
     * An alignment changes only in the cases that set it. Otherwise the text is left-aligned, so
     * its x is where the text starts.
     */
    private Paint.Align mTimePaintAlign = Paint.Align.LEFT;
    private Paint.Align mScorePaintAlign = Paint.Align.LEFT;
    private Paint.Align mMovesPaintAlign = Paint.Align.LEFT;
    /**
     * Copied from SolitaireLayout.isShortText on each createLocations run and handed to every
     * screen data object as its limited-space flag.
     */
    private boolean shortScore;
    /**
     * Layouts 9, 13, 14, 23 and 29 read the entry at key -78 and use its x as the column for some
     * of the texts.
     */
    private final HashMap<Integer, MapPoint> gameMap;

    public ScoreAndTimeLocation(final int layout, final int controlStripPosition,
                                final HashMap<Integer, MapPoint> gameMap) {
        this.layout = layout;

        this.controlStripPosition = controlStripPosition;
        this.gameMap = gameMap;
    }

    public void applyMovesLocation(final SolitaireScreenData movesScreenData) {
        // The values come from the last createLocations run; nothing is recomputed here.
        movesScreenData.setLocation(movesX, movesY);
        movesScreenData.setLimitedSpace(shortScore);
        movesScreenData.getPaint().setTextAlign(mMovesPaintAlign);
    }

    public void applyScoreLocation(final SolitaireScreenData scoreScreenData) {
        scoreScreenData.setLocation(scoreX, scoreY);
        scoreScreenData.setLimitedSpace(shortScore);
        scoreScreenData.getPaint().setTextAlign(mScorePaintAlign);
    }

    public void applyTimeLocation(final SolitaireScreenData timeScreenData) {
        timeScreenData.setLocation(timeX, timeY);
        timeScreenData.setLimitedSpace(shortScore);
        timeScreenData.getPaint().setTextAlign(mTimePaintAlign);
    }

    /**
     * Returns at once when game is null, leaving earlier positions untouched; solitaireLayout is
     * not checked. A case that sets only some coordinates keeps the rest at their earlier values,
     * which start at 0. Case 11 leaves the moves text this way, and cases 9, 13, 14, 23 and 29
     * leave everything this way when the map or its -78 entry is missing.
     */
    public void createLocations(final SolitaireGame game, final SolitaireLayout solitaireLayout) {
        if (game == null) {
            return;
        }

        int height = solitaireLayout.getHeight();
        int width = solitaireLayout.getWidth();
        float textHeight = solitaireLayout.getTextHeight();
        int adHeight = solitaireLayout.getAdHeight();
        // abs makes both metrics positive whatever sign the layout reports. A baseline at y =
        // ascent puts the top of the text at about y = 0.
        int ascent = Math.round(Math.abs(solitaireLayout.getTextAccent()));
        int descent = Math.round(Math.abs(solitaireLayout.getTextDescent()));
        // The layout's x scaling of 3 is used as the margin from the screen edges.
        int border = solitaireLayout.getxScale(3);
        // A tighter line step of 83% of the text height, used by layouts 16, 19, 20 and 31. For
        // example, textHeight 40 gives (int) 33.2 = 33.
        int textScale = (int) (textHeight * 0.83);
        int quarterWidth = width / 4;

        // The show flags are 0 or 1, so multiplying by a line height removes the gap left by a
        // hidden text.
        int showTime = game.isShowTime() ? 1 : 0;
        int showMoves = game.isShowMoves() ? 1 : 0;
        int showScore = game.isShowScore() ? 1 : 0;
        float textWidth = solitaireLayout.getTextWidth();

        shortScore = solitaireLayout.isShortText();

        // The default branch is listed first, but it still runs only for codes with no case. Codes
        // such as 10, 12, 24 and 26 throw.
        switch (layout) {
            default:
                throw new UnsupportedOperationException("Unknown Layout");
            // Score on the left, moves centred and time on the right, all on one top line.
            case 1:
                setScoreX(border);
                setScoreY(ascent);
                setTimeX(width - border);
                setTimeY(ascent);
                setMovesX(width / 2);
                setMovesY(ascent);
                mTimePaintAlign = Paint.Align.RIGHT;
                mMovesPaintAlign = Paint.Align.CENTER;

                if (controlStripPosition == 1) {
                    int position = height - border;
                    setTimeY(position);
                    setScoreY(position);
                    setMovesY(position);
                }

                break;
            case 2:
                if (controlStripPosition == 1) {
                    int position = height - border;
                    setScoreY(position);
                    setTimeY(position);
                    setMovesY(position);
                } else {
                    setScoreY(ascent);
                    setTimeY(ascent);
                    setMovesY(ascent);
                }
                // Here the score starts 2 pixels from the left edge rather than at border.
                setScoreX(2);
                setTimeX(width - border);
                setMovesX(width / 2);
                mTimePaintAlign = Paint.Align.RIGHT;
                mMovesPaintAlign = Paint.Align.CENTER;
                break;
            case 3:
                // Score and moves are stacked at the top right, starting textWidth from the right
                // edge. The moves line drops one line only when the score is shown. Time is
                // right-aligned at the bottom right.
                setScoreX((int) (width - textWidth));
                setScoreY(ascent);
                setTimeX(width - border);
                setTimeY(height - border);
                setMovesX((int) (width - textWidth));
                setMovesY((int) (ascent + showScore * textHeight));
                mTimePaintAlign = Paint.Align.RIGHT;
                break;
            case 4:
                // A bottom-right stack built upward: moves on the bottom line, score one line up
                // when moves are shown, and time above both. For example, height 800, border 3,
                // textHeight 30 with all shown gives moves at 797, score at 767 and time at 737.
                setScoreX((int) (width - textWidth));
                setScoreY((int) (height - border - showMoves * textHeight));
                setTimeX((int) (width - textWidth));
                setTimeY((int) (height - border - (showMoves + showScore) * textHeight));
                setMovesX((int) (width - textWidth));
                setMovesY(height - border);
                break;
            case 5:
                // The top line of layout 1, pushed down by adHeight.
                setScoreX(border);
                setScoreY(ascent + adHeight);
                setTimeX(width - border);
                setTimeY(ascent + adHeight);
                setMovesX(width / 2);
                setMovesY(ascent + adHeight);

                mTimePaintAlign = Paint.Align.RIGHT;
                mMovesPaintAlign = Paint.Align.CENTER;
                break;
            case 6:
                // A single bottom line, raised by the descent so descenders stay on screen, and
                // raised again by adHeight.
                setScoreX(border);
                setScoreY(height - descent - adHeight);
                setTimeX(width - border);
                setTimeY(height - descent - adHeight);
                setMovesX(width / 2);
                setMovesY(height - descent - adHeight);

                mTimePaintAlign = Paint.Align.RIGHT;
                mMovesPaintAlign = Paint.Align.CENTER;
                break;
            case 7:
                // The score baseline is the bottom edge itself. Time sits at the left, one text
                // line plus border above it, and moves are centred at the top.
                setScoreX(border);
                setScoreY(height);
                setTimeX(border);
                setTimeY((int) (height - textHeight - border));
                setMovesX(width / 2);
                setMovesY(ascent);
                mMovesPaintAlign = Paint.Align.CENTER;
                break;
            case 8: {
                // Centred top stack of score, moves and time. For example, ascent 20 and
                // textHeight 30 with all shown give score at 20, moves at 50 and time at 80; with
                // moves hidden, time rises to 50.
                int center = width / 2;
                setScoreX(center);
                setScoreY(ascent);
                setTimeX(center);
                setTimeY((int) (ascent + textHeight * (showMoves + showScore)));
                setMovesX(center);
                setMovesY((int) (ascent + textHeight * showScore));
                mTimePaintAlign = Paint.Align.CENTER;
                mScorePaintAlign = Paint.Align.CENTER;
                mMovesPaintAlign = Paint.Align.CENTER;
                if (controlStripPosition == 1) {
                    // The shift is added after the base y values are set. For example, a thickness
                    // of 50 moves every line down by 55.
                    final int thickness = solitaireLayout.getControlStripThickness();
                    setTimeY((int) (timeY + 1.1f * thickness));
                    setScoreY((int) (scoreY + 1.1f * thickness));
                    setMovesY((int) (movesY + 1.1f * thickness));
                }
                break;
            }
            case 9: {
                // Uses the same bottom stack as layout 4, but in the column at the map point's x.
                if (gameMap == null) break;
                MapPoint mapPoint = gameMap.get(-78);
                if (mapPoint == null) break;
                int moduledPoint = mapPoint.getX();
                setScoreX(moduledPoint);
                setScoreY((int) (height - border - showMoves * textHeight));
                setTimeX(moduledPoint);
                setTimeY((int) (height - border - (showScore + showMoves) * textHeight));
                setMovesX(moduledPoint);
                setMovesY(height - border);
                break;
            }
            case 11:
                // Places only score and time, at three quarters of the width and stacked above the
                // control strip. The moves text keeps its earlier position.
                setScoreX(quarterWidth * 3);
                setScoreY(height - solitaireLayout.getControlStripThickness());
                setTimeX(quarterWidth * 3);
                setTimeY((int) (height - solitaireLayout.getControlStripThickness() - textHeight - border));
                break;
            case 13: {
                // Score above moves in the map column, and time alone at the bottom right.
                if (gameMap == null) break;
                MapPoint mapPoint = gameMap.get(-78);
                if (mapPoint == null) break;
                int moduledPoint = mapPoint.getX();
                setScoreX(moduledPoint);
                setScoreY((int) (height - border - showMoves * textHeight));
                setTimeX(width - border);
                setTimeY(height - border);
                setMovesX(moduledPoint);
                setMovesY(height - border);
                mTimePaintAlign = Paint.Align.RIGHT;
                break;
            }
            case 14: {
                if (gameMap == null) break;
                // scaledHeight is 1.1 strip thicknesses above the bottom; for example, height 800
                // and thickness 50 give 745. The layout 9 stack is then built upward from it.
                final int scaledHeight = (int) (height - solitaireLayout.getControlStripThickness() * 1.1);
                MapPoint mapPoint = gameMap.get(-78);
                if (mapPoint == null) break;
                int moduledPoint = mapPoint.getX();
                setScoreX(moduledPoint);
                setScoreY((int) (scaledHeight - showMoves * textHeight));
                setTimeX(moduledPoint);
                setTimeY((int) (scaledHeight - (showScore + showMoves) * textHeight));
                setMovesX(moduledPoint);
                setMovesY(scaledHeight);

                break;
            }
            case 15:
                // Starts all three texts on the bottom line.
                setScoreX(border);
                setScoreY(height - border);
                setTimeX(width - border);
                setTimeY(height - border);
                setMovesX(width / 2);
                setMovesY(height - border);
                mTimePaintAlign = Paint.Align.RIGHT;
                mMovesPaintAlign = Paint.Align.CENTER;

                if (controlStripPosition == 0) {
                    setTimeY(ascent);
                    setScoreY(ascent);
                    setMovesY(ascent);
                }
                break;
            case 16:
                // Left-edge stack spaced by textScale: time on the bottom line, moves above it
                // when time is shown, and score above both.
                setScoreX(border);
                setScoreY(height - border - (showMoves + showTime) * textScale);
                setTimeX(border);
                setTimeY(height - border);
                setMovesX(border);
                setMovesY(height - border - textScale * showTime);
                break;
            case 17: {
                // Score over moves at the bottom right, with time at the top right.
                int endPoint = (int) (width - textWidth);
                setScoreX(endPoint);
                setScoreY((int) (height - border - showMoves * textHeight));
                setTimeX(width - border);
                setTimeY(ascent);
                setMovesX(endPoint);
                setMovesY(height - border);
                mTimePaintAlign = Paint.Align.RIGHT;
                break;
            }
            case 18:
                // Top-right stack in the order score, moves, time, where a hidden text leaves no
                // gap.
                setScoreX((int) (width - textWidth));
                setScoreY(ascent);
                setTimeX((int) (width - textWidth));
                setTimeY((int) (ascent + textHeight * (showMoves + showScore)));
                setMovesX((int) (width - textWidth));
                setMovesY((int) (ascent + textHeight * showScore));
                break;
            case 19:
                // Score on the bottom-left line, with time one textScale above it when the score
                // is shown. Moves are right-aligned at the bottom right.
                setScoreX(border);
                setScoreY(height - border);
                setTimeX(border);
                setTimeY(height - border - textScale * showScore);
                setMovesX(width - border);
                setMovesY(height - border);
                mMovesPaintAlign = Paint.Align.RIGHT;
                break;
            case 20: {
                // The layout 16 stack, right-aligned at width - border.
                int endPoint = width - border;
                setScoreX(endPoint);
                setScoreY(height - border - (showMoves + showTime) * textScale);
                setTimeX(endPoint);
                setTimeY(height - border);
                setMovesX(endPoint);
                setMovesY(height - border - textScale * showTime);
                mTimePaintAlign = Paint.Align.RIGHT;
                mScorePaintAlign = Paint.Align.RIGHT;
                mMovesPaintAlign = Paint.Align.RIGHT;
                break;
            }
            case 21:
                // Score at the top left, with time below it when the score is shown. Moves are
                // right-aligned at the top right.
                setScoreX(border);
                setScoreY(ascent);
                setTimeX(border);
                setTimeY((int) (ascent + showScore * textHeight));
                setMovesX(width - border);
                setMovesY(ascent);
                mMovesPaintAlign = Paint.Align.RIGHT;
                break;
            case 22:
                setScoreX((int) (width - textWidth));
                setScoreY(ascent);
                setMovesX((int) (width - textWidth));
                setMovesY((int) (ascent + showScore * textHeight));
                // Time starts at x 0, not inset by border.
                setTimeX(0);
                setTimeY(height - border);
                break;
            case 23: {
                // Time on the bottom line in the map column, with score over moves at the top
                // right.
                if (gameMap == null) break;
                MapPoint mapPoint = gameMap.get(-78);
                if (mapPoint == null) break;
                setTimeX(mapPoint.getX());
                setTimeY(height - border);
                setScoreX((int) (width - textWidth));
                setScoreY(ascent);
                setMovesX((int) (width - textWidth));
                setMovesY((int) (ascent + showScore * textHeight));
                break;
            }
            case 25: {
                // The layout 8 stack, pushed down by adHeight.
                int center = width / 2;
                setScoreX(center);
                setScoreY(ascent + adHeight);
                setTimeX(center);
                setTimeY((int) (textHeight * (showMoves + showScore) + ascent + adHeight));
                setMovesX(center);
                setMovesY((int) (textHeight * showScore + ascent + adHeight));
                mTimePaintAlign = Paint.Align.CENTER;
                mScorePaintAlign = Paint.Align.CENTER;
                mMovesPaintAlign = Paint.Align.CENTER;
                if (controlStripPosition == 1) {
                    final int thickness = solitaireLayout.getControlStripThickness();
                    setTimeY((int) (timeY + 1.1f * thickness));
                    setScoreY((int) (scoreY + 1.1f * thickness));
                    setMovesY((int) (movesY + 1.1f * thickness));
                }
                break;
            }
            case 27:
                setScoreX((int) (width - textWidth));
                setScoreY(ascent);
                setTimeX(border);
                setTimeY(height - border);
                setMovesX((int) (width - textWidth));
                setMovesY((int) (ascent + showScore * textHeight));
                // Sets LEFT explicitly, which matches the starting value.
                mTimePaintAlign = Paint.Align.LEFT;
                break;
            case 28: {
                // Right-aligned top stack in the order score, moves, time.
                int endPoint = width - border;
                setScoreX(endPoint);
                setScoreY(ascent);
                setTimeX(endPoint);
                setTimeY((int) (ascent + textHeight * (showMoves + showScore)));
                setMovesX(endPoint);
                setMovesY((int) (ascent + textHeight * showScore));
                mTimePaintAlign = Paint.Align.RIGHT;
                mScorePaintAlign = Paint.Align.RIGHT;
                mMovesPaintAlign = Paint.Align.RIGHT;
                break;
            }
            case 29: {
                // Time in the map column, raised by adHeight and border. Score over moves at the
                // bottom right.
                if (gameMap == null) break;
                MapPoint mapPoint = gameMap.get(-78);
                if (mapPoint == null) break;
                setTimeX(mapPoint.getX());
                setTimeY(height - adHeight - border);
                setScoreX((int) (width - textWidth));
                setScoreY((int) (height - border - showMoves * textHeight));
                setMovesX((int) (width - textWidth));
                setMovesY(height - border);
                break;
            }
            case 30:
                // Score over moves at the bottom right, with time at the bottom left raised by
                // adHeight.
                setScoreX((int) (width - textWidth));
                setScoreY((int) (height - border - showMoves * textHeight));
                setMovesX((int) (width - textWidth));
                setMovesY(height - border);
                setTimeX(border);
                setTimeY(height - border - adHeight);
                break;
            case 31: {
                int endPoint = width - border;
                setScoreX(endPoint);
                // Unlike layout 20, score rises only by the moves line and time rises by the score
                // and moves lines.
                setScoreY(height - border - showMoves * textScale);
                setTimeX(endPoint);
                setTimeY(height - border - (showScore + showMoves) * textScale);
                setMovesX(endPoint);
                setMovesY(height - border);
                mTimePaintAlign = Paint.Align.RIGHT;
                mScorePaintAlign = Paint.Align.RIGHT;
                mMovesPaintAlign = Paint.Align.RIGHT;
                break;
            }
            case 32:
                // Places the texts exactly as layout 3 does.
                setScoreX((int) (width - textWidth));
                setScoreY(ascent);
                setTimeX(width - border);
                setTimeY(height - border);
                setMovesX((int) (width - textWidth));
                setMovesY((int) (ascent + showScore * textHeight));
                mTimePaintAlign = Paint.Align.RIGHT;
                break;
        }
    }

    /**
     * The setters store values without checks, and the next createLocations run overwrites them.
     */
    public void setMovesX(int movesX) {
        this.movesX = movesX;
    }

    public void setMovesY(int movesY) {
        this.movesY = movesY;
    }

    public void setScoreX(int scoreX) {
        this.scoreX = scoreX;
    }

    public void setScoreY(int scoreY) {
        this.scoreY = scoreY;
    }

    public void setTimeX(int timeX) {
        this.timeX = timeX;
    }

    public void setTimeY(int timeY) {
        this.timeY = timeY;
    }
}
