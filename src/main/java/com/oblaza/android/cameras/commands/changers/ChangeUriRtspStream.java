/*
 * Builds a stream URL from an embed page whose player URL contains a `hash.sub` placeholder. The
 * page yields the `n_url` template and a script address containing `time=`. That script is
 * fetched, and its `sub` value replaces the placeholder in the template.
 */
package com.oblaza.android.cameras.commands.changers;

import com.oblaza.android.cameras.commands.HttpClientWrapper;

public class ChangeUriRtspStream extends AbstractChangeUri {

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        String html = getHtmlString(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                null, super::noChange);

        // The captured value must contain `"+hash.sub+"`, e.g. `n_url = "a/"+hash.sub+"/b"`
        // captures `a/"+hash.sub+"/b`.
        String streamUri = getUrlImage(cameraUri, html, this::getCameraFor);

        // The script address is a single-quoted `src` that must contain `time=`, found in the same
        // embed HTML.
        String scriptUri = getUrlImage(cameraUri + "2", html, this::getScriptFor);

        html = getHtmlString(httpClientWrapper, urlReferer, scriptUri, scriptUri,
                null, super::noChange);

        // The fetched script is searched for `sub: 'value'`; e.g. `sub: 'k9'` yields `k9`.
        String idUri = getUrlImage(scriptUri, html, this::getIdUrl);

        // Replacing the literal `"+hash.sub+"` turns `a/"+hash.sub+"/b` into `a/k9/b`.
        return streamUri.replace(JQUERY_HASH_SUB, idUri);
    }

    private String getCameraFor(String url, String html) {
        String res = getImageFromPattern(html, N_URL_S_S);
        if (isNotFoundImage(res)) return null;
        return res;
    }

    private String getScriptFor(String url, String html) {
        String res =  getImageFromPattern(html, SRC_S_S_TIME_S_S);
        if (isNotFoundImage(res)) return null;
        return res;
    }

    private String getIdUrl(String url, String html) {
        String res =  getImageFromPattern(html, SUB_S_S_S_S);
        if (isNotFoundImage(res)) return null;
        return res;
    }

    @Override
    public boolean isForStream() {
        return true;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return url.startsWith(HTTPS_RTSP_ME_EMBED);
    }


    private static final String SRC_S_S_TIME_S_S = "(src\\s*=\\s*')([^']*time=[^']*)(')";
    public static final String HTTPS_RTSP_ME_EMBED = "https://rtsp.me/embed/";
    public static final String N_URL_S_S = "(n_url\\s*=\\s*\")([^\"]*\"\\+hash\\.sub\\+\"[^\"]*)(\")";
    private static final String SUB_S_S_S_S = "(sub\\s*:\\s*')([^']*)(')";
    private static final String JQUERY_HASH_SUB = "\"+hash.sub+\"";
}
