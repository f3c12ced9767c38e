/*
 * Builds the set of camera ids listed by a JSON endpoint, and accepts a camera whose URL carries
 * one of them in its oid parameter. loadDataForCheck posts a form request with browser-style
 * headers. prepare stores the id taken from each list entry's img value as its own key in the
 * shared cache, and isFound looks those keys up.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.oblaza.android.cameras.commands.changers.ChangeUriOzolioStream;
import com.oblaza.android.cameras.core.CameraDescription;

import okhttp3.FormBody;

public class CheckUriOzolio extends AbstractCheckUri {
    public static final String UP_TO_OID = ".*oid=";
    public static final String IMG = "img";
    public static final String LIST = "list";
    public static final String URL = "https://www.ozolio.com/wp-content/plugins/ozolio/ozolio-ajax.php";
    public static final String OID = "(oid=)(.*?)(\\&)";

    @Override
    public void loadDataForCheck() {
        // The changer turns the request into a POST carrying form field action=cameras_list plus
        // the listed headers, and returns the same builder.
        loadJsonDataToCacheAndPrepare(URL, changeBuilder -> {
            FormBody requestBody = new FormBody.Builder()
                    .add("action", "cameras_list")
                    .build();
            changeBuilder
                    .addHeader("authority", "www.ozolio.com")
                    .addHeader("accept", "application/json, text/javascript, */*; q=0.01")
                    .addHeader("accept-language", "en-US,en;q=0.9")
                    .addHeader("content-type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .addHeader("origin", "https://www.ozolio.com")
                    .addHeader("referer", "https://www.ozolio.com/explore/")
                    .addHeader("sec-fetch-dest", "empty")
                    .addHeader("sec-fetch-mode", "cors")
                    .addHeader("sec-fetch-site", "same-origin")
                    .addHeader("sec-gpc", "1")
                    .addHeader("user-agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/102.0.5005.115 Safari/537.36")
                    .addHeader("x-requested-with", "XMLHttpRequest")
                    .post(requestBody);

            return changeBuilder;
        });
    }

    @Override
    public void prepare(String url) {
        String keyConverted = getKeyConverted(url);

        JsonElement data = visionCache.getJsonElement(keyConverted);
        // The response must be an object whose list array holds objects with an img string.
        // UP_TO_OID is greedy and removes everything up to the last "oid=", so an img ending
        // "?oid=XYZ" stores "XYZ".
        JsonArray cams = data.getAsJsonObject().get(LIST).getAsJsonArray();
        for (JsonElement jsonElement : cams) {
            String streamId = jsonElement.getAsJsonObject().get(IMG).getAsString();
            streamId = streamId.replaceAll(UP_TO_OID, "");
            visionCache.put(streamId, streamId);
        }
    }

    @Override
    public boolean isActiveForUrl(CameraDescription camera) {
        return ChangeUriOzolioStream.isActiveForUrlStatic(camera.getStream());
    }

    @Override
    public boolean isValidCamera(CameraDescription camera) {
        // OID captures the text between the first "oid=" and the next "&"; a URL with no "&" after
        // its oid yields null and is rejected.
        String streamId = getDataFromPattern(camera.getUrl(), OID);
        if (streamId == null) {
            return false;
        }
        return isFound(streamId);
    }

    private boolean isFound(String id) {
        if (visionCache.isEmpty()) {
            loadDataForCheck();
        }

        return visionCache.get(id) != null;
    }
}
