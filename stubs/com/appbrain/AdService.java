// Stand-in for the AppBrain SDK (not served): an offer-wall menu item that opens nothing.
package com.appbrain;

import android.content.Context;
import android.view.MenuItem;

public class AdService {

    AdService() {
    }

    public CharSequence getOfferWallButtonLabel(Context context) {
        return "More apps";
    }

    /** The click is consumed and nothing is shown. */
    public void setOfferWallMenuItemClickListener(Context context, MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> true);
    }
}
