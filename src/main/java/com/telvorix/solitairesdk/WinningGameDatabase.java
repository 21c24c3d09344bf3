/*
 * Declares a Room database with the single WinningGame table at schema version 1 and schema export
 * turned off; getWinningGameDao gives access to its WinningGameDao.
 */
package com.telvorix.solitairesdk;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.telvorix.solitairesdk.data.dao.WinningGameDao;
import com.telvorix.solitairesdk.data.models.WinningGame;

@Database(entities = {WinningGame.class}, version = 1, exportSchema = false)
 public abstract class WinningGameDatabase extends RoomDatabase {

     public abstract WinningGameDao getWinningGameDao();
}
