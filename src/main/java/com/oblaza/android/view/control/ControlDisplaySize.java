/*
 * Reports whether the context's current configuration is landscape; portrait and undefined
 * orientations both give false.
 */
package com.oblaza.android.view.control;

import android.content.Context;
import android.content.res.Configuration;

public final class ControlDisplaySize {

    private ControlDisplaySize() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
