/*
 * Reuses the state traffic-camera changer with a different JSON feed and no API key. It applies to
 * every URL that starts with the feed's base address.
 */
package com.oblaza.android.cameras.commands.changers;

public final class ChangeUriUsMassdot extends ChangeUriUsCaliforniaSantaClara {

    /**
     * Static so the URL test can run without an instance; isActiveForUrl delegates to it.
     */
    public static boolean isActiveForUrlStatic(String url) {
        return url.startsWith(HTTPS_DOTFEEDS_STATE_MA_US_API_TRAFFICLAND1);
    }

    @Override
    protected String getFeedUrl() {
        return HTTPS_DOTFEEDS_STATE_MA_US_API_TRAFFICLAND1_JSON;
    }

    @Override
    protected String getApiKey() {
        // Returns null because this feed is requested without a key.
        return null;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return isActiveForUrlStatic(url);
    }

    public static final String HTTPS_DOTFEEDS_STATE_MA_US_API_TRAFFICLAND1 = "https://dotfeeds.state.ma.us/api/trafficland1";
    public static final String HTTPS_DOTFEEDS_STATE_MA_US_API_TRAFFICLAND1_JSON = "https://dotfeeds.state.ma.us/api/trafficland1?type=json&rand=";
}
