// Stand-in for Appodeal's network module (not served): the errors a request can end with.
package com.appodeal.ads.modules.libs.network

sealed class HttpError(message: String) : Exception(message) {

    object TimeoutError : HttpError("Request timed out")
}
