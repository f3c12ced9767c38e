/*
 * Decides whether an interstitial ad is shown at start-up and runs the caller's continuation
 * callback whether or not an ad appears. initApplication sets up AppBrain and writes a consent
 * preference. showCustomOnStartStatic checks the static disable flag, crawler detection, manifest
 * settings from ControlAdSettings and a usage counter timed by ControlCamerasConfiguration. Only
 * when all of these allow it does the interstitial ID and callback go to DialogFragmentWaitForAd.
 * Every other branch, and any failure to show the dialog, runs the callback directly through
 * executeAction.
 */
package com.vs.cameras.core.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.appbrain.AdId;
import com.appbrain.InterstitialBuilder;
import com.vs.cameras.core.controls.ControlExceptions;
import com.oblaza.android.cameras.config.ControlCamerasConfiguration;
import com.oblaza.android.core.adds.ControlAppBrain;
import com.oblaza.android.dialogs.DialogFragmentWaitForAd;
import com.oblaza.android.library.util.ControlDevice;
import com.oblaza.android.library.util.ControlUsageCounter;

public final class ControlAds
{

    /**
     * Key under which ControlUsageCounter tracks the start-up interstitial timing.
     */
    public static final String SHOW_INTERSTITIAL_ON_START = "ShowInterstitialOnStart";

    public static final String SHOW_REWARDED_AD_ON_START = "ShowRewardedAdOnStart";

    /**
     * Static and mutable, so setting it to true suppresses the start-up ad for every later call
     * until it is reset.
     */
    public static boolean disableInterstitialWhenLinkToCamera = false;

    public static void initApplication(Application application)
    {     
        ControlAppBrain.initAppBrain(application);

        initSmaato(application);
    }

    private static void initSmaato(Application application)
    {
        // Writes "0" for the IABTCF_gdprApplies key into the default shared preferences; commit
        // writes synchronously, so the value is stored before this method returns.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(application);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString("IABTCF_gdprApplies", "0");
        spe.commit();
    }

    public static void showCustomOnStartStatic
            (
                    @NonNull FragmentActivity activity
                    , @Nullable ListenerExecute okExecute
            )
    {
        // Every branch that shows no dialog runs okExecute directly, so the caller continues
        // either way; when the dialog is shown, the callback goes to it instead.
        boolean allowToShowAd = !disableInterstitialWhenLinkToCamera && !ControlDevice.isCrawler();
        if (!allowToShowAd)
        {
            executeAction(okExecute);
            return;
        }

        String idInterstitial = ControlAdSettings.getSettingsValueAdMobInterstitialId
                (
                        activity
                );

        boolean disableAdForIdInterstitial = ControlAdSettings.isSettingsValueDisableAdMobInterstitialId
                (
                        activity
                );

        allowToShowAd = !disableAdForIdInterstitial;
        if (allowToShowAd)
        {
            // Each time this returns false, control falls through to running the callback
            // immediately with no ad.
            boolean timeExpired = ControlUsageCounter.isInNMinutes
                    (
                            activity, SHOW_INTERSTITIAL_ON_START, ControlCamerasConfiguration.SHOW_AD_IN_MINUTES

                    );
            allowToShowAd = timeExpired;
            if (allowToShowAd)
            {
                // timeExpired is true on this path, so initAd's canShowAd check passes; a false
                // result means no dialog was shown, for example because the ID is null or blank.
                boolean resultInitAd = initAd
                        (
                                activity, idInterstitial, timeExpired, okExecute, timeExpired
                        );

                if (!resultInitAd)
                {
                    executeAction(okExecute);
                }
            }
            else
            {
                executeAction(okExecute);
            }
        }
        else
        {
            executeAction(okExecute);
        }
    }
    public static boolean isShowRewardedAdsCall( @NonNull Context context)
    {
        // Uses the counter's WithoutChange variant under its own key and interval, not the
        // start-up interstitial's key.
        return ControlUsageCounter.isInNMinutesWithoutChange
                (
                        context,
                        SHOW_REWARDED_AD_ON_START,
                        ControlCamerasConfiguration.SHOW_REWARDED_AD_CALL_IN_MINUTES
                );
    }
    public static void executeAction(ListenerExecute executeWhenClose)
    {
        // A null callback is allowed and does nothing; an exception thrown by the callback is
        // reported, not passed to the caller.
        if(executeWhenClose != null)
        {
            try
            {
                executeWhenClose.execute();
            }
            catch (Exception ex)
            {
                ControlExceptions.showThrowable(ex);
            }
        }

    }

    private static boolean initAd
            (
                    final FragmentActivity activity,
                    String idInterstitial,
                    boolean canShowAd,
                    ListenerExecute closeExecute,
                    boolean isShowRewardedAdsCall
            )
    {
        // A null, empty or whitespace-only ID yields false, which makes the caller run the
        // callback itself.
        if (idInterstitial == null)
        {
            return false;
        }

        idInterstitial = idInterstitial.trim();
        if (idInterstitial.isEmpty())
        {
            return false;
        }

        if (canShowAd)
        {
            try
            {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // The dialog receives the trimmed ID and the close callback; returning true tells
                // the caller not to run the callback again.
                DialogFragmentWaitForAd.showDialogFragment(fragmentManager, idInterstitial, closeExecute);

                return true;
            }
            catch (Exception ex)
            {
                // A failure to show the dialog also yields false, so the callback still runs once
                // through the caller.
                ControlExceptions.showThrowable(ex);
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    public static void displayInterstitial(
             FragmentActivity activity
            ,   String idInterstitial
            ,   ListenerExecute okExecute,
           final DialogFragment fragment)
    {
        // The dialog is dismissed before okExecute runs, so the callback starts after the
        // dismissal has been requested.
        if (fragment != null)
        {
            fragment.dismiss();
        }

        executeAction(okExecute);
    }

    private static void executeAction(ActionExecute executeWhenClose)
    {
        // Same null and exception handling as the public overload, for the ActionExecute callback
        // type.
        if(executeWhenClose != null)
        {
            try
            {
                executeWhenClose.execute();
            }
            catch (Exception ex)
            {
                ControlExceptions.showThrowable(ex);
            }
        }

    }

    public static InterstitialBuilder getInterstitialAppBrainAd(FragmentActivity activity)
    {
        // Returns an unshown AppBrain interstitial builder set to the PAUSE ad placement; the
        // caller must show it.
        return InterstitialBuilder.create()
                .setAdId(AdId.PAUSE);
    }

    public static boolean initOrShow(Activity context, boolean profilesWasChanges, ListenerExecute okClick)
    {
        // Always returns false.
        return false;
    }

}
