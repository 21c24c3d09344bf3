/*
 * Room entity that describes one game in the catalog, built from a DatabaseUtils.GameInfo plus a
 * map of version numbers. fromGameInfo resolves the display name from a string resource and
 * reduces each category enum to its id. convertGameInfoList applies that to a whole array.
 * isLocked checks the catalog entry against subscription and configuration each time it is called.
 */
package com.telvorix.solitairesdk.data.models;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.telvorix.solitairesdk.activities.ConfigHolder;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.iab.SubscriptionManager;

import java.util.HashMap;

@Entity
public class GameInformation {

    /**
     * Stored as version when the map has no entry for the game id.
     */
    public static final int NOT_RELEASED = -1;

    @PrimaryKey
    public final int gameId;

    public final String gameName;

    public final int version;

    public final int gameType;

    public final int gameCategory;

    public final int gameTime;

    public final int gameDifficulty;

    public final int gameSkill;

    public GameInformation(int gameId, String gameName, int version, int gameType, int gameCategory,
                           int gameTime, int gameDifficulty, int gameSkill) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.version = version;
        this.gameType = gameType;
        this.gameCategory = gameCategory;
        this.gameTime = gameTime;
        this.gameDifficulty = gameDifficulty;
        this.gameSkill = gameSkill;
    }

    @NonNull
    public static GameInformation fromGameInfo(Context context, DatabaseUtils.GameInfo gameInfo,
                                               HashMap<Integer, Integer> versionNumbers) {
        // If the id is absent from the map, for example id 7, the lookup gives null, and the
        // ternary maps that to NOT_RELEASED instead of unboxing null.
        Integer version = versionNumbers.get(gameInfo.getId());
        return new GameInformation(gameInfo.getId(), context.getString(gameInfo.getNameResource()),
                (version == null ? NOT_RELEASED : version), gameInfo.getGameType().id,
                gameInfo.getGameCategory().id, gameInfo.getGameTime().id, gameInfo.getGameDifficulty()
                .id, gameInfo.getGameSkill().id);
    }

    public static GameInformation[] convertGameInfoList(Context context, DatabaseUtils.GameInfo[] gameInfoList,
                                                        HashMap<Integer, Integer> versionNumbers) {
        // The output keeps the input order and length; an empty input gives an empty array.
        GameInformation[] gameInformationsList = new GameInformation[gameInfoList.length];
        for (int i = 0; i < gameInfoList.length; i++) {
            gameInformationsList[i] = fromGameInfo(context, gameInfoList[i], versionNumbers);
        }
        return gameInformationsList;
    }

    public boolean isLocked(Context ctx) {
        // A game is locked only when all three hold: the catalog entry is locked, the user is not
        // a subscriber, and isUseAmazon is false. The subscription check is skipped when the entry
        // is unlocked.
        return DatabaseUtils.getGameInfoById(gameId).isLocked() && !SubscriptionManager.INSTANCE.isSubscriber(ctx) && !ConfigHolder
                .getConfig().isUseAmazon();
    }
}
