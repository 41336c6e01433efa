/*
 * Base for the settings groups. Each subclass registers key-to-default pairs in loadValues, which
 * the constructor calls, and implements setConfigValue to copy one stored preference into the
 * shared ConfigData. The class also collects string constants shared across the app: text
 * fragments for formatting, data-layer message paths, action and extra names, and preference keys.
 */
package watch.richface.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

public abstract class CommonConstants {

    protected static final String ACTION = "ACTION_";
    protected static final String EXTRA = "EXTRA_";

    public static final String AM = "AM";
    public static final String PM = "PM";

    /**
     * Despite its name, this holds a single space, not an empty string.
     */
    public static final String EMPTY = " ";
    public static final String POINT = ".";
    public static final String COLON = ":";
    public static final String COMMA = ",";
    public static final String DASH = "-";
    public static final String SLASH = "/";
    public static final String DEGREE = "°";
    public static final String ZERO = "0";
    public static final String PERCENTAGE = "%";

    // Path
    public static final String PATH = "/walker_wear";
    public static final String SETTINGS_DATA_PATH = "/walker_wear_settings_data";
    public static final String WEATHER_DATA_PATH = "/walker_wear_weather_data";
    public static final String GOOGLE_FIT_DATA_PATH = "/walker_wear_google_fit_data";
    public static final String CRYPTO_DATA_PATH = "/walker_wear_crypto_data";
    public static final String PHONE_BATTERY_PATH = "/walker_wear_phone_battery_data";
    public static final String START_WATCH_FACE_PATH = "/walker_wear_start_watchface";
    public static final String STOP_WATCH_FACE_PATH = "/walker_wear_stop_watchface";
    public static final String REQUEST_GOOGLE_FIT_PATH = "/walker_wear_request_google_fit";
    public static final String REQUEST_WEATHER_PATH = "/walker_wear_request_weather";
    public static final String OPEN_SETTINGS_ON_PHONE_PATH = "/walker_wear_open_settings_on_phone";

    // Actions
    public static final String ACTION_UPDATE_WEATHER = ACTION + "UPDATE_WEATHER";
    /**
     * Concatenation with the ACTION prefix gives the literal "ACTION_UPDATE_GOOGLE_FIT".
     */
    public static final String ACTION_UPDATE_GOOGLE_FIT = ACTION + "UPDATE_GOOGLE_FIT";

    // Extras
    public static final String REGISTER_TOKEN = "token";
    public static final String INTERACTIVE = EXTRA + "INTERACTIVE";
    public static final String FIT_DATA_FROM_PHONE = EXTRA + "FIT_DATA_FROM_PHONE";

    public static final String STARTED = "started";
    public static final String STOPPED = "stopped";
    public static final String KEY_CONFIG_DATA = "KEY_CONFIG_DATA";
    public static final String KEY_CRYPTO_DATA = "CRYPTO_DATA";
    public static final String KEY_BUY_PREMIUM = "BUY_PREMIUM";
    public static final String PREMIUM_SKU = "premium_walker_sku";

    public static final String WEAR_2 = "wear2";

    /**
     * Package-private. The constructor replaces the map made here with the one the caller passes
     * in, so the caller's map is the one that gets filled.
     */
    ArrayMap<String, Object> defaultValueMap = new ArrayMap<>();

    /**
     * loadValues runs inside this constructor, before any subclass instance field initialisers
     * run. The subclasses here read only static constants, so their defaults are ready at that
     * point.
     */
    protected CommonConstants(ArrayMap<String, Object> defaultValueMap) {
        this.defaultValueMap = defaultValueMap;
        loadValues();
    }

    /**
     * Putting the same key twice keeps only the last value.
     */
    protected void putKeyValue(String key, Object value) {
        defaultValueMap.put(key, value);
    }

    protected abstract void loadValues();

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the caller
     * uses the result. A missing key returns null.
     */
    public <T> T getDefaultValue(String key) {
        if (defaultValueMap.containsKey(key)) {
            return (T) defaultValueMap.get(key);
        } else {
            return null;
        }
    }

    /**
     * Returns the live map, so changes the caller makes alter the defaults used later.
     */
    public ArrayMap<String, Object> getDefaultValueMap() {
        return defaultValueMap;
    }

    /**
     * Implementations read the key's stored value, falling back to getDefaultValue(key), and
     * assign it to a field of ConfigData.get().
     */
    public abstract void setConfigValue(Context context, String key);
}
