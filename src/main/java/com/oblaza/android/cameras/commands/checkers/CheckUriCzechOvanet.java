/*
 * Validates cameras for this provider by rebuilding every known stream URL from a JSON list of
 * intersections. loadDataForCheck fetches the list into the shared cache, and isValidCamera
 * fetches it again when the parsed entry is missing. A stream is valid only when it equals one
 * rebuilt URL exactly.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaza.android.cameras.commands.changers.ChangeUriCzechOvanet;
import com.oblaza.android.cameras.core.CameraDescription;

public class CheckUriCzechOvanet extends AbstractCheckUri {
    public static final String HTTPS_STREAM_OVANET_CZ_PLAYER_API_EMBED_LIVE_JS_STREAM_CAMERA = "https://stream.ovanet.cz/player/api/embed-live.js?stream=camera";
    public static final String URL = "http://krizovatky.ovanet.cz/function/seznam_krizovatek.php";
    public static final String CAM_IDS = "cam_ids";
    public static final String CAM_ID = "cam_id";

    @Override
    public void loadDataForCheck() {
        loadJsonDataToCache(URL);
    }

    @Override
    public boolean isActiveForUrl(CameraDescription camera) {
        return ChangeUriCzechOvanet.isActiveForUrlStatic(camera.getStream());
    }

    @Override
    public boolean isValidCamera(CameraDescription camera) {
        String cam = camera.getStream();

        String keyConverted = getKeyConverted(URL);
        JsonElement dataConverted = visionCache.getJsonElement(keyConverted);
        if (dataConverted == null) {
            loadJsonDataToCache(URL);
        }
        JsonElement json =  visionCache.getJsonElement(keyConverted);
        if (json == null) {
            return false;
        }


        // Expects an array of objects that each hold a cam_ids array of camera objects; any other
        // shape throws, and isValidCameraWithCheck turns that into false.
        for (JsonElement camIds : json.getAsJsonArray()) {
            JsonArray camsArray = camIds.getAsJsonObject().get(CAM_IDS).getAsJsonArray();
            for (JsonElement cameraJson : camsArray) {
                JsonObject cameraJsonObject = cameraJson.getAsJsonObject();
                String camId = getAsStringIfExists(cameraJsonObject, CAM_ID);

                if (camId != null) {
                    // A missing cam_id arrives as an empty string, not null. camId 12 gives the
                    // prefix followed by "12&_=", and the stream must match it exactly, including
                    // the trailing "&_=".
                    String stream = HTTPS_STREAM_OVANET_CZ_PLAYER_API_EMBED_LIVE_JS_STREAM_CAMERA + camId + "&_=";
                    if (stream.equals(cam)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
