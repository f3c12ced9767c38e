/*
 * Collects the stations that have cameras from a tab-separated table embedded in a page, and
 * accepts a camera whose URL equals a station data URL built from them. loadDataForCheck downloads
 * and parses the page, and prepare puts each built URL into the shared cache as its own key for
 * isFound to look up.
 */
package com.oblaza.android.cameras.commands.checkers;

import com.oblaza.android.cameras.commands.changers.ChangeUriEstoniaLatviaTeeinfoCameras;
import com.oblaza.android.cameras.core.CameraDescription;

import org.jsoup.nodes.Document;

public class CheckUriEstoniaLatviaTeeinfoCameras extends AbstractCheckUri {
    public static final String URL = "http://balticroads.teeinfo.ee/";
    public static final String HTTP_BALTICROADS_TEEINFO_EE_GETSTATIONDATA_1_MAPSTATION = "http://balticroads.teeinfo.ee/?getstationdata=1&mapstation=";
    public static final String MAPTIME = "&maptime=";
    public static final String WITH_CAMERA = "1";
    private static final String TAB = "\t";
    public static final String MAPSTPOSDATA = "#mapstposdata";

    @Override
    public void loadDataForCheck() {
        loadHtmlDataToCacheAndPrepare(URL);
    }

    @Override
    public void prepare(String url) {
        String keyConverted = getKeyConverted(url);

        Document document = visionCache.getDocument(keyConverted);
        String[] stations = getStations(document);

        for (String station : stations) {
            String[] columns = station.split(TAB);
            // Only rows with exactly six columns count: column 0 is the station id and column 5
            // must be "1". Id 17 gives the data URL ending "mapstation=17&maptime=".
            if (6 == columns.length) {
                String stationId = columns[0];
                if (WITH_CAMERA.equals(columns[5])) {
                    String cam = HTTP_BALTICROADS_TEEINFO_EE_GETSTATIONDATA_1_MAPSTATION + stationId + MAPTIME;
                    visionCache.put(cam, cam);
                }
            }
        }
    }

    private String[] getStations(Document document) {
        // The table sits inside the #mapstposdata element, wrapped in comment markers that are
        // stripped before splitting into lines. get(0) throws when the element is absent.
        String htmlStations = document.select(MAPSTPOSDATA).get(0).html();

        htmlStations = htmlStations.replace("/*", "")
                .replace("*/", "");

        return htmlStations.split("\n");
    }

    @Override
    public boolean isActiveForUrl(CameraDescription camera) {
        return ChangeUriEstoniaLatviaTeeinfoCameras.isActiveForUrlStatic(camera.getUrl());
    }

    @Override
    public boolean isValidCamera(CameraDescription camera) {
        return isFound(camera.getUrl());
    }

    private boolean isFound(String url) {
        // Reloads only when the whole shared cache is empty, since other checkers' entries also
        // count.
        if (visionCache.isEmpty()) {
            loadDataForCheck();
        }

        return visionCache.get(url) != null;
    }
}
