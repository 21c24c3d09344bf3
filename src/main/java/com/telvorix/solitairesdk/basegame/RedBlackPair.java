package com.telvorix.solitairesdk.basegame;

/**
 * POJO to contain red black card classes
 *
 */
public class RedBlackPair {
    /**
     * Rank the red card must have; blackRank applies only to black cards.
     */
    public final int redRank;
    public final int blackRank;

    public RedBlackPair(int red, int black) {
        this.redRank = red;
        this.blackRank = black;
    }
}
