/*
 * Resolves a DDOT camera address to its image by its id parameter. The fixed DDOT page is fetched,
 * and the argument list passed to LoadCameras([...]) is cut out of its HTML. That list is wrapped
 * back in brackets as a JSON array and searched for the entry whose id matches. The camera's own
 * address is never fetched; only its id is used.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriUsWashingtonDcDot extends AbstractChangeUri {

    public static boolean isActiveForUrlStatic(String url) {
        return url.startsWith(HTTP_APP_DDOT_DC_GOV);
    }

    /** The image of camera id in the array the DDOT page hands to LoadCameras: [{"id": …, "url": …}, …]. */
    public static String getCameraFor(String id, JsonElement jsonElement) {
        for (JsonElement camera : jsonElement.getAsJsonArray()) {
            JsonObject cameraObject = camera.getAsJsonObject();
            JsonElement cameraId = cameraObject.get(ID);
            JsonElement url = cameraObject.get(URL);
            // Entries that lack an id or a url are skipped rather than throwing; ids are compared
            // as strings.
            if (cameraId != null && url != null && id.equals(cameraId.getAsString())) {
                return url.getAsString();
            }
        }
        return null;
    }

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        String id = getDataFromPattern(cameraUri, ID_PARAMETER);
        // Without an id followed by &, this returns null rather than a no-image address.
        if (id == null) return null;

        return getUrlImage(id, getJsonElement(httpClientWrapper, urlReferer, HTTP_APP_DDOT_DC_GOV_PAGE, HTTP_APP_DDOT_DC_GOV_PAGE,
                null, this::getCamerasJson), ChangeUriUsWashingtonDcDot::getCameraFor);
    }

    private String getCamerasJson(String html) {
        String cameras = getDataFromPattern(html, LOAD_CAMERAS);
        // The regex keeps only what lies between the brackets, so they are added back for the JSON
        // parser; for example, LoadCameras([{"id":"5","url":"u"}]) gives [{"id":"5","url":"u"}].
        return cameras == null ? null : "[" + cameras + "]";
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return isActiveForUrlStatic(url);
    }

    public static final String HTTP_APP_DDOT_DC_GOV = "http://app.ddot.dc.gov/";
    public static final String HTTP_APP_DDOT_DC_GOV_PAGE = "http://app.ddot.dc.gov/?";
    public static final String ID_PARAMETER = "(id=)(.*?)(\\&)";
    public static final String LOAD_CAMERAS = "(LoadCameras\\(\\[)([^\\]]*?)(\\])";
    public static final String ID = "id";
    public static final String URL = "url";
}
