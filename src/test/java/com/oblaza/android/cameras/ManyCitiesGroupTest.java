/*
 * Checks how city groups are ordered when three countries tie. Thirty-three cameras named C10 to
 * C42 are spread over Canada, France and Mexico by index modulo 3. A MockWebServer serves them as
 * HTTP proxy while the camera task runs. The location lookup reports United States, which has no
 * cameras.
 */
package com.oblaza.android.cameras;

import static org.junit.Assert.assertEquals;

import com.oblaza.android.cameras.forms.AsyncTaskServerCameras;
import com.oblaza.cameras.mvp.DataHelper;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ManyCitiesGroupTest {

    private static final String[] COUNTRIES = {"Canada", "France", "Mexico"};

    @Test
    public void citiesOfManyCountriesGroupedByCountryInNameOrder() throws Exception {
        List<String> cameras = new ArrayList<>();
        List<String> expected = new ArrayList<>();
        // Expected groups list the countries in name order, each with its cities ascending. Camera
        // i goes to country i % 3, so i = 4 gives France - C14.
        for (int c = 0; c < 3; c++) {
            for (int i = c; i < 33; i += 3) {
                // 10 + i keeps every city name at two digits, so string order matches numeric
                // order.
                expected.add(COUNTRIES[c] + " - C" + (10 + i));
            }
        }
        for (int i = 0; i < 33; i++) {
            cameras.add(CamerasGroupTest.camera(i + 1, "C" + (10 + i) + " - Cam", "C" + (10 + i), COUNTRIES[i % 3], 60, ""));
        }
        String list = "{\"cameras\":[" + String.join(",", cameras) + "]}";
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if (request.getRequestLine().contains("ip-api.com")) {
                        return new MockResponse().setBody("{\"status\":\"success\",\"country\":\"United States\"}");
                    }
                    // Every other request, the feed included, gets the full list.
                    return new MockResponse().setBody(list);
                }
            });
            server.start();
            System.setProperty("http.proxyHost", server.getHostName());
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            new AsyncTaskServerCameras(new DataHelper(RuntimeEnvironment.getApplication())).execute().get(30, TimeUnit.SECONDS);
        }
        // The server is closed by now, but the finder was filled before the task returned.
        assertEquals(expected, DataHelper.getCameraFinder().getListCities());
    }
}
