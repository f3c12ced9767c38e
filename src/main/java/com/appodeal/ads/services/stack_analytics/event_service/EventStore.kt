/*
 * Persists analytics events in the `events` table of a SQLite database opened through a helper.
 * Each event is stored as its JSON text in a single column.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.content.ContentValues
import android.content.Context

class EventStore(context: Context) {

    val database = Database(EventDatabaseHelper(context))

    class Database(private val helper: EventDatabaseHelper) {

        /** Writes the event's JSON into the `events` table. */
        fun insert(event: Event) {
            val values = ContentValues()
            // The JSON is stored as UTF-8 bytes, not as a string, so readers of this column must
            // decode it as UTF-8.
            values.put("data", event.toJson().toString().toByteArray(Charsets.UTF_8))
            helper.writableDatabase.insert("events", null, values)
        }
    }
}
