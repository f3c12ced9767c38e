/*
 * An ImageView subclass for camera images that adds no behaviour. Its three constructors pass
 * straight to ImageView, so it can be created in code or inflated from XML with attributes and a
 * style.
 */
package com.oblaza.android.cameras.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a camera's image.
 */
public class CameraImageView extends ImageView {

    public CameraImageView(Context context) {
        super(context);
    }

    public CameraImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
