/*
 * Parses a mojedivcibare.com page into a jsoup Document and returns the src of the first img with
 * a src inside a div of class kamera. The document and getCameraFor go to getUrlImage.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class ChangeUriSerbiaMojeDivcibare extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlDocument(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, Document document) {
        Element image = document.selectFirst(DIV_KAMERA_IMG);
        // No matching image gives null rather than an empty address.
        if (image == null) return null;

        // attr returns the src as written, so a relative value is not resolved against the page.
        return image.attr(SRC);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_MOJEDIVCIBARE_COM);
    }

    public static final String HTTPS_MOJEDIVCIBARE_COM = "https://mojedivcibare.com/";
    public static final String DIV_KAMERA_IMG = "div.kamera img[src]";
    public static final String SRC = "src";
}
