/*
 * Turns a Maryland CHART camera page address into its image address by fetching the page at the
 * camera uri as HTML and picking the snapshot address out of it with a regex.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriUsMaryland extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        return getDataFromPattern(html, SNAPSHOT_URL_S_S);
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_CHART_MARYLAND_GOV);
    }

    public static final String HTTPS_CHART_MARYLAND_GOV = "https://chart.maryland.gov/";
    /**
     * Matches snapshotUrl = "…" with any whitespace around the equals sign; the middle group holds
     * the quoted address, which cannot contain a quote.
     */
    public static final String SNAPSHOT_URL_S_S = "(snapshotUrl\\s*=\\s*\")([^\"]*)(\")";
}
