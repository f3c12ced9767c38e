/*
 * Takes a still image for a viewsurf camera from the first poster attribute on its page. The page
 * HTML goes to getUrlImage with getCameraFor as the extractor.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriFranceViewSurf extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        return getDataFromPattern(html, POSTER);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_PV_VIEWSURF_COM);
    }

    public static final String HTTPS_PV_VIEWSURF_COM = "https://pv.viewsurf.com/";
    /**
     * Group 2 captures the poster value. Any tag carrying a poster attribute matches, and the
     * first one in the page wins.
     */
    public static final String POSTER = "(poster=\")([^\"]*)(\")";
}
