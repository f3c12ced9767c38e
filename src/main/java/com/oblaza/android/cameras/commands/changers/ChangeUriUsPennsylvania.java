/*
 * Turns a 511PA flowplayer page address into its camera address by fetching the page as HTML and
 * taking a quoted pa511cams.ilchost.com address out of it.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriUsPennsylvania extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        return getDataFromPattern(html, PA511CAMS_ILCHOST_COM);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTP_WWW_511PA_COM_FLOWPLAYERI_ASPX);
    }

    public static final String HTTP_WWW_511PA_COM_FLOWPLAYERI_ASPX = "http://www.511pa.com/flowplayeri.aspx";
    /**
     * Accepts http or https and single or double quotes; the closing quote need not match the
     * opening one, and the address stops at either kind of quote.
     */
    public static final String PA511CAMS_ILCHOST_COM = "([\"'])(https?://pa511cams\\.ilchost\\.com/[^\"']*)([\"'])";
}
