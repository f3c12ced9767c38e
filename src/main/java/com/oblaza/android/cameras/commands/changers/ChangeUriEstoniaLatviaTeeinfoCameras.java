/*
 * Fetches a teeinfo station data page and takes its image src through getImageFromPatternSrc,
 * resolving it against the page URL. isActiveForUrlStatic exposes the same URL test without an
 * instance.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import java.net.URI;

public final class ChangeUriEstoniaLatviaTeeinfoCameras extends AbstractChangeUri {

    public static boolean isActiveForUrlStatic(String url) {
        return url.startsWith(HTTP_BALTICROADS_TEEINFO_EE_GETSTATIONDATA);
    }

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        String src = getImageFromPatternSrc(html);
        // The not-found result is turned into null before any resolving is attempted.
        if (isNotFoundImage(src)) return null;

        return URI.create(url).resolve(src).toString();
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return isActiveForUrlStatic(url);
    }

    /**
     * The prefix already includes getstationdata=1 and an empty mapstation=, so only URLs with the
     * parameters in exactly this order match.
     */
    public static final String HTTP_BALTICROADS_TEEINFO_EE_GETSTATIONDATA = "http://balticroads.teeinfo.ee/?getstationdata=1&mapstation=";
}
