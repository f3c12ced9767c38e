/*
 * Turns a TrafficLand page address into its camera image address. The page is fetched as a jsoup
 * document, and the src of the first img whose src contains ie.trafficland.com is returned as
 * written, without resolving it against the page address.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class ChangeUriUsTrafficLand extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlDocument(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, Document document) {
        Element image = document.selectFirst(IMG_IE_TRAFFICLAND_COM);
        // A page without such an image gives null instead of an exception.
        if (image == null) return null;

        return image.attr(SRC);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_WWW_TRAFFICLAND_COM);
    }

    public static final String HTTPS_WWW_TRAFFICLAND_COM = "https://www.trafficland.com/";
    public static final String IMG_IE_TRAFFICLAND_COM = "img[src*=ie.trafficland.com]";
    public static final String SRC = "src";
}
