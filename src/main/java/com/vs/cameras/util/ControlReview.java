/*
 * Shows a rate-the-app dialog when a usage counter allows it; the positive button opens the app's
 * store page and the later button only closes it.
 */
package com.vs.cameras.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.garritia.cameras.tennessee.R;
import com.oblaza.android.library.util.ControlUsageCounter;

public final class ControlReview {

    private static final String ASK_FOR_REVIEW = "AskForReview";

    /**
     * One week in minutes: 7 * 24 * 60 = 10080.
     */
    private static final int ASK_EVERY_MINUTES = 7 * 24 * 60;

    /**
     * Now and then (once a week at most) asks the user to rate the app on its store page.
     */
    public static void askForReview(final Activity activity) {
        // The timing is kept by ControlUsageCounter under the AskForReview key; when it returns
        // false no dialog is shown.
        if (!ControlUsageCounter.isInNMinutes(activity, ASK_FOR_REVIEW, ASK_EVERY_MINUTES)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.review_title)
                .setMessage(R.string.review_message)
                .setPositiveButton(R.string.review_rate, (dialog, which) -> {
                    // The page is chosen by the running app's package name, so the link follows
                    // whichever package is installed.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                })
                .setNegativeButton(R.string.review_later, null)
                .show();
    }
}
