/*
 * Room entity that maps a game id to the url of its demo video, one row per game.
 */
package com.telvorix.solitairesdk.data.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class VideoDemo {

    @PrimaryKey
    public final int gameId;

    public final String url;

    public VideoDemo(int gameId, String url) {
        this.gameId = gameId;
        this.url = url;
    }
}
