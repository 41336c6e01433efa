/*
 * Every accessor goes through getPreferences, so all reads and writes hit one preferences file.
 * Typed get and save overloads each handle one key; ConfigData is turned to and from JSON by a
 * single shared Gson and stored through the String overloads. Saves use apply, so they return at
 * once.
 */
package watch.richface.shared.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.constants.CommonConstants;

/**
 * Reads and writes the app's default SharedPreferences. The whole ConfigData is kept there too, as
 * JSON under CommonConstants.KEY_CONFIG_DATA.
 */
public class PreferencesUtil {

    private static final Gson GSON = new Gson();

    private PreferencesUtil() {
    }

    public static SharedPreferences getPreferences(Context context) {
        // The same file name that PreferenceManager's default preferences use, so both see the
        // same values.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no ConfigData has been saved yet.
     */
    public static ConfigData getConfigData(Context context) {
        // A null default lets a missing key be told apart from any stored JSON.
        String json = getPrefs(context, CommonConstants.KEY_CONFIG_DATA, (String) null);
        // Malformed stored JSON makes Gson throw instead of returning null.
        return json == null ? null : GSON.fromJson(json, ConfigData.class);
    }

    public static void saveConfigData(Context context, ConfigData configData) {
        savePrefs(context, CommonConstants.KEY_CONFIG_DATA, GSON.toJson(configData));
    }

    public static String getPrefs(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static boolean getPrefs(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static int getPrefs(Context context, String key, int defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void savePrefs(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void savePrefs(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void savePrefs(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
