/*
 * Temperature units the user can choose. Each pairs a string resource for its title with the
 * symbol printed after a temperature, and a stored name is turned back into a unit here.
 */
package watch.richface.shared.settings.enums;

import watch.richface.shared.R;

/**
 * Stored by name() in ConfigData.weatherUnit.
 */
public enum WeatherUnit {
    CELSIUS(R.string.title_weather_unit_celsius, "°C"),
    FAHRENHEIT(R.string.title_weather_unit_fahrenheit, "°F");

    private final int resourceId;
    private final String shortCode;

    WeatherUnit(int resourceId, String shortCode) {
        this.resourceId = resourceId;
        this.shortCode = shortCode;
    }

    /**
     * A null or unknown name falls back to FAHRENHEIT, the default unit.
     */
    public static WeatherUnit getUnitTimeByName(String name) {
        for (WeatherUnit unit : values()) {
            // The match is exact and case-sensitive, so "celsius" matches nothing and ends at the
            // fallback.
            if (unit.name().equals(name)) {
                return unit;
            }
        }
        return FAHRENHEIT;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getShortCode() {
        return shortCode;
    }
}
