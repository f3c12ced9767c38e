package com.oblaza.android.system;

import android.app.Activity;
import android.os.Build;
import android.view.KeyEvent;

public final class ControlSystemBack
{

    /**
     * The back key on Android 1.x, which has no onBackPressed call of its own.
     */
    public static void handleKeyDown(int keyCode, KeyEvent event, Activity activity)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
        {
            activity.onBackPressed();
        }
    }

}
