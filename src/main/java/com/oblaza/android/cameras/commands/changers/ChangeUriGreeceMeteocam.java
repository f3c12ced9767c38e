/*
 * Finds the camera still on a meteocam.gr page: the first https src with a /cams/ path segment and
 * .jpg in it. The HTML goes to getUrlImage with getCameraFor as the extractor.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriGreeceMeteocam extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        return getDataFromPattern(html, SRC_CAMS_JPG);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_WWW_METEOCAM_GR);
    }

    public static final String HTTPS_WWW_METEOCAM_GR = "https://www.meteocam.gr/";
    public static final String SRC_CAMS_JPG = "(src=\")(https://[^\"]*/cams/[^\"]*\\.jpg[^\"]*)(\")";
}
