// Stand-in for the Colorful theme library (not served): the normal and dark shade of a theme colour.
package io.multimoon.colorful;

public final class ColorPack {

    private final ColorfulColor normal;
    private final ColorfulColor dark;

    ColorPack(ColorfulColor normal, ColorfulColor dark) {
        this.normal = normal;
        this.dark = dark;
    }

    public ColorfulColor normal() {
        return normal;
    }

    public ColorfulColor dark() {
        return dark;
    }
}
