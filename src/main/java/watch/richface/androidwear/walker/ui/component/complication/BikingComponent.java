/*
 * Shows the biking duration from ConfigData in BaseFitComponent's shared walking-style layout,
 * drawing the same frame in ambient and interactive modes.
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

/**
 * Biking duration Fit data component. Displays an icon and the value.
 */

public class BikingComponent extends BaseFitComponent {

    public BikingComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        drawInteractiveMode(canvas, data);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        drawData(canvas);
    }

    private void drawData(Canvas canvas) {
        // The goal is stored in minutes and converted to milliseconds, so a goalBiking of 30
        // becomes 1,800,000.
        drawFitData(canvas, ConfigData.get().currentBikingDuration, TimeUnit.MINUTES.toMillis(ConfigData.get().goalBiking));
    }

    @Override
    protected Bitmap getIcon() {
        return ImageUtil.get().getBitmap("placeholder_small_images", 21);
    }

    @Override
    protected ComplicationType getType() {
        // FIT_BIKING selects the drawFitData branch that draws the icon 64 units above the
        // position.
        return ComplicationType.FIT_BIKING;
    }

    @Override
    protected void setValue(float value) {
        // Formats currentBikingDuration, read again from ConfigData, with TimeUtil.formatTimeUnit
        // rather than using the float argument; drawFitData has already cleared sbValue.
        sbValue.append(TimeUtil.formatTimeUnit(ConfigData.get().currentBikingDuration));
    }

    @Override
    protected String getTitle() {
        return "BIKING";
    }
}
