/*
 * Resolves a webcam page URL into a direct image URL. The page is fetched and parsed as HTML, and
 * `changeCameraUriReal` hands the document and `getCameraFor` to the base class's `getUrlImage`,
 * which calls back with it. `find` picks the first `img` named `foto`, and `getCameraFor` rewrites
 * that image's `src` and makes it absolute.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class ChangeUriItalyAutostrada extends AbstractChangeUri {

    /**
     * Static so callers can test a URL without an instance; `isActiveForUrl` delegates here.
     */
    public static boolean isActiveForUrlStatic(String url){
        return url.startsWith(HTTPS_WWW_2_AUTOSTRADE_IT_BSK_SKY);
    }

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        Document document = getHtmlDocument(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange);

        return getUrlImage(cameraUri, document, this::getCameraFor);
    }

    private String getCameraFor(String url, Document document) {
        Element element = find(document);
        if (element != null) {
            // The `src` is site-relative, so the host is prepended, and `index=1` becomes
            // `index=4`; e.g. a `src` of `/cam?index=1` becomes the host followed by
            // `/cam?index=4`.
            return HTTPS_WWW_2_AUTOSTRADE_IT + element.attr(SRC).replace(INDEX_1, INDEX_4);
        }
        return null;
    }

    private Element find(Document document) {
        Elements images = document.select("img[name=\"foto\"]");
        // With no matching image this returns null, and `getCameraFor` then returns null as well.
        if (images.isEmpty()) return null;
        return images.get(0);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return isActiveForUrlStatic(url);
    }

    public static final String INDEX_1 = "index=1";
    public static final String INDEX_4 = "index=4";
    public static final String HTTPS_WWW_2_AUTOSTRADE_IT = "https://www2.autostrade.it";
    public static final String HTTPS_WWW_2_AUTOSTRADE_IT_BSK_SKY = "https://www2.autostrade.it/BSK/sky/";

    public static final String IMG = "img";
    public static final String NAME = "name";
    public static final String SRC = "src";
    public static final String FOTO = "foto";
}
