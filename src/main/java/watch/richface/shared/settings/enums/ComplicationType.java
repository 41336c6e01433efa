/*
 * Catalogue of complication kinds, each carrying an icon drawable and a title string resource,
 * with a name lookup that resolves unknown input to NONE. Constants take the icon first and the
 * title second, the reverse of CryptoCurrency and Currency.
 */
package watch.richface.shared.settings.enums;

import watch.richface.shared.R;

public enum ComplicationType {
    EXTERNAL(R.drawable.ic_settings_external_complications, R.string.title_complication_external),
    WEATHER(R.drawable.ic_settings_weather, R.string.title_complication_weather),
    PHONE_BATTERY(R.drawable.ic_settings_phone_battery, R.string.title_complication_phone_battery),
    FIT_STEPS(R.drawable.ic_settings_steps, R.string.title_complication_steps),
    FIT_DISTANCE(R.drawable.ic_settings_distance, R.string.title_complication_distance),
    FIT_WALKING(R.drawable.ic_settings_walking, R.string.title_complication_walking),
    FIT_RUNNING(R.drawable.ic_settings_running, R.string.title_complication_running),
    FIT_BIKING(R.drawable.ic_settings_biking, R.string.title_complication_biking),
    FIT_CALORIES(R.drawable.ic_settings_calories, R.string.title_complication_calories),
    FIT_STATS(R.drawable.ic_settings_stats, R.string.title_complication_stats),
    STOPWATCH(R.drawable.ic_settings_stopwatch, R.string.title_complication_stopwatch),
    COFFEE_COUNTER(R.drawable.ic_settings_coffee_counter, R.string.title_complication_coffee_counter),
    WATER_COUNTER(R.drawable.ic_settings_water_counter, R.string.title_complication_water_counter),
    HEART_RATE(R.drawable.ic_settings_heart_rate, R.string.title_complication_heart_rate),
    /**
     * Uses the same icon as FIT_STEPS but a different title, so these two constants differ only in
     * their title text.
     */
    BUILT_IN_STEPS(R.drawable.ic_settings_steps, R.string.title_complication_built_in_steps),
    CRYPTO(R.drawable.ic_settings_crypto, R.string.title_complication_crypto),
    NONE(R.drawable.ic_none, R.string.title_complication_none);

    /**
     * Linear scan comparing toString() (the constant name) with the input. A null, mistyped or
     * removed name yields NONE, so renaming a constant makes its old name resolve to NONE.
     */
    public static ComplicationType getComplicationByName(String name) {
        for (ComplicationType complicationType : values()) {
            if (complicationType.toString().equals(name)) {
                return complicationType;
            }
        }
        //default
        return NONE;
    }

    public int getResourceId() {
        return resourceId;
    }

    private int resourceId;

    public int getIconId() {
        return iconId;
    }

    private int iconId;

    /**
     * Argument order is icon, then title. The fields are assigned only here even though they are
     * not declared final.
     */
    ComplicationType(int iconId, int resourceId) {
        this.iconId = iconId;
        this.resourceId = resourceId;
    }
}
