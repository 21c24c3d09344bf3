/*
 * Room queries that list games joined with their favorite flag, each returned as LiveData so
 * observers receive fresh lists when the tables change. Every query except getFavorites keeps only
 * games whose version is at least minVersion and filters on one GameInformation column. All
 * results are sorted by gameName.
 */
package com.telvorix.solitairesdk.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.telvorix.solitairesdk.data.models.GameData;

import java.util.List;

@Dao
public interface GameDataDao {

    /**
     * LEFT JOIN keeps games that have no Favorite row; their Favorite columns come back null.
     */
    @Query("SELECT GameInformation.*, Favorite.* FROM GameInformation" +
            " LEFT JOIN Favorite ON GameInformation.gameId == Favorite.favGameId" +
            " WHERE GameInformation.version >= :minVersion" +
            " ORDER BY gameName")
    LiveData<List<GameData>> getGamesByName(int minVersion);


    @Query("SELECT GameInformation.*, Favorite.* FROM GameInformation" +
            " LEFT JOIN Favorite ON GameInformation.gameId == Favorite.favGameId" +
            " WHERE GameInformation.gameType = :gameType AND GameInformation.version >= :minVersion" +
            " ORDER BY gameName")
    LiveData<List<GameData>> getGameListByType(int gameType, int minVersion);

    @Query("SELECT GameInformation.*, Favorite.* FROM GameInformation" +
            " LEFT JOIN Favorite ON GameInformation.gameId == Favorite.favGameId" +
            " WHERE GameInformation.gameCategory = :gameCategory AND GameInformation.version >= :minVersion" +
            " ORDER BY gameName")
    LiveData<List<GameData>> getGameListByCategory(int gameCategory, int minVersion);

    /**
     * The parameter is bound by its spelled name :gameDificulty, so renaming it requires renaming
     * the placeholder too.
     */
    @Query("SELECT GameInformation.*, Favorite.* FROM GameInformation" +
            " LEFT JOIN Favorite ON GameInformation.gameId == Favorite.favGameId" +
            " WHERE GameInformation.gameDifficulty = :gameDificulty AND GameInformation.version >= :minVersion" +
            " ORDER BY gameName")
    LiveData<List<GameData>> getGameListByDifficulty(int gameDificulty, int minVersion);

    @Query("SELECT GameInformation.*, Favorite.* FROM GameInformation" +
            " LEFT JOIN Favorite ON GameInformation.gameId == Favorite.favGameId" +
            " WHERE GameInformation.gameTime = :gameTime AND GameInformation.version >= :minVersion" +
            " ORDER BY gameName")
    LiveData<List<GameData>> getGameListByTime(int gameTime, int minVersion);

    @Query("SELECT GameInformation.*, Favorite.* FROM GameInformation" +
            " LEFT JOIN Favorite ON GameInformation.gameId == Favorite.favGameId" +
            " WHERE GameInformation.gameSkill = :gameSkill AND GameInformation.version >= :minVersion" +
            " ORDER BY gameName")
    LiveData<List<GameData>> getGameListBySkill(int gameSkill, int minVersion);

    /**
     * The inner join with isFavorite = 1 returns only games explicitly marked as favorite, and
     * unlike the other queries it applies no version filter.
     */
    @Query("SELECT GameInformation.*, Favorite.* FROM GameInformation, Favorite " +
            "WHERE GameInformation.gameId = Favorite.favGameId AND Favorite.isFavorite = 1 ORDER BY gameName")
    LiveData<List<GameData>> getFavorites();
}
