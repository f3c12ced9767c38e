// Stand-in for loopj's android-smart-image-view (not served): loads the bitmap of an image url.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapLoader {

    Bitmap getBitmap(Context context, String url);
}
