package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class ChangeUriLatviaRamkalniCameras extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String timeZone) throws Throwable {

        return getUrlImage2(cameraUri, getHtmlDocument(httpClientWrapper, timeZone, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor, httpClientWrapper, timeZone);
    }

    private String getCameraFor(String url, Document document, HttpClientWrapper httpClientWrapper, String timeZone) throws Throwable {

        Element iframe = document.selectFirst("iframe[src*=\"angelcam.com\"]");

        String iframeStr = iframe.attr("src");
        return getUrlImage(iframeStr, getHtmlString(httpClientWrapper, timeZone, iframeStr, iframeStr,
                null, super::noChange), this::getCameraFor2);
    }

    private String getCameraFor2(String url, String html) {
        String uri = getDataFromPattern(html, SOURCE1);
        if (uri == null) return null;

        return uri;
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith("https://ramkalni.lv/lv/web-kamera");
    }

    public static final String SOURCE1 = "(source:\\s*')([^']*)(')";
}
