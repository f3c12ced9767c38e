/*
 * Fetches either of two camera pages, decoded with the ISO helper, and returns the first
 * double-quoted `src` value found, without making it absolute.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriSerbiaDivcibare extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        String html = getHtmlDataIso(cameraUri, httpClientWrapper, urlReferer);

        // `SRC` matches any `src` attribute, so the first one in the page wins whatever tag it
        // sits on; not-found gives null.
        String uri = getImageFromPattern(html, SRC);
        if (isNotFoundImage(uri)) return null;

        return uri;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith("https://divcibareinfo.com/cam.php") ||
                url.startsWith("https://pastiricadivcibare.rs/cam_pastirica.php");
    }

    public static final String SRC = "(src=\")([^\"]*)(\")";
}
