/*
 * Builds OkHttp clients for camera requests and opens response bodies as input streams, along with
 * the status code, content length and a modification date. The client factories pick timeouts by
 * proxy mode: 1 s connect and 10 s read/write when direct, 90 s and 60 s when a proxy is active.
 * They wrap the client, together with any proxy host, port and credentials, in an
 * HttpClientWrapper. Every client passes through the two-argument getBuilder, which reads the
 * static sslSocketFactory and trustManager, so both must be assigned before any client is built.
 * The stream methods execute calls synchronously, and getInputStreamData can route a URL through
 * ControlGetByUrlConnection instead.
 */
package com.vs.server.common.net;

import com.vs.android.enums.ControlProxyMainDataCameras;
import com.oblaza.android.cameras.commands.HttpClientWrapper;
import com.oblaza.android.cameras.config.ControlCamerasConfiguration;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okhttp3.internal.tls.OkHostnameVerifier;

public final class ControlHttpClientCameras {

    /**
     * Direct-mode connect timeout in milliseconds; READ_TIMEOUT is applied to both reads and
     * writes.
     */
    public static final int CONNECTION_TIMEOUT = 1000;
    public static final int READ_TIMEOUT = 10000;

    /**
     * Chosen when single or multiple proxy mode is active: 90,000 ms to connect and 60,000 ms for
     * each read and write.
     */
    public static final int CONNECTION_TIMEOUT_PROXY = 1000 * 90;
    public static final int READ_TIMEOUT_PROXY = 1000 * 60;

    /**
     * Shared by every client built here, because getBuilder hands both fields to OkHttp on each
     * call.
     */
    public static X509TrustManager trustManager;
    public static SSLSocketFactory sslSocketFactory;

    private ControlHttpClientCameras() {
    }

    /**
     * Returns a buffered body stream and its status code, wrapped for a single close. On the
     * HttpURLConnection path, getInputStream runs before getResponseCode, and it throws
     * IOException for an error status, so that path returns only successful responses. It also
     * stores no ResponseBody, so close() shuts only the buffered stream.
     */
    public static InputStreamSimple getInputStreamData(HttpClientWrapper httpClientWrapper, Request request) throws IOException {
        if (useUrlConnection(request)) {
            final HttpURLConnection con = ControlGetByUrlConnection.getConnection(httpClientWrapper, request);
            final InputStream inputStream = con.getInputStream();
            final int responseCode = con.getResponseCode();
            final BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
            return new InputStreamSimple(bufferedStream, null, responseCode);
        } else {
            // OkHttp returns non-2xx responses normally, with a body, so callers test
            // isStatusError on the result.
            final Call call = httpClientWrapper.getHttpClient().newCall(request);
            final Response response = call.execute();
            final ResponseBody body = response.body();
            // Closing the response here releases its connection, because no wrapper will exist to
            // close it.
            if (body == null) {
                response.close();
                return null;
            }
            final InputStream inputStream = body.byteStream();
            if (inputStream == null) {
                body.close();
                return null;
            }
            final int code = response.code();
            final BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            // The body is kept so that InputStreamSimple.close() releases it along with the
            // buffered stream.
            return new InputStreamSimple(bufferedInputStream, body, code);
        }
    }

    /**
     * True when either configuration check matches the full URL string, including its scheme, path
     * and query.
     */
    public static boolean useUrlConnection(Request request) {
        final String url = request.url().toString();
        return ControlCamerasConfiguration.useUrlConnection(url) || ControlCamerasConfiguration.useUrlConnectionWithoutProxy(url);
    }

    /**
     * Returns only the raw body stream, with no status or headers. The caller releases the
     * connection by closing that stream.
     */
    public static InputStream getInputStreamDataWithoutBuffer(HttpClientWrapper httpClientWrapper, Request request) throws IOException {

        final Call call = httpClientWrapper.getHttpClient().newCall(request);
        final ResponseBody body = call.execute().body();
        if (body == null) {
            return null;
        }
        return body.byteStream();
    }

    /**
     * Adds an HTTP proxy, a proxy authenticator and a hostname verifier on top of the base
     * builder; the multiple-proxy branch uses it.
     */
    private static OkHttpClient.Builder getBuilder(int connectTimeout, int readTimeout, String host, int port, Authenticator authenticator, HostnameVerifier hostnameVerifier) {
        return getBuilder(connectTimeout, readTimeout)
                .proxy(new Proxy(
                        Proxy.Type.HTTP, new InetSocketAddress(host, port)
                ))
                .proxyAuthenticator(authenticator)
                .hostnameVerifier(hostnameVerifier);
    }

    /**
     * Same proxy setup as above but keeps the default hostname verifier; the single-proxy branch
     * uses it. InetSocketAddress resolves the host name when it is constructed.
     */
    private static OkHttpClient.Builder getBuilder(int connectTimeout, int readTimeout, Authenticator authenticator, String host, int port) {
        return getBuilder(connectTimeout, readTimeout)
                .proxy(new Proxy(
                        Proxy.Type.HTTP, new InetSocketAddress(host, port)
                ))
                .proxyAuthenticator(authenticator);
    }

    /**
     * Base builder: it allows plain HTTP and compatible TLS, and applies readTimeout to writes as
     * well as reads.
     */
    private static OkHttpClient.Builder getBuilder(int connectTimeout, int readTimeout) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(
                        ConnectionSpec.CLEARTEXT,
                        ConnectionSpec.COMPATIBLE_TLS
                )).connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        return builder;
    }

    /**
     * Example: in direct mode this builds with 1000/10000 ms, and in either proxy mode with
     * 90000/60000 ms, before getThreadSafeClient picks the proxy branch.
     */
    public static HttpClientWrapper getThreadSafeClientCamera() {
        int connectTimeout = CONNECTION_TIMEOUT;
        int readTimeout = READ_TIMEOUT;
        if (ControlProxyMainDataCameras.isSingleProxy() || ControlProxyMainDataCameras.isMultipleProxy()) {
            connectTimeout = CONNECTION_TIMEOUT_PROXY;
            readTimeout = READ_TIMEOUT_PROXY;
        }
        return getThreadSafeClient(connectTimeout, readTimeout);
    }

    /**
     * Checks single proxy first, then multiple proxy. If multiple proxy is on but currentHost or
     * currentPort is null, control falls through to a direct client that still carries the proxy
     * timeouts passed in.
     */
    private static HttpClientWrapper getThreadSafeClient(int connectTimeout, int readTimeout) {
        if (ControlProxyMainDataCameras.isSingleProxy()) {
            final OkHttpClient httpClient = getBuilder(connectTimeout,
                    readTimeout, (route, response) -> {
                        // OkHttp invokes a proxy authenticator after a 407 challenge; this one
                        // resends the same request with a Basic Proxy-Authorization header.
                        String credential = Credentials.basic("PROXY_USER", "PROXY_PASSWORD");
                        return response.request().newBuilder()
                                .header("Proxy-Authorization", credential)
                                .build();
                    },
                    "",
                    80).build();
            return new HttpClientWrapper(httpClient, "", 80, "PROXY_USER", "PROXY_PASSWORD");
        } else if (ControlProxyMainDataCameras.isMultipleProxy()) {
            final String currentHost = ControlProxyMainDataCameras.currentHost;
            final String currentPort = ControlProxyMainDataCameras.currentPort;
            if (currentHost != null && currentPort != null) {
                // A port string such as "8080" becomes 8080. A non-numeric value throws
                // NumberFormatException, which is not caught here and reaches the caller.
                final int port = Integer.parseInt(currentPort);
                final OkHttpClient httpClient = getBuilder(connectTimeout,
                        readTimeout,
                        currentHost,
                        port,
                        (route, response) -> {
                            String credential = Credentials.basic("PROXY_USER", "PROXY_PASSWORD");
                            return response.request().newBuilder()
                                    .header("Proxy-Authorization", credential)
                                    .build();
                        },
                        OkHostnameVerifier.INSTANCE
                ).build();
                // The wrapper records the proxy host, port and credentials alongside the
                // configured client.
                return new HttpClientWrapper(httpClient, currentHost, port, "PROXY_USER", "PROXY_PASSWORD");
            }
        }
        // Direct client with the base settings only; the wrapper holds no proxy data.
        final OkHttpClient httpClient = getBuilder(connectTimeout, readTimeout).build();
        return new HttpClientWrapper(httpClient);
    }

    /**
     * Always uses the proxy timeouts, whatever mode ControlProxyMainDataCameras reports.
     */
    public static HttpClientWrapper getThreadSafeClientCameraWithProxy(String host, int port, String authUser, String authPasswd) {
        return getThreadSafeClientWithProxy(CONNECTION_TIMEOUT_PROXY, READ_TIMEOUT_PROXY, host, port, authUser, authPasswd);
    }

    private static HttpClientWrapper getThreadSafeClientWithProxy(int connectTimeout, int readTimeout, String host, int port, String authUser, String authPasswd) {
        // Builds the Basic credential from the captured arguments each time the proxy answers with
        // 407.
        final Authenticator authenticator = new Authenticator() {
            public Request authenticate(Route route, Response response) {
                String credential = Credentials.basic(authUser, authPasswd);
                return response.request().newBuilder()
                        .header("Proxy-Authorization", credential)
                        .build();
            }

        };
        final HostnameVerifier hostnameVerifier = OkHostnameVerifier.INSTANCE;

        // Builds the same chain as the six-argument getBuilder, inline.
        final OkHttpClient httpClient = getBuilder(connectTimeout, readTimeout)
                .proxy(new Proxy(
                        Proxy.Type.HTTP, new InetSocketAddress(host, port)
                ))
                .proxyAuthenticator(authenticator)
                .hostnameVerifier(hostnameVerifier)
                .build();
        return new HttpClientWrapper(httpClient, host, port, authUser, authPasswd);
    }

    /**
     * Returns the raw, unbuffered body stream with its date, status code and content length. The
     * date is taken from headers before the body is touched.
     */
    public static InputStreamData getInputStreamAndDateWithoutBuffer(HttpClientWrapper httpClientWrapper, Request request) throws IOException {

        final Call call = httpClientWrapper.getHttpClient().newCall(request);
        final Response response = call.execute();
        final Date date = getDate(response);
        final ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        final InputStream inputStream = body.byteStream();
        if (inputStream == null) {
            return null;
        }
        final String responseCode = getResponseCode(response);
        final String contentLength = getContentLength(response);
        return new InputStreamData(date, inputStream, contentLength, responseCode, body);
    }

    /**
     * Same steps as the unbuffered variant, but wraps the stream in a BufferedInputStream; the
     * body is passed along with it.
     */
    public static InputStreamData getInputStreamAndDate(HttpClientWrapper httpClientWrapper, Request request) throws IOException {
        final Call call = httpClientWrapper.getHttpClient().newCall(request);
        final Response response = call.execute();
        final Date date = getDate(response);
        final ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        final InputStream inputStream = body.byteStream();
        if (inputStream == null) {
            return null;
        }
        final BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
        final String responseCode = getResponseCode(response);
        final String contentLength = getContentLength(response);
        return new InputStreamData(date, bufferedStream, contentLength, responseCode, body);
    }

    /**
     * A missing Content-Length, as with a chunked response, yields "" rather than null.
     */
    private static String getContentLength(Response response) {
        try {
            String contentLength = response.header("Content-Length");
            return contentLength == null ? "" : contentLength;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getResponseCode(Response response) {
        try {
            // The status code as decimal text, for example 404 gives "404".
            return response.code() + "";
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Prefers the response's Last-Modified header. If that header is absent or parses to null, it
     * falls back to the request's If-Modified-Since. A throwable from either step yields null.
     */
    private static Date getDate(Response response) {
        try {
            final String date = response.header("Last-Modified");
            if (date == null) {
                return getDateIf(response);
            }
            final Date parsedDate = DateUtilsVision.parseDate(date);
            if (parsedDate == null) {
                return getDateIf(response);
            }
            return parsedDate;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the date the caller sent on the original request, not one from the server.
     */
    private static Date getDateIf(Response response) {
        try {
            final String dateIfModified = response.request().header("If-Modified-Since");
            if (dateIfModified == null) {
                return null;
            }
            return DateUtilsVision.parseDate(dateIfModified);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
