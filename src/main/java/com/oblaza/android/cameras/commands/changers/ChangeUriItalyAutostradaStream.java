/*
 * Turns a JSON feed URL carrying an `&id=` parameter into a video URL. The id is cut from the URL,
 * the feed is fetched as JSON, and the `webcams` array is scanned for the entry whose `c_tel`
 * equals that id. That entry's `frames.V.t_url` is appended to the fixed video base. If the URL
 * holds no id, the method returns null before any request is made.
 */
package com.oblaza.android.cameras.commands.changers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaza.android.cameras.commands.HttpClientWrapper;

public final class ChangeUriItalyAutostradaStream extends AbstractChangeUri {

    public static boolean isActiveForUrlStatic(String url){
        return url.startsWith(HTTPS_VIABILITA_AUTOSTRADE_IT_JSON);
    }

    @Override
    protected String changeCameraUriReal(String cameraUri, HttpClientWrapper httpClientWrapper, String urlReferer) throws Throwable {
        // `ID` takes all text after `&id=` to the end of the string, so a URL ending in `&id=123`
        // yields `123`.
        String id = getImageFromPattern(cameraUri, ID);

        if (isNotFoundImage(id)) return null;

        return getUrlImage(id,
                getJsonElement(httpClientWrapper, urlReferer, cameraUri, cameraUri,
                        null, this::noChange), this::getCameraFor);
    }

    private String getCameraFor(String id, JsonElement jsonElement) {
        JsonArray cameras = jsonElement.getAsJsonObject().get(WEBCAMS).getAsJsonArray();

        for (JsonElement element : cameras) {
            JsonObject camera = element.getAsJsonObject();

            // Entries without a `V` frame are skipped before the id is compared, so such a camera
            // can never match, even when its `c_tel` equals the id.
            JsonElement frames = camera.get(FRAMES).getAsJsonObject().get("V");
            if (frames == null || frames.isJsonNull()) continue;

            JsonObject frame = frames.getAsJsonObject();

            String cameraId = getAsStringIfExists(camera, C_TEL);
            // The first matching entry wins; any later entries with the same `c_tel` are not
            // looked at.
            if (id.equals(cameraId)) {
                String imgBaseUri = HTTPS_VIDEO_AUTOSTRADE_IT_VIDEO_MP_4_HQ;
                String imgUri = getAsStringIfExists(frame, T_URL);
                return imgBaseUri + imgUri;
            }
        }
        // Reached when no entry matches, including when the array is empty.
        return null;
    }

    @Override
    public boolean isActiveForUrl(String url) {
        return isActiveForUrlStatic(url);
    }

    public static final String ID = "(&id=)(.*)";
    public static final String HTTPS_VIABILITA_AUTOSTRADE_IT_JSON = "https://viabilita.autostrade.it/json/";
    public static final String HTTPS_VIDEO_AUTOSTRADE_IT_VIDEO_MP_4_HQ = "https://video.autostrade.it/video-mp4_hq/";
    public static final String WEBCAMS = "webcams";
    public static final String C_TEL = "c_tel";
    public static final String FRAMES = "frames";
    public static final String T_URL = "t_url";
}
