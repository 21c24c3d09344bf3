/*
 * Room entity that records a won deal by its deal number and game name.
 */
package com.telvorix.solitairesdk.data.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class WinningGame {

    /**
     * Room generates the key on insert while it is still 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int key;

    public long dealNumber;

    public String gameName;

    public void setDealNumber(long dealNumber) {
        this.dealNumber = dealNumber;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
