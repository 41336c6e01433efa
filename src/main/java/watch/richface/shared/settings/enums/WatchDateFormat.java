package watch.richface.shared.settings.enums;

import watch.richface.shared.R;

/**
 * The five date layouts that DateComponent draws; the names are what it switches on.
 */
public enum WatchDateFormat {
    TYPE_1(R.string.title_date_format_1),
    TYPE_2(R.string.title_date_format_2),
    TYPE_3(R.string.title_date_format_3),
    TYPE_4(R.string.title_date_format_4),
    TYPE_5(R.string.title_date_format_5);

    private final int resourceId;

    WatchDateFormat(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * A null or unknown name falls back to TYPE_1.
     */
    public static WatchDateFormat getFormatByName(String name) {
        for (WatchDateFormat format : values()) {
            if (format.toString().equals(name)) {
                return format;
            }
        }
        return TYPE_1;
    }

    public int getResourceId() {
        return resourceId;
    }
}
