package com.telvorix.play

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.bumptech.glide.c_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telvorix.challenges.DailyChallengesManager

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Exports saved data to json string.
 *
 * Exports the tables Favorites, Stats and StatsData, each as an array of
 * records, plus the daily challenges under "challenges".
 */
object DataExporter {

    private const val TAG = "DataExporter"

    // Shared lazily created gson.
    private val gson: Gson by lazy { GsonBuilder().create() }

    /**
     * Pull the data from the saved tables and daily challenges.
     *
     * @return the data as a json string, or null if it could not be converted.
     */
    fun exportSavedDataToJson(context: Context): String? {
        // Each table becomes one key of the result, holding an array with one object per row.
        val targetTables = arrayOf("Favorites", "Stats", "StatsData")
        val database = SQLiteDatabase.openDatabase(
            context.getDatabasePath("SolitaireDatabase.db").toString(),
            null,
            SQLiteDatabase.OPEN_READONLY,
        )

        val jsonObject = JSONObject()

        for (table in targetTables) {
            val jsonArray = JSONArray()
            // Every column is read with getString, so numbers are exported as strings, and
            // DataImporter converts them back with getInt and getLong.
            val cursor = database.rawQuery("select * from $table", null)
            while (cursor.moveToNext()) {
                val recordObject = JSONObject()
                for (columnIndex in 0 until cursor.columnCount) {
                    // A null column value makes put drop that key, so the column is missing from
                    // that record.
                    try {
                        recordObject.put(
                            cursor.getColumnName(columnIndex),
                            cursor.getString(columnIndex),
                        )
                    } catch (ex: JSONException) {
                        c_2.m(context,
                            TAG,"Error exporting table $table",
                            ex,)
                    }
                }
                jsonArray.put(recordObject)
            }
            cursor.close()

            try {
                jsonObject.put(table, jsonArray)
            } catch (ex: JSONException) {
                c_2.m(context,
                    TAG,"Error exporting table $table",
                    ex,)
            }
        }

        // The database is closed before challenges are read, because challenges come from
        // DailyChallengesManager, not these tables.
        database.close()

        // Challenges
        val challengeData = JSONObject()
        val challenges = DailyChallengesManager.getInstance(context).exportAll()

        challenges!!.forEach {
            challengeData.put(it.key, it.value)
        }
        jsonObject.put("challenges", challengeData)

        c_2.D(context)

        // Convert the data to a json string.
        return try {
            // Any failure while converting gives null instead of an exception to the caller.
            gson.toJson(jsonObject)
        } catch (ex: Throwable) {
            c_2.m(context,
                TAG,"Error exporting json to String",
                ex,)
            c_2.D(context)
            null
        }
    }
}
