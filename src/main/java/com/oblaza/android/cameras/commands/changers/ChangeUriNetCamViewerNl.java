/*
 * Reads the player page and returns the double-quoted value assigned to `livestream`, used as a
 * stream address.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public class ChangeUriNetCamViewerNl extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        return getUrlImage(cameraUri, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String url, String html) {
        // Spaces around `=` are allowed, so `livestream = "abc"` yields `abc`. A not-found result
        // becomes null, so `getUrlImage` gets no image.
        String res = getImageFromPattern(html, LIVESTREAM_S_S);
        if (isNotFoundImage(res)) return null;
        return res;
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(LIVE_NETCAMVIEWER_NL);
    }

    public static final String LIVESTREAM_S_S = "(livestream\\s*=\\s*\")([^\"]*)(\")";
    public static final String LIVE_NETCAMVIEWER_NL = "https://live.netcamviewer.nl";
}
