/*
 * Callable action that returns immediately, doing nothing when invoked.
 */
package com.appodeal.ads.services.stack_analytics.event_service

class NoopAction {
    operator fun invoke() {}
}
