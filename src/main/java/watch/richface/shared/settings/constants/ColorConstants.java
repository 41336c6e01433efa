/*
 * Registers default values for six color preference keys and copies stored values into the shared
 * ConfigData. The background and text keys hold color values taken from PresetColor constants. The
 * two preset keys hold a PresetColor ordinal, an index into the enum. setConfigValue maps each key
 * to one ConfigData field; getColorByKey returns the raw int, and getColorBgHueSatByKey resolves
 * it to a PresetColor.
 */
package watch.richface.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.PresetColor;

public class ColorConstants extends CommonConstants {

    public static final String KEY_BG_INTERACTIVE_COLOR = "BG_INTERACTIVE_COLOR";
    public static final String KEY_BG_AMBIENT_COLOR = "BG_AMBIENT_COLOR";
    public static final String KEY_TEXT_INTERACTIVE_COLOR = "TEXT_INTERACTIVE_COLOR";
    public static final String KEY_TEXT_AMBIENT_COLOR = "TEXT_AMBIENT_COLOR";
    public static final String KEY_PRESET_INTERACTIVE_COLOR = "PRESET_INTERACTIVE_COLOR";
    public static final String KEY_PRESET_AMBIENT_COLOR = "PRESET_AMBIENT_COLOR";

    /**
     * Preset defaults are ordinals: for example, KEY_PRESET_AMBIENT_COLOR falls back to
     * PRESET_COLOR_10.ordinal(), not to a color.
     */
    private static final int DEFAULT_PRESET_INTERACTIVE_COLOR = PresetColor.PRESET_COLOR_1.ordinal();
    private static final int DEFAULT_PRESET_AMBIENT_COLOR = PresetColor.PRESET_COLOR_10.ordinal();
    /**
     * Background defaults come from PRESET_COLOR_10's getColorId and text defaults from
     * PRESET_COLOR_1's getTextColor.
     */
    private static final int DEFAULT_VALUE_BG_INTERACTIVE_COLOR = PresetColor.PRESET_COLOR_10.getColorId();
    private static final int DEFAULT_VALUE_BG_AMBIENT_COLOR = PresetColor.PRESET_COLOR_10.getColorId();
    private static final int DEFAULT_VALUE_TEXT_INTERACTIVE_COLOR = PresetColor.PRESET_COLOR_1.getTextColor();
    private static final int DEFAULT_VALUE_TEXT_AMBIENT_COLOR = PresetColor.PRESET_COLOR_1.getTextColor();

    private static ColorConstants instance;

    /**
     * Protected rather than private, so subclasses can build their own instance with their own
     * map.
     */
    protected ColorConstants(ArrayMap<String, Object> defaultValueMap) {
        super(defaultValueMap);
    }

    @Override
    public void loadValues() {
        putKeyValue(KEY_BG_INTERACTIVE_COLOR, DEFAULT_VALUE_BG_INTERACTIVE_COLOR);
        putKeyValue(KEY_BG_AMBIENT_COLOR, DEFAULT_VALUE_BG_AMBIENT_COLOR);
        putKeyValue(KEY_TEXT_INTERACTIVE_COLOR, DEFAULT_VALUE_TEXT_INTERACTIVE_COLOR);
        putKeyValue(KEY_TEXT_AMBIENT_COLOR, DEFAULT_VALUE_TEXT_AMBIENT_COLOR);
        putKeyValue(KEY_PRESET_INTERACTIVE_COLOR, DEFAULT_PRESET_INTERACTIVE_COLOR);
        putKeyValue(KEY_PRESET_AMBIENT_COLOR, DEFAULT_PRESET_AMBIENT_COLOR);
    }

    /**
     * Defaults are fetched through getInstance(), which is this same object when it was built by
     * getInstance. Only the six keys are handled; the fields textColor2, the border colors and the
     * hue and saturation colors are not set here.
     */
    @Override
    public void setConfigValue(Context context, String key) {
        ConfigData config = ConfigData.get();
        switch (key) {
            case KEY_TEXT_AMBIENT_COLOR:
                config.textColorAmbient = PreferencesUtil.getPrefs(context, key, ((Integer) ColorConstants.getInstance().getDefaultValue(key)).intValue());
                break;
            case KEY_PRESET_AMBIENT_COLOR:
                config.presetAmbientId = PreferencesUtil.getPrefs(context, key, ((Integer) ColorConstants.getInstance().getDefaultValue(key)).intValue());
                break;
            case KEY_TEXT_INTERACTIVE_COLOR:
                config.textColor = PreferencesUtil.getPrefs(context, key, ((Integer) getInstance().getDefaultValue(key)).intValue());
                break;

            case KEY_BG_INTERACTIVE_COLOR:
                config.backgroundColor = PreferencesUtil.getPrefs(context, key, ((Integer) ColorConstants.getInstance().getDefaultValue(key)).intValue());
                break;
            case KEY_PRESET_INTERACTIVE_COLOR:
                config.presetId = PreferencesUtil.getPrefs(context, key, ((Integer) ColorConstants.getInstance().getDefaultValue(key)).intValue());
                break;
            case KEY_BG_AMBIENT_COLOR:
                config.backgroundAmbientColor = PreferencesUtil.getPrefs(context, key, ((Integer) ColorConstants.getInstance().getDefaultValue(key)).intValue());
                break;
        }
    }

    public static ColorConstants getInstance() {
        if (instance == null) {
            instance = new ColorConstants(new ArrayMap<>());
        }
        return instance;
    }

    /**
     * The key must be one of the six registered keys. Any other key gives a null default, and the
     * intValue call then throws NullPointerException.
     */
    public int getColorByKey(Context context, String key) {
        return PreferencesUtil.getPrefs(context, key, ((Integer) getInstance().getDefaultValue(key)).intValue());
    }

    /**
     * Meant for the preset keys, whose stored values and defaults are ordinals. For example, with
     * nothing stored, KEY_PRESET_INTERACTIVE_COLOR passes PRESET_COLOR_1's ordinal to
     * getPresetColorById.
     */
    public PresetColor getColorBgHueSatByKey(Context context, String key) {
        return PresetColor.getPresetColorById(PreferencesUtil.getPrefs(context, key, ((Integer) getInstance().getDefaultValue(key)).intValue()));
    }
}
