/*
 * Makes HttpURLConnection requests set up from an HttpClientWrapper. openConnection picks a
 * proxied or direct connection, adds proxy basic authentication when a user is set, and copies the
 * OkHttp client's connect and read timeouts. getConnection copies an OkHttp Request's URL and
 * headers onto such a connection, and getInputStreamAndDate reads its body, Last-Modified date,
 * Content-Length and status into an InputStreamData. getInputStreamData is the shorter path for a
 * plain URL with an optional referer.
 */
package com.vs.server.common.net;

import com.oblaza.android.cameras.commands.HttpClientWrapper;
import com.oblaza.android.cameras.config.ControlCamerasConfiguration;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Date;

import okhttp3.Credentials;
import okhttp3.Request;

/**
 * Fetches over HttpURLConnection, for the sites that need it instead of OkHttp; through the wrapper's
 * proxy when it has one, except for the sites ControlCamerasConfiguration wants without proxy.
 */
public final class ControlGetByUrlConnection {

    private ControlGetByUrlConnection() {
    }

    public static HttpURLConnection getConnection(HttpClientWrapper httpClientWrapper, Request request) throws IOException {
        final HttpURLConnection con = openConnection(httpClientWrapper, request.url().toString());
        // Each header name gets the single value request.header returns for it.
        for (String name : request.headers().names()) {
            con.setRequestProperty(name, request.header(name));
        }
        return con;
    }

    public static InputStream getInputStreamData(HttpClientWrapper httpClientWrapper, String url, String urlReferer) throws IOException {
        final HttpURLConnection con = openConnection(httpClientWrapper, url);
        if (urlReferer != null) {
            con.setRequestProperty("referer", urlReferer);
        }
        // getInputStream connects and sends the request; for an error status HttpURLConnection
        // throws an IOException here instead of returning a body.
        return new BufferedInputStream(con.getInputStream());
    }

    public static InputStreamData getInputStreamAndDate(HttpClientWrapper httpClientWrapper, Request request) throws IOException {
        final HttpURLConnection con = getConnection(httpClientWrapper, request);
        // Opening the stream first makes the request, so the header and status reads below see the
        // received reply.
        final InputStream inputStream = new BufferedInputStream(con.getInputStream());
        final String lastModified = con.getHeaderField("Last-Modified");
        // A missing header gives a null date, and so does a value in none of the HTTP date forms
        // parseDate knows.
        final Date date = lastModified == null ? null : DateUtilsVision.parseDate(lastModified);
        final String contentLength = con.getHeaderField("Content-Length");
        // A missing Content-Length becomes an empty string, the status becomes text such as 200,
        // and no OkHttp ResponseBody is attached.
        return new InputStreamData(date, inputStream, contentLength == null ? "" : contentLength, con.getResponseCode() + "", null);
    }

    private static HttpURLConnection openConnection(HttpClientWrapper httpClientWrapper, String url) throws IOException {
        final URL target = new URL(url);
        final HttpURLConnection con;
        // Goes direct when the wrapper has no proxy or ControlCamerasConfiguration exempts this
        // URL from it.
        if (httpClientWrapper.isProxy() && !ControlCamerasConfiguration.useUrlConnectionWithoutProxy(url)) {
            final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(httpClientWrapper.getProxyHost(), httpClientWrapper.getProxyPort()));
            con = (HttpURLConnection) target.openConnection(proxy);
            if (httpClientWrapper.getProxyUser() != null) {
                con.setRequestProperty("Proxy-Authorization", Credentials.basic(httpClientWrapper.getProxyUser(), httpClientWrapper.getProxyPassword()));
            }
        } else {
            con = (HttpURLConnection) target.openConnection();
        }
        // Both timeouts come from the wrapper's OkHttp client in milliseconds, so the two fetch
        // paths wait equally long.
        con.setConnectTimeout(httpClientWrapper.getHttpClient().connectTimeoutMillis());
        con.setReadTimeout(httpClientWrapper.getHttpClient().readTimeoutMillis());
        return con;
    }
}
