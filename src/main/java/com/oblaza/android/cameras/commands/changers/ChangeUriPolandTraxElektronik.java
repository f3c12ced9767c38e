/*
 * Takes the id after `&id=` in the camera URL, fetches the page, and finds the `src` that follows
 * that id in the HTML. The leading `../../` of that `src` is replaced with the site root to give
 * an absolute image URL. Failures here return the fixed not-found image URL instead of null.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriPolandTraxElektronik extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        String id = getImageFromPattern(cameraUri, ID);

        if (isNotFoundImage(id)) return "http://www.imagehost.example/visionimages/noimagefound.png";

        return getUrlImage(id, getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange), this::getCameraFor);
    }

    private String getCameraFor(String id, String html) {
        // The id is inserted as regex text, giving `(12"\s*src=["]*)([^"\s]*)(["\s])` for id `12`.
        // The HTML `12" src="../../img/a.jpg"` then captures `../../img/a.jpg`.
        String cameraUri = getImageFromPattern(html, "(" + id + S_SRC_S_S + ")");
        if (isNotFoundImage(cameraUri)) return "http://www.imagehost.example/visionimages/noimagefound.png";

        // Only `../../` is rewritten, so `../../img/a.jpg` becomes the site root plus `img/a.jpg`;
        // other relative forms pass through unchanged.
        return cameraUri.replace("../../", HTTPS_WWW_TRAXELEKTRONIK_PL);
    }

    @Override
    protected int getCacheTimeToLive() {
        return CACHE_TIME_TO_LIVE_SHORT;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_WWW_TRAXELEKTRONIK_PL);
    }

    public static final String S_SRC_S_S = "\"\\s*src=[\"]*)([^\"\\s]*)([\"\\s]";
    public static final String ID = "(&id=)(.*)";
    public static final String HTTPS_WWW_TRAXELEKTRONIK_PL = "https://www.traxelektronik.pl/";
}
