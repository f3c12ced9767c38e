/*
 * Looks up a TrafficLand camera image by id in a shared JSON feed. changeCameraUriReal takes the
 * id from the camera URL, fetches the feed at getFeedUrl with getApiKey, and passes the id in
 * place of a URL to getUrlImage, so the static getCameraFor receives the id. Feed address and key
 * are overridable hooks, so subclasses can point at another feed.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaza.android.cameras.commands.HttpClientWrapper;

public class ChangeUriUsCaliforniaSantaClara extends AbstractChangeUri {

    public static boolean isActiveForUrlStatic(String url) {
        return url.startsWith(HTTPS_AMSECOMMON_AZURE_API_NET_TRAFFICLAND_LIVE);
    }

    /** The full-size image of camera id in a TrafficLand feed: [{"id": …, "content": {"fullJpeg": …}}, …]. */
    public static String getCameraFor(String id, JsonElement jsonElement) {
        // getAsJsonArray throws if the feed root is not an array. Entries are checked in feed
        // order and the first matching id wins.
        for (JsonElement camera : jsonElement.getAsJsonArray()) {
            JsonObject cameraObject = camera.getAsJsonObject();
            // Every entry visited before the match must have an id member; an entry without one
            // makes get return null and getAsString throw.
            if (id.equals(cameraObject.get(ID).getAsString())) {
                return cameraObject.getAsJsonObject(CONTENT).get(FULL_JPEG).getAsString();
            }
        }
        return null;
    }

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        // ID_PARAMETER needs an & after the value, so ?id=123&x=1 gives 123, while an id at the
        // very end of the URL gives no match.
        String id = getDataFromPattern(cameraUri, ID_PARAMETER);
        if (id == null) return null;

        // The feed URL is passed twice, once as the request address and once as the referring page
        // argument. The same id-independent feed is fetched for every camera.
        return getUrlImage(id, getJsonElement(httpClientWrapper, urlReferer, getFeedUrl(), getFeedUrl(),
                getApiKey(), super::noChange), ChangeUriUsCaliforniaSantaClara::getCameraFor);
    }

    /**
     * Subclasses override this to read a different TrafficLand feed.
     */
    protected String getFeedUrl() {
        return HTTPS_AMSECOMMON_AZURE_API_NET_TRAFFICLAND_LIVE;
    }

    /**
     * Subclasses override this when their feed needs a different key.
     */
    protected String getApiKey() {
        return API_KEY;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return isActiveForUrlStatic(url);
    }

    public static final String HTTPS_AMSECOMMON_AZURE_API_NET_TRAFFICLAND_LIVE = "https://amsecommon.azure-api.net/trafficland/live/?";
    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * The lazy .*? stops at the first & after id=, so the id cannot swallow later parameters.
     */
    public static final String ID_PARAMETER = "(id=)(.*?)(\\&)";
    public static final String ID = "id";
    public static final String CONTENT = "content";
    public static final String FULL_JPEG = "fullJpeg";
}
