/*
 * Turns a 511NJ camera page address that ends in type=stream into its stream address. The page's
 * HTML is fetched and the value of its data-stream-url attribute is read. isForStream marks the
 * result as a stream rather than a still image.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public class ChangeUriUsNewJerseyStream extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        return getDataFromPattern(html, getPattern());
    }

    /**
     * Subclasses can override this to read another attribute with the same page fetch; the default
     * reads data-stream-url.
     */
    protected String getPattern() {
        return DATA_STREAM_URL;
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        // Both the host prefix and the type=stream suffix must hold, so an address with another
        // parameter after type=stream does not match.
        return url.startsWith(HTTPS_511NJ_ORG) && url.endsWith(TYPE_STREAM);
    }

    public static final String HTTPS_511NJ_ORG = "https://511nj.org/";
    public static final String TYPE_STREAM = "type=stream";
    public static final String DATA_STREAM_URL = "(data-stream-url=\")([^\"]*)(\")";
}
