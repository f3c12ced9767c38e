/*
 * Redraws widgets with the camera chosen for each one in WidgetPrefs. onUpdate runs updateWidget
 * for every id, and the configure activity calls it directly after a pick. updateWidget builds the
 * widget's RemoteViews and hands them, with the widget id and live image source, to
 * ActionWidgetLive.
 */
package com.oblaza.cameras.widgetcore;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.garritia.cameras.tennessee.R;
import com.oblaza.android.cameras.comp.ActionWidgetLive;
import com.oblaza.android.core.ControlAction;
import com.oblaza.android.live.comp.LiveImageView;

public class WidgetProviderLive extends AppWidgetProvider
{
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		for (int appWidgetId : appWidgetIds)
		{
			updateWidget(context, appWidgetManager, appWidgetId);
		}
	}

	/**
	 * Shows the name and the current image of the widget's camera (call on the main thread).
	 */
	public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId)
	{
		Context appContext = context.getApplicationContext();
		WidgetPrefs widgetPrefs = new WidgetPrefs();
		RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.camera_widget42);

		long cameraId = widgetPrefs.getCameraId(appContext, appWidgetId);
		// A widget with no saved camera passes null to ActionWidgetLive instead of a live image.
		LiveImageView liveImageView = cameraId == WidgetPrefs.NO_CAMERA ? null : new LiveImageView(appContext, cameraId);

		ControlAction.execute(new ActionWidgetLive(liveImageView, appContext, appWidgetManager, appWidgetId, widgetPrefs, remoteViews));
	}
}
