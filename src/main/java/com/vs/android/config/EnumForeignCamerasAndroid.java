/*
 * Maps each region constant to an app package name, PACKAGE_PREFIX plus a suffix, and checks names
 * against it. Most constants use their own name in lower case, e.g. TENNESSEE gives the prefix
 * followed by tennessee; WORLDWIDE gives worldwebcams instead.
 */
package com.vs.android.config;

import java.util.Locale;

/**
 * The countries and regions the apps are made for; each app's package is named after one.
 */
public enum EnumForeignCamerasAndroid {
    ALASKA,
    ARIZONA,
    AUSTRIA,
    BOSNA,
    CALIFORNIA,
    CARIBBEANNETHERLANDS,
    CHILE,
    COLORADO,
    CONNETICUT,
    CROATIA,
    CYPRUS,
    CZECHIA,
    DENMARK,
    DEUTSCHLAND,
    ESTONIA,
    FINLAND,
    FLORIDA,
    FRANCE,
    GEORGIA,
    GREECE,
    GUERNSEY,
    HAWAII,
    HONGKONG,
    HUNGARY,
    ILLINOIS,
    INDIA,
    INDIANA,
    IRELAND,
    ITALY,
    KENTUCKY,
    LATVIA,
    LEBANON,
    LIECHTENSTEIN,
    LITHUANIA,
    MACAU,
    MALAYSIA,
    MARYLAND,
    MASSACHUSETTS,
    MICHIGAN,
    MINNESOTA,
    MISSOURI,
    MONTANA,
    NETHERLANDS,
    NEVADA,
    NORTHCAROLINA,
    NORTHDAKOTA,
    NORWAY,
    NYC,
    OHIO,
    OREGON,
    PENNSYLVANIA,
    POLAND,
    REPUBLICOFKOREA,
    REPUBLICOFMOLDOVA,
    REUNION,
    ROMANIA,
    RUSSIA,
    SERBIA,
    /**
     * The suffix keeps the underscore: serbia_vp.
     */
    SERBIA_VP,
    SINGAPORE,
    SLOVAKIA,
    SLOVENIJA,
    SOUTHCAROLINA,
    SOUTHDAKOTA,
    SPAIN,
    SWEDEN,
    SWITZERLAND,
    TAIWAN,
    TENNESSEE,
    TEXAS,
    THAILAND,
    UNITEDKINGDOM,
    US,
    UTAH,
    WASHINGTON,
    WASHINGTONDC,
    WISCONSIN,
    WORLDWIDE("worldwebcams"),
    WYOMING;

    private static final String PACKAGE_PREFIX = "com.garritia.cameras.";

    private final String packageSuffix;

    EnumForeignCamerasAndroid() {
        // Locale.ROOT keeps the lowercasing the same on every device, e.g. ILLINOIS stays illinois
        // rather than getting a dotless i under a Turkish locale.
        this.packageSuffix = name().toLowerCase(Locale.ROOT);
    }

    EnumForeignCamerasAndroid(String packageSuffix) {
        this.packageSuffix = packageSuffix;
    }

    public String getPackageName() {
        return PACKAGE_PREFIX + packageSuffix;
    }

    public boolean isPackage(String packageName) {
        return equalsPackage(getPackageName(), packageName);
    }

    public static boolean equalsPackage(String packageName1, String packageName2) {
        // A null first name gives false, and so does a null second name through equals.
        return packageName1 != null && packageName1.equals(packageName2);
    }
}
