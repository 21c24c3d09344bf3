/*
 * Room access to the game information table. It offers a varargs insert that replaces conflicting
 * rows, a LiveData list sorted by game name, and a lookup by game id.
 */
package com.telvorix.solitairesdk.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telvorix.solitairesdk.data.models.GameInformation;

import java.util.List;

@Dao
public interface GameInformationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GameInformation... gameInformation);

    @Query("Select * FROM GameInformation ORDER BY gameName")
    LiveData<List<GameInformation>> getGameInformationList();

    @Query("Select * FROM GameInformation WHERE gameId = :i")
    GameInformation getGameInformation(int i);
}
