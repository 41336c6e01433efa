package watch.richface.shared.settings.enums;

import watch.richface.shared.settings.constants.ComplicationConstants;

/**
 * The four complication slots, in the order of their preference keys "0" to "3". The ordinal is
 * also the slot's complication id.
 */
public enum ComplicationPosition {
    TOP(ComplicationConstants.KEY_TOP_COMPLICATION),
    RIGHT(ComplicationConstants.KEY_RIGHT_COMPLICATION),
    BOTTOM(ComplicationConstants.KEY_BOTTOM_COMPLICATION),
    LEFT(ComplicationConstants.KEY_LEFT_COMPLICATION);

    private final String keyValue;

    ComplicationPosition(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
