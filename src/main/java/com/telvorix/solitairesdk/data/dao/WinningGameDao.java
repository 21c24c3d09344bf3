/*
 * Declares the Room DAO for won deals. It provides a replacing insert, delete by entity, one
 * random deal for a game name, and a count of that name's deals.
 */
package com.telvorix.solitairesdk.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.telvorix.solitairesdk.data.models.WinningGame;

@SuppressWarnings({"unchecked", "deprecation"})
@Dao
public interface WinningGameDao {
    @Insert(onConflict = 1)
    void insert(WinningGame winningGame);

    @Delete
    void delete(WinningGame winningGame);

    @Query("SELECT * FROM WinningGame WHERE gameName = :gameName ORDER BY RANDOM() LIMIT 1")
    WinningGame getRandomWinningGame(String gameName);

    @Query("SELECT count(dealNumber) FROM WinningGame WHERE gameName = :gameName")
    int count(String gameName);
}
