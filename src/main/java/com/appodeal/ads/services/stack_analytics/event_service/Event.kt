/*
 * Describes an analytics event as a payload map that can be rendered as a JSON object.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import org.json.JSONObject

interface Event {
    val payload: Map<String, Any>

    fun toJson(): JSONObject
}
