/*
 * Shows the walking figure in the shared fit-style layout. It passes the current walking duration
 * and the walking goal, converted from minutes to milliseconds, to the base drawFitData. It also
 * supplies the icon, type, title and value text that the base uses. Ambient mode draws exactly as
 * interactive mode does.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.concurrent.TimeUnit;

import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;
import watch.richface.shared.time.TimeUtil;

public class WalkingComponent extends BaseFitComponent {

    public WalkingComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        drawInteractiveMode(canvas, objects);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        drawData(canvas);
    }


    private void drawData(Canvas canvas) {
        // The goal setting is in minutes and is converted to milliseconds here. For example, a
        // goal of 30 becomes 1,800,000.
        drawFitData(
                canvas,
                ConfigData.get().currentWalkingDuration,
                TimeUnit.MINUTES.toMillis(ConfigData.get().goalWalking)
        );
    }

    @Override
    protected Bitmap getIcon() {
        return ImageUtil.get().getBitmap("placeholder_small_images", 19);
    }

    @Override
    protected ComplicationType getType() {
        return ComplicationType.FIT_WALKING;
    }

    /**
     * The value argument is ignored. The text always comes from formatting currentWalkingDuration
     * and is appended to the inherited sbValue.
     */
    @Override
    protected void setValue(float value) {
        sbValue.append(TimeUtil.formatTimeUnit(ConfigData.get().currentWalkingDuration));
    }

    @Override
    protected String getTitle() {
        return "WALKING";
    }

}
