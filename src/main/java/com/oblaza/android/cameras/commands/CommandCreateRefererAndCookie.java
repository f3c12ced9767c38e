/*
 * Decides whether a camera address needs a referer or a rewrite, and performs the rewrite, using
 * the globally configured referer map and list of URI changers. The rules are read fresh from
 * ControlCamerasAllDataCore on every call. The first matching changer in list order wins. Plain
 * rewrites are memoised in a per-instance cache keyed by the original address.
 */
package com.oblaza.android.cameras.commands;

import com.vs.common.util.BugHandler;
import com.oblaza.android.cameras.commands.changers.ChangeUri;
import com.oblaza.android.cameras.config.ControlCamerasAllDataCore;
import com.oblaza.android.library.consts.ConstMethodsCameras;

import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public final class CommandCreateRefererAndCookie {
    private final BugHandler bugHandler;
    /**
     * The same cache serves changeSrcIfNeeded and changeStreamIfNeeded, so an entry stored by one
     * is returned by the other for the same key.
     */
    private final ControlUriCache controlUriCache = new ControlUriCache();

    public CommandCreateRefererAndCookie(BugHandler bugHandler) {
        this.bugHandler = bugHandler;
    }

    /**
     * Matches map keys as prefixes of uri and keeps scanning past matching keys whose value is
     * empty. True means some matching key carries a non-empty referer; a null uri gives false.
     */
    public final boolean isRefererNeeded(final String uri) {
        if (uri == null) {
            return false;
        }
        Map<String, String> mapChangeReferer = ControlCamerasAllDataCore.getMapChangeReferer();
        for (Map.Entry<String, String> entry : mapChangeReferer.entrySet()) {
            if (uri.startsWith(entry.getKey()) && !ConstMethodsCameras.isEmptyOrNull(entry.getValue())) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when any changer claims the address, either in its cookie-producing form or in its
     * plain form.
     */
    public final boolean isChangeSrcNeeded(final String uri) {
        List<ChangeUri> listChangeUri = ControlCamerasAllDataCore.getListChangeUri();
        for (ChangeUri changeUri : listChangeUri) {
            if (changeUri.isActiveForUrlAndCookie(uri)) {
                return true;
            } else if (changeUri.isActiveForUrl(uri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only changers active for URL-and-cookie are considered, and the first one rewrites the
     * address and receives the cookie buffer. Null means no such changer; createUri in the core
     * class takes that as the signal to fall back to a plain source change.
     */
    public final String createUriAndCookie(String uri, StringBuffer cookie, Request httpRequest, HttpClientWrapper httpclient, String referer) {
        List<ChangeUri> listChangeUri = ControlCamerasAllDataCore.getListChangeUri();
        for (ChangeUri changeUri : listChangeUri) {
            if (changeUri.isActiveForUrlAndCookie(uri)) {
                return changeUri.changeCameraUriAndCookie(uri, cookie, httpclient, referer, bugHandler);
            }
        }
        return null;
    }

    /**
     * Returns the address unchanged when no changer is active. Otherwise it returns the cached
     * rewrite if one is present, or else the changer's result, which is stored in the cache before
     * returning.
     */
    public final String changeSrcIfNeeded(String uri, HttpClientWrapper httpclient, String referer) {
        List<ChangeUri> listChangeUri = ControlCamerasAllDataCore.getListChangeUri();
        for (ChangeUri changeUri : listChangeUri) {
            if (changeUri.isActiveForUrl(uri)) {
                UriCache uriCache = controlUriCache.getFromCache(uri);
                if (uriCache != null) {
                    return uriCache.getNewUri();
                } else {
                    String newUri = changeUri.changeCameraUri(uri, httpclient, referer, bugHandler);
                    controlUriCache.addCache(uri, newUri);
                    return newUri;
                }
            }
        }
        return uri;
    }

    public final String changeStreamIfNeeded(String stream, HttpClientWrapper httpclient, String referer) {
        List<ChangeUri> listChangeUri = ControlCamerasAllDataCore.getListChangeUri();
        for (ChangeUri changeUri : listChangeUri) {
            // Same flow as changeSrcIfNeeded, but changers not flagged for streams are skipped.
            if (changeUri.isForStream() && changeUri.isActiveForUrl(stream)) {
                UriCache uriCache = controlUriCache.getFromCache(stream);
                if (uriCache != null) {
                    return uriCache.getNewUri();
                } else {
                    String newUri = changeUri.changeCameraUri(stream, httpclient, referer, bugHandler);
                    controlUriCache.addCache(stream, newUri);
                    return newUri;
                }
            }
        }
        return stream;
    }

    /**
     * Unlike isRefererNeeded, this stops at the first prefix-matching key in map iteration order.
     * It returns that key's value, or src itself when the value is empty. For example, if the key
     * matches but its value is empty, the referer equals src. Null when src is null or no key
     * matches.
     */
    public final String createReferer(String src) {
        if (src == null) {
            return null;
        }

        Map<String, String> mapChangeReferer = ControlCamerasAllDataCore.getMapChangeReferer();
        Set<String> keys = mapChangeReferer.keySet();

        for (String key : keys) {
            if (src.startsWith(key)) {
                String value = mapChangeReferer.get(key);
                return !ConstMethodsCameras.isEmptyOrNull(value) ? value : src;
            }
        }

        return null;
    }
}
