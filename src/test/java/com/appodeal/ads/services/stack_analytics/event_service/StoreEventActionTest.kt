/*
 * Runs the store action once for a map-backed event. It then opens the app's SQLite database
 * read-only and checks that the events table holds exactly one row, whose data blob is UTF-8 JSON
 * with the map's fields.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.database.sqlite.SQLiteDatabase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreEventActionTest {

    @Test
    fun insertsTheEventJsonIntoTheEventsTable() {
        val context = RuntimeEnvironment.getApplication()

        StoreEventAction(EventStore(context), MapPayloadEvent(mapOf("type" to "view", "count" to 3)))()

        // getDatabasePath gives the file the store is expected to have created under the app's
        // database folder.
        val path = context.getDatabasePath("stack_analytics.sqlite").path
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT data FROM events", null).use { rows ->
                assertEquals(1, rows.count)
                // A new cursor starts before the first row, so it must be moved before getBlob can
                // read.
                rows.moveToFirst()
                val json = JSONObject(String(rows.getBlob(0), Charsets.UTF_8))
                assertEquals("view", json.getString("type"))
                assertEquals(3, json.getInt("count"))
            }
        }
    }
}
