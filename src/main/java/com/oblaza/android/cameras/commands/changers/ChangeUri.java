package com.oblaza.android.cameras.commands.changers;

import com.vs.common.util.BugHandler;
import com.oblaza.android.cameras.commands.HttpClientWrapper;

/**
 * Turns a camera's listed URL into the URL its current image (or stream) is fetched from.
 */
public interface ChangeUri {

    boolean isActiveForUrl(String url);

    boolean isActiveForUrlAndCookie(String url);

    boolean isForStream();

    boolean isMjpgForUrl(String url);

    String changeCameraUri(String fullUrl, HttpClientWrapper httpClient, String urlReferer, BugHandler bugHandler);

    String changeCameraUriAndCookie(String fullUrl, StringBuffer cookies, HttpClientWrapper httpClient, String urlReferer, BugHandler bugHandler);
}
