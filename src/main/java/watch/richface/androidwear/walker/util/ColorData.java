/*
 * Holds the colours of one PresetColor in public final fields. BaseComponent.getColorData builds a
 * new instance on each call for the ambient or interactive preset.
 */
package watch.richface.androidwear.walker.util;

import watch.richface.shared.settings.enums.HSLColor;
import watch.richface.shared.settings.enums.PresetColor;

/**
 * The colours a component draws with, taken from the colour preset in force.
 */
public class ColorData {

    public final boolean darkMode;
    public final int textColor;
    public final int textColor2;
    public final int additionalColor2;
    public final int bgColor;
    public final HSLColor hslColor2;

    /**
     * Each value is read from the preset once, here. Later reads of the fields do not consult the
     * preset again.
     */
    public ColorData(PresetColor presetColor) {
        darkMode = presetColor.isDarkMode();
        textColor = presetColor.getTextColor();
        textColor2 = presetColor.getTextColor2();
        additionalColor2 = presetColor.getAdditionalColor2();
        bgColor = presetColor.getBgColor();
        hslColor2 = presetColor.getHslColor2();
    }
}
