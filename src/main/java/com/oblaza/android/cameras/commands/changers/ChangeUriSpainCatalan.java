/*
 * Parses a transit.gencat.cat page into a jsoup Document and returns the src of the first img of
 * class imatge-camera. The document and getCameraFor go to getUrlImage.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class ChangeUriSpainCatalan extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlDocument(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, Document document) {
        Element image = document.selectFirst(IMG_IMATGE_CAMERA);
        // No such image gives null.
        if (image == null) return null;

        // The selector does not require a src attribute, so an image without one yields jsoup's
        // empty string, not null. The value is returned unresolved.
        return image.attr(SRC);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_TRANSIT_GENCAT_CAT);
    }

    public static final String HTTPS_TRANSIT_GENCAT_CAT = "https://transit.gencat.cat/";
    public static final String IMG_IMATGE_CAMERA = "img.imatge-camera";
    public static final String SRC = "src";
}
