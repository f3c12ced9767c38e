/*
 * Serves several onemotoring cameras from one page: the camera URL carries the page address before
 * a # and the camera id after it. The page is parsed as a jsoup Document, and the id, not the URL,
 * is passed to getUrlImage, so getCameraFor receives it as its first argument.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class ChangeUriSingaporeTrafficCamerasOM extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        // Splits at the first #. isActiveForUrl requires a #, so indexOf never returns -1 here.
        String pageUri = cameraUri.substring(0, cameraUri.indexOf('#'));
        String id = cameraUri.substring(cameraUri.indexOf('#') + 1);

        return getUrlImage(id, getHtmlDocument(httpClientWrapper, urlReferer, pageUri, pageUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String id, Document document) {
        // With id 4703, the selector img[src*=/4703_] picks the first image whose src contains
        // /4703_, so id 470 cannot match a 4703 image.
        Element image = document.selectFirst("img[src*=/" + id + "_]");
        if (image == null) return null;

        return image.attr(SRC);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_ONEMOTORING_LTA_GOV_SG) && url.contains("#");
    }

    public static final String HTTPS_ONEMOTORING_LTA_GOV_SG = "https://onemotoring.lta.gov.sg/";
    public static final String SRC = "src";
}
