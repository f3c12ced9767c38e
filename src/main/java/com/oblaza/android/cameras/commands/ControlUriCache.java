package com.oblaza.android.cameras.commands;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the changed URL of each source URL for a short while, shared by all commands.
 */
public final class ControlUriCache {

    static final long TIME_TO_LIVE_MS = 30 * 1000;

    private static final Map<String, UriCache> map = new ConcurrentHashMap<>();

    public UriCache getFromCache(String uri) {
        UriCache uriCache = map.get(uri);
        if (uriCache != null && System.currentTimeMillis() - uriCache.getCreated() > TIME_TO_LIVE_MS) {
            map.remove(uri);
            return null;
        }
        return uriCache;
    }

    public void addCache(String uri, String newUri) {
        map.put(uri, new UriCache(newUri, System.currentTimeMillis()));
    }
}
