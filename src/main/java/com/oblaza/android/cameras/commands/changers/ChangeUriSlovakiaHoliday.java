/*
 * Finds the camera still on a holidayinfo.sk page from the first data-src attribute holding an
 * absolute .jpg address. The HTML goes to getUrlImage with getCameraFor as the extractor.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriSlovakiaHoliday extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        return getDataFromPattern(html, DATA_SRC_JPG);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_WWW_HOLIDAYINFO_SK);
    }

    public static final String HTTPS_WWW_HOLIDAYINFO_SK = "https://www.holidayinfo.sk/";
    /**
     * It reads data-src, not src, so plain src attributes on the same page are ignored. The value
     * must start with http or https.
     */
    public static final String DATA_SRC_JPG = "(data-src=\")(https?://[^\"]*\\.jpg[^\"]*)(\")";
}
