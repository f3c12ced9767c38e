/*
 * Checks that when the camera server cannot be reached, the list read from DataHelper's camera
 * input stream is what stays loaded. A LocalServer is started, installed as HTTP proxy and stopped
 * at once, so proxied requests find nothing listening. The one bundled camera must then be the
 * whole list and must be found by name.
 */
package com.oblaza.android.cameras;

import static org.junit.Assert.assertEquals;

import com.garritia.cameras.server.LocalServer;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.forms.AsyncTaskServerCameras;
import com.oblaza.cameras.mvp.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CamerasServerDownTest {

    private static final String BUNDLED = "{\"cameras\":[{\"id\":7,\"name\":\"Knoxville - Market Square\","
            + "\"city\":\"Knoxville\",\"country\":\"United States\",\"interval\":60.0,\"source\":\"\",\"type\":\"jpg\","
            + "\"urlPart1\":\"http://cams.example/\",\"urlPart2\":\"market.jpg\",\"urlHtml\":\"\",\"stream\":\"\","
            + "\"lat\":\"35.96\",\"lon\":\"-83.92\",\"onlyFromCountry\":\"\"}]}";

    @Test
    public void serverDownLeavesTheBundledList() throws Exception {
        // Stopping right after useAsHttpProxy leaves the proxy settings pointing at a closed port,
        // so the download fails.
        LocalServer server = LocalServer.start();
        server.useAsHttpProxy();
        server.stop();
        // Overriding getCamerasInputStream supplies a single camera with id 7, so the assertions
        // can tell which list was loaded.
        DataHelper dataHelper = new DataHelper(RuntimeEnvironment.getApplication()) {
            @Override
            public InputStream getCamerasInputStream() {
                return new ByteArrayInputStream(BUNDLED.getBytes(StandardCharsets.UTF_8));
            }
        };
        new AsyncTaskServerCameras(dataHelper).execute().get(30, TimeUnit.SECONDS);

        // ControlCamerasAllData gives the loaded list through a static call; it must hold only the
        // bundled camera.
        List<CameraDescription> list = ControlCamerasAllData.getListCameras();
        assertEquals(1, list.size());
        assertEquals("Knoxville - Market Square", list.get(0).getName());
        assertEquals(7, DataHelper.getCameraFinder().getCameraForName("Knoxville - Market Square").getCameraId());
    }
}
