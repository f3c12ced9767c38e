// Stand-in for Appodeal's ad SDK (not served): told when initialization has finished.
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {

    void onInitializationFinished(List<Throwable> errors);
}
