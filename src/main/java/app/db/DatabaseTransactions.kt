/*
 * Thin top-level helpers over SupportSQLiteDatabase. The two transaction starters pass straight
 * through to the database, while execSql and isWalEnabled give fixed results without touching it.
 */
package app.db

import android.database.sqlite.SQLiteTransactionListener
import androidx.sqlite.db.SupportSQLiteDatabase

fun beginTransaction(database: SupportSQLiteDatabase) = database.beginTransaction()

fun beginTransactionWithListener(database: SupportSQLiteDatabase, transactionListener: SQLiteTransactionListener) = database.beginTransactionWithListener(transactionListener)

fun execSql(database: SupportSQLiteDatabase, sql: String, os: Array<out Any?>?): Unit = throw UnsupportedOperationException()

fun isWalEnabled(database: SupportSQLiteDatabase) = false
