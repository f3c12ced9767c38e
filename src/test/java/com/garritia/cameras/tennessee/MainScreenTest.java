/*
 * Checks the main screen end to end under Robolectric with native graphics. One local stub server
 * serves the whole class: it is started before the first test and stopped, with the proxy cleared,
 * after the last. Each test starts the app through AppStart as the launcher does and checks one
 * area. The areas are the start intent and consent setup, the toolbar, pager and review dialog,
 * the pages and grid images built from the stub camera list, the toolbar menu, and what back does
 * with and without an interstitial id.
 */
package com.garritia.cameras.tennessee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garritia.cameras.server.LocalServer;
import com.oblaza.android.cameras.forms.ActivityShowCamerasMain2;
import com.oblaza.android.core.MainApplication;
import com.oblaza.android.dialogs.DialogFragmentWaitForAd;
import com.oblaza.android.sectionadapter.SectionsPagerAdapter;

import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {

    /**
     * This is the package of the app under test; the store link and privacy link asserted below
     * both end with it.
     */
    private static final String PACKAGE = "com.garritia.cameras.tennessee";

    /**
     * The field is static because the BeforeClass and AfterClass hooks are static and all tests
     * share this one server.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
        server.useAsHttpProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // The proxy is cleared too, so test classes run later in the same JVM do not keep routing
        // to a stopped server.
        LocalServer.clearHttpProxy();
    }

    @Test
    public void launcherStartsMainScreenAfterApplicationSetUp() throws Exception {
        ActivityShowCamerasMain2 main = AppStart.startMain();

        // The activity's intent is the one the splash screen started, so its component and consent
        // extra show what the splash passed on.
        assertEquals(ActivityShowCamerasMain2.class.getName(), main.getIntent().getComponent().getClassName());
        assertTrue(main.getIntent().getBooleanExtra("consent", false));
        assertNotNull(MainApplication.get(main).component().dataHelper());
        // IABTCF_gdprApplies is the IAB TCF preference key, and "0" there means GDPR does not
        // apply. The test expects start-up to have written it.
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(main).getString("IABTCF_gdprApplies", null));
    }

    @Test
    public void mainScreenInitShowsToolbarPagerAndAsksForReviewOnce() throws Exception {
        ActivityShowCamerasMain2 main = AppStart.startMain();

        assertEquals("Tennessee Webcams", main.getSupportActionBar().getTitle());
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getLogo() instanceof RoundedBitmapDrawable);
        assertTrue(((ViewPager) main.findViewById(R.id.pager)).getAdapter() instanceof SectionsPagerAdapter);
        assertEquals(View.GONE, main.findViewById(R.id.componentAdmob).getVisibility());

        // The cast fails the test when the latest dialog is not an AlertDialog.
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(review.isShowing());
        review.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button is expected to open the app's store page for this package with a
        // view intent.
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, store.getDataString());

        // A second start in the same test must not ask again: the count of shown dialogs stays at
        // one.
        AppStart.startMain();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void cameraListMakesOnePagePerCityWithItsCamerasAndImages() throws Exception {
        ActivityShowCamerasMain2 main = AppStart.startMain();
        // Lets main-thread work posted with up to 100 ms delay run before the pager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        PagerAdapter pages = ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
        // The stub list is expected to give two pages, one per city, in this order.
        assertEquals(2, pages.getCount());
        assertEquals("United States - Memphis", pages.getPageTitle(0));
        assertEquals("United States - Nashville", pages.getPageTitle(1));

        // Each entry pairs the expected row title of the first page with its image file in the
        // stubs folder.
        String[][] rows = {{"Memphis - Beale Street", "beale.jpg"}, {"Memphis - Mud Island", "mudisland.jpg"}};
        GridView grid = main.findViewById(R.id.GridViewAppCameras);
        assertEquals(rows.length, grid.getAdapter().getCount());
        // One 20 second deadline is shared by all rows rather than set per row.
        long end = System.currentTimeMillis() + 20_000;
        for (int i = 0; i < rows.length; i++) {
            View row = grid.getChildAt(i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.TextViewIdCameraItemTitle)).getText().toString());
            ImageView image = row.findViewById(R.id.ImageViewCameraImageId);
            // Polls every 100 ms, idling the main looper, until the row shows a bitmap. On timeout
            // the assertion below fails with the row title as its message.
            while (!(image.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // inSampleSize 4 decodes at a quarter of the width and height; a 640 by 480 file
            // becomes 160 by 120. The shown bitmap must match the stub file decoded this way.
            BitmapFactory.Options quarter = new BitmapFactory.Options();
            quarter.inSampleSize = 4;
            Bitmap expected;
            try (InputStream in = new FileInputStream("stubs/server/webcam.bluffcity-cams.example/" + rows[i][1])) {
                expected = BitmapFactory.decodeStream(in, null, quarter);
            }
            // sameAs compares size, config and every pixel.
            assertTrue(rows[i][0], image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(expected));
        }
    }

    @Test
    public void menuOpensPrivacyPolicyAndOffersOfferWall() throws Exception {
        ActivityShowCamerasMain2 main = AppStart.startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // The toolbar is expected to hold two items, the second titled "More apps".
        assertEquals(2, menu.size());
        assertEquals("More apps", menu.getItem(1).getTitle().toString());
        // performIdentifierAction returns true when the item was handled. The test then expects a
        // view intent to a privacy page whose name ends with the package.
        assertTrue(menu.performIdentifierAction(R.id.linkPrivacy, 0));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.webcams-app.example/camerasprivacy/privacy-" + PACKAGE + ".html", browser.getDataString());
    }

    @Test
    public void backShowsWaitForAdThenFinishesAndNotAgainWithinFiveMinutes() throws Exception {
        ActivityShowCamerasMain2 main = AppStart.startMain();

        pressBack(main);
        // Runs the pending fragment transaction so the wait dialog can be found by its tag.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("DialogFragmentWaitForAd") instanceof DialogFragmentWaitForAd);
        // While the dialog shows, the activity is not finishing yet; only after the main looper
        // runs its pending work is it finishing.
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());

        // This second start comes right after the first, so it falls within the five minutes. Back
        // must therefore finish at once and add no dialog.
        ActivityShowCamerasMain2 again = AppStart.startMain();
        pressBack(again);
        assertTrue(again.isFinishing());
        again.getSupportFragmentManager().executePendingTransactions();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("DialogFragmentWaitForAd"));
    }

    @Test
    public void backWithoutInterstitialIdFinishesAtOnce() throws Exception {
        // Removes the interstitial id from the app's meta-data in Robolectric's package manager
        // before start, so the activity finds none.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(PACKAGE).applicationInfo.metaData.remove("admobInterstitialId");
        ActivityShowCamerasMain2 main = AppStart.startMain();

        pressBack(main);
        // With no id, finishing is expected straight away, without idling the looper.
        assertTrue(main.isFinishing());
        main.getSupportFragmentManager().executePendingTransactions();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("DialogFragmentWaitForAd"));
    }

    /**
     * Sends both halves of a back press; an Activity handles back when the up event follows a
     * tracked down event.
     */
    private static void pressBack(ActivityShowCamerasMain2 activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
