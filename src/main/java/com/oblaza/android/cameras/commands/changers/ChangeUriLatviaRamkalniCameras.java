/*
 * Resolves a web-camera page into a stream address in two hops. The page's first `iframe` whose
 * `src` contains the player host is read, and that iframe's page is fetched as raw HTML. The
 * single-quoted value after `source:` in it is returned. The four-argument `getUrlImage` overload
 * passes the client and referer through, so `getCameraFor` can make the second request.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class ChangeUriLatviaRamkalniCameras extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {

        return getUrlImage(cameraUri, getHtmlDocument(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor, httpClientWrapper, urlReferer);
    }

    private String getCameraFor(String url, Document document, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {

        Element iframe = document.selectFirst("iframe[src*=\"angelcam.com\"]");

        String iframeStr = iframe.attr("src");
        // The second request reuses the original referer, not the camera page URL.
        return getUrlImage(iframeStr, getHtmlString(httpClientWrapper, urlReferer, iframeStr, iframeStr,
                null, super::noChange), this::getStreamFor);
    }

    private String getStreamFor(String url, String html) {
        // `SOURCE` allows spaces after the colon, so `source: 'live/a.m3u8'` yields `live/a.m3u8`.
        return getDataFromPattern(html, SOURCE);
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith("https://ramkalni.lv/lv/web-kamera");
    }

    public static final String SOURCE = "(source:\\s*')([^']*)(')";
}
