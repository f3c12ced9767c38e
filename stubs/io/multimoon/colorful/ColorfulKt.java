// Stand-in for the Colorful theme library (not served): a fixed default theme.
package io.multimoon.colorful;

public final class ColorfulKt {

    private static final ColorfulDelegate colorful = new ColorfulDelegate(ThemeColor.INDIGO, ThemeColor.RED);

    private ColorfulKt() {
    }

    public static ColorfulDelegate Colorful() {
        return colorful;
    }
}
