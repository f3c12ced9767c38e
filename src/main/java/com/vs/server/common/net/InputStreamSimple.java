/*
 * Pairs a response stream with its optional OkHttp body and status code, so callers can test the
 * status and release both with one close. Both constructors store their arguments; the
 * ByteArrayInputStream form sets no body and no code.
 */
package com.vs.server.common.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class InputStreamSimple {

    private final InputStream inputStream;
    private final ResponseBody responseBody;
    private final Integer responseCode;

    public Integer getResponseCode() {
        return responseCode;
    }

    public boolean isStatusError() {
        return !isStatusNotError();
    }

    /**
     * A null code counts as success; otherwise it is success when the decimal text starts with
     * "2", so 204 is true and 404 is false.
     */
    public boolean isStatusNotError() {
        if (responseCode == null) {
            return true;
        }
        if (responseCode.toString().startsWith("2")) {
            return true; // 200..., 201..., 2015...
        }
        return false;
    }

    public InputStreamSimple(InputStream inputStream, ResponseBody responseBody, Integer responseCode) {
        this.inputStream = inputStream;
        this.responseBody = responseBody;
        this.responseCode = responseCode;
    }

    public InputStreamSimple(ByteArrayInputStream bis) {
        this(bis, null, null);
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    /**
     * Closes the body first, then the stream; an IOException from the stream is printed, not
     * thrown.
     */
    public void close() {
        if (responseBody != null) {
            responseBody.close();
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
