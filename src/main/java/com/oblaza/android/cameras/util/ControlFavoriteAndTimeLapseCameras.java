/*
 * Checks whether a camera is a favourite by looking up its id, as a decimal string, in a string
 * set kept in private SharedPreferences.
 */
package com.oblaza.android.cameras.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblaza.android.cameras.core.CameraDescription;

import java.util.Collections;
import java.util.Set;

/**
 * The cameras the user marked as favourites: their ids, kept in SharedPreferences.
 */
public final class ControlFavoriteAndTimeLapseCameras {

    private static final String PREFERENCES_FAVORITES = "favorite_cameras";
    private static final String KEY_FAVORITE_IDS = "favorite_ids";

    private ControlFavoriteAndTimeLapseCameras() {
    }

    public static boolean isFavorite(Context context, CameraDescription camera) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FAVORITES, Context.MODE_PRIVATE);
        // A missing set yields the empty default, so every camera counts as not favourite until
        // the key is written.
        Set<String> ids = preferences.getStringSet(KEY_FAVORITE_IDS, Collections.emptySet());
        // Ids are compared as text; for example, id 42 matches the stored entry "42".
        return ids.contains(String.valueOf(camera.getCameraId()));
    }
}
