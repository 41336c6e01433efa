package watch.richface.shared.settings.enums;

import java.util.concurrent.TimeUnit;

import watch.richface.shared.R;

public enum ScreenTime {
    DEFAULT(R.string.title_screen_time_default, 0),
    SECONDS_30(R.string.title_setting_30_seconds, TimeUnit.SECONDS.toMillis(30)),
    MIN_1(R.string.title_setting_1_minute, TimeUnit.MINUTES.toMillis(1)),
    MIN_5(R.string.title_setting_5_minutes, TimeUnit.MINUTES.toMillis(5));

    private final int resourceId;
    private final long time;

    /**
     * time is in milliseconds; DEFAULT leaves the screen time to the system.
     */
    ScreenTime(int resourceId, long time) {
        this.resourceId = resourceId;
        this.time = time;
    }

    /**
     * A null or unknown name falls back to DEFAULT.
     */
    public static ScreenTime getScreenTimeByName(String name) {
        for (ScreenTime screenTime : values()) {
            if (screenTime.toString().equals(name)) {
                return screenTime;
            }
        }
        return DEFAULT;
    }

    public int getResourceId() {
        return resourceId;
    }

    public long getTime() {
        return time;
    }
}
