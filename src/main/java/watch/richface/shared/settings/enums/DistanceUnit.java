package watch.richface.shared.settings.enums;

import watch.richface.shared.R;

public enum DistanceUnit {
    KM(R.string.km),
    MILES(R.string.miles);

    private final int resourceId;

    DistanceUnit(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * A null or unknown name falls back to MILES, the default unit.
     */
    public static DistanceUnit getUnitTimeByName(String name) {
        for (DistanceUnit unit : values()) {
            if (unit.toString().equals(name)) {
                return unit;
            }
        }
        return MILES;
    }

    public int getResourceId() {
        return resourceId;
    }
}
