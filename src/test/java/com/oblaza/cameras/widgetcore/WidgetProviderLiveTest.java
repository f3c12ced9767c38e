/*
 * Drives the live-camera home-screen widget end to end under Robolectric with native graphics, so
 * bitmaps hold real pixels. Setup starts LocalServer as HTTP proxy and adds a widget. It then
 * picks a camera in ActivityWidgetConfigure and waits until the widget shows it. Tests send update
 * broadcasts and compare the title and image. Each wait polls the shadow widget manager and relies
 * on views being recreated on every update.
 */
package com.oblaza.cameras.widgetcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garritia.cameras.server.LocalServer;
import com.garritia.cameras.tennessee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetProviderLiveTest
{
	private static final String CAMERA = "Nashville - Broadway";

	private final Context context = RuntimeEnvironment.getApplication();
	private final AppWidgetManager manager = AppWidgetManager.getInstance(context);
	private final ShadowAppWidgetManager shadowManager = shadowOf(manager);
	private LocalServer server;
	private int widgetId;

	@Before
	public void addWidgetAndPickCamera() throws Exception
	{
		server = LocalServer.start();
		server.useAsHttpProxy();
		// With views recreated on each update, a new View instance means an update happened, which
		// is what the waits below compare by identity.
		shadowManager.setAlwaysRecreateViewsDuringUpdate(true);
		widgetId = shadowManager.createWidget(WidgetProviderLive.class, R.layout.camera_widget42);
		View added = shadowManager.getViewFor(widgetId);
		// Waits for the first update after the widget is added.
		await(() -> shadowManager.getViewFor(widgetId) != added);

		Intent configure = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		Activity activity = Robolectric.buildActivity(ActivityWidgetConfigure.class, configure).setup().get();
		// The configure screen's list is the first child of its content view and is filled later,
		// hence the wait.
		ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		await(() -> list.getAdapter() != null && list.getCount() > 0);
		int position = 0;
		// Steps forward until CAMERA is found, so the camera must be in the list.
		while (!CAMERA.equals(list.getItemAtPosition(position)))
		{
			position++;
		}
		list.performItemClick(null, position, position);

		// Picking an item must return RESULT_OK carrying the same widget id and finish the
		// activity.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(activity.isFinishing());
		await(() -> CAMERA.equals(title(shadowManager.getViewFor(widgetId))));
	}

	@After
	public void stopServer()
	{
		server.stop();
		LocalServer.clearHttpProxy();
	}

	@Test
	public void pickedCameraShowsItsNameAndImageFetchedAgainOnUpdate() throws Exception
	{
		// The widget is expected to show the image at the size decodeSampled produces; sameAs
		// compares both size and pixels.
		Bitmap cameraImage = decodeSampled("stubs/server/cams.musiccity-webcams.example/live/broadway.jpg");
		assertTrue(image(shadowManager.getViewFor(widgetId)).sameAs(cameraImage));

		View updated = update();

		assertEquals(CAMERA, title(updated));
		assertTrue(image(updated).sameAs(cameraImage));
	}

	@Test
	public void imageNotFetchedStillShowsNameOnUpdate() throws Exception
	{
		// With the server stopped, the image fetch fails, but the title must still be set.
		server.stop();

		View updated = update();

		assertEquals(CAMERA, title(updated));
		// The fallback image is the bitmap of the no_camera_image_found drawable.
		assertTrue(image(updated).sameAs(((BitmapDrawable) context.getDrawable(R.drawable.no_camera_image_found)).getBitmap()));
	}

	private View update() throws InterruptedException
	{
		View before = shadowManager.getViewFor(widgetId);
		context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.setComponent(new ComponentName(context, WidgetProviderLive.class))
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
		await(() -> shadowManager.getViewFor(widgetId) != before);
		return shadowManager.getViewFor(widgetId);
	}

	private static String title(View widget)
	{
		return ((TextView) widget.findViewById(R.id.TVCameraTitleWidget)).getText().toString();
	}

	private static Bitmap image(View widget)
	{
		return ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.IVCameraIdeWidget)).getDrawable()).getBitmap();
	}

	private static Bitmap decodeSampled(String file) throws IOException
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Each dimension is divided by 4, so for example a 640 by 480 JPEG decodes to 160 by 120.
		// The path is relative to the working directory.
		options.inSampleSize = 4;
		byte[] jpeg = Files.readAllBytes(Paths.get(file));
		return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
	}

	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		// At most 500 rounds of 20 ms, about 10 seconds. Idling the main looper each round runs
		// posted work such as widget updates.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition is still false when time runs out.
		assertTrue(condition.getAsBoolean());
	}
}
