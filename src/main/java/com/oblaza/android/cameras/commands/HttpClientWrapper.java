/*
 * Bundles an OkHttp client with optional proxy settings so the two can be passed together. A null
 * proxy host means no proxy is used.
 */
package com.oblaza.android.cameras.commands;

import okhttp3.OkHttpClient;

/**
 * An OkHttp client and the proxy it goes through, if any.
 */
public final class HttpClientWrapper {

    private final OkHttpClient httpClient;
    private final String proxyHost;
    private final int proxyPort;
    private final String proxyUser;
    private final String proxyPassword;

    public HttpClientWrapper(OkHttpClient httpClient) {
        // Without a proxy, the host and credentials are null and the port is 0.
        this(httpClient, null, 0, null, null);
    }

    public HttpClientWrapper(OkHttpClient httpClient, String proxyHost, int proxyPort, String proxyUser, String proxyPassword) {
        this.httpClient = httpClient;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.proxyUser = proxyUser;
        this.proxyPassword = proxyPassword;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public boolean isProxy() {
        // Only the host is checked, so a port or credentials given without a host still count as
        // no proxy.
        return proxyHost != null;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public String getProxyUser() {
        return proxyUser;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }
}
