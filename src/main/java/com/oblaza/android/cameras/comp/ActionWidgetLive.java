/*
 * Refreshes a home-screen widget with a live camera frame in two phases. executeSlow loads a
 * bitmap from the LiveImageView and keeps only a weak reference to it. updateAfterSlow then sends
 * that bitmap, if still reachable, and the camera name from WidgetPrefs to the AppWidgetManager.
 * Both phases share bitmapReference, so executeSlow must run first for an image to show; errors in
 * either phase are caught rather than thrown.
 */
package com.oblaza.android.cameras.comp;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.garritia.cameras.tennessee.R;
import com.vs.cameras.core.controls.ControlExceptions;
import com.oblaza.android.core.Action;
import com.oblaza.android.live.comp.LiveImageView;
import com.oblaza.cameras.widgetcore.WidgetPrefs;

import java.lang.ref.WeakReference;

public class ActionWidgetLive implements Action
{
	private final LiveImageView liveImageView;
	private final Context context;
	private final AppWidgetManager appWidgetManager;
	private final WidgetPrefs widgetPrefs;
	private final RemoteViews remoteViews;
	private final int appWidgetId;
	/**
	 * Weak, so the frame can be collected between the two phases; the widget then gets only its
	 * title refreshed.
	 */
	private WeakReference<Bitmap> bitmapReference;

	public ActionWidgetLive(LiveImageView liveImageView, Context context, AppWidgetManager appWidgetManager, int appWidgetId, WidgetPrefs widgetPrefs, RemoteViews remoteViews)
	{
		this.liveImageView = liveImageView;
		this.context = context;
		this.appWidgetManager = appWidgetManager;
		this.widgetPrefs = widgetPrefs;
		this.remoteViews = remoteViews;
		this.appWidgetId = appWidgetId;
	}

	@Override
	public void init()
	{

	}

	@Override
	public void executeSlow()
	{
		try
		{
			// Cleared first so a failed or skipped load leaves no earlier frame to be shown again.
			bitmapReference = null;
			if (liveImageView != null)
			{
				Bitmap bitmap = liveImageView.loadBitmapForWidget().getBitmap();

				bitmapReference = new WeakReference<>(bitmap);
			}
		} catch (Throwable e)
		{
			ControlExceptions.showThrowable(e);
		}

	}

	private static void updateWithBitmap(Context context, AppWidgetManager appWidgetManager, int appWidgetId, WidgetPrefs widgetPrefs, RemoteViews remoteViews, Bitmap bitmap)
	{
		// A null bitmap skips the image step, so the title is still updated and the view keeps its
		// last image.
		if (bitmap != null)
		{
			remoteViews.setImageViewBitmap(R.id.IVCameraIdeWidget, bitmap);
		}
		remoteViews.setTextViewText(R.id.TVCameraTitleWidget, widgetPrefs.getCameraName(context, appWidgetId));

		appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
	}

	@Override
	public void updateAfterSlow()
	{
		try
		{
			// Null covers three cases: no load ran, the load failed, or the bitmap was already
			// collected.
			Bitmap bitmap = bitmapReference != null ? bitmapReference.get() : null;
			updateWithBitmap(context, appWidgetManager, appWidgetId, widgetPrefs, remoteViews, bitmap);
		} catch (Throwable e)
		{
			System.out.println("ActionWidgetLive.updateAfterSlow()exception  " + e.getMessage());
			System.out.println("ActionWidgetLive.updateAfterSlow()exception  " + e.getClass().getName());
		}

	}
}
