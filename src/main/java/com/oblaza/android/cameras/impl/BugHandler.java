/*
 * Writes image-fetch failures to the Android log under one tag, together with the app's package
 * name. Timeouts and unknown hosts are logged at info level with only their message. The other
 * failure types go to warning level with the full stack trace.
 */
package com.oblaza.android.cameras.impl;

import android.content.Context;
import android.util.Log;

import com.oblaza.android.cameras.commands.BugHandlerCore;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Logs the failures of an image fetch.
 */
public class BugHandler implements BugHandlerCore {

    private static final String TAG = "BugHandler";

    private final String packageName;

    public BugHandler(Context context) {
        // Only the package name string is kept, so the handler holds no reference to the context.
        this.packageName = context.getPackageName();
    }

    @Override
    public void sendException(Exception exception) {
        Log.w(TAG, packageName, exception);
    }

    @Override
    public void sendSocketTimeoutException(SocketTimeoutException exception) {
        Log.i(TAG, packageName + ": timeout: " + exception.getMessage());
    }

    @Override
    public void sendUnknownHostException(UnknownHostException exception) {
        Log.i(TAG, packageName + ": unknown host: " + exception.getMessage());
    }

    @Override
    public void sendIllegalStateException(IllegalStateException exception) {
        Log.w(TAG, packageName, exception);
    }

    @Override
    public void sendSSLPeerUnverifiedException(SSLPeerUnverifiedException exception) {
        Log.w(TAG, packageName, exception);
    }
}
