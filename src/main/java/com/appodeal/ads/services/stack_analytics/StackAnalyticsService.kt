/*
 * Writes stack-analytics events to the debug log, each tagged with its key and event name.
 */
package com.appodeal.ads.services.stack_analytics

import android.util.Log

object StackAnalyticsService {

    object Logger {
        fun log(key: String, event: String, message: String?) {
            Log.d("StackAnalytics", "[$key] $event: $message")
        }
    }
}
