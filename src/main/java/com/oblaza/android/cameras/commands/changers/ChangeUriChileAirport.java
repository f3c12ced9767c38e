/*
 * Reads an aipchile camera page as HTML and returns the last quoted src ending in .jpg, not the
 * first one. The lookup goes through getLastImageFromPattern inside getCameraFor, which
 * getUrlImage calls with the fetched page.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriChileAirport extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        String image = getLastImageFromPattern(html, SRC_JPG);
        // isNotFoundImage turns the lookup's not-found result into null.
        if (isNotFoundImage(image)) return null;

        return image;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_AIPCHILE_DGAC_GOB_CL_CAMARA);
    }

    public static final String HTTPS_AIPCHILE_DGAC_GOB_CL_CAMARA = "https://aipchile.dgac.gob.cl/camara/";
    /**
     * The src must end exactly in .jpg before the closing quote, so a value with a query string
     * after .jpg does not match.
     */
    public static final String SRC_JPG = "(src=\")([^\"]*\\.jpg)(\")";
}
