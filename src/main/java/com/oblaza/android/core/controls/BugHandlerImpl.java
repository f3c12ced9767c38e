/*
 * Implements the shared bug handler by writing each reported throwable to the Android log at
 * warning level.
 */
package com.oblaza.android.core.controls;

import android.util.Log;

import com.vs.common.util.BugHandler;

public final class BugHandlerImpl implements BugHandler {

    private static final String TAG = "BugHandler";

    @Override
    public void sendExceptionAsEvent(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
