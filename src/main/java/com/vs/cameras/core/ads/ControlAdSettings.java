/*
 * Reads string settings, mostly ad unit IDs, from the application's manifest meta-data through the
 * PackageManager. The private three-argument getMetaDataId returns a caller-chosen default and
 * renders Integer values as decimal text. The two-argument one returns an empty string on any
 * miss. Both report exceptions through ControlExceptions instead of throwing. The public getters
 * each pick a key; getSettingsValue turns any Throwable into null, and getSmaatoId chooses a key
 * by screen orientation.
 */
package com.vs.cameras.core.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vs.cameras.core.controls.ControlExceptions;
import com.oblaza.android.library.consts.ConstMethodsCameras;
import com.oblaza.android.view.control.ControlDisplaySize;

public final class ControlAdSettings
{

    @Nullable
    public static String getSettingsValue(@NonNull Context context, @NonNull String settings)
    {
        try
        {
            // The default is an empty string, so a key that is absent or blank yields "" here, not
            // null; null comes only from a thrown Throwable.
            return getSettingsReal(context, settings, "");
        }
        catch (Throwable e)
        {
            return null;
        }
    }

    @NonNull
    public static String getSettingsReal
            (
                    @NonNull Context context, @NonNull String settingsName, @NonNull String settingsDefValue
            )
    {
        String result = getMetaDataId(context, settingsName, settingsDefValue);

        // When the first lookup gives an empty string or the default, the same lookup is made once
        // more and its result is returned as is; with an empty default both checks match the same
        // case.
        if (result.isEmpty())
        {
            return getMetaDataId(context, settingsName, settingsDefValue);
        }

        if (result.equals(settingsDefValue))
        {
            return getMetaDataId(context, settingsName, settingsDefValue);
        }

        return result;
    }

    @NonNull
    private static String getMetaDataId
            (
                    @NonNull Context context, @NonNull String name, @NonNull String defaultValue
            )
    {
        try
        {
            // get application info:
            String pkg = context.getPackageName();
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo
                    (
                            pkg, PackageManager.GET_META_DATA
                    );
            // Each of these early returns turns a miss at one level (no application info, no
            // meta-data bundle, no entry for the key) into the caller's default rather than an
            // error.
            if (applicationInfo == null)
            {
                return defaultValue;
            }

            // get Bundle of MetaData:
            Bundle bundle = applicationInfo.metaData;
            if (bundle == null)
            {
                return defaultValue;
            }

            // case: can't find the element:
            Object obj = bundle.get(name);
            if (obj == null)
            {
                return defaultValue;
            }

            // get the id:
            if (obj instanceof Integer)
            {
                Integer objInt = (Integer) obj;
                return String.valueOf(objInt);
            }

            String result = obj.toString();
            if (ConstMethodsCameras.isEmptyOrNull(result))
            {
                return defaultValue;
            }
            return result;
        }
        catch (Exception ex)
        {
            // Exceptions such as the package not being found are reported and turned into the
            // default, so callers never see them.
            ControlExceptions.showThrowable(ex);
            return defaultValue;
        }
    }

    @Nullable
    public static String getMetaDataAdMobDevId(@NonNull Context context)
    {
        try
        {
            String temp = getSettingsValue(context, "com.google.android.gms.ads.APPLICATION_ID");
            if (temp != null)
            {
                // Removes everything from the first tilde to the end, so a value "abc~xyz" becomes
                // "abc"; a value with no tilde is returned unchanged.
                temp = temp.replaceAll("~.*", "");
            }
            return temp;
        }
        catch (Throwable e)
        {
            ControlExceptions.showThrowable(e);
        }
        return null;
    }

    @Nullable
    public static String getSettingsValueAdMobInterstitialId(@NonNull Context context)
    {
        return getSettingsValue(context, settingsToCallInterestial);
    }

    private static final String
            settingsToCallInterestial = "admobInterstitialId";

    static boolean isSettingsValueDisableAdMobInterstitialId(@NonNull Context context)
    {
        String item = getSettingsValue(context, settingsToCallDisable);
        // Only the exact lowercase text "yes" disables the ad; a missing key gives null, and
        // "yes".equals(null) is false, so the ad stays enabled.
        return "yes".equals(item);
    }

    private static final String
            settingsToCallDisable = "admobInterstitialIdDisable";

    @NonNull
    static String getMetaDataId(@NonNull Context context, @NonNull String name)
    {
        try
        {
            // get application info:
            String pkg = context.getPackageName();
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            if (applicationInfo == null)
            {
                return "";
            }

            // get Bundle of MetaData:
            Bundle bundle = applicationInfo.metaData;
            if (bundle == null)
            {
                return "";
            }

            // case: can't find the element:
            Object obj = bundle.get(name);
            if (obj == null)
            {
                return "";
            }

            // Unlike the three-argument variant there is no Integer branch, but Integer's toString
            // gives the same decimal digits.
            String result = obj.toString();
            if (ConstMethodsCameras.isEmptyOrNull(result))
            {
                return "";
            }
            return result;
        }
        catch (Exception ex)
        {
            ControlExceptions.showThrowable(ex);
            return "";
        }
    }

    @NonNull
    public static String getAdMobNativeId(@NonNull Activity activity)
    {
        return getMetaDataId(activity, "admobNativeId");
    }

    @NonNull
    static String getAdMobId(@NonNull Activity activity)
    {
        return getMetaDataId(activity, "admobId");
    }

    @NonNull
    public static String getSmaatoId(@NonNull Activity activity)
    {
        // Landscape reads the "smaatoIdLand" key and every other orientation reads "smaatoId";
        // either returns "" when its key is missing.
        if (ControlDisplaySize.isLandscape(activity))
        {
            return getSmaatoIdLand(activity);
        }
        else
        {
            return getSmaatoIdPortrait(activity);
        }
    }

    @NonNull
    public static String getSmaatoIdPortrait(@NonNull Activity activity)
    {
        return getMetaDataId(activity, "smaatoId");
    }

    @NonNull
    public static String getSmaatoIdLand(@NonNull Activity activity)
    {
        return getMetaDataId(activity, "smaatoIdLand");
    }

    @NonNull
    public static String getAppodealId(@NonNull Activity activity)
    {
        return getMetaDataId(activity, "appodealId");
    }

}
