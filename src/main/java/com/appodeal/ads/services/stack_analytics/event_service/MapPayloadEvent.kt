/*
 * Wraps a key-value map as an event whose JSON form mirrors that map.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import org.json.JSONObject

class MapPayloadEvent(override val payload: Map<String, Any>) : Event {
    override fun toJson(): JSONObject = JSONObject(payload)
}
