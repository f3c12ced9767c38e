/*
 * Fetches the camera page as HTML and rebuilds an absolute image URL from the first `src`
 * attribute that points at `/cam/image.asp`.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriLebanonSkiLeb extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {

        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        // Only the text after `/cam/image.asp` is captured, e.g. `src="/cam/image.asp?id=2"`
        // yields `?id=2`, which is appended to the fixed absolute prefix.
        String uri = getDataFromPattern(html, SRC_CAM_IMAGE_ASP);
        if (uri == null) return null;

        return HTTPS_WWW_SKILEB_COM_CAM_IMAGE_ASP + uri;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        // Claims only the plain-http site prefix, while the image URL it builds uses https.
        return url.startsWith(HTTP_WWW_SKILEB_COM);
    }

    public static final String SRC_CAM_IMAGE_ASP = "(src=\"/cam/image.asp)([^\"]*)(\")";
    public static final String HTTPS_WWW_SKILEB_COM_CAM_IMAGE_ASP = "https://www.skileb.com/cam/image.asp";
    public static final String HTTP_WWW_SKILEB_COM = "http://www.skileb.com";
}
