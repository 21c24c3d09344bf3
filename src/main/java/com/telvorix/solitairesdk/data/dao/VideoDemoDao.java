/*
 * Declares the Room DAO for VideoDemo. It offers a replacing insert, since onConflict 1 is
 * REPLACE, and an observable lookup of one demo by gameId.
 */
package com.telvorix.solitairesdk.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.telvorix.solitairesdk.data.models.VideoDemo;

@SuppressWarnings({"unchecked", "deprecation"})
@Dao
public interface VideoDemoDao {
    @Insert(onConflict = 1)
    void insert(VideoDemo videoDemo);

    @Query("SELECT * FROM VideoDemo WHERE gameId = :gameId")
    LiveData<VideoDemo> getDemoVideoById(int gameId);
}
