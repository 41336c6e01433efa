/*
 * Registers default complication types for the four watch positions and copies stored choices into
 * the shared ConfigData. The positions use the keys "0" top, "1" right, "2" bottom and "3" left.
 * getInstance creates the single instance, and the base constructor fills the defaults through
 * loadValues. setConfigValue reads a key from PreferencesUtil with that fallback and sets the
 * matching ConfigData field. getComplicationType turns the stored name into a ComplicationType
 * with getComplicationByName.
 */
package watch.richface.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationType;

public class ComplicationConstants extends CommonConstants {

    public static final String EXTRA_COMPLICATION_SUPPORTED_TYPES = "EXTRA_COMPLICATION_SUPPORTED_TYPES";
    public static final String EXTRA_COMPLICATION_POSITION_ID = "EXTRA_COMPLICATION_POSITION_ID";
    public static final String EXTRA_COMPLICATION_POSITION_PREF = "EXTRA_COMPLICATION_POSITION_PREF";
    public static final String KEY_COMPLICATION_PROVIDER_NAME = "EXTRA_COMPLICATION_PROVIDER_NAME_";
    /**
     * These digit strings are used directly as preference keys, so any other preference stored
     * under "0" to "3" would collide with them.
     */
    public static final String KEY_TOP_COMPLICATION = "0";
    public static final String KEY_RIGHT_COMPLICATION = "1";
    public static final String KEY_BOTTOM_COMPLICATION = "2";
    public static final String KEY_LEFT_COMPLICATION = "3";
    /**
     * Top defaults to WEATHER, right and bottom to HEART_RATE, and left to BUILT_IN_STEPS, each
     * stored as the enum toString value.
     */
    public static final String KEY_DEFAULT_VALUE_TOP_COMPLICATION = ComplicationType.WEATHER.toString();
    public static final String KEY_DEFAULT_VALUE_RIGHT_COMPLICATION = ComplicationType.HEART_RATE.toString();
    public static final String KEY_DEFAULT_VALUE_BOTTOM_COMPLICATION = ComplicationType.HEART_RATE.toString();
    public static final String KEY_DEFAULT_VALUE_LEFT_COMPLICATION = ComplicationType.BUILT_IN_STEPS.toString();
    public static final String PREFIX_PLACEHOLDER = "placeHolder_";
    private static ComplicationConstants instance;

    private ComplicationConstants(ArrayMap<String, Object> defaultValueMap) {
        super(defaultValueMap);
    }

    @Override
    public void loadValues() {
        putKeyValue(KEY_TOP_COMPLICATION, KEY_DEFAULT_VALUE_TOP_COMPLICATION);
        putKeyValue(KEY_RIGHT_COMPLICATION, KEY_DEFAULT_VALUE_RIGHT_COMPLICATION);
        putKeyValue(KEY_BOTTOM_COMPLICATION, KEY_DEFAULT_VALUE_BOTTOM_COMPLICATION);
        putKeyValue(KEY_LEFT_COMPLICATION, KEY_DEFAULT_VALUE_LEFT_COMPLICATION);
    }

    @Override
    public void setConfigValue(Context context, String key) {
        ConfigData config = ConfigData.get();
        switch (key) {
            case KEY_TOP_COMPLICATION:
                config.topComplication = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            case KEY_RIGHT_COMPLICATION:
                config.rightComplication = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            case KEY_BOTTOM_COMPLICATION:
                config.bottomComplication = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            case KEY_LEFT_COMPLICATION:
                config.leftComplication = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
        }
    }

    public static ComplicationConstants getInstance() {
        if (instance == null) {
            instance = new ComplicationConstants(new ArrayMap<>());
        }
        return instance;
    }

    /**
     * For example, with nothing stored under "3", this returns BUILT_IN_STEPS's toString value. An
     * unregistered key gives null when nothing is stored.
     */
    public String getComplicationTypeName(Context context, String key) {
        return PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
    }

    /**
     * Whatever getComplicationByName does with an unknown or null name decides the result here.
     */
    public ComplicationType getComplicationType(Context context, String key) {
           return ComplicationType.getComplicationByName(getComplicationTypeName(context, key));
    }
}
