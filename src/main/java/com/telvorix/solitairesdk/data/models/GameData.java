/*
 * Pairs a game's information with its favorite flag; Room fills both embedded objects from the
 * columns of one query row.
 */
package com.telvorix.solitairesdk.data.models;

import androidx.annotation.NonNull;
import androidx.room.Embedded;

public class GameData {

    @androidx.room.Embedded
    @NonNull
    public final GameInformation gameInformation;

    @Embedded
    @NonNull
    public final Favorite favorite;

    public GameData(@NonNull GameInformation gameInformation,
                    @NonNull Favorite favorite) {
        this.gameInformation = gameInformation;
        this.favorite = favorite;
    }
}
