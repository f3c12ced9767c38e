/*
 * Gathers fixed switches for ads, images, streams and data loading, together with static helpers
 * that build remote URLs and sort camera URLs by host prefix. Constructing an instance only passes
 * a BugHandler to the parent class. The annotation silences IDE warnings about branches that these
 * constant values make always true or always false. The URL helpers are plain string tests: each
 * compares the start of a URL with a fixed set of prefixes and returns true at the first match.
 */
package com.oblaza.android.cameras.config;

import com.vs.common.util.BugHandler;
import com.oblaza.android.cameras.core.CameraDescription;

@SuppressWarnings("ConstantConditions")
final public class ControlCamerasConfiguration extends ControlCamerasConfigurationDetails {

    public ControlCamerasConfiguration(BugHandler bugHandler) {
        super(bugHandler);
    }

    /**
     * Static final primitives set from literals are compile-time constants that javac inlines into
     * classes reading them, so changing one means recompiling those classes too.
     */
    public static final boolean DEBUG_TEST_STRICT_MODE = false;

    public static final boolean ENABLE_STREAMS = true;

    public static final boolean STREAM_PREVIEW_BY_IMAGE = false;

    public static final boolean APP_BRAIN_INTERSTITIAL_ADS = false;
    public static final boolean SMAATO_INTERSTITIAL_ADS = false;
    public static final boolean APPODEAL_ADS = true;
    public static final boolean APPODEAL_TEST_ADS = false;
    public static final boolean REWARDED_VIDEO_APPODEAL = true;
    public static final int NUMBER_OF_HOURS_WITHOUT_ADS = 10;
    public static final int SHOW_AD_IN_MINUTES = 5;
    public static final int SHOW_REWARDED_AD_CALL_IN_MINUTES = 590;
    public static final boolean INTERSTITIAL_ADS_ALWAYS_FOR_TESTING_ONLY = false;
    public static final boolean INTERSTITIAL_ADS_NEVER_FOR_TESTING_ONLY = false;
    public static final int NUMBER_OF_IMAGE_LOADING_THREADS = 4;
    public static final boolean NATIVE_AD_ON_CAMERA_VIEW = false;
    public static final boolean USE_SMALL_AD_FOR_NATIVE = true;
    public static final boolean USE_MEDIUM_BUT_SMALLER_AD_FOR_NATIVE = true;
    public static final boolean DISABLE_ADS = false;
    public static final boolean NATIVE_APPODEAL = false;
    public static final boolean DISABLE_BANNER_ADS_ONLY = true;
    public static final boolean DISABLE_INTERSTITIAL_ADS = false;

    public static final boolean CANCEL_IMAGES_WHILE_LIST_FLING = true;
    public static final boolean DISABLE_AND_HIDE_IMAGES = false;
    public static final boolean DISPLAY_SERVER_SNAPSHOTS = false;
    public static final boolean ERROR_IMAGES_FROM_DRAWABLE = true;
    public static final boolean IS_JSON_DATA_REMOTE = true;
    public static final boolean IS_JSON_DATA_REMOTE_ONLY = false;
    public static final boolean SHOW_LOCAL_EXCEPTIONS = false;
    public static final boolean SHOW_LOCAL_EXCEPTIONS_FOR_IGNORE = false;
    public static final boolean SORT_BY_NAME_TOO = false;

    /**
     * CameraDescription compares intervals in seconds with these two values. Below 10.1 counts as
     * time-lapse, and below 3.1 qualifies for the reload action; for example, 5.0 is time-lapse
     * but not fast.
     */
    public static final double SECONDS_FOR_FAST_TIME_LAPSE = 3.1;
    public static final double SECONDS_FOR_MEDIUM_TIME_LAPSE = 10.1;

    public static final int OFFSCREEN_PAGE_LIMIT = 2;

    public static final String URL_FULL_NO_IMAGE_FOUND = "http://www.webcams-app.example/visionimages/noimagefound.png";

    /**
     * The match is case-sensitive and can fall anywhere in the string, so "Worldwide" gives false
     * while "europe-worldwide" gives true; a null argument throws.
     */
    public static boolean isWorldwide(String countryToCheck) {
        if (countryToCheck.contains("worldwide")) {
            return true;
        } else {
            return false;
        }
    }

    public static final String URL_FULL_NO_PREVIEW_IMAGE_FOUND = "http://www.webcams-app.example/visionimages/nopreviewimagefound.png";

    /**
     * The name is inserted without encoding, so it must already be a valid path segment; for
     * example, "de" yields a path ending in json/de.json.
     */
    public static String getUrlRemoteJsonCameras(String name) {
        return "http://www.webcams-app.example/json/" + name + ".json";
    }

    public static final String HTTP_IP_API_COM_JSON = "http://ip-api.com/json";

    public static final boolean IS_FOR_MULTIPLE_COUNTRIES = false;

    /**
     * Uses only the numeric camera id, so two descriptions with the same id resolve to the same
     * snapshot URL.
     */
    public static String getCameraSnapshotUrl(CameraDescription camera) {
        return "http://snapshots.webcams-app.example/webcams/" + camera.getCameraId() + ".jpg";
    }

    /**
     * Wraps the suffix as a page name; for example, "en" becomes privacy-en.html under the privacy
     * folder.
     */
    public static String getPrivacyUrl(String suffix) {
        String result = "privacy-" + suffix + ".html";
        result = "http://www.webcams-app.example/camerasprivacy/" + result;
        return result;
    }

    /**
     * Null-safe, unlike the two useUrlConnection helpers below, which throw on a null URL.
     */
    public static boolean isStreamPreviewByImage(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("https://www.skylinewebcams.com")) {
            return true;
        }
        if (url.startsWith("https://relay.ozolio.com/ses.api?")) {
            return true;
        }
        return false;
    }

    /**
     * The prefix test is exact and case-sensitive, including the scheme, so the plain http form of
     * this host does not match.
     */
    public static boolean useUrlConnection(String url) {
        if (url.startsWith("https://stream.oktraffic.org")) {
            return true;
        }
        return false;
    }

    /**
     * Each prefix must match its scheme exactly. One host here also appears in
     * isStreamPreviewByImage, so its URLs get both treatments.
     */
    public static boolean useUrlConnectionWithoutProxy(String url) {
        if (url.startsWith("https://www.traxelektronik.pl/")) {
            return true;
        }
        if (url.startsWith("https://sonatina.traxelektronik.pl/")) {
            return true;
        }
        if (url.startsWith("https://www.skylinewebcams.com")) {
            return true;
        }
        if (url.startsWith("http://kenyawebcam.com")) {
            return true;
        }
        if (url.startsWith("http://cooperisland-bvi.com")) {
            return true;
        }
        return false;
    }

}
