/*
 * Resolves a page into an image URL and, along the way, collects the page's cookies into the
 * caller's buffer. It claims URLs only through `isActiveForUrlAndCookie`, so the cookie-aware
 * method does the work and the plain `changeCameraUriReal` returns its input unchanged. The
 * response's `Set-Cookie` headers are appended first, then the body is searched for two image-path
 * forms in turn.
 */
package com.oblaza.android.cameras.commands.changers;

import com.vs.server.common.util.ConvertUtilCameras;
import com.oblaza.android.cameras.commands.HttpClientWrapper;

import java.util.List;

import okhttp3.Response;

public final class ChangeUriRomaniaJurnalul extends AbstractChangeUri {

    @Override
    public boolean isActiveForUrl(String url) {
        // Always false, so this resolver is chosen only through the cookie-aware check.
        return false;
    }

    @Override
    public boolean isActiveForUrlAndCookie(String url) {
        // Accepts the http host both with and without `www`.
        return url.startsWith(HTTP_WWW_JURNALUL_RO) || url.startsWith(HTTP_JURNALUL_RO);
    }

    @Override
    protected String changeCameraUriAndCookieReal(String cameraUri, StringBuffer cookies, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {


        Response response = getResponse(cameraUri, httpClientWrapper, urlReferer);

        if (response == null) {
            return "http://www.imagehost.example/visionimages/noimagefound.png";
        }

        List<String> cookieList = response.headers(SET_COOKIE);
        // Each cookie has `path=/` removed and is appended to the buffer, one after another, with
        // no separator added.
        for (String cookie : cookieList ) {
            cookies.append(cookie.replace(PATH, ""));
        }

        // The body is decoded as UTF-8 before the patterns are applied.
        String content = ConvertUtilCameras.convertStream(getStream(response), UTF_8);

        // The root-level `hide_cam_url` form is tried first; the `camere_video` form is tried only
        // when the first is absent.
        String ret = getImageFromPattern(content, IMG_SRC_HIDE_CAM_URL);
        if (!isNotFoundImage(ret)) {
           return HTTP_WWW_JURNALUL_RO_HIDE_CAM_URL + ret;
        }

        ret = getImageFromPattern(content, IMG_SRC_CAMERE_VIDEO_HIDE_CAM_URL);
        if (isNotFoundImage(ret)) return "http://www.imagehost.example/visionimages/noimagefound.png";

        // E.g. `<img src="/camere_video/hide_cam_url?c=5"` captures `?c=5`, and the result is the
        // site prefix with `/camere_video/hide_cam_url?c=5`.
        return HTTP_WWW_JURNALUL_RO_CAMERE_VIDEO_HIDE_CAM_URL + ret;
    }

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) {
        return cameraUri;
    }

    public static final String IMG_SRC_HIDE_CAM_URL = "(<img src=\"/hide_cam_url)([^\"]*)(\")";
    public static final String IMG_SRC_CAMERE_VIDEO_HIDE_CAM_URL = "(<img src=\"/camere_video/hide_cam_url)([^\"]*)(\")";
    public static final String HTTP_WWW_JURNALUL_RO = "http://www.jurnalul.ro";
    public static final String HTTP_WWW_JURNALUL_RO_HIDE_CAM_URL = HTTP_WWW_JURNALUL_RO + "/hide_cam_url";
    public static final String HTTP_WWW_JURNALUL_RO_CAMERE_VIDEO_HIDE_CAM_URL = HTTP_WWW_JURNALUL_RO + "/camere_video/hide_cam_url";
    public static final String PATH = "path=/";
    public static final String HTTP_JURNALUL_RO = "http://jurnalul.ro";
}
