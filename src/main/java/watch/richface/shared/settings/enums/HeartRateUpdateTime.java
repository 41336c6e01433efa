/*
 * Heart-rate update intervals, each pairing an icon and a title with a period in milliseconds. The
 * name lookup falls back to MIN_10.
 */
package watch.richface.shared.settings.enums;

import java.util.concurrent.TimeUnit;

import watch.richface.shared.R;

public enum HeartRateUpdateTime {
    /**
     * MIN_5 stores 300,000 ms and HOUR_1 stores 3,600,000 ms, and the values grow in declaration
     * order.
     */
    MIN_5(R.drawable.ic_settings_update_5m, R.string.title_setting_5_minutes, TimeUnit.MINUTES.toMillis(5)),
    MIN_10(R.drawable.ic_settings_update_10m, R.string.title_setting_10_minutes, TimeUnit.MINUTES.toMillis(10)),
    MIN_30(R.drawable.ic_settings_update_30m, R.string.title_setting_30_minutes, TimeUnit.MINUTES.toMillis(30)),
    HOUR_1(R.drawable.ic_settings_update_1h, R.string.title_setting_1_hour, TimeUnit.HOURS.toMillis(1));

    /**
     * Unlike most lookups here, the default is not the first constant: a null or unknown name
     * gives MIN_10, which is 600,000 ms.
     */
    public static HeartRateUpdateTime getTimeByName(String name) {
        for (HeartRateUpdateTime time : values()) {
            if (time.toString().equals(name)) {
                return time;
            }
        }
        return MIN_10;
    }

    public int getResourceId() {
        return resourceId;
    }

    private int resourceId;

    public int getIconId() {
        return iconId;
    }

    public long getTime(){
        return time;
    }

    private int iconId;

    HeartRateUpdateTime (int iconId, int resourceId, long time){
        this.iconId = iconId;
        this.resourceId = resourceId;
        this.time = time;
    }

    private long time;
}
