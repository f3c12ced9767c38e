// Stand-in for Appodeal's ad SDK (not served): loads and shows no ad.
package com.appodeal.ads;

import android.content.Context;

import com.appodeal.ads.initializing.ApdInitializationCallback;

import java.util.Collections;

public final class Appodeal {

    private Appodeal() {
    }

    /**
     * Does nothing in this stub, unlike Appodeal, which stops using that network.
     */
    public static void disableNetwork(Context context, String network) {
    }

    public static void muteVideosIfCallsMuted(boolean mute) {
    }

    /** No interstitial is ever loaded, so the callbacks are never called. */
    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
    }

    /** Nothing to set up: reports at once that initialization finished without errors. */
    public static void initialize(Context context, String appKey, int adTypes, ApdInitializationCallback callback) {
        if (callback != null) {
            callback.onInitializationFinished(Collections.emptyList());
        }
    }
}
