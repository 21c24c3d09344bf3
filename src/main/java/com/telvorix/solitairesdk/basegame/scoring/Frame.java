/*
 * Holds one bowling frame: the pins knocked down by each ball, their total, and a derived state of
 * strike, spare, normal or not played. updateBall records a ball and recomputes the total and the
 * state. getText turns one ball into the mark shown on a score sheet.
 */
package com.telvorix.solitairesdk.basegame.scoring;

import java.util.HashMap;

public class Frame {

    public static final String TEXT_GUTTER = "-";
    public static final String TEXT_NO_SCORE = "";
    public static final String TEXT_STRIKE = "X";
    public static final String TEXT_SPARE = "/";
    private static final int ALL_PINS = 10;
    private final int mFrameNumber;
    private int mPinsDown;
    private Frame.FrameState mFrameState = FrameState.NOT_PLAYED;
    /**
     * Maps ball number to pins down. updateBall sums keys 1 up to the map size, so balls must be
     * recorded from 1 with no gaps.
     */
    private HashMap<Integer, Integer> mBalls = new HashMap<>();

    public Frame(int frameNumber) {
        this.mFrameNumber = frameNumber;
    }

    private void updateState() {
        int size = mBalls.size();
        // Strike is checked first, so 10 on ball 1 is a strike even if ball 2 is also recorded; 4
        // then 6 is a spare.
        if (size > 0 && mBalls.get(1) == ALL_PINS) {
            mFrameState = FrameState.STRIKE;
        } else if (size > 1 && (mBalls.get(1) + mBalls.get(2)) == ALL_PINS) {
            mFrameState = FrameState.SPARE;
        } else if (size > 0) {
            mFrameState = FrameState.NORMAL;
        } else {
            mFrameState = FrameState.NOT_PLAYED;
        }
    }

    public Frame copy() {
        return new Frame(this);
    }

    public int getFrameNumber() {
        return mFrameNumber;
    }

    public int getPinsDown() {
        return mPinsDown;
    }

    public FrameState getState() {
        return mFrameState;
    }

    public String getText(int balNum) {
        // The cases fall through. A strike or spare asked for a ball other than 1 or 2 drops to
        // the default branch, so a third ball after a strike shows its own count, for example "7".
        switch (getState()) {
            case STRIKE: {
                if (balNum == 1) {
                    return TEXT_NO_SCORE;
                } else if (balNum == 2) {
                    return TEXT_STRIKE;
                }
            }
            case SPARE: {
                if (balNum == 1) {
                    return Integer.toString(mBalls.get(balNum));
                } else if (balNum == 2) {
                    return TEXT_SPARE;
                }
            }
            default: {
                if (mBalls.size() >= balNum) {
                    Integer bal = mBalls.get(balNum);
                    // A zero on ball 1 gives TEXT_NO_SCORE, while a zero on a later ball shows the
                    // gutter mark.
                    if (bal == 0) {
                        return balNum == 1 ? TEXT_NO_SCORE : TEXT_GUTTER;
                    } else {
                        return Integer.toString(bal);
                    }
                }
            }
        }
        return TEXT_NO_SCORE;
    }

    @Override
    public String toString() {
        return Integer.toString(mFrameNumber) + " " + getState() + " " + getPinsDown();
    }

    public void updateBall(int number, int pinsDown) {
        mBalls.put(number, pinsDown);
        mPinsDown = 0;
        for (int i = 0; i < mBalls.size(); i++) {
            mPinsDown += mBalls.get(i + 1);
        }
        updateState();
    }

    public int getPinsDown(int ballNum) {
        // A ball that has not been played reads as 0 pins.
        if (mBalls.containsKey(ballNum)) {
            return mBalls.get(ballNum);
        }
        return 0;
    }

    public enum FrameState {
        STRIKE, SPARE, NOT_PLAYED, NORMAL
    }

    /**
     * The ball map is copied entry by entry, so updating the copy leaves the original frame
     * unchanged.
     */
    private Frame(Frame frame) {
        this.mFrameNumber = frame.mFrameNumber;
        this.mPinsDown = frame.mPinsDown;
        this.mBalls.putAll(frame.mBalls);
        this.mFrameState = frame.mFrameState;
    }
}
