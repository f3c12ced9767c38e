/*
 * Opens OkHttp response bodies as buffered streams bundled with the status code, content length
 * and a modification date, in the same way as ControlHttpClientCameras. getInputStreamAndDate
 * first asks ControlHttpClientCameras.useUrlConnection and, on a match, delegates the whole
 * request to ControlGetByUrlConnection. Date extraction here is more tolerant: a failure on
 * Last-Modified still falls back to the request's If-Modified-Since, and messages go to standard
 * error.
 */
package com.vs.server.common.net;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ControlHttpClientStreamData {

    private ControlHttpClientStreamData() {
    }

    /**
     * Although named WithoutBuffer, this also wraps the body in a BufferedInputStream. It differs
     * from getInputStreamAndDate only in skipping the URLConnection routing.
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
        final BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
        final String responseCode = getResponseCode(response);
        final String contentLength = getContentLength(response);
        return new InputStreamData(date, bufferedStream, contentLength, responseCode, body);
    }

    public static InputStreamData getInputStreamAndDate(HttpClientWrapper httpClientWrapper, Request request) throws IOException {
        // Uses the same routing test as ControlHttpClientCameras, so both classes send a given URL
        // through the same transport.
        if (ControlHttpClientCameras.useUrlConnection(request)) {
            return ControlGetByUrlConnection.getInputStreamAndDate(httpClientWrapper, request);
        } else {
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
    }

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
            return response.code() + "";
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Unlike the ControlHttpClientCameras version, a throwable while reading or parsing
     * Last-Modified still tries If-Modified-Since before returning null.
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
            System.err.print("ControlHttpClientStreamData can't parse date: " + e.getMessage());
            try {
                return getDateIf(response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Any throwable is reported on standard error, and the method returns null.
     */
    private static Date getDateIf(Response response) {
        try {
            final String dateIfModified = response.request().header("If-Modified-Since");
            if (dateIfModified == null) {
                return null;
            }
            return DateUtilsVision.parseDate(dateIfModified);
        } catch (Throwable e) {
            System.err.print("ControlHttpClientStreamData can't parse date if: " + e.getMessage());
        }

        return null;
    }
}
