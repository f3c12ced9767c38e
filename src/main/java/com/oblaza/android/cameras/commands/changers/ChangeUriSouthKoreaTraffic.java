/*
 * Reads the first CCTV URL from a South Korean ITS open API JSON response at the camera URL.
 * getCameraFor walks response, then data[0], then cctvurl, returning null at any missing step.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriSouthKoreaTraffic extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getJsonElement(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, JsonElement jsonElement) {
        // Gson's getAsJsonObject(name) gives null when the member is absent, but throws
        // ClassCastException when the member is not an object.
        JsonObject response = jsonElement.getAsJsonObject().getAsJsonObject(RESPONSE);
        if (response == null) return null;
        JsonArray data = response.getAsJsonArray(DATA);
        // An empty data array counts as not found instead of failing on get(0).
        if (data == null || data.size() == 0) return null;

        // Only the first entry is used, even when the response lists several cameras.
        String cctvUrl = getAsStringIfExists(data.get(0), CCTVURL);
        // An empty cctvurl counts as not found, so null is returned.
        return cctvUrl.isEmpty() ? null : cctvUrl;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_OPENAPI_ITS_GO_KR);
    }

    public static final String HTTPS_OPENAPI_ITS_GO_KR = "https://openapi.its.go.kr";
    public static final String RESPONSE = "response";
    public static final String DATA = "data";
    public static final String CCTVURL = "cctvurl";
}
