/*
 * Accepts a camera when its stream URL appears verbatim as the url member of an entry in a JSON
 * array held in the shared cache. loadDataForCheck fetches the array, and isValidCamera fetches it
 * again when the parsed entry is missing. If the array still cannot be obtained, the camera is
 * rejected.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaza.android.cameras.commands.changers.ChangeUriFeratelStream;
import com.oblaza.android.cameras.core.CameraDescription;

public class CheckUriFeratelStream extends AbstractCheckUri {
    public static final String URL = "https://www.feratel.com/maps.json";

    @Override
    public void loadDataForCheck() {
        loadJsonDataToCache(URL);
    }

    @Override
    public boolean isActiveForUrl(CameraDescription camera) {
        return ChangeUriFeratelStream.isActiveForUrlStatic(camera.getStream());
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

        return getCameraFor(cam, json) != null;
    }

    /**
     * Linear scan that returns the matching url or null; every entry must be an object with a url
     * member, or the call throws.
     */
    public static String getCameraFor(String id, JsonElement json) {
        for (JsonElement jsonCamera : json.getAsJsonArray()) {
            JsonObject cameraJsonObject = jsonCamera.getAsJsonObject();
            String urlStr = cameraJsonObject.get("url").getAsString();

            if (urlStr.equals(id)) {
                return urlStr;
            }
        }

        return null;
    }
}
