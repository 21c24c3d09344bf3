package com.telvorix.solitairesdk.basegame;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes and reads the one-letter names, so changing a letter breaks reading JSON written
 * with the old one.
 */
public enum MoveAction {
    //Shuffle
    @SerializedName("S")
    SHUFFLE,
    //clears the undo history
    @SerializedName("C")
    CLEAR_UNDO,
    //locks the cards
    @SerializedName("L")
    LOCK_CARDS,
    @SerializedName("U")
    CUSTOM,
    /**
     * Reverse the order of the pile
     */
    @SerializedName("R")
    REVERSE,
    ;
}
