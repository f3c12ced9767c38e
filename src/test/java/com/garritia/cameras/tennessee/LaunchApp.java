/*
 * Runs the app end to end under Robolectric with native graphics, against the local stub server,
 * and reports what the main screen shows. After start-up it taps away a review dialog if one is
 * showing. It then polls the main looper until every visible camera row in the resumed fragment's
 * grid holds a bitmap, or until 20 seconds pass. It prints the toolbar title, the page titles and
 * the row titles, then lays out and draws the window to a PNG file and stops the server.
 */
package com.garritia.cameras.tennessee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garritia.cameras.server.LocalServer;
import com.oblaza.android.cameras.forms.ActivityShowCamerasMain2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a user does, against the local server of stubs/, prints what the main screen shows and
 * saves it to target/screenshots/main_screen.png:
 * {@code mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /**
     * These are the pixel sizes of the config qualifiers: at xhdpi one dp is two pixels, so 360 by
     * 640 dp gives 720 by 1280.
     */
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    @Test
    public void launch() throws Exception {
        // The server is set up before any activity starts, since start-up already loads the camera
        // list.
        LocalServer server = LocalServer.start();
        server.useAsHttpProxy();

        ActivityShowCamerasMain2 main = AppStart.startMain();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be absent or already closed, so it is only dismissed when it is an
        // AlertDialog that is still showing. Its negative button declines.
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            TextView button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
            System.out.println("Review dialog shown, the user taps \"" + button.getText() + "\"");
            button.performClick();
        }

        View root = main.getWindow().getDecorView();
        ViewPager pager = main.findViewById(R.id.pager);
        // The empty check matters: allMatch on an empty list is true, so a grid with no rows laid
        // out yet would pass. On timeout the wait just ends and the report shows whatever is
        // there.
        waitFor(() -> {
            List<ImageView> images = rowImages(shownGrid(main, root));
            return !images.isEmpty() && images.stream().allMatch(LaunchApp::hasImage);
        }, 20_000);

        System.out.println("Toolbar title: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        PagerAdapter adapter = pager.getAdapter();
        // Lists every page title and marks the one the pager currently shows.
        for (int i = 0; i < adapter.getCount(); i++) {
            System.out.println("Page " + i + ": " + adapter.getPageTitle(i) + (i == pager.getCurrentItem() ? "  <- shown" : ""));
        }
        // The grid is null when no fragment is resumed; the loop condition then prints no rows.
        GridView grid = shownGrid(main, root);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            System.out.println("  Row " + i + ": " + ((TextView) row.findViewById(R.id.TextViewIdCameraItemTitle)).getText()
                    + (hasImage(row.findViewById(R.id.ImageViewCameraImageId)) ? " [image]" : " [no image]"));
        }

        // The path is relative to the working directory; mkdirs creates the screenshots folder
        // when it is missing.
        File out = new File("target/screenshots/main_screen.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            draw(root).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getPath());
        server.stop();
    }

    /**
     * Lays the window out first so fragment views and grid rows exist at full size. It returns the
     * grid of the first fragment that is resumed and has a view, or null.
     */
    private static GridView shownGrid(ActivityShowCamerasMain2 main, View root) {
        layout(root);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.GridViewAppCameras);
            }
        }
        return null;
    }

    /**
     * A GridView holds children only for rows that are laid out, so this returns the image views
     * of visible rows, not one per adapter item.
     */
    private static List<ImageView> rowImages(GridView grid) {
        List<ImageView> images = new ArrayList<>();
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            images.add(grid.getChildAt(i).findViewById(R.id.ImageViewCameraImageId));
        }
        return images;
    }

    /**
     * Only a BitmapDrawable counts as loaded; a null drawable or another drawable type does not.
     */
    private static boolean hasImage(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable;
    }

    /**
     * EXACTLY specs and a layout at the origin give the tree the fixed 720 by 1280 pixel frame,
     * whatever size the window reports.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    /**
     * Draws the screen in software. A TextureView with no surface shows nothing on a device, but its software
     * drawing cache is an opaque blank that would cover the views under it, so such views are left out.
     */
    private static Bitmap draw(View root) {
        List<View> empty = new ArrayList<>();
        collectEmptyTextureViews(root, empty);
        // INVISIBLE rather than GONE keeps their space in the layout, so the other views are drawn
        // where they sit on screen.
        empty.forEach(v -> v.setVisibility(View.INVISIBLE));
        // The tree is laid out again after the visibility change and before drawing.
        layout(root);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The views are restored once the bitmap is drawn, so the change affects only the
        // screenshot.
        empty.forEach(v -> v.setVisibility(View.VISIBLE));
        return bitmap;
    }

    private static void collectEmptyTextureViews(View view, List<View> found) {
        // Collects only visible TextureViews that have no surface yet. Otherwise it recurses
        // through ViewGroup children; a TextureView has none.
        if (view instanceof TextureView && view.getVisibility() == View.VISIBLE && !((TextureView) view).isAvailable()) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectEmptyTextureViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * The condition is checked before each sleep, so the method returns at once when it already
     * holds. Each 100 ms pause is followed by idling the main looper, so results posted to it are
     * applied. Reaching the timeout returns without failing.
     */
    private static void waitFor(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
