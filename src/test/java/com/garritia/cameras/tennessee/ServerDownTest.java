/*
 * Checks start-up when the stub server cannot be reached. The server is started, set as proxy and
 * stopped at once, so requests through the proxy fail. The test expects the camera finder to
 * exist, the pager to have no pages and the activity to stay open. The proxy is cleared after the
 * class.
 */
package com.garritia.cameras.tennessee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.viewpager.widget.ViewPager;

import com.garritia.cameras.server.LocalServer;
import com.oblaza.android.cameras.forms.ActivityShowCamerasMain2;
import com.oblaza.cameras.mvp.DataHelper;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerDownTest {

    @AfterClass
    public static void clearProxy() {
        LocalServer.clearHttpProxy();
    }

    @Test
    public void serverDownLeavesBundledEmptyListWithoutPages() throws Exception {
        LocalServer server = LocalServer.start();
        server.useAsHttpProxy();
        server.stop();

        ActivityShowCamerasMain2 main = AppStart.startMain();

        assertNotNull(DataHelper.getCameraFinder());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        assertFalse(main.isFinishing());
    }
}
