/*
 * Opens a SQLite database whose single table stores events as rows of an integer id and a blob of
 * data. Any version change discards all stored rows and recreates the table empty rather than
 * migrating them.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.appodeal.ads.services.stack_analytics.StackAnalyticsService

class EventDatabaseHelper(
    context: Context,
): SQLiteOpenHelper(context, "stack_analytics.sqlite", null, 1) {
    override fun onCreate(database: SQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS 'events' (id INTEGER PRIMARY KEY, data BLOB)")
    }

    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        StackAnalyticsService.Logger.log("Event", "Store", "Upgrade not implemented, recreate database.")

        // The table is dropped first because the create below uses IF NOT EXISTS and would
        // otherwise keep the old table.
        database.execSQL("DROP TABLE IF EXISTS 'events'")
        database.execSQL("CREATE TABLE IF NOT EXISTS 'events' (id INTEGER PRIMARY KEY, data BLOB)")
    }
}
