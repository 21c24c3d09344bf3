/*
 * Lists the ids of the nine Klondike-variant games in DatabaseUtils.GameInfo that get custom
 * mirror-mode handling. They are held as a plain static int array that callers can scan for a
 * game's id.
 */
package com.telvorix.solitairesdk.utils;

import com.telvorix.solitairesdk.data.DatabaseUtils;

public class CustomMirrorModeGames {

    /**
     * Ids of the games that use custom mirror mode handling.
     */
    public static int[] gamesUsingCustomMirrorMode = {
            DatabaseUtils.GameInfo.KLONDIKE.getId(),
            DatabaseUtils.GameInfo.CASINO_KLONDIKE_ONE_UNLIMITED.getId(),
            DatabaseUtils.GameInfo.CASINO_KLONDIKE_III.getId(),
            DatabaseUtils.GameInfo.DOUBLE_KLONDIKE.getId(),
            DatabaseUtils.GameInfo.KLONDIKE_ONE_UNLIMITED.getId(),
            DatabaseUtils.GameInfo.KLONDIKE_ONE.getId(),
            DatabaseUtils.GameInfo.KLONDIKE_TWO.getId(),
            DatabaseUtils.GameInfo.KLONDIKE_TWO_UNLIMITED.getId(),
            DatabaseUtils.GameInfo.TRIPLE_KLONDIKE.getId()};
}
