// Stand-in for the AppBrain SDK (not served): an interstitial request that is never shown.
package com.appbrain;

public class InterstitialBuilder {

    private InterstitialBuilder() {
    }

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    /**
     * The id is ignored in this stub, unlike AppBrain's builder, which keeps it.
     */
    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }
}
