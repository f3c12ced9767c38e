/*
 * Checks, under Robolectric, what happens when the event store fills up. Ten serialized events are
 * kept in one preference string, joined by ":::" and in insertion order. Storing an eleventh
 * leaves only that new event.
 */
package com.appodeal.ads.services.sentry_analytics.mds

import io.sentry.JsonSerializer
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventStoreActionTest {

    @Test
    fun keepsTenEventsThenTheEleventhDropsTheOldestTen() {
        val store = MdsEventStore(RuntimeEnvironment.getApplication())
        val serializer = JsonSerializer(SentryOptions())
        val events = List(11) { SentryEvent() }
        // Splits the stored string on the separator and deserializes each part back to its event
        // id. The !! fails the test when the key or an event is missing.
        fun storedIds() = store.prefs.getString("mds_events", null)!!.split(":::")
            .map { serializer.deserialize(StringReader(it), SentryEvent::class.java)!!.eventId }

        events.take(10).forEach { EventStoreAction(store, serializer, it)() }
        assertEquals(events.take(10).map { it.eventId }, storedIds())

        // The eleventh store is expected to drop all ten earlier events, not just the oldest.
        EventStoreAction(store, serializer, events[10])()
        assertEquals(listOf(events[10].eventId), storedIds())
    }
}
