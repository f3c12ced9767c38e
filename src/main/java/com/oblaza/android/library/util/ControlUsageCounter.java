package com.oblaza.android.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Time of the last use per key, kept in the shared preferences.
 */
public final class ControlUsageCounter
{

    private static final String PREFIX = "ControlUsageCounter.";

    /**
     * True when the key was never used or its last use is at least the given minutes ago; then now becomes its last use.
     */
    public static boolean isInNMinutes(Context context, String key, int minutes)
    {
        boolean result = isInNMinutesWithoutChange(context, key, minutes);
        if (result)
        {
            getPreferences(context).edit().putLong(PREFIX + key, System.currentTimeMillis()).apply();
        }
        return result;
    }

    /**
     * True when the key was never used or its last use is at least the given minutes ago.
     */
    public static boolean isInNMinutesWithoutChange(Context context, String key, int minutes)
    {
        long lastUse = getPreferences(context).getLong(PREFIX + key, 0L);
        return System.currentTimeMillis() - lastUse >= minutes * 60L * 1000L;
    }

    private static SharedPreferences getPreferences(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

}
