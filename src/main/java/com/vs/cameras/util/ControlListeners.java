package com.vs.cameras.util;

import android.view.View;

public final class ControlListeners {

    private ControlListeners() {
    }

    /** Takes the click listeners off the views, so that their clicks go to the list they are in. */
    public static void nullClickListeners(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(null);
                view.setClickable(false);
            }
        }
    }
}
