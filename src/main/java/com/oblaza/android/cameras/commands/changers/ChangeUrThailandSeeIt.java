/*
 * Finds the current still of a seeit.co.th camera by downloading the camera page itself and taking
 * the src of the img tag whose id is cctv. The HTML and getCameraFor are handed together to
 * getUrlImage.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUrThailandSeeIt extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        return getDataFromPattern(html, IMG_ID_CCTV_SRC);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_WWW_SEEIT_CO_TH);
    }

    public static final String HTTPS_WWW_SEEIT_CO_TH = "https://www.seeit.co.th/";
    /**
     * Group 2 captures the src value. The id attribute must come before src inside the same tag,
     * so a tag written src-first does not match.
     */
    public static final String IMG_ID_CCTV_SRC = "(<img[^>]*id=\"cctv\"[^>]*src=\")([^\"]*)(\")";
}
