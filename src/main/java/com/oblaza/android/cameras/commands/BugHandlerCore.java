/*
 * Defines the callbacks an image fetch reports failures through: one general entry plus one per
 * specific failure type. Implementations can then treat timeouts, unknown hosts, illegal states
 * and certificate mismatches differently from other exceptions.
 */
package com.oblaza.android.cameras.commands;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Receives the failures of an image fetch.
 */
public interface BugHandlerCore {
    void sendException(Exception exception);

    void sendSocketTimeoutException(SocketTimeoutException exception);

    void sendUnknownHostException(UnknownHostException exception);

    void sendIllegalStateException(IllegalStateException exception);

    void sendSSLPeerUnverifiedException(SSLPeerUnverifiedException exception);
}
