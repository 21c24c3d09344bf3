/*
 * Room DAO for per-game favorite flags: an observable lookup by game id and an insert that
 * replaces any existing row with the same key.
 */
package com.telvorix.solitairesdk.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telvorix.solitairesdk.data.models.Favorite;

@Dao
public interface FavoriteDao {

    @Query("SELECT * FROM Favorite WHERE favGameId = :gameId")
    LiveData<Favorite> get(int gameId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Favorite favorite);
}
