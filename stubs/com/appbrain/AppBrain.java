// Stand-in for the AppBrain SDK (not served): no ads, no offer wall.
package com.appbrain;

import android.content.Context;

public final class AppBrain {

    private static final AdService ads = new AdService();

    private AppBrain() {
    }

    public static void init(Context context) {
    }

    public static AdService getAds() {
        return ads;
    }
}
