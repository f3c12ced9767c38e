// Stand-in for the Colorful theme library (not served): the current theme's primary and accent colours.
package io.multimoon.colorful;

public final class ColorfulDelegate {

    private final ThemeColor primaryColor;
    private final ThemeColor accentColor;

    ColorfulDelegate(ThemeColor primaryColor, ThemeColor accentColor) {
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
    }

    public ThemeColor getPrimaryColor() {
        return primaryColor;
    }

    public ThemeColor getAccentColor() {
        return accentColor;
    }
}
