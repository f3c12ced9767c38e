/*
 * Parses a feratel webtv page into a jsoup Document and returns the src of the first source
 * element inside a video, marking the result as a stream. isActiveForUrlStatic exposes the URL
 * test without an instance.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class ChangeUriFeratelStream extends AbstractChangeUri {

    public static boolean isActiveForUrlStatic(String url) {
        return url.startsWith(HTTPS_WEBTV_FERATEL_COM);
    }

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        // The document is fetched from the camera URL itself and then handed to getUrlImage
        // together with getCameraFor.
        Document document = getHtmlDocument(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange);

        return getUrlImage(cameraUri, document, this::getCameraFor);
    }

    private String getCameraFor(String url, Document document) {
        Element source = document.selectFirst(VIDEO_SOURCE);
        if (source == null) return null;

        // attr returns the attribute text as written, not resolved against the page URL, so a
        // relative source stays relative.
        return source.attr(SRC);
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return isActiveForUrlStatic(url);
    }

    public static final String HTTPS_WEBTV_FERATEL_COM = "https://webtv.feratel.com/";
    /**
     * Matches a source with a src attribute at any depth under a video. selectFirst takes the
     * first one in document order.
     */
    public static final String VIDEO_SOURCE = "video source[src]";
    public static final String SRC = "src";
}
