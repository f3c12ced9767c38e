/*
 * Holds a fetched stream with its reply's Last-Modified date, content length and status code as
 * text. ControlGetByUrlConnection passes a null date when the header is absent or unparseable, an
 * empty length when it is missing, and a null ResponseBody.
 */
package com.vs.server.common.net;

import java.io.InputStream;
import java.util.Date;

import okhttp3.ResponseBody;

/**
 * A fetched image stream with the date, content length and response code of its reply.
 */
public class InputStreamData {

    private final Date date;
    private final InputStream inputStream;
    private final String contentLength;
    private final String responseCode;
    private final ResponseBody responseBody;

    public InputStreamData(Date date, InputStream inputStream, String contentLength, String responseCode, ResponseBody responseBody) {
        this.date = date;
        this.inputStream = inputStream;
        this.contentLength = contentLength;
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public Date getDate() {
        return date;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getContentLength() {
        return contentLength;
    }

    public String getResponseCode() {
        return responseCode;
    }
}
