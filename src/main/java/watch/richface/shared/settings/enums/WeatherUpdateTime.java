/*
 * Choices for how often the weather is refreshed. Each holds its title resource and its interval,
 * and a stored name is mapped back to its choice.
 */
package watch.richface.shared.settings.enums;

import java.util.concurrent.TimeUnit;

import watch.richface.shared.R;

public enum WeatherUpdateTime {
    /**
     * TimeUnit converts when the class loads: MIN_30 holds 1800, HOUR_1 holds 3600, HOUR_4 holds
     * 14400 and HOUR_12 holds 43200.
     */
    MIN_30(R.string.title_setting_30_minutes, TimeUnit.MINUTES.toSeconds(30)),
    HOUR_1(R.string.title_setting_1_hour, TimeUnit.HOURS.toSeconds(1)),
    HOUR_4(R.string.title_setting_4_hours, TimeUnit.HOURS.toSeconds(4)),
    HOUR_12(R.string.title_setting_12_hours, TimeUnit.HOURS.toSeconds(12));

    private final int resourceId;
    private final long time;

    /**
     * time is in seconds, unlike the other update times, which hold milliseconds.
     */
    WeatherUpdateTime(int resourceId, long time) {
        this.resourceId = resourceId;
        this.time = time;
    }

    /**
     * A null or unknown name falls back to HOUR_1.
     */
    public static WeatherUpdateTime getTimeByName(String name) {
        for (WeatherUpdateTime time : values()) {
            // toString() is not overridden, so it returns the constant's name and the match is
            // exact and case-sensitive.
            if (time.toString().equals(name)) {
                return time;
            }
        }
        return HOUR_1;
    }

    public int getResourceId() {
        return resourceId;
    }

    public long getTime() {
        // A value in milliseconds needs a factor of 1000: HOUR_1 returns 3600, which is 3,600,000
        // ms.
        return time;
    }
}
