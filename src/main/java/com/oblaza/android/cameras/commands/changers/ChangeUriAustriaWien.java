/*
 * Parses the wien.gv.at camera page into a jsoup Document and builds the image URL from the first
 * img with a src inside a figure of class webcam. The parsed document and getCameraFor are passed
 * to getUrlImage.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class ChangeUriAustriaWien extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlDocument(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, Document document) {
        Element image = document.selectFirst(FIGURE_WEBCAM_IMG);
        // No matching figure gives null rather than an address built from an empty src.
        if (image == null) return null;

        return HTTPS_WWW_WIEN_GV_AT + image.attr(SRC);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_WWW_WIEN_GV_AT);
    }

    public static final String HTTPS_WWW_WIEN_GV_AT = "https://www.wien.gv.at";
    public static final String FIGURE_WEBCAM_IMG = "figure.webcam img[src]";
    public static final String SRC = "src";
}
