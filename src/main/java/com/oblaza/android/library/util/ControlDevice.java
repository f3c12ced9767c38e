package com.oblaza.android.library.util;

import android.app.ActivityManager;

public final class ControlDevice
{

    /**
     * True when the app is driven by an automated exerciser (monkey, test crawler) rather than a person.
     */
    public static boolean isCrawler()
    {
        // This is a static platform call, so it needs no Context or instance.
        return ActivityManager.isUserAMonkey();
    }

}
