/*
 * Serializes one Sentry event to a UTF-8 string and appends it to the event list kept in the
 * store's preferences under one key, joined by ":::". Invoking the action does the whole load,
 * trim, append and write in that order.
 */
package com.appodeal.ads.services.sentry_analytics.mds

import io.sentry.ISerializer
import io.sentry.SentryEvent
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter

internal class EventStoreAction(
    private val store: MdsEventStore,
    private val serializer: ISerializer,
    private val event: SentryEvent,
)  {
    operator fun invoke() {
        store.log("store event")

        val data = ByteArrayOutputStream().use { outputStream ->
            val writer = BufferedWriter(OutputStreamWriter(outputStream, Charsets.UTF_8))
            // Closing the writer flushes its buffer into the byte stream, so the bytes are read
            // only after this block.
            writer.use {
                serializer.serialize(event, writer)
            }

            String(outputStream.toByteArray(), Charsets.UTF_8)
        }

        val currentEvents = store.loadEvents(true).let { currentEvents ->
            // Once ten events are stored, the oldest ten are dropped
            if (currentEvents.size >= 10) {
                // For example, 12 loaded events lose indices 0 to 9, and the new event brings the
                // list to 3.
                currentEvents.subList(0, 10).clear()
            }
            currentEvents
        }

        currentEvents.add(data)

        store.prefs.edit()
            .putString("mds_events", currentEvents.joinToString(":::"))
            .commit()
    }
}
