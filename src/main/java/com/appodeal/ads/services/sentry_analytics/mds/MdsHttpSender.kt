/*
 * Posts a batch of stored event strings to a URL as one JSON array and returns the call's Result.
 * DataBinder turns the strings into JSON objects before sending. If binding and the request
 * together take longer than twenty seconds, the call fails with a timeout error instead.
 */
package com.appodeal.ads.services.sentry_analytics.mds

import com.appodeal.ads.modules.common.internal.ext.asFailure
import com.appodeal.ads.modules.common.internal.ext.jsonArray
import com.appodeal.ads.modules.libs.network.HttpClient
import com.appodeal.ads.modules.libs.network.HttpError
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject

internal class MdsHttpSender {

    private val httpMethod = HttpClient.Method.POST
    private val json = HttpClient.Json
    private val timeoutMs = 20_000
    val dataBinder = DataBinder

    suspend fun send(
        url: String,
        data: ArrayList<String>,
    ): Result<List<String>> {
        // The timeout covers both JSON binding and the request, and a timeout yields null, which
        // becomes a failure.
        return withTimeoutOrNull(timeoutMs.toLong()) {
            val jsonData = dataBinder(data)

            val result = json.enqueue(
                httpMethod,
                url,
                jsonData.toString().toByteArray(Charsets.UTF_8),
                { data },
            )
            // A successful but null result becomes an empty list.
            return@withTimeoutOrNull result.map { it ?: emptyList() }
        } ?: HttpError.TimeoutError.asFailure()
    }


    object DataBinder : Function1<List<String>, JSONArray> {
        override fun invoke(data: List<String>): JSONArray {
            return jsonArray {
                // Strings that are not valid JSON objects are dropped, so ["{\"a\":1}", "x"] binds
                // to an array with one object.
                putValues(data.mapNotNull { item ->
                    try {
                        JSONObject(item)
                    } catch (e: Exception) {
                        null
                    }
                })
            }
        }
    }
}
