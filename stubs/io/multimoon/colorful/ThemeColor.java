// Stand-in for the Colorful theme library (not served): the theme colours the default theme uses.
package io.multimoon.colorful;

public enum ThemeColor {

    INDIGO(new ColorPack(new ColorfulColor(0x3F, 0x51, 0xB5), new ColorfulColor(0x30, 0x3F, 0x9F))),
    RED(new ColorPack(new ColorfulColor(0xF4, 0x43, 0x36), new ColorfulColor(0xD3, 0x2F, 0x2F)));

    private final ColorPack colorPack;

    ThemeColor(ColorPack colorPack) {
        this.colorPack = colorPack;
    }

    public ColorPack getColorPack() {
        return colorPack;
    }
}
