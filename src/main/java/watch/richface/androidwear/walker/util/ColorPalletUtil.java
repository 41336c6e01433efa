package watch.richface.androidwear.walker.util;

import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.PresetColor;

public class ColorPalletUtil {

    private ColorPalletUtil() {
    }

    /**
     * Moves the interactive colours to the next preset, after the last back to the first.
     */
    public static void setColorPallet() {
        ConfigData configData = ConfigData.get();
        configData.presetId = (configData.presetId + 1) % PresetColor.values().length;
    }
}
