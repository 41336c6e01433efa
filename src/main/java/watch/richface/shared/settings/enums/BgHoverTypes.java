package watch.richface.shared.settings.enums;

import watch.richface.shared.R;

/**
 * The kind of numbers on the background.
 */
public enum BgHoverTypes {
    BG_ARAB_NUMBER(R.string.title_bg_arab_number),
    BG_ROMAN_NUMBER(R.string.title_bg_roman_number);

    private final int resourceId;

    BgHoverTypes(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * A null or unknown name falls back to BG_ARAB_NUMBER.
     */
    public static BgHoverTypes getNumbersByName(String name) {
        for (BgHoverTypes type : values()) {
            if (type.toString().equals(name)) {
                return type;
            }
        }
        return BG_ARAB_NUMBER;
    }

    public int getResourceId() {
        return resourceId;
    }
}
