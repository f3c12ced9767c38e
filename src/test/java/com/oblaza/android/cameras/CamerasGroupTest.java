/*
 * Checks how a five-camera feed is grouped into countries, cities, timelapse and stream lists.
 * Before each test a MockWebServer acts as HTTP proxy. It answers the feed request with LIST and
 * the location lookup with United States. AsyncTaskServerCameras then runs to completion, and the
 * finder it leaves in DataHelper is kept in cameras for the assertions.
 */
package com.oblaza.android.cameras;

import static org.junit.Assert.assertEquals;

import com.oblaza.android.cameras.comp.ControlCamerasList;
import com.oblaza.android.cameras.core.CameraDescriptionNameAndGroup;
import com.oblaza.android.cameras.forms.AsyncTaskServerCameras;
import com.oblaza.cameras.mvp.DataHelper;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CamerasGroupTest {

    /**
     * Five cameras in three countries. Toronto has two. Ottawa is the only one with interval 5
     * instead of 60, and Harbour is the only one with a non-empty stream.
     */
    private static final String LIST = "{\"cameras\":["
            + camera(1, "Nashville - Broadway", "Nashville", "United States", 60, "") + ","
            + camera(2, "Ottawa - Parliament", "Ottawa", "Canada", 5, "") + ","
            + camera(3, "Toronto - Harbour", "Toronto", "Canada", 60, "https://ipcamlive.com/player/player.php?alias=harbour&stream=true") + ","
            + camera(4, "Toronto - Union", "Toronto", "Canada", 60, "") + ","
            + camera(5, "Monterrey - Centro", "Monterrey", "Mexico", 60, "") + "]}";

    private final MockWebServer server = new MockWebServer();
    private ControlCamerasList cameras;

    /**
     * Builds one camera object of the feed. Arguments are inserted without escaping, so they must
     * not contain quotes or backslashes. The id fills both id and urlPart2, and the double is
     * printed with %s, so camera(2, ..., 5, "") gives "interval":5.0 and "urlPart2":"2.jpg".
     */
    static String camera(int id, String name, String city, String country, double interval, String stream) {
        return String.format("{\"id\":%d,\"name\":\"%s\",\"city\":\"%s\",\"country\":\"%s\",\"interval\":%s,"
                + "\"source\":\"\",\"type\":\"jpg\",\"urlPart1\":\"http://cams.example/\",\"urlPart2\":\"%d.jpg\","
                + "\"urlHtml\":\"\",\"stream\":\"%s\",\"lat\":\"0\",\"lon\":\"0\",\"onlyFromCountry\":\"\"}",
                id, name, city, country, interval, id, stream);
    }

    @Before
    public void loadCameras() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A request sent through an HTTP proxy carries the absolute URL in its request
                // line, so matching on host or path text here sees the full address the app asked
                // for.
                String line = request.getRequestLine();
                if (line.contains("/json/com.garritia.cameras.tennessee.json")) {
                    return new MockResponse().setBody(LIST);
                }
                if (line.contains("ip-api.com")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"country\":\"United States\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // These JVM-wide proxy properties send plain-HTTP requests from clients that use the
        // default proxy selector to the mock server; HTTPS requests are not redirected by them.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // Blocks until the background load finishes, so the finder is filled before any test runs.
        // After 30 seconds, get throws TimeoutException and setup fails.
        new AsyncTaskServerCameras(new DataHelper(RuntimeEnvironment.getApplication())).execute().get(30, TimeUnit.SECONDS);
        cameras = (ControlCamerasList) DataHelper.getCameraFinder();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void camerasGroupedByCity() {
        assertEquals(Arrays.asList("United States - Nashville", "Canada - Ottawa", "Canada - Toronto", "Mexico - Monterrey"),
                cameras.getListCities());
        assertEquals(Arrays.asList("Toronto - Harbour", "Toronto - Union"), cameras.getListCamerasForDialogForGroup("Canada - Toronto"));
        // Union is expected even though Harbour comes first in the feed and in the dialog list;
        // Harbour is the group's only stream camera.
        assertEquals("Toronto - Union", cameras.getFirstCameraForGroup("Canada - Toronto"));
        assertEquals("Monterrey - Centro", cameras.getCameraForId(5).getName());
        // Ottawa, the only camera with interval 5.0, is the only timelapse camera expected.
        assertEquals(Arrays.asList("Ottawa - Parliament"), names(cameras.getListTimelapseCamerasAllForDialog()));
        assertEquals(Arrays.asList("Toronto - Harbour"), names(cameras.getListStreamsCamerasAllForDialog()));
    }

    @Test
    public void ownCountryFirstThenCountriesWithMostCameras() {
        // The mock lookup reports United States, which comes first although it has one camera;
        // Canada with three cameras then precedes Mexico with one.
        assertEquals(Arrays.asList("United States", "Canada", "Mexico"), cameras.getListCountries());
    }

    /**
     * Keeps list order, so the assertions that use it also check the order of cameras.
     */
    private static List<String> names(List<CameraDescriptionNameAndGroup> list) {
        List<String> names = new ArrayList<>();
        for (CameraDescriptionNameAndGroup camera : list) {
            names.add(camera.getName());
        }
        return names;
    }
}
