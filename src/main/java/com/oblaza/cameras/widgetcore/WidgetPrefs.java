/*
 * Keeps in private shared preferences the camera each widget shows, under the key prefix plus the
 * widget id, e.g. camera_id_7 and camera_name_7 for widget 7. Saving writes both values together
 * with apply.
 */
package com.oblaza.cameras.widgetcore;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblaza.android.cameras.core.CameraDescription;

/**
 * The camera chosen for each widget id.
 */
public class WidgetPrefs
{
	/**
	 * Returned for a widget id with no saved camera; WidgetProviderLive then builds no live image.
	 */
	public static final long NO_CAMERA = -1L;

	private static final String PREFS_NAME = "com.oblaza.cameras.widgetcore.WidgetPrefs";
	private static final String KEY_CAMERA_ID = "camera_id_";
	private static final String KEY_CAMERA_NAME = "camera_name_";

	private static SharedPreferences getPrefs(Context context)
	{
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void saveCamera(Context context, int appWidgetId, CameraDescription camera)
	{
		getPrefs(context).edit()
				.putLong(KEY_CAMERA_ID + appWidgetId, camera.getCameraId())
				.putString(KEY_CAMERA_NAME + appWidgetId, camera.getName())
				.apply();
	}

	public long getCameraId(Context context, int appWidgetId)
	{
		return getPrefs(context).getLong(KEY_CAMERA_ID + appWidgetId, NO_CAMERA);
	}

	public String getCameraName(Context context, int appWidgetId)
	{
		// A widget with no saved camera gets an empty name.
		return getPrefs(context).getString(KEY_CAMERA_NAME + appWidgetId, "");
	}
}
