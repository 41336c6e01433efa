/*
 * Connects four bezel-corner preference keys to default BezelShortcutType names and copies stored
 * choices into the shared ConfigData. getInstance builds the single instance, and the base
 * constructor fills the default map through loadValues. setConfigValue reads one key from
 * PreferencesUtil, falls back to that key's default, and writes the result into the matching
 * ConfigData field. getBezelShortcutType turns the stored name into the enum with
 * BezelShortcutType.getShortcutByName.
 */
package watch.richface.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.BezelShortcutType;

public class BezelShortcutConstants extends CommonConstants {

    public static final String KEY_TOP_RIGHT_SHORTCUT = "top_right_shortcut";
    public static final String KEY_BOTTOM_RIGHT_SHORTCUT = "bottom_right_shortcut";
    public static final String KEY_BOTTOM_LEFT_SHORTCUT = "bottom_left_shortcut";
    public static final String KEY_TOP_LEFT_SHORTCUT = "top_left_shortcut";
    private static BezelShortcutConstants instance;

    private BezelShortcutConstants(ArrayMap<String, Object> defaultValueMap) {
        super(defaultValueMap);
    }

    /**
     * Both right corners default to STOPWATCH and both left corners to ALARM, stored as the enum
     * toString values. These static fields are set when the class initialises, so they are ready
     * before loadValues runs.
     */
    public static final String KEY_DEFAULT_VALUE_TOP_RIGHT_SHORTCUT = BezelShortcutType.STOPWATCH.toString();
    public static final String KEY_DEFAULT_VALUE_BOTTOM_RIGHT_SHORTCUT = BezelShortcutType.STOPWATCH.toString();
    public static final String KEY_DEFAULT_VALUE_TOP_LEFT_SHORTCUT = BezelShortcutType.ALARM.toString();
    public static final String KEY_DEFAULT_VALUE_BOTTOM_LEFT_SHORTCUT = BezelShortcutType.ALARM.toString();

    @Override
    protected void loadValues() {
        putKeyValue(KEY_TOP_RIGHT_SHORTCUT, KEY_DEFAULT_VALUE_TOP_RIGHT_SHORTCUT);
        putKeyValue(KEY_BOTTOM_RIGHT_SHORTCUT, KEY_DEFAULT_VALUE_BOTTOM_RIGHT_SHORTCUT);
        putKeyValue(KEY_TOP_LEFT_SHORTCUT, KEY_DEFAULT_VALUE_TOP_LEFT_SHORTCUT);
        putKeyValue(KEY_BOTTOM_LEFT_SHORTCUT, KEY_DEFAULT_VALUE_BOTTOM_LEFT_SHORTCUT);
    }

    @Override
    public void setConfigValue(Context context, String key) {
        ConfigData config = ConfigData.get();
        switch (key) {
            case KEY_BOTTOM_RIGHT_SHORTCUT:
                config.bottomRightBezelShortcut = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            case KEY_TOP_RIGHT_SHORTCUT:
                config.topRightBezelShortcut = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            case KEY_BOTTOM_LEFT_SHORTCUT:
                config.bottomLeftBezelShortcut = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            case KEY_TOP_LEFT_SHORTCUT:
                config.topLeftBezelShortcut = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;

        }
    }

    public static BezelShortcutConstants getInstance() {
        if (instance == null) {
            instance = new BezelShortcutConstants(new ArrayMap<>());
        }
        return instance;
    }

    /**
     * For a key with no registered default the fallback is null, so the result is null when
     * nothing is stored either.
     */
    public String getBezelShortcutTypeName(Context context, String key) {
        return PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
    }

    public BezelShortcutType getBezelShortcutType(Context context, String key) {
        return BezelShortcutType.getShortcutByName(getBezelShortcutTypeName(context, key));
    }
}
