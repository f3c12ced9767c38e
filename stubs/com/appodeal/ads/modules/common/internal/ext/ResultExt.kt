// Stand-in for Appodeal's common module (not served): Result helpers.
package com.appodeal.ads.modules.common.internal.ext

fun <T> Throwable.asFailure(): Result<T> = Result.failure(this)
