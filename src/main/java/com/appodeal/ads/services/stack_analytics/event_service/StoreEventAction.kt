package com.appodeal.ads.services.stack_analytics.event_service

class StoreEventAction(private val sender: EventStore, private val event: Event) {

    operator fun invoke() {
        sender.database.insert(event)
    }
}
