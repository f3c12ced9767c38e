/*
 * A callback that is given a throwable to report as an event.
 */
package com.vs.common.util;

public interface BugHandler {
    void sendExceptionAsEvent(Throwable throwable);
}
