/*
 * Turns a Traffic Wales page address into its camera image address. The page is fetched as a jsoup
 * document, the first img with class cctv and a src is found, and that src is resolved against the
 * page address.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import java.net.URI;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class ChangeUriWalesTraffic extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlDocument(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, Document document) {
        Element image = document.selectFirst(IMG_CCTV);
        if (image == null) return null;

        return URI.create(url).resolve(image.attr(SRC)).toString();
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_TRAFFIC_WALES);
    }

    public static final String HTTPS_TRAFFIC_WALES = "https://traffic.wales/";
    public static final String IMG_CCTV = "img.cctv[src]";
    public static final String SRC = "src";
}
