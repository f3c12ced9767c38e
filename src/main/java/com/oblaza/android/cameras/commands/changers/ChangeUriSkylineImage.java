/*
 * Reuses the stream changer for still images by taking the poster address from the page HTML
 * instead of the stream source.
 */
package com.oblaza.android.cameras.commands.changers;

public final class ChangeUriSkylineImage extends ChangeUriSkylineStream {

    @Override
    protected String getCameraFor(String url, String html) {
        return getDataFromPattern(html, POSTER_S_S);
    }

    @Override
    public boolean isForStream() {
        return false;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_WWW_SKYLINEWEBCAMS_COM) && url.endsWith(TYPE_IMAGE);
    }

    public static final String TYPE_IMAGE = "?type=image";
    /**
     * The second group captures the text between the single quotes after "poster", with optional
     * spaces around the colon.
     */
    public static final String POSTER_S_S = "(poster\\s*:\\s*')([^']*)(')";
}
