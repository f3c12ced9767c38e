/*
 * Logs caught exceptions to the Android log under one tag: general throwables as warnings,
 * interruptions as info with a short message; nothing is rethrown.
 */
package com.vs.cameras.core.controls;

import android.util.Log;

import java.io.InterruptedIOException;

/**
 * Logs the exceptions the app catches and goes on from.
 */
public final class ControlExceptions {

    private static final String TAG = "ControlExceptions";

    private ControlExceptions() {
    }

    public static void showThrowable(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    public static void showInterruptedException(InterruptedException exception) {
        Log.i(TAG, "interrupted", exception);
    }

    public static void showInterruptedIOException(InterruptedIOException exception) {
        Log.i(TAG, "interrupted io", exception);
    }
}
