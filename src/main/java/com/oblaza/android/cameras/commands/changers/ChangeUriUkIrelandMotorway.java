/*
 * Finds the camera image on a motorwaycameras.co.uk page and makes it absolute with the site root.
 * The HTML goes to getUrlImage with getCameraFor as the extractor.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriUkIrelandMotorway extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        String uri = getDataFromPattern(html, SRC_CAMERAS);
        // A failed match gives null here rather than the bare site root.
        if (uri == null) return null;

        return HTTP_WWW_MOTORWAYCAMERAS_CO_UK + uri;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTP_WWW_MOTORWAYCAMERAS_CO_UK);
    }

    public static final String HTTP_WWW_MOTORWAYCAMERAS_CO_UK = "http://www.motorwaycameras.co.uk";
    public static final String SRC_CAMERAS = "(src=\")(/cameras/[^\"]*\\.jpg[^\"]*)(\")";
}
