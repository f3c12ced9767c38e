// Stand-in for Appodeal's network module (not served): sends a request over HttpURLConnection and parses the reply.
package com.appodeal.ads.modules.libs.network

import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import kotlin.coroutines.resume

object HttpClient {

    enum class Method {
        POST,
    }

    object Json {

        /**
         * Sends [body] as JSON to [url] on a background thread and returns what [parser] makes of the reply.
         * Cancelling the caller disconnects the request.
         */
        suspend fun <T> enqueue(
            method: Method,
            url: String,
            body: ByteArray?,
            parser: (ByteArray?) -> T?,
        ): Result<T?> = suspendCancellableCoroutine { continuation ->
            val connection = URL(url).openConnection() as HttpURLConnection
            continuation.invokeOnCancellation { connection.disconnect() }
            thread(isDaemon = true) {
                val result = runCatching {
                    connection.requestMethod = method.name
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    if (body != null) {
                        connection.doOutput = true
                        connection.outputStream.use { it.write(body) }
                    }
                    val reply = connection.inputStream.use { it.readBytes() }
                    parser(reply)
                }
                connection.disconnect()
                continuation.resume(result)
            }
        }
    }
}
