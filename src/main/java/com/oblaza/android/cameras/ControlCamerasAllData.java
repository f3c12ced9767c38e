/*
 * Loads the camera catalogue once and keeps it in two static lists: the loaded list, filtered by
 * URI checkers, and a sorted display list. getListCamerasFromNetwork drives the load: it registers
 * checkers, then loadData reads the helper's stream and the remote JSON, preferring the remote
 * result when it returns a list, and drops cameras any active checker rejects. After that, initAll
 * installs URI changers and rebuilds the display list. Later calls return the cached list, so
 * loading runs only while cameraDescriptionList is null.
 */
package com.oblaza.android.cameras;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vs.cameras.core.controls.ControlExceptions;
import com.vs.common.util.BugHandler;
import com.vs.common.util.ControlObjectsVs;
import com.oblaza.android.cameras.commands.checkers.CheckUri;
import com.oblaza.android.cameras.config.ControlCamerasAllDataCore;
import com.oblaza.android.cameras.config.ControlCamerasConfiguration;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.net.ControlCommonLoadData;
import com.oblaza.android.cameras.net.ControlGson;
import com.oblaza.android.cameras.net.HandleStream;
import com.oblaza.android.core.controls.BugHandlerImpl;
import com.oblaza.android.library.consts.ConstMethodsCameras;
import com.oblaza.android.library.consts.ControlObjectsCameras;
import com.oblaza.cameras.mvp.DataHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class ControlCamerasAllData {

    /**
     * Cached result of loadData; null means no load has run yet, which both isNeedReload and
     * getListCamerasFromNetwork test. loadData never returns null, so one call fills this for the
     * rest of the process.
     */
    private static List<CameraDescription> cameraDescriptionList = null;

    /**
     * Display list returned by getListCameras; initAll replaces it with a new list holding only
     * named cameras in sorted order.
     */
    private static List<CameraDescription> listCameras = ControlObjectsVs.createListGeneric();

    public static boolean isNeedReload() {
        return cameraDescriptionList == null || listCameras == null;
    }

    /**
     * Null entries and cameras whose name is empty or null are skipped, so the display list only
     * holds named cameras.
     */
    private static void addCamera(List<CameraDescription> list, CameraDescription cd) {
        if (cd != null && !ConstMethodsCameras.isEmptyOrNull(cd.getName())) {
            list.add(cd);
        }
    }

    /**
     * Synchronized on the class like getListCamerasFromNetwork, so a caller waits while a load is
     * rebuilding this list.
     */
    public synchronized static List<CameraDescription> getListCameras() {
        return listCameras;
    }

    public synchronized static List<CameraDescription> getListCamerasFromNetwork(String appKey, DataHelper helper) {
        List<CameraDescription> localList = cameraDescriptionList;
        // Cached path: once a load has finished, nothing is fetched or filtered again.
        if (localList != null) return localList;
        // Checkers must be registered before loadData, because loadData reads them back from
        // ControlCamerasAllDataCore to filter the list.
        initCheckers(appKey);
        cameraDescriptionList = loadData(appKey, helper);
        // Must follow the assignment above, because initAll copies from cameraDescriptionList.
        initAll(appKey);
        return cameraDescriptionList;
    }

    private static void initAll(String appKey) {
        listCameras = ControlObjectsCameras.createListGeneric();
        BugHandler bugHandler = new BugHandlerImpl();
        initChangers(appKey, bugHandler);

        List<CameraDescription> localList = cameraDescriptionList;
        if (localList != null) {
            if (localList.size() > 0) {
                for (CameraDescription cd : localList) addCamera(listCameras, cd);
                // Order is whatever CameraDescription.compareTo defines.
                Comparator<CameraDescription> cameraDescriptionComparator = (CameraDescription o1, CameraDescription o2) -> o1.compareTo(o2);

                Collections.sort(listCameras, cameraDescriptionComparator);
            }
        }
    }

    private static List<CameraDescription> loadData(String appKey, DataHelper helper) {
        // One handler serves both sources; each call parses the stream's JSON into a fresh empty
        // list.
        HandleStream<List<CameraDescription>> listHandleStream = (stream) -> getCameraDescriptionsFromJson(ControlObjectsCameras.createListGeneric(), ControlGson.loadJsonElement(stream));

        List<CameraDescription> list = null;
            try {
                // The stream from the helper is read first; on IOException the error is reported
                // and list stays null.
                list = ControlCommonLoadData.loadDataFromStream(helper.getCamerasInputStream(), listHandleStream);
            } catch (IOException e) {
                ControlExceptions.showThrowable(e);
            }

        List<CameraDescription> toAddList = ControlCommonLoadData.loadData(ControlCamerasConfiguration.getUrlRemoteJsonCameras(appKey), listHandleStream);
        // A non-null remote result replaces the stream result rather than being merged with it.
        // For example, 40 cameras from the stream and 42 from the remote URL give 42; a null
        // remote result keeps the 40.
        if (toAddList != null) {
            list = toAddList;
        }

        // If both sources failed, an empty list is used so the filtering below and all callers
        // never get null.
        if (list == null) {
            list = ControlObjectsCameras.createListGeneric();
        }

        //drop cameras rejected by the checkers
        List<CheckUri> listLocalCheck = ControlCamerasAllDataCore.getListCheckUri();

        // Each checker loads its data once here, before the per-camera checks run.
        for (CheckUri cu: listLocalCheck) {
            cu.loadDataForCheckAll();
        }

        // An explicit iterator is used so checkValidCamera can remove the current camera during
        // traversal without a ConcurrentModificationException.
        for (Iterator<CameraDescription> iterator = list.iterator(); iterator.hasNext(); ) {
            CameraDescription cd = iterator.next();
            checkValidCamera(listLocalCheck, iterator, cd);
        }

        return list;
    }

    /**
     * The camera is removed as soon as one checker that applies to its URL rejects it. The break
     * is needed because a second iterator.remove for the same element would throw
     * IllegalStateException.
     */
    private static void checkValidCamera(List<CheckUri> listLocalCheck, Iterator<CameraDescription> iterator, CameraDescription cd) {
        for (CheckUri cu : listLocalCheck) {
            if (cu.isActiveForUrl(cd) && !cu.isValidCameraWithCheck(cd)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Expects an object of the form {"cameras":[...]}; a missing "cameras" key returns the list
     * unchanged. Each array entry is read with all fourteen keys below, and a missing key makes
     * get return null, so the chained getAs call throws.
     */
    private static List<CameraDescription> getCameraDescriptionsFromJson(final List<CameraDescription> list,
                                                                              JsonElement je) {
        if (je == null) return list;

        JsonObject jobj = je.getAsJsonObject();
        if (jobj == null) return list;

        JsonElement je2 = jobj.get("cameras");
        if (je2 == null) return list;

        JsonArray jarray = je2.getAsJsonArray();
        if (jarray == null) return list;

        for (int i = 0; i < jarray.size(); i++) {
            JsonObject cameraObject = jarray.get(i).getAsJsonObject();

            Long id = cameraObject.get("id").getAsLong();
            String city = cameraObject.get("city").getAsString();
            String country = cameraObject.get("country").getAsString();
            Double interval = cameraObject.get("interval").getAsDouble();
            String name = cameraObject.get("name").getAsString();
            String source = cameraObject.get("source").getAsString();
            String type = cameraObject.get("type").getAsString();
            String urlPart1 = cameraObject.get("urlPart1").getAsString();
            String urlPart2 = cameraObject.get("urlPart2").getAsString();
            String urlHtml = cameraObject.get("urlHtml").getAsString();
            String stream = cameraObject.get("stream").getAsString();
            String lat = cameraObject.get("lat").getAsString();
            String lon = cameraObject.get("lon").getAsString();
            String onlyFromCountry = cameraObject.get("onlyFromCountry").getAsString();

            CameraDescription cdLocal = new CameraDescription(id, city, country, "", interval, name, source, type,
                    urlPart1, urlPart2, urlHtml, onlyFromCountry, stream);

            // Every camera parsed from JSON is marked approved.
            cdLocal.setApproved(true);
            cdLocal.setLat(lat);
            cdLocal.setLon(lon);
            // Stream cameras get a fixed 120.0 interval whatever the JSON says; for example,
            // "interval": 30 becomes 120.0.
            if(cdLocal.isStreamSet()){
                cdLocal.setInterval(120.0d);
            }
            list.add(cdLocal);
        }
        return list;
    }

    /**
     * The URI changers and the referer map are both built from one configuration object that
     * shares the given bug handler, and both are stored in ControlCamerasAllDataCore.
     */
    private static void initChangers(String appKey, BugHandler bugHandler) {
        ControlCamerasConfiguration cccl = new ControlCamerasConfiguration(bugHandler);
        ControlCamerasAllDataCore.setListChangeUri(ControlCamerasAllDataCore.createListChangeUri(appKey, cccl));
        ControlCamerasAllDataCore.setMapChangeReferer(ControlCamerasAllDataCore.createMapChangeReferer(appKey,cccl));
    }

    private static void initCheckers(String appKey) {
        ControlCamerasAllDataCore.setListCheckUri(ControlCamerasAllDataCore.createListCheckUri(appKey));
    }



}
