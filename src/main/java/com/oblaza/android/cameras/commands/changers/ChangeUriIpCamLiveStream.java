/*
 * Builds an ipcamlive HLS address from the JSON the player URL returns. getCameraFor combines
 * details.address and details.streamid with a file name from getFile. The class is not final:
 * subclasses can change the file through getFile, and the short cache lifetime applies to them
 * too.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.JsonElement;
import com.oblaza.android.cameras.commands.HttpClientWrapper;

public class ChangeUriIpCamLiveStream extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getJsonElement(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, JsonElement jsonElement) {
        JsonElement details = jsonElement.getAsJsonObject().get(DETAILS);
        // A missing or non-object details gives null instead of an exception.
        if (details == null || !details.isJsonObject()) return null;

        String address = getAsStringIfExists(details, ADDRESS);
        String streamId = getAsStringIfExists(details, STREAMID);
        // Both values must be non-empty, because an address without a stream id or host would be
        // useless.
        if (address.isEmpty() || streamId.isEmpty()) return null;

        return address + STREAMS + streamId + getFile();
    }

    /**
     * A hook for subclasses that need another file under the same streams/ path.
     */
    protected String getFile() {
        return STREAM_M3U8;
    }

    @Override
    protected int getCacheTimeToLive() {
        return CACHE_TIME_TO_LIVE_SHORT;
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        // Only player URLs ending in stream=true are handled; the same player link without it goes
        // to other changers.
        return url.startsWith(HTTPS_IPCAMLIVE_COM_PLAYER) && url.endsWith(STREAM_TRUE);
    }

    public static final String HTTPS_IPCAMLIVE_COM_PLAYER = "https://ipcamlive.com/player/";
    public static final String STREAM_TRUE = "stream=true";
    public static final String DETAILS = "details";
    public static final String ADDRESS = "address";
    public static final String STREAMID = "streamid";
    public static final String STREAMS = "streams/";
    public static final String STREAM_M3U8 = "/stream.m3u8";
}
