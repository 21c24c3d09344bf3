/*
 * Reads a JSON backup in DataExporter's shape and writes it back. Rows for Favorites, Stats and
 * StatsData are inserted into SolitaireDatabase.db, and the challenges object is turned into plain
 * maps and lists and handed to DailyChallengesManager. Each table section is independent: a
 * missing one is only logged and the others still run. The toMap and toList extensions recurse
 * into each other to unwrap nested JSON.
 */
package com.telvorix.play

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import com.bumptech.glide.c_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telvorix.challenges.DailyChallengesManager

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Imports saved data from a json string into the local database.
 * Supports the data format produced by [DataExporter].
 *
 */
object DataImporter {

    private const val TAG = "DataImporter"

    // Shared lazily created gson.
    private val gson: Gson by lazy { GsonBuilder().create() }

    /**
     * Import the data produced by [DataExporter.exportSavedDataToJson] into the
     * database.
     *
     */
    @Throws(JSONException::class)
    fun importJsonData(context: Context, jsonData: String) {
        // If the string cannot be parsed, the import ends before the database is opened, so
        // nothing is written. An empty save (a new player's) parses to null: nothing to import.
        val jsonObject = try {
            gson.fromJson(jsonData, JSONObject::class.java)
        } catch (th: Throwable) {
            Log.e(TAG, "Error parsing json $jsonData", th)
            c_2.m(context,
                TAG,"Error parsing json $jsonData",
                th,)
            c_2.D(context)
            return
        } ?: return

        // The database is opened read-write only after parsing succeeds. It is closed before the
        // challenges step, which does not use this handle.
        val database = SQLiteDatabase.openDatabase(
            context.getDatabasePath("SolitaireDatabase.db").toString(),
            null,
            SQLiteDatabase.OPEN_READWRITE,
        )

        // Favorites
        if (jsonObject.has("Favorites")) {
            // Each section is read back as a string and parsed again, then each element is parsed
            // once more into its own object.
            val jsonArray =
                gson.fromJson(
                    jsonObject.getString("Favorites"),
                    JSONArray::class.java)

            // An empty array inserts nothing.
            for (i in 0 until jsonArray.length()) {
                val obj = gson.fromJson(jsonArray.getString(i),
                    JSONObject::class.java)
                val cv = ContentValues()
                // Each field is read outside the try, so a missing or non-numeric field throws
                // JSONException out of importJsonData. Rows inserted before that point remain.
                cv.put("_id", obj.getInt("_id"))
                cv.put("GameId", obj.getInt("GameId"))
                cv.put("UserId", obj.getInt("UserId"))
                cv.put("Favorite", obj.getInt("Favorite"))
                try {
                    // SQLiteDatabase.insert reports a constraint failure, such as a repeated _id,
                    // by returning -1 instead of throwing, so such rows are skipped without
                    // stopping the loop.
                    database.insert("Favorites",
                        null,
                        cv,)
                } catch (th: Throwable) {
                    c_2.m(context,
                        TAG,"Error inserting favorite",
                        th,)
                }
            }
        } else {
            c_2.n(context, TAG, "Favorites not included in json $jsonData")
        }

        // Stats
        if (jsonObject.has("Stats")) {
            val jsonArray =
                gson.fromJson(
                    jsonObject.getString("Stats"),
                    JSONArray::class.java)

            for (i in 0 until jsonArray.length()) {
                val obj = gson.fromJson(jsonArray.getString(i),
                    JSONObject::class.java)
                val cv = ContentValues()

                cv.put("_id", obj.getInt("_id"))
                cv.put("GameId", obj.getInt("GameId"))
                cv.put("UserId", obj.getInt("UserId"))
                cv.put("GameUUID", obj.getString("GameUUID"))
                cv.put("State", obj.getInt("State"))
                // Date is read as a long, while the id columns are read as ints.
                cv.put("Date", obj.getLong("Date"))

                try {
                    database.insert("Stats", null, cv)
                } catch (th: Throwable) {
                    c_2.m(context,
                        TAG,"Error inserting stat",
                        th,)
                }
            }
        } else {
            c_2.n(context, TAG, "Stats not included in json $jsonData")
        }

        // StatsData
        if (jsonObject.has("StatsData")) {
            val jsonArray =
                gson.fromJson(
                    jsonObject.getString("StatsData"),
                    JSONArray::class.java)

            for (i in 0 until jsonArray.length()) {
                val obj = gson.fromJson(jsonArray.getString(i),
                    JSONObject::class.java)
                val cv = ContentValues()

                cv.put("_id", obj.getInt("_id"))
                cv.put("StatsId", obj.getInt("StatsId"))
                cv.put("DataTypeId", obj.getInt("DataTypeId"))
                cv.put("Value", obj.getLong("Value"))
                try {
                    database.insert("StatsData", null, cv)
                } catch (th: Throwable) {
                    c_2.m(context,
                        TAG,"Error inserting favorite",
                        th,)
                }
            }
        } else {
            c_2.n(context, TAG, "StatsData not included in json $jsonData")
        }

        database.close()

        if (jsonObject.has("challenges")) {
            // The object is converted recursively, so nested objects and arrays reach importAll as
            // Maps and Lists, and JSON nulls as null.
            val challenges = gson.fromJson(jsonObject.getString("challenges"),
                JSONObject::class.java)
            // Import all the challenge information as a map.
            DailyChallengesManager.getInstance(context).importAll(challenges!!.toMap())
        } else {
            c_2.n(context,
                TAG,
                "challenges not included in json $jsonData")
        }

        c_2.D(context)
    }

    /**
     * This is a member extension of DataImporter, so outside code needs the object in scope to
     * call it. Example: [1, {"a": null}, [2]] becomes a List holding 1, a Map with a=null and a
     * List holding 2.
     */
    @Throws(JSONException::class)
    fun JSONArray.toList(): List<Any?> {
        val list = mutableListOf<Any?>()
        var i = 0
        val l: Int = length()
        while (i < l) {
            var value: Any? = this[i]
            // JSONObject.NULL is a sentinel, not a Kotlin null, so it is compared and replaced
            // explicitly.
            if (value == JSONObject.NULL) {
                value = null
            } else if (value is JSONObject) {
                value = value.toMap()
            } else if (value is JSONArray) {
                value = value.toList()
            }
            list.add(value)
            i++
        }
        return list
    }

    @Throws(JSONException::class)
    fun JSONObject.toMap(): Map<String, Any?> {
        // mutableMapOf keeps insertion order, so entries follow the order in which keys() yields
        // them.
        val map: MutableMap<String, Any?> = mutableMapOf()
        val keysItr = keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            var value: Any? = this[key]
            if (value == JSONObject.NULL) {
                value = null
            } else if (value is JSONObject) {
                value = value.toMap()
            } else if (value is JSONArray) {
                value = value.toList()
            }
            map[key] = value
        }
        return map
    }
}
