/*
 * Looks up the device's country once from the configured JSON URL and caches it in a static field.
 * changeToSnapshot then uses it to decide whether a country-restricted camera is shown through its
 * snapshot URL instead of its own URL.
 */
package com.oblaza.android.cameras.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblaza.android.cameras.config.ControlCamerasConfiguration;
import com.oblaza.android.cameras.core.CameraDescription;

import java.io.InputStream;

public final class ControlGetCountryCode {

    private ControlGetCountryCode(){

    }

    private static String country;

    /**
     * Synchronized, so concurrent callers share one lookup; a failed lookup leaves country null
     * and is retried on the next call.
     */
    public synchronized static String getCountryNameFromNetwork() {
        if (country != null){
            return country;
        }
        loadData();
        return country;
    }

    public static void main(String[] args) {
        String country = getCountryNameFromNetwork();
        System.out.println(country);
    }

    private static void loadData() {
        HandleStream<String> handleStream = new HandleStream<String>() {
            @Override
            public String handle(InputStream inputStream) {
                JsonElement jsonElement = ControlGson.loadJsonElement(inputStream);
                if (jsonElement == null){
                    return null;
                }

                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject == null){
                    return null;
                }
                // A missing status or country field makes get return null and getAsString throw;
                // loadData catches that and returns null.
                String status = jsonObject.get("status").getAsString();
                if (status == null){
                    return null;
                }

                // Only a status of exactly "success" yields the country name.
                if (!"success".equals(status)){
                    return null;
                }

                return jsonObject.get("country").getAsString();
            }
        };
        System.out.println("ControlGetCountryCode.loadData");
        country = ControlCommonLoadData.loadData(ControlCamerasConfiguration.HTTP_IP_API_COM_JSON, handleStream);
        System.out.println("ControlGetCountryCode.loadData2: " + country);
    }

    public static boolean changeToSnapshot(final CameraDescription camera) {
        if (camera.isOnlyFromCountrySet()){
            String countryName = getCountryNameFromNetwork();
            if (countryName != null){
                String needCountryName = camera.getOnlyFromCountry();
                // Trace: a camera limited to "Canada" and seen from "France" switches to the
                // snapshot, while seen from "Canada" it keeps its URL; a failed lookup does not
                // switch, and a set flag with no country name switches whenever the lookup
                // succeeds.
                if (needCountryName == null){
                    return true;
                }
                return !countryName.equals(needCountryName);
            }
        }
        return false;
    }

    public static String getUrlAndChange(CameraDescription camera) {
        // Returns the snapshot URL from the configuration when changeToSnapshot is true, else the
        // camera's own URL.
        if (changeToSnapshot(camera)){
            return ControlCamerasConfiguration.getCameraSnapshotUrl(camera);
        }
        return camera.getUrl();
    }
}
