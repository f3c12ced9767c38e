/*
 * Scans an idrivearkansas.com page for a quoted http or https address containing .m3u8 and returns
 * it as a stream URL. The page HTML goes to getUrlImage with getCameraFor as the extractor.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriArkansasIdriveStream extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        return getDataFromPattern(html, QUOTED_M3U8);
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_WWW_IDRIVEARKANSAS_COM);
    }

    public static final String HTTPS_WWW_IDRIVEARKANSAS_COM = "https://www.idrivearkansas.com/";
    public static final String QUOTED_M3U8 = "([\"'])(https?://[^\"']*\\.m3u8[^\"']*)([\"'])";
}
