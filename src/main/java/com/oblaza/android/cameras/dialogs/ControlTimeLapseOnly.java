/*
 * Decides, for this build, whether the streams and time-lapse features are turned off, and holds
 * the user's chosen mode for each. Both feature checks walk a fixed chain of
 * EnumForeignCamerasAndroid constants, each asked through isPackage about the same package name
 * string. The first constant that accepts the string decides the answer. The two mode flags are
 * static and shared by the whole process: the setters store any value, while the getters return
 * false whenever the matching feature is disabled. A caller may therefore set a mode freely, but
 * reading it back reflects the feature checks made at that moment.
 */
package com.oblaza.android.cameras.dialogs;

import com.vs.android.config.EnumForeignCamerasAndroid;

/**
 * Help to determine, when features are available.
 */
public final class ControlTimeLapseOnly {

    /**
     * Last value given to setStreamsMode, false until set; it is read only through isStreamsMode,
     * which can hide it.
     */
    private static boolean streamsMode = false;
    /**
     * Last value given to setTimeLapseMode, false until set; isTimeLapseMode hides it when
     * time-lapse is disabled.
     */
    private static boolean timelapseMode = false;

    /**
     * True means streams are unavailable. Order matters, because an earlier constant that accepts
     * the package wins over a later one. A package accepted by none of the listed constants
     * reaches the final line and is disabled unless WORLDWIDE accepts it. For example, a package
     * accepted only by INDIA or SOUTHCAROLINA, which appear only in the time-lapse list, gets
     * streams disabled here.
     */
    public static boolean isStreamFeatureDisabled() {
        //alaska - cameras mode
        if (EnumForeignCamerasAndroid.ALASKA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //arizona - cameras mode
        if (EnumForeignCamerasAndroid.ARIZONA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        // A false return keeps streams available for a package this constant accepts, and ends the
        // walk before any later constant is asked.
        if (EnumForeignCamerasAndroid.AUSTRIA.isPackage("com.garritia.cameras.tennessee"))
            return false;
        if (EnumForeignCamerasAndroid.CALIFORNIA.isPackage("com.garritia.cameras.tennessee"))
            return false;
        //colorado - cameras mode
        if (EnumForeignCamerasAndroid.COLORADO.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //conneticut - cameras mode
        if (EnumForeignCamerasAndroid.CONNETICUT.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //denmark - cameras mode
        if (EnumForeignCamerasAndroid.DENMARK.isPackage("com.garritia.cameras.tennessee"))
            return true;
        if (EnumForeignCamerasAndroid.DEUTSCHLAND.isPackage("com.garritia.cameras.tennessee"))
            return false;
        if (EnumForeignCamerasAndroid.ESTONIA.isPackage("com.garritia.cameras.tennessee"))
            return false;
        // FINLAND returns true here and also in the time-lapse list, so a package it accepts has
        // both features off.
        if (EnumForeignCamerasAndroid.FINLAND.isPackage("com.garritia.cameras.tennessee"))
            return true;
        if (EnumForeignCamerasAndroid.FLORIDA.isPackage("com.garritia.cameras.tennessee"))
            return false;
        // FRANCE disables streams but is absent from the time-lapse list, so time-lapse stays
        // available for it.
        if (EnumForeignCamerasAndroid.FRANCE.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //georgia - cameras mode
        if (EnumForeignCamerasAndroid.GEORGIA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //hawaii - cameras mode
        if (EnumForeignCamerasAndroid.HAWAII.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //Hongkong - cameras mode
        if (EnumForeignCamerasAndroid.HONGKONG.isPackage("com.garritia.cameras.tennessee"))
            return true;
        if (EnumForeignCamerasAndroid.CROATIA.isPackage("com.garritia.cameras.tennessee"))
            return false;
        //hungary - cameras mode
        if (EnumForeignCamerasAndroid.HUNGARY.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //illinois - cameras mode
        if (EnumForeignCamerasAndroid.ILLINOIS.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //indiana - cameras mode
        if (EnumForeignCamerasAndroid.INDIANA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //ireland - cameras mode
        if (EnumForeignCamerasAndroid.IRELAND.isPackage("com.garritia.cameras.tennessee"))
            return true;
        if (EnumForeignCamerasAndroid.ITALY.isPackage("com.garritia.cameras.tennessee"))
            return false;
        //kentucky - cameras mode
        if (EnumForeignCamerasAndroid.KENTUCKY.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //latvia - cameras mode
        if (EnumForeignCamerasAndroid.LATVIA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //lithuania - cameras mode
        if (EnumForeignCamerasAndroid.LITHUANIA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        if (EnumForeignCamerasAndroid.MACAU.isPackage("com.garritia.cameras.tennessee"))
            return false;
        if (EnumForeignCamerasAndroid.MARYLAND.isPackage("com.garritia.cameras.tennessee"))
            return false;
        //massachusetts - cameras mode
        if (EnumForeignCamerasAndroid.MASSACHUSETTS.isPackage("com.garritia.cameras.tennessee"))
            return true;
        // MINNESOTA and MISSOURI keep streams here but return true in the time-lapse list, giving
        // streams without time-lapse.
        if (EnumForeignCamerasAndroid.MINNESOTA.isPackage("com.garritia.cameras.tennessee"))
            return false;
        if (EnumForeignCamerasAndroid.MISSOURI.isPackage("com.garritia.cameras.tennessee"))
            return false;
        //montana - cameras mode
        if (EnumForeignCamerasAndroid.MONTANA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //netherlands - cameras mode
        if (EnumForeignCamerasAndroid.NETHERLANDS.isPackage("com.garritia.cameras.tennessee"))
            return true;
        if (EnumForeignCamerasAndroid.NEVADA.isPackage("com.garritia.cameras.tennessee"))
            return false;
        if (EnumForeignCamerasAndroid.NYC.isPackage("com.garritia.cameras.tennessee"))
            return false;
        //northcarolina - cameras mode
        if (EnumForeignCamerasAndroid.NORTHCAROLINA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //northdakota - cameras mode
        if (EnumForeignCamerasAndroid.NORTHDAKOTA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        if (EnumForeignCamerasAndroid.NORWAY.isPackage("com.garritia.cameras.tennessee"))
            return false;
        //ohio - cameras mode
        if (EnumForeignCamerasAndroid.OHIO.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //oregon - cameras mode
        if (EnumForeignCamerasAndroid.OREGON.isPackage("com.garritia.cameras.tennessee"))
            return true;
        if (EnumForeignCamerasAndroid.PENNSYLVANIA.isPackage("com.garritia.cameras.tennessee"))
            return false;
        if (EnumForeignCamerasAndroid.POLAND.isPackage("com.garritia.cameras.tennessee"))
            return false;
        if (EnumForeignCamerasAndroid.ROMANIA.isPackage("com.garritia.cameras.tennessee"))
            return false;
        //singapore - cameras mode
        if (EnumForeignCamerasAndroid.SINGAPORE.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //slovenija - cameras mode
        if (EnumForeignCamerasAndroid.SLOVENIJA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        if (EnumForeignCamerasAndroid.SERBIA.isPackage("com.garritia.cameras.tennessee"))
            return false;
        //southdakota - cameras mode
        if (EnumForeignCamerasAndroid.SOUTHDAKOTA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //sweden - cameras mode
        if (EnumForeignCamerasAndroid.SWEDEN.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //taiwan - cameras mode
        if (EnumForeignCamerasAndroid.TAIWAN.isPackage("com.garritia.cameras.tennessee"))
            return true;
        // Worked case: for a package accepted only by TENNESSEE, this returns false and
        // isTimeLapseFeatureDisabled returns true, so isStreamsMode gives the stored flag while
        // isTimeLapseMode is always false.
        if (EnumForeignCamerasAndroid.TENNESSEE.isPackage("com.garritia.cameras.tennessee"))
            return false;
        //texas - cameras mode
        if (EnumForeignCamerasAndroid.TEXAS.isPackage("com.garritia.cameras.tennessee"))
            return true;
        // US keeps streams and is not in the time-lapse list, so both features stay available for
        // it.
        if (EnumForeignCamerasAndroid.US.isPackage("com.garritia.cameras.tennessee"))
            return false;
        //utah - cameras mode
        if (EnumForeignCamerasAndroid.UTAH.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //washington - cameras mode
        if (EnumForeignCamerasAndroid.WASHINGTON.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //dc - cameras mode
        if (EnumForeignCamerasAndroid.WASHINGTONDC.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //wisconsin - cameras mode
        if (EnumForeignCamerasAndroid.WISCONSIN.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //wyoming - cameras mode
        if (EnumForeignCamerasAndroid.WYOMING.isPackage("com.garritia.cameras.tennessee"))
            return true;

        //worldwide keeps streams, any other package - cameras mode
        return !EnumForeignCamerasAndroid.WORLDWIDE.isPackage("com.garritia.cameras.tennessee");
    }

    /**
     * True means time-lapse is unavailable. Unlike the stream check, this list has no fallback
     * constant, so any package not accepted by a listed constant keeps time-lapse. Every entry
     * here returns true, so the order of the checks does not change the result.
     */
    public static boolean isTimeLapseFeatureDisabled() {
        //colorado - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.COLORADO.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //conneticut - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.CONNETICUT.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //hawaii - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.HAWAII.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //india - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.INDIA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //indiana - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.INDIANA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //illinois - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.ILLINOIS.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //lithuania - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.LITHUANIA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //minnesota - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.MINNESOTA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //montana - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.MONTANA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //missouri - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.MISSOURI.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //northcarolina - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.NORTHCAROLINA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //northdakota - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.NORTHDAKOTA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //oregon - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.OREGON.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //singapore - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.SINGAPORE.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //southcarolina - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.SOUTHCAROLINA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //southdakota - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.SOUTHDAKOTA.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //tennessee - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.TENNESSEE.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //dc - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.WASHINGTONDC.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //utah - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.UTAH.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //washington - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.WASHINGTON.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //wisconsin - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.WISCONSIN.isPackage("com.garritia.cameras.tennessee"))
            return true;
        //wyoming - 'streams only', exclude timelapse
        if (EnumForeignCamerasAndroid.WYOMING.isPackage("com.garritia.cameras.tennessee"))
            return true;
        // hongkong - exclude timelapse
        if (EnumForeignCamerasAndroid.HONGKONG.isPackage("com.garritia.cameras.tennessee"))
            return true;
        // finland - exclude timelapse
        if (EnumForeignCamerasAndroid.FINLAND.isPackage("com.garritia.cameras.tennessee"))
            return true;

        // Default for every package that no constant above accepted, including one accepted only
        // by WORLDWIDE or US.
        return false;
    }

    /**
     * The feature check runs on every call, before the stored flag is read, so a disabled build
     * reads false even after setTimeLapseMode(true).
     */
    public static boolean isTimeLapseMode() {
        if (isTimeLapseFeatureDisabled())
            return false;
        // Reached only when time-lapse is available; the value is whatever the last setter call
        // stored, or false.
        return ControlTimeLapseOnly.timelapseMode;
    }

    /**
     * Stores the flag without checking the feature; the check applies only when reading.
     */
    public static void setTimeLapseMode(boolean isTimeLapseMode) {
        ControlTimeLapseOnly.timelapseMode = isTimeLapseMode;
    }

    /**
     * Same pattern as isTimeLapseMode: false whenever isStreamFeatureDisabled is true, otherwise
     * the stored flag.
     */
    public static boolean isStreamsMode() {
        if (isStreamFeatureDisabled())
            return false;
        return ControlTimeLapseOnly.streamsMode;
    }

    /**
     * Stores the flag unchecked; because the field is static, every later caller in the process
     * sees the new value.
     */
    public static void setStreamsMode(boolean isStreamsMode) {
        ControlTimeLapseOnly.streamsMode = isStreamsMode;
    }

}
