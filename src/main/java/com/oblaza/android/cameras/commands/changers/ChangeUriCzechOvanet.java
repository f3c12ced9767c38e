/*
 * Reads the ovanet embed-live script as UTF text and pulls out the m3u8 address given as src in
 * it, marking the result as a stream. The static check lets other code test a URL without an
 * instance.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriCzechOvanet extends AbstractChangeUri {

    public static boolean isActiveForUrlStatic(String url) {
        return url.startsWith(HTTPS_STREAM_OVANET_CZ_EMBED_LIVE_JS);
    }

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        String script = getHtmlDataUtf(cameraUri, httpClientWrapper, urlReferer);

        String uri = getImageFromPattern(script, SRC_M3U8);
        if (isNotFoundImage(uri)) return null;

        return uri;
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return isActiveForUrlStatic(url);
    }

    public static final String HTTPS_STREAM_OVANET_CZ_EMBED_LIVE_JS = "https://stream.ovanet.cz/player/api/embed-live.js";
    public static final String SRC_M3U8 = "(src\\s*:\\s*\")([^\"]*\\.m3u8[^\"]*)(\")";
}
