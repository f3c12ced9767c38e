/*
 * Turns a wetter.com page address into an image address by fetching the page as a jsoup document
 * and returning the content of its og:image meta tag as written; a page without that tag gives
 * null.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class ChangeUriWetter extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlDocument(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, Document document) {
        Element image = document.selectFirst(META_OG_IMAGE);
        if (image == null) return null;

        return image.attr(CONTENT);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_WWW_WETTER_COM);
    }

    public static final String HTTPS_WWW_WETTER_COM = "https://www.wetter.com/";
    /**
     * Selects the Open Graph image tag, whose address sits in the content attribute rather than in
     * src.
     */
    public static final String META_OG_IMAGE = "meta[property=og:image]";
    public static final String CONTENT = "content";
}
