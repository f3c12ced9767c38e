// Stand-in for the AppBrain SDK (not served): the place an ad would be shown.
package com.appbrain;

public enum AdId {
    PAUSE
}
