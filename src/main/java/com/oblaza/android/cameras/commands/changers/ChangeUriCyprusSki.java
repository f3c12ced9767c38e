/*
 * Finds the webcam image on a cyprusski.com page: the src of the first img whose class attribute
 * is exactly webcam, resolved against the page URL. The fetched HTML and getCameraFor go to
 * getUrlImage.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import java.net.URI;

public final class ChangeUriCyprusSki extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        String src = getDataFromPattern(html, IMG_CLASS_WEBCAM_SRC);
        if (src == null) return null;

        return URI.create(url).resolve(src).toString();
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_WWW_CYPRUSSKI_COM);
    }

    public static final String HTTPS_WWW_CYPRUSSKI_COM = "https://www.cyprusski.com/";
    public static final String IMG_CLASS_WEBCAM_SRC = "(<img[^>]*class=\"webcam\"[^>]*src=\")([^\"]*)(\")";
}
