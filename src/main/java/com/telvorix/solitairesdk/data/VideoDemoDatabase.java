/*
 * Room database holding the VideoDemo entity table, with one cached, lazily built instance and an
 * abstract accessor for its DAO.
 */
package com.telvorix.solitairesdk.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telvorix.solitairesdk.data.dao.VideoDemoDao;
import com.telvorix.solitairesdk.data.models.VideoDemo;

@Database(entities = {VideoDemo.class}, version = 1, exportSchema = true)
public abstract class VideoDemoDatabase extends RoomDatabase {
    private static final String DB_NAME = "video_demo_db";
    private static VideoDemoDatabase INSTANCE;

    // Builds the database on the first call and caches it; later calls return the same instance
    // whatever Context they pass.
    public static VideoDemoDatabase get(Context c){
        if(INSTANCE == null){
            INSTANCE = Room.databaseBuilder(c, VideoDemoDatabase.class, DB_NAME)
                    .build();
        }
        return INSTANCE;
    }

    public abstract VideoDemoDao getVideoDao();
}
