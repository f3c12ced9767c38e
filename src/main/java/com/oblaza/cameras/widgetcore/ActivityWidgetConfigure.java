/*
 * Runs when a widget is added: it reads the widget id, lists the cameras by name and, on a tap,
 * saves the chosen camera for that widget, redraws the widget and returns RESULT_OK. The list is
 * shown at once, or only after a network load when ControlCamerasAllData reports that a reload is
 * needed. The cameras field and the list rows share positions, which is how a tap is turned back
 * into a camera.
 */
package com.oblaza.cameras.widgetcore;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.oblaza.android.cameras.ControlCamerasAllData;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.core.Action;
import com.oblaza.android.core.ControlAction;
import com.oblaza.cameras.mvp.DataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Configure activity of the widget: the user picks the camera it shows.
 */
public class ActivityWidgetConfigure extends Activity
{
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private ListView listView;
	private List<CameraDescription> cameras = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set first, so that leaving the screen or finishing early reports the widget as cancelled
		// to the host.
		setResult(RESULT_CANCELED);

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		// No extras, or no id in them, leaves the invalid default, and there is then no widget to
		// configure.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
		{
			finish();
			return;
		}

		listView = new ListView(this);
		// Position indexes cameras, which showCameras fills in the same order as the adapter's
		// names.
		listView.setOnItemClickListener((parent, view, position, id) -> pickCamera(cameras.get(position)));
		setContentView(listView);

		if (ControlCamerasAllData.isNeedReload())
		{
			final DataHelper dataHelper = new DataHelper(getApplicationContext());
			ControlAction.execute(new Action()
			{
				@Override
				public void init()
				{

				}

				@Override
				public void executeSlow()
				{
					// Fetches the list for this app's package, so showCameras reads fresh data in
					// updateAfterSlow.
					ControlCamerasAllData.getListCamerasFromNetwork("com.garritia.cameras.tennessee", dataHelper);
				}

				@Override
				public void updateAfterSlow()
				{
					showCameras();
				}
			});
		} else
		{
			showCameras();
		}
	}

	private void showCameras()
	{
		// Copying into a new list keeps the rows and the click lookup on the same cameras that
		// were shown.
		cameras = new ArrayList<>(ControlCamerasAllData.getListCameras());
		List<String> names = new ArrayList<>();
		for (CameraDescription camera : cameras)
		{
			names.add(camera.getName());
		}
		listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
	}

	private void pickCamera(CameraDescription camera)
	{
		new WidgetPrefs().saveCamera(this, appWidgetId, camera);
		WidgetProviderLive.updateWidget(this, AppWidgetManager.getInstance(this), appWidgetId);

		setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
		finish();
	}
}
