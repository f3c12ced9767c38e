/*
 * Unit checks, under Robolectric, of several camera helpers. The URL checks and the Washington DC
 * page check run against a MockWebServer, reached through the JVM's http.proxyHost and
 * http.proxyPort properties, so the example hosts are never looked up on the network. Another test
 * checks that list data is Base64 of a Java-serialized list. The last checks that stream mode can
 * be turned on while time-lapse mode stays off.
 */
package com.oblaza.android.cameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.oblaza.android.cameras.commands.checkers.CheckUriUsWashingtonDcDot;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.core.CameraOrGroup;
import com.oblaza.android.cameras.dialogs.ControlTimeLapseOnly;
import com.oblaza.android.cameras.net.Control404Util;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraChecksTest {

    @Test
    public void urlChecksByHeadAndPageWithPlaylistLine() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Through a proxy, the request line carries the full URL, so contains matches the
            // path. Any path not listed gets a 404.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String line = request.getRequestLine();
                    if (line.contains("/live.jpg") || line.contains("/live.m3u8")) {
                        // Image and playlist paths answer 200 with a Content-Length header set.
                        return new MockResponse().setHeader("Content-Length", 10);
                    }
                    if (line.contains("/player.html")) {
                        // Player pages hold one playlist reference per line. This one is absolute;
                        // the next is relative, the one after points to a playlist that answers
                        // 404, and the proxy error page has none.
                        return new MockResponse().setBody("<html>\nhttp://cams.example/live.m3u8\n</html>");
                    }
                    if (line.contains("/relative.html")) {
                        return new MockResponse().setBody("<html>\nlive.m3u8\n</html>");
                    }
                    if (line.contains("/gone.html")) {
                        return new MockResponse().setBody("<html>\nhttp://cams.example/gone.m3u8\n</html>");
                    }
                    if (line.contains("/proxy.html")) {
                        return new MockResponse().setBody("<h1>502 Bad Gateway</h1>\n");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            server.start();
            // These properties are JVM-wide and route plain HTTP through the default proxy
            // selector to the mock server.
            System.setProperty("http.proxyHost", server.getHostName());
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

            // The test expects an image reachable by a request to exist and an unknown path not
            // to, reporting 404. A page counts as existing when a playlist line in it, absolute or
            // relative to the page, leads to a reachable file; a missing file or a page with no
            // such line does not.
            assertTrue(Control404Util.isExists("http://cams.example/live.jpg"));
            assertFalse(Control404Util.isExists("http://cams.example/missing.jpg"));
            assertEquals(404, Control404Util.getUrlCode("http://cams.example/missing.jpg"));
            assertTrue(Control404Util.isExistsWithProxyComplex("http://cams.example/player.html"));
            assertTrue(Control404Util.isExistsWithProxyComplex("http://cams.example/relative.html"));
            assertFalse(Control404Util.isExistsWithProxyComplex("http://cams.example/gone.html"));
            assertFalse(Control404Util.isExistsWithProxyComplex("http://cams.example/proxy.html"));
        }
    }

    @Test
    public void washingtonDcCheckerFindsTheCameraInTheCamerasOfItsPage() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The page is queued twice, one response for each isValidCamera call below;
            // MockWebServer hands out queued responses in order.
            MockResponse page = new MockResponse().setBody("<html><script>LoadCameras([{\"id\":\"12\",\"url\":\"http://app.ddot.dc.gov/12.jpg\"}]);</script></html>");
            server.enqueue(page);
            server.enqueue(page);
            server.start();
            System.setProperty("http.proxyHost", server.getHostName());
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

            CheckUriUsWashingtonDcDot checker = new CheckUriUsWashingtonDcDot();
            // Camera 12 is in the page's LoadCameras list, so it is expected to be valid; camera
            // 13 is not in the list.
            assertTrue(checker.isValidCamera(new CameraDescription(12, "Washington - 12", "http://app.ddot.dc.gov/cam.jpg?id=12&t=",
                    "Washington", "", 60.0, "United States")));
            assertFalse(checker.isValidCamera(new CameraDescription(13, "Washington - 13", "http://app.ddot.dc.gov/cam.jpg?id=13&t=",
                    "Washington", "", 60.0, "United States")));
        }
    }

    @Test
    public void listDataIsBase64OfTheSerializedList() throws Exception {
        // Makes paused AsyncTasks run on the calling thread, so any task the list starts has
        // finished before getData is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CameraDescription camera = new CameraDescription(1, "Nashville - Broadway", "http://cams.example/1.jpg",
                "Nashville", "", 60.0, "United States");
        ListCameraOrGroup list = new ListCameraOrGroup();
        list.clearAndAdd(Arrays.asList(new CameraOrGroup("Nashville"), new CameraOrGroup(camera)));

        // getData is expected to decode from Base64 to a Java-serialized List, which readObject
        // restores; index 0 is the group and index 1 the camera.
        byte[] bytes = Base64.decode(list.getData(), Base64.DEFAULT);
        @SuppressWarnings("unchecked")
        List<CameraOrGroup> read = (List<CameraOrGroup>) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
        assertEquals("Nashville", read.get(0).getGroupName());
        assertEquals("Nashville - Broadway", read.get(1).getCameraDescription().getName());
    }

    @Test
    public void tennesseeHasStreamsButNoTimeLapseMode() {
        // Both modes are switched on, yet only stream mode is expected to report on.
        ControlTimeLapseOnly.setStreamsMode(true);
        ControlTimeLapseOnly.setTimeLapseMode(true);
        assertTrue(ControlTimeLapseOnly.isStreamsMode());
        assertFalse(ControlTimeLapseOnly.isTimeLapseMode());
    }
}
