/*
 * Shared OkHttp loading helper. getOkHttpClient picks timeouts from the proxy mode,
 * getThreadSafeClient builds a client with an HTTP proxy for single or multiple proxy mode or with
 * none, and loadData sends a GET, hands the body stream of a successful response to a HandleStream
 * and returns what it produces. Failures during the request or handling are printed and give null.
 */
package com.oblaza.android.cameras.net;

import com.vs.android.enums.ControlProxyMainDataCameras;
import com.vs.server.common.net.ControlHttpClientCameras;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ControlCommonLoadData {

    /**
     * OkHttp calls this when the proxy answers 407; it repeats the request with a Basic
     * Proxy-Authorization header.
     */
    private static final Authenticator proxyAuthenticator = (route, response) -> {
        String credential = Credentials.basic("PROXY_USER", "PROXY_PASSWORD");
        return response.request().newBuilder()
                .header("Proxy-Authorization", credential)
                .build();
    };

    private ControlCommonLoadData(){

    }

    /**
     * Each call builds a new client with its own connection pool; both TLS and cleartext
     * connections are allowed in every variant.
     */
    private static OkHttpClient getThreadSafeClient(int connectTimeoutInMs, int makeRequestTimeoutInMs) {

        if (ControlProxyMainDataCameras.isSingleProxy()){
            return new OkHttpClient.Builder()
                    .connectionSpecs(Arrays.asList(ConnectionSpec.CLEARTEXT, ConnectionSpec.COMPATIBLE_TLS))
                    .connectTimeout(connectTimeoutInMs, TimeUnit.MILLISECONDS)
                    .writeTimeout(makeRequestTimeoutInMs, TimeUnit.MILLISECONDS)
                    .readTimeout(makeRequestTimeoutInMs, TimeUnit.MILLISECONDS)
                    .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("", 80)))
                    .proxyAuthenticator(proxyAuthenticator)
                    .build();
        } else if (ControlProxyMainDataCameras.isMultipleProxy()){
            // Multiple-proxy mode reads the shared current host and port; if either is null it
            // falls through to the direct client. A non-numeric port makes parseInt throw, and
            // because loadData gets its client before its try block, that exception reaches
            // loadData's caller.
            String currentHost = ControlProxyMainDataCameras.currentHost;
            String currentPort = ControlProxyMainDataCameras.currentPort;
            if (currentHost != null && currentPort != null){
                int port = Integer.parseInt(currentPort);
                return new OkHttpClient.Builder()
                        .connectionSpecs(Arrays.asList(ConnectionSpec.CLEARTEXT, ConnectionSpec.COMPATIBLE_TLS))
                        .connectTimeout(connectTimeoutInMs, TimeUnit.MILLISECONDS)
                        .writeTimeout(makeRequestTimeoutInMs, TimeUnit.MILLISECONDS)
                        .readTimeout(makeRequestTimeoutInMs, TimeUnit.MILLISECONDS)
                        .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(currentHost, port)))
                        .proxyAuthenticator(proxyAuthenticator)
                        .build();
            }
        }

        return new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(ConnectionSpec.CLEARTEXT, ConnectionSpec.COMPATIBLE_TLS))
                .connectTimeout(connectTimeoutInMs, TimeUnit.MILLISECONDS)
                .writeTimeout(makeRequestTimeoutInMs, TimeUnit.MILLISECONDS)
                .readTimeout(makeRequestTimeoutInMs, TimeUnit.MILLISECONDS)
                .build();

    }

    public static <T> T loadData(String url, HandleStream<T> handleStream) {
        return loadData(url, handleStream, null, null);
    }

    /**
     * Returns the handler's value, or null when the status is not 2xx, the request fails or the
     * handler throws.
     */
    public static <T> T loadData(String url,
                                 HandleStream<T> handleStream,
                                 String apiKey,
                                 ChangeBuilder changeBuilder) {
        T result = null;
        final OkHttpClient client = getOkHttpClient();
        Response response = null;
        try {
            Request.Builder requestBuilder = new Request.Builder()
                    .url(url);

            // An API key adds a JSON Accept header and sends the key as Ocp-Apim-Subscription-Key.
            if (apiKey != null){
                requestBuilder = requestBuilder
                        .header("Accept", "application/json, text/javascript, */*; q=0.01")
                        .header("Ocp-Apim-Subscription-Key", apiKey);
            }


            if (changeBuilder != null){
                // The builder is edited in place; the value change returns is not used.
                changeBuilder.change(requestBuilder);
            }

            final Request request = requestBuilder.build();
            System.out.println(url);

            response = client.newCall(request).execute();
            // isSuccessful covers codes 200 to 299; other codes leave result null without reading
            // the body.
            if (response.isSuccessful()) {

                ResponseBody body = null;
                try {
                    body = response.body();
                    // A response without a body hands the handler a null stream.
                    InputStream inputStream = body != null ? body.byteStream() : null;
                    try {
                        result = handleStream.handle(inputStream);
                    } finally {
                        // The stream closes even when the handler throws; the catch below then
                        // also closes the body.
                        if (inputStream != null)
                            inputStream.close();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    try {
                        if (body != null){
                            body.close();
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Closing the response on every path releases its connection; response is null when
            // execute itself threw.
            if (response != null){
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static OkHttpClient getOkHttpClient() {
        int connectTimeout, makeRequestTimeout;
        // Either proxy mode uses the proxy timeout constants, otherwise the direct ones; both
        // pairs come from ControlHttpClientCameras.
        if (ControlProxyMainDataCameras.isSingleProxy() || ControlProxyMainDataCameras.isMultipleProxy()){
            connectTimeout = ControlHttpClientCameras.CONNECTION_TIMEOUT_PROXY;
            makeRequestTimeout = ControlHttpClientCameras.READ_TIMEOUT_PROXY;
        } else {
            connectTimeout = ControlHttpClientCameras.CONNECTION_TIMEOUT;
            makeRequestTimeout = ControlHttpClientCameras.READ_TIMEOUT;
        }
        return getThreadSafeClient(connectTimeout, makeRequestTimeout);
    }

    /**
     * Runs the handler on a stream the caller already has, with no network call; the stream is not
     * closed here.
     */
    public static <T> T loadDataFromStream(InputStream inputStream, HandleStream<T> handleStream) {
        return handleStream.handle(inputStream);
    }

}
