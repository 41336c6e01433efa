/*
 * Supplies angle, radius, text size and text direction for a shortcut label on the upper half of a
 * round bezel, through overrides of the base round-shortcut class. The shortcut type is looked up
 * from the position key on initialization and on each update. Unlike the bottom component,
 * getTitle returns a fixed text rather than the looked-up type's name.
 */
package watch.richface.androidwear.walker.ui.component;

import android.content.Context;

import java.util.Locale;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.shared.settings.constants.BezelShortcutConstants;
import watch.richface.shared.settings.enums.BezelShortcutType;

public class BezelTopShortcutsComponent extends BaseRoundShortcutsComponent {

    private String positionType;
    private BezelShortcutType bezelShortcutType;
    private String title;

    public BezelTopShortcutsComponent(Context context, String positionType) {
        super(context, positionType);
        this.positionType = positionType;
    }

    @Override
    public void initComponent(Position position) {
        super.initComponent(position);

        updateShortcut(context, positionType);
    }

    private void updateShortcut(Context context, String positionType) {
        // A null type from this lookup would throw on the next line when its resource id is read.
        bezelShortcutType = BezelShortcutConstants.getInstance().getBezelShortcutType(context, positionType);
        title = context.getString(bezelShortcutType.getResourceId()).toUpperCase(Locale.ROOT);
    }

    @Override public void onUpdate() {
        super.onUpdate();
        updateShortcut(context, positionType);
    }

    @Override
    public int getDegree() {
        // Any key other than the two top ones falls back to 135, the top-left angle.
        switch (positionType) {
            case "top_left_shortcut":
                return 135;
            case "top_right_shortcut":
                return 45;
        }
        return 135;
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
        // Top labels keep their normal direction, while the bottom component returns true here.
        return false;
    }

    @Override public int getTextSize() {
        return 21;
    }

    @Override public String getTitle() {
        return "STEPS GOAL";
    }
}
