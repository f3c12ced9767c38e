/*
 * Fetches the pregrada.hr page through getHtmlData1250 and prefixes the site root to the first
 * /kamera/ image path found in it. Unlike most changers here, it does the lookup inline instead of
 * going through getUrlImage.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriCroatiaPregrada extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        String html = getHtmlData1250(cameraUri, httpClientWrapper, urlReferer);

        String uri = getImageFromPattern(html, SRC_KAMERA);
        if (isNotFoundImage(uri)) return null;

        return HTTP_WWW_PREGRADA_HR + uri;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTP_WWW_PREGRADA_HR);
    }

    public static final String HTTP_WWW_PREGRADA_HR = "http://www.pregrada.hr";
    public static final String SRC_KAMERA = "(src=\")(/kamera/[^\"]*)(\")";
}
