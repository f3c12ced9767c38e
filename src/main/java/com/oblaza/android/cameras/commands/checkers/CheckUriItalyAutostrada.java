/*
 * Collects the ids of webcams that have a V frame from a JSON feed, and accepts a camera whose
 * stream carries one of those ids. loadDataForCheck fetches the feed, and prepare stores each id
 * as its own key in the shared cache for isFound to look up.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaza.android.cameras.commands.changers.ChangeUriItalyAutostradaStream;
import com.oblaza.android.cameras.core.CameraDescription;

public class CheckUriItalyAutostrada extends AbstractCheckUri {

    @Override
    public void loadDataForCheck() {
        loadJsonDataToCacheAndPrepare("https://viabilita.autostrade.it/json/webcams.json?index=0.8846261810398426");
    }

    @Override
    public void prepare(String url) {
        String keyConverted = getKeyConverted(url);
        JsonElement data = visionCache.getJsonElement(keyConverted);
        if (data == null) {
            return;
        }
        // Webcams are kept only when their frames object has a non-null V member; the c_tel value
        // is the id, and a missing c_tel stores an empty-string key.
        JsonArray webcams = data.getAsJsonObject().get("webcams").getAsJsonArray();
        for (JsonElement webcam : webcams) {
            JsonObject streamJso = webcam.getAsJsonObject();
            JsonElement frames = streamJso.get("frames").getAsJsonObject().get("V");
            if (frames != null && !frames.isJsonNull()) {
                frames.getAsJsonObject();
            } else {
                continue;
            }
            String streamId = getAsStringIfExists(streamJso, "c_tel");
            visionCache.put(streamId, streamId);
        }
    }

    @Override
    public boolean isValidCamera(CameraDescription camera) {
        // the stream id is everything after "&id="
        String streamId = getDataFromPattern(camera.getStream(), "(&id=)(.*)");
        if (streamId == null) {
            return false;
        }
        return isFound(streamId);
    }

    private boolean isFound(String id) {
        // Reloads only when the whole shared cache is empty.
        if (visionCache.isEmpty()) {
            loadDataForCheck();
        }

        return visionCache.get(id) != null;
    }

    @Override
    public boolean isActiveForUrl(CameraDescription camera) {
        return ChangeUriItalyAutostradaStream.isActiveForUrlStatic(camera.getStream());
    }
}
