/*
 * Drives the sender against a local mock HTTP server. The first test expects only the entries that
 * are JSON objects in the POSTed JSON array, while the returned list still holds every input. The
 * second expects a server that never answers to yield the timeout error after at least twenty
 * seconds.
 */
package com.appodeal.ads.services.sentry_analytics.mds

import com.appodeal.ads.modules.libs.network.HttpError
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MdsHttpSenderTest {

    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    /**
     * runBlocking runs the suspending send on the test thread, so its Result can be asserted
     * straight away.
     */
    private fun send(events: ArrayList<String>) =
        runBlocking { MdsHttpSender().send(server.url("/mds").toString(), events) }

    @Test
    fun postsTheJsonObjectsAndReturnsTheEvents() {
        server.enqueue(MockResponse().setBody("{}"))
        // Of these four entries, only the first and last are JSON objects. The test expects the
        // plain text and the array to be left out of the body.
        val events = arrayListOf("""{"a":1}""", "not json", "[2]", """{"b":"x"}""")

        val result = send(events)

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("""[{"a":1},{"b":"x"}]""", request.body.readUtf8())
        assertEquals(events, result.getOrThrow())
    }

    @Test
    fun failsWithTimeoutErrorAfterTwentySeconds() {
        // NO_RESPONSE accepts the request but never replies, so only the client's own timeout can
        // end the call.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        val start = System.nanoTime()

        val result = send(arrayListOf("{}"))

        // 20_000_000_000 ns is 20 seconds, the least time the call must take.
        assertTrue(System.nanoTime() - start >= 20_000_000_000L)
        assertSame(HttpError.TimeoutError, result.exceptionOrNull())
    }
}
