/*
 * Fetches the camera page and rebuilds the image URL from the first absolute `src` that begins
 * with the host's `/20` path.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriSerbiaBosnaGracanica extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        // Only the text after `/20` is captured, e.g. a `src` of the host plus `/20b/c.jpg`
        // captures `b/c.jpg`, so the prefix is put back on return.
        String uri = getImageFromPattern(html, SRC_HTTP_CAM_GRACANICA_NET_20);
        if (isNotFoundImage(uri)) return null;

        return HTTP_CAM_GRACANICA_NET_20 + uri;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        // Claims any URL under the host's root path.
        return url.startsWith(HTTP_CAM_GRACANICA_NET);
    }

    public static final String SRC_HTTP_CAM_GRACANICA_NET_20 = "(src=\"http://cam.gracanica.net/20)([^\"]*)(\")";
    public static final String HTTP_CAM_GRACANICA_NET_20 = "http://cam.gracanica.net/20";
    public static final String HTTP_CAM_GRACANICA_NET = "http://cam.gracanica.net/";
}
