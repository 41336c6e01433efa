/*
 * Supplies the settings for a shortcut label on the lower half of a round bezel, through overrides
 * of the base round-shortcut class: angle, radius, text size, flipped text direction and title.
 * The shortcut type is looked up from the position key on initialization and again on every
 * update. The title is that type's string resource in upper case. getTitle and
 * getBezelShortcutType return null until initComponent has run.
 */
package watch.richface.androidwear.walker.ui.component;

import android.content.Context;

import java.util.Locale;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.shared.settings.constants.BezelShortcutConstants;
import watch.richface.shared.settings.enums.BezelShortcutType;

public class BezelBottomShortcutsComponent extends BaseRoundShortcutsComponent {

    private final String positionType;
    private BezelShortcutType bezelShortcutType;
    private String title;

    public BezelBottomShortcutsComponent(Context context, String positionType) {
        super(context, positionType);
        this.positionType = positionType;
    }

    @Override
    public void initComponent(Position position) {
        super.initComponent(position);

        updateShortcut(context, positionType);
    }

    private void updateShortcut(Context context, String positionType) {
        // The type is resolved per position key, so each bottom position can map to its own
        // shortcut; a null result would throw on the next line when its resource id is read.
        bezelShortcutType = BezelShortcutConstants.getInstance().getBezelShortcutType(context, positionType);
        // Locale.ROOT keeps the upper-casing the same whatever the device language is.
        title = context.getString(bezelShortcutType.getResourceId()).toUpperCase(Locale.ROOT);
    }

    @Override public void onUpdate() {
        super.onUpdate();
        updateShortcut(context, positionType);
    }

    @Override
    public int getDegree() {
        // Any key other than the two bottom ones falls back to 225, the bottom-left angle.
        switch (positionType) {
            case "bottom_left_shortcut":
                return 225;
            case "bottom_right_shortcut":
                return 314;
        }
        return 225 ;
    }

    @Override
    public BezelShortcutType getBezelShortcutType() {
        return bezelShortcutType;
    }

    @Override
    public int getRadius() {
        return 690;
    }

    @Override public boolean isTextDirectionFlipped() {
        return true;
    }

    @Override public int getTextSize() {
        return 17;
    }

    @Override public String getTitle() {
        return title;
    }
}
