/*
 * Reads a streamer.ee page and returns the value of its first file: "…" entry as a stream address.
 * The page HTML goes to getUrlImage with getCameraFor as the extractor.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriEstoniaStreamer extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        return getDataFromPattern(html, FILE_S_S);
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_STREAMER_EE);
    }

    public static final String HTTPS_STREAMER_EE = "https://streamer.ee/";
    /**
     * Whitespace is allowed around the colon, and no file extension is required, so whatever
     * string follows file: is taken.
     */
    public static final String FILE_S_S = "(file\\s*:\\s*\")([^\"]*)(\")";
}
