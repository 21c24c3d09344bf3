/*
 * Maps a show index to one of seven firework show classes, each built for the given view size and
 * win data.
 */
package com.telvorix.fireworks;

public class FireworksShowFactory {

    /**
     * Callers draw an index below this value, so it must match the number of switch cases.
     */
    public static final int NUMBER_OF_SHOWS = 7;

    public static BaseFireworkShow createShow(int whichShow, int width,
                                              int height, SolitaireWinData winData) {
        // Index 0 gives FireworkShow1, and so on up to 6, which gives FireworkShow7; any other
        // value, such as 7 or -1, falls back to FireworkShow1.
        switch (whichShow) {
            case 0:
                return new FireworkShow1(width, height, winData);
            case 1:
                return new FireworkShow2(width, height, winData);
            case 2:
                return new FireworkShow3(width, height, winData);
            case 3:
                return new FireworkShow4(width, height, winData);
            case 4:
                return new FireworkShow5(width, height, winData);
            case 5:
                return new FireworkShow6(width, height, winData);
            case 6:
                return new FireworkShow7(width, height, winData);
        }
        return new FireworkShow1(width, height, winData);
    }
}
