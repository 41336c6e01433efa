/*
 * Three interval choices, each tied to a title string resource; a stored name is turned back into
 * a constant by getTimeByName.
 */
package watch.richface.shared.settings.enums;

import watch.richface.shared.R;

public enum GoogleFitUpdateTime {
    MIN_30(R.string.title_setting_30_minutes),
    HOUR_1(R.string.title_setting_1_hour),
    HOUR_4(R.string.title_setting_4_hours);

    private final int resourceId;

    GoogleFitUpdateTime(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * A null or unknown name falls back to HOUR_1, the default.
     */
    public static GoogleFitUpdateTime getTimeByName(String name) {
        for (GoogleFitUpdateTime time : values()) {
            // An enum's toString is its constant name here, so the match is exact and
            // case-sensitive: "min_30" falls back to HOUR_1.
            if (time.toString().equals(name)) {
                return time;
            }
        }
        return HOUR_1;
    }

    public int getResourceId() {
        return resourceId;
    }
}
