/*
 * Keeps analytics events as one delimited string in private SharedPreferences and hands them back
 * as a list, optionally clearing the stored value as it is read.
 */
package com.appodeal.ads.services.sentry_analytics.mds

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

internal class MdsEventStore(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("appodeal_mds", Context.MODE_PRIVATE)

    fun log(message: String) {
        Log.d("MdsEventStore", message)
    }

    /** The stored events, oldest first; they are removed from the store unless [keepEvents]. */
    fun loadEvents(keepEvents: Boolean): ArrayList<String> {
        val stored = prefs.getString("mds_events", null)
        if (!keepEvents) {
            // The value was already read above, so this call still returns the events. The removal
            // is synchronous, so the next call finds none.
            prefs.edit().remove("mds_events").commit()
        }
        if (stored.isNullOrEmpty()) {
            return ArrayList()
        }
        // Example: "a:::b" gives [a, b]. A null or empty value returns an empty list rather than a
        // list holding one empty string.
        return ArrayList(stored.split(":::"))
    }
}
