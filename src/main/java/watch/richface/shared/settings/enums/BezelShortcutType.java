/*
 * Fixed set of bezel shortcut choices, each pairing an icon drawable with a title string resource.
 * The lookups turn a stored name back into a constant, or a constant into its position in
 * values().
 */
package watch.richface.shared.settings.enums;

import watch.richface.shared.R;

public enum BezelShortcutType {
    SETTINGS(R.drawable.ic_settings_outline, R.string.title_settings),
    ALARM(R.drawable.ic_settings_alarm, R.string.title_alarm),
    TIMER(R.drawable.ic_settings_timer, R.string.title_timer),
    FIND_PHONE(R.drawable.ic_settings_find_phone, R.string.title_findphone),
    STOPWATCH(R.drawable.ic_settings_stopwatch, R.string.title_stopwatch),
    MAP(R.drawable.ic_settings_map, R.string.title_map),
    FLASHLIGHT(R.drawable.ic_settings_flashlight, R.string.title_flashlight);


    /**
     * Matches by toString(), which is the constant name because no constant overrides it; a null,
     * empty or unknown name falls back to SETTINGS instead of failing.
     */
    public static BezelShortcutType getShortcutByName(String name) {
        for (BezelShortcutType shortcutType : values()) {
            if (shortcutType.toString().equals(name)) {
                return shortcutType;
            }
        }
        return SETTINGS;
    }

    /**
     * Scans values() for the constant with the same name, so the result equals its ordinal (TIMER
     * gives 2); a null type throws NullPointerException at name().
     */
    public static int getIndexByName(BezelShortcutType type){
        for (int i = 0; i<BezelShortcutType.values().length; i++){
            BezelShortcutType candidate = BezelShortcutType.values()[i];
            if (type.name().equals(candidate.name())){
                return i;
            }
        }
        return type.ordinal();
    }

    public int getResourceId() {
        return resourceId;
    }

    private final int resourceId;
    private final int iconId;

    public int getIconId() {
        return iconId;
    }

    BezelShortcutType(int iconId, int resourceId) {
        this.iconId = iconId;
        this.resourceId = resourceId;
    }
}
