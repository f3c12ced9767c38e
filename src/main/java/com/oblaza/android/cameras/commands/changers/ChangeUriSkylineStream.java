/*
 * Turns a skylinewebcams page link tagged ?type=stream into its HLS address. It fetches the page
 * without the tag and prefixes the hd-auth host to the quoted .m3u8 source found in its script.
 * Because the class and getCameraFor are open, subclasses can reuse the fetch and change the
 * extraction.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public class ChangeUriSkylineStream extends AbstractChangeUri {

    public static boolean isActiveForUrlStatic(String url) {
        return url.startsWith(HTTPS_WWW_SKYLINEWEBCAMS_COM) && url.endsWith(TYPE_STREAM);
    }

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        // isActiveForUrl requires the URL to end with ?type=stream, so lastIndexOf finds that ?
        // and the page address keeps any earlier ? in the path.
        String pageUri = cameraUri.substring(0, cameraUri.lastIndexOf('?'));
        return getUrlImage(pageUri, getHtmlString(httpClientWrapper, urlReferer, pageUri, pageUri,
                null, super::noChange), this::getCameraFor);
    }

    protected String getCameraFor(String url, String html) {
        String source = getDataFromPattern(html, SOURCE_S_S);
        if (source == null) return null;

        return HTTPS_HD_AUTH_SKYLINEWEBCAMS_COM + source;
    }

    @Override
    protected int getCacheTimeToLive() {
        return CACHE_TIME_TO_LIVE_SHORT;
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return isActiveForUrlStatic(url);
    }

    public static final String HTTPS_WWW_SKYLINEWEBCAMS_COM = "https://www.skylinewebcams.com";
    public static final String TYPE_STREAM = "?type=stream";
    public static final String HTTPS_HD_AUTH_SKYLINEWEBCAMS_COM = "https://hd-auth.skylinewebcams.com/";
    /**
     * Single quotes only, whitespace allowed around the colon, and .m3u8 must appear in the value.
     */
    public static final String SOURCE_S_S = "(source\\s*:\\s*')([^']*\\.m3u8[^']*)(')";
}
