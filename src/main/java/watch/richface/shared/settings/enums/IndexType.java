/*
 * Two dial index styles, each with a title string and a drawable. The lookup compares name() and
 * defaults to INDEX_1.
 */
package watch.richface.shared.settings.enums;

import watch.richface.shared.R;

public enum IndexType {
    INDEX_1(R.string.title_settings_index_type_1, R.drawable.ic_settings_index_type_1),
    INDEX_2(R.string.title_settings_index_type_2, R.drawable.ic_settings_index_type_2);

    IndexType(int resourceId, int drawableId) {
        this.resourceId = resourceId;
        this.drawableId = drawableId;
    }

    public static IndexType getIndexByName(String name) {
        for (IndexType indexType : values()) {
            if (indexType.name().equals(name)) {
                return indexType;
            }
        }
        return INDEX_1;
    }

    public int getDrawableId() {
        return drawableId;
    }

    private int drawableId;

    public int getResourceId() {
        return resourceId;
    }

    private int resourceId;

    /**
     * Changes the enum constant itself, so the new id is seen by every caller of getResourceId()
     * on that constant for the rest of the process.
     */
    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

}
