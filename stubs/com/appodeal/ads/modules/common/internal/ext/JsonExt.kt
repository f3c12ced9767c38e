// Stand-in for Appodeal's common module (not served): JSON builders.
package com.appodeal.ads.modules.common.internal.ext

import org.json.JSONArray

fun jsonArray(builder: JsonArrayBuilder.() -> Unit): JSONArray = JsonArrayBuilder().apply(builder).jsonArray

class JsonArrayBuilder {

    val jsonArray = JSONArray()

    fun putValues(values: Collection<Any?>) {
        values.forEach { jsonArray.put(it) }
    }
}
