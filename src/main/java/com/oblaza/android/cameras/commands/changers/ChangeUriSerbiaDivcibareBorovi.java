/*
 * Fetches a divcibare-borovi.rs page through getHtmlDataIso and returns the first quoted http or
 * https src with a /cam/ segment. Like a few other changers, it matches inline instead of going
 * through getUrlImage.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriSerbiaDivcibareBorovi extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        String html = getHtmlDataIso(cameraUri, httpClientWrapper, urlReferer);

        String uri = getImageFromPattern(html, SRC_CAM_BOROVI);
        // isNotFoundImage turns the lookup's not-found result into null.
        if (isNotFoundImage(uri)) return null;

        return uri;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_WWW_DIVCIBARE_BOROVI_RS);
    }

    public static final String HTTPS_WWW_DIVCIBARE_BOROVI_RS = "https://www.divcibare-borovi.rs/";
    /**
     * The URL must be absolute. A site-relative /cam/ path does not match because the pattern
     * requires the scheme.
     */
    public static final String SRC_CAM_BOROVI = "(src=\")(https?://[^\"]*/cam/[^\"]*)(\")";
}
