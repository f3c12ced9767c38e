/*
 * Takes the page address from the `url` parameter of the camera URL, fetches that page, and
 * returns the single-quoted value assigned to `cam_failover` as a still image URL.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriRussiaGlavmoreImage extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        // `URL` is lazy and needs a following `&`, so `url=p&type=image` yields `p`; a `url`
        // parameter at the very end of the string does not match.
        String url = getImageFromPattern(cameraUri, URL);
        return getUrlImage(url, getHtmlString(httpClientWrapper, urlReferer, url, url,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        String res = getImageFromPattern(html, CAM_FAILOVER_S_S);
        if (isNotFoundImage(res)) return null;
        return res;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        // This class and the stream variant share the host prefix, so the `type=image` suffix
        // decides which one claims a URL.
        return url.startsWith(HTTPS_WWW_GLAVMORE_RU) && url.endsWith(TYPE_IMAGE);
    }


    public static final String HTTPS_WWW_GLAVMORE_RU = "https://www.glavmore.ru";
    public static final String TYPE_IMAGE = "type=image";
    public static final String URL = "(url=)(.*?)(\\&)";
    public static final String CAM_FAILOVER_S_S = "(cam_failover\\s*=\\s*')([^']*)(')";
}
