/*
 * Refresh intervals offered for crypto data. Each constant holds an icon, a title and its length
 * in milliseconds, and unknown names resolve to HOUR_1.
 */
package watch.richface.shared.settings.enums;

import java.util.concurrent.TimeUnit;

import watch.richface.shared.R;

public enum CryptoUpdateTime {
    /**
     * TimeUnit converts when the enum is initialised, so HOUR_1 stores 3,600,000 and HOUR_4 stores
     * 14,400,000 milliseconds.
     */
    HOUR_1(R.drawable.ic_settings_update_1h, R.string.title_setting_1_hour, TimeUnit.HOURS.toMillis(1)),
    HOUR_4(R.drawable.ic_settings_update_4h, R.string.title_setting_4_hours, TimeUnit.HOURS.toMillis(4)),
    HOUR_12(R.drawable.ic_settings_update_12h, R.string.title_setting_12_hours, TimeUnit.HOURS.toMillis(12));

    public static CryptoUpdateTime getTimeByName(String name) {
        for (CryptoUpdateTime time : values()) {
            if (time.toString().equals(name)) {
                return time;
            }
        }
        return HOUR_1;
    }

    public int getResourceId() {
        return resourceId;
    }

    private int resourceId;

    public int getIconId() {
        return iconId;
    }

    private int iconId;

    CryptoUpdateTime(int iconId, int resourceId, long time) {
        this.iconId = iconId;
        this.resourceId = resourceId;
        this.time = time;
    }

    /**
     * Returns milliseconds, for example 43,200,000 for HOUR_12.
     */
    public long getTime() {
        return time;
    }

    private long time;
}
