/*
 * Validates cameras against per-region JSON data files; each camera URL names both the camera id
 * and the data file to check it against. loadDataForCheck preloads four region files, and any
 * other file named in a URL is fetched on demand.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.google.gson.JsonElement;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsSigAlVizzion;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.library.consts.ConstMethodsCameras;

public class CheckUriSigAlVizzion extends AbstractCheckUri {
    @Override
    public void loadDataForCheck() {
        loadJsonDataToCache("https://www.sigalert.com/Data/EastNY/0~j/EastNYData.json?cb=");
        loadJsonDataToCache("https://www.sigalert.com/Data/Cincinnati/2~j/CincinnatiData.json?cb=");
        loadJsonDataToCache("https://www.sigalert.com/Data/Michigan/5~j/MichiganData.json?cb=");
        loadJsonDataToCache("https://www.sigalert.com/Data/DC/6~j/DCData.json?cb=");
    }

    @Override
    public boolean isActiveForUrl(CameraDescription camera) {
        return ChangeUriUsSigAlVizzion.isActiveForUrlAndCookieStatic(camera.getUrl());
    }

    @Override
    public boolean isValidCamera(CameraDescription camera) {
        String url = camera.getUrl();
        // Both values need a trailing "&": "id=5&json=D&" gives stream id 5 and data file D, and D
        // is then fetched as a URL.
        String streamId = getDataFromPattern(url, "(id=)(.*?)(\\&)");
        String json = getDataFromPattern(url, "(json=)(.*?)(\\&)");

        if (ConstMethodsCameras.isEmptyOrNull(streamId)) {
            return false;
        }

        if (ConstMethodsCameras.isEmptyOrNull(json)) {
            return false;
        }

        String keyConverted = getKeyConverted(json);
        JsonElement dataConverted = visionCache.getJsonElement(keyConverted);
        if (dataConverted == null) {
            loadJsonDataToCache(json);
        }
        dataConverted = visionCache.getJsonElement(keyConverted);
        // If the data file still cannot be loaded, the camera is accepted; otherwise it is valid
        // when ChangeUriUsSigAlVizzion.getCameraFor returns non-null.
        if (dataConverted == null) {
            return true;
        }

        String cam = ChangeUriUsSigAlVizzion.getCameraFor(streamId, dataConverted);
        return cam != null;
    }
}
