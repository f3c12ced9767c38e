/*
 * Turns an algotraffic API camera URL into an HLS stream address. The camera URL itself is fetched
 * as JSON, and getCameraFor reads playbackUrls.hls from the top-level object.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.JsonElement;
import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriAlabamaStream extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getJsonElement(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, JsonElement jsonElement) {
        // getAsJsonObject throws if the response root is not a JSON object.
        JsonElement playbackUrls = jsonElement.getAsJsonObject().get(PLAYBACK_URLS);
        // A missing or non-object playbackUrls gives null instead of an exception.
        if (playbackUrls == null || !playbackUrls.isJsonObject()) return null;

        String hls = getAsStringIfExists(playbackUrls, HLS);
        // An empty hls value counts as not found, so null is returned rather than an empty
        // address.
        return hls.isEmpty() ? null : hls;
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_API_ALGOTRAFFIC_COM);
    }

    public static final String HTTPS_API_ALGOTRAFFIC_COM = "https://api.algotraffic.com/";
    public static final String PLAYBACK_URLS = "playbackUrls";
    public static final String HLS = "hls";
}
