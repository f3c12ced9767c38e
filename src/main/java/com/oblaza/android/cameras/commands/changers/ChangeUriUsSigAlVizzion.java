/*
 * Resolves SigAlert camera addresses that carry an id and a json parameter. The json value is
 * requested as an address, and the name=value part of each Set-Cookie header in the response is
 * appended to the caller's cookie buffer. The response body is then parsed as JSON and searched
 * for the camera with that id. Only the cookie path does anything: isActiveForUrl is always false,
 * and changeCameraUriReal returns the uri unchanged.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vs.server.common.util.ConvertUtilCameras;
import com.oblaza.android.cameras.commands.HttpClientWrapper;

import okhttp3.Response;

public final class ChangeUriUsSigAlVizzion extends AbstractChangeUri {

    /**
     * Static so callers can test an address without an instance; it needs the sigalert host prefix
     * and a json= anywhere in the address.
     */
    public static boolean isActiveForUrlAndCookieStatic(String url) {
        return url.startsWith(HTTPS_WWW_SIGALERT_COM) && url.contains(JSON);
    }

    /** The image of camera id in a SigAlert data file: {"Cameras": [{"Id": …, "ImageUrl": …}, …]}. */
    public static String getCameraFor(String id, JsonElement jsonElement) {
        JsonElement cameras = jsonElement.getAsJsonObject().get(CAMERAS);
        // A data file without a Cameras member yields null, while a Cameras member that is not an
        // array makes getAsJsonArray throw.
        if (cameras == null) return null;

        for (JsonElement camera : cameras.getAsJsonArray()) {
            JsonObject cameraObject = camera.getAsJsonObject();
            // An entry without Id throws here because get returns null; ids are compared as
            // strings, so a numeric Id 12 matches the id "12".
            if (id.equals(cameraObject.get(ID).getAsString())) {
                return cameraObject.get(IMAGE_URL).getAsString();
            }
        }
        return null;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return false;
    }

    @Override
    public boolean isActiveForUrlAndCookie(String url) {
        return isActiveForUrlAndCookieStatic(url);
    }

    @Override
    protected String changeCameraUriAndCookieReal(String cameraUri, StringBuffer cookies, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        // Each parameter must be followed by &. For example, ...?id=7&json=cams& gives id 7 and
        // json cams. A parameter at the very end of the uri with no trailing & is not found, and
        // the uri falls back to the no-image address.
        String id = getDataFromPattern(cameraUri, ID_PARAMETER);
        String json = getDataFromPattern(cameraUri, JSON_PARAMETER);
        if (id == null || json == null) return URL_FULL_NO_IMAGE_FOUND;

        Response response = getResponse(json, httpClientWrapper, urlReferer);
        if (response == null) return URL_FULL_NO_IMAGE_FOUND;

        for (String cookie : response.headers(SET_COOKIE)) {
            // Only the name=value part before the first semicolon is kept, and each one is
            // followed by "; ", so the buffer ends with a trailing separator.
            cookies.append(cookie.split(";")[0]).append("; ");
        }

        JsonElement jsonElement = parseJson(ConvertUtilCameras.convertStream(getStream(response), UTF_8));
        return getUrlImage(id, jsonElement, ChangeUriUsSigAlVizzion::getCameraFor);
    }

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) {
        return cameraUri;
    }

    public static final String HTTPS_WWW_SIGALERT_COM = "https://www.sigalert.com/";
    public static final String JSON = "json=";
    public static final String ID_PARAMETER = "(id=)(.*?)(\\&)";
    public static final String JSON_PARAMETER = "(json=)(.*?)(\\&)";
    public static final String CAMERAS = "Cameras";
    public static final String ID = "Id";
    public static final String IMAGE_URL = "ImageUrl";
}
