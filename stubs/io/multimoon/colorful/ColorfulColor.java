// Stand-in for the Colorful theme library (not served): an opaque RGB colour.
package io.multimoon.colorful;

import android.graphics.Color;

public final class ColorfulColor {

    private final int red;
    private final int green;
    private final int blue;

    ColorfulColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int asInt() {
        return Color.rgb(red, green, blue);
    }
}
