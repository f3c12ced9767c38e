/*
 * Inserts one event into the store's database each time it is invoked.
 */
package com.appodeal.ads.services.stack_analytics.event_service

class StoreEventAction(private val store: EventStore, private val event: Event) {

    operator fun invoke() {
        store.database.insert(event)
    }
}
