/*
 * Shows the heart rate in a Fit-data slot. Both modes draw alike: the inherited drawFitData gets
 * ConfigData.heartRate as the current value and 0 as the goal. setValue then fills the inherited
 * sbValue with that reading, or with "..." while ConfigData.readingHeartRate is set.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;

/**
 * Heart rate component: the last reading, or "..." while the sensor is being read.
 */
public class HeartRateComponent extends BaseFitComponent {

    public HeartRateComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        // Ambient mode draws exactly as interactive mode does.
        drawInteractiveMode(canvas, data);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        // A goal of 0 is passed here, where the steps and running components pass a configured
        // goal.
        drawFitData(canvas, ConfigData.get().heartRate, 0);
    }

    @Override
    protected Bitmap getIcon() {
        return ImageUtil.get().getBitmap("placeholder_small_images", 25);
    }

    @Override
    protected ComplicationType getType() {
        return ComplicationType.HEART_RATE;
    }

    @Override
    protected void setValue(float value) {
        // The value argument is not used. The text comes from ConfigData, so while a reading is in
        // progress "..." is shown instead of the last heartRate.
        if (ConfigData.get().readingHeartRate) {
            sbValue.append("...");
        } else {
            sbValue.append(ConfigData.get().heartRate);
        }
    }

    @Override
    protected String getTitle() {
        return "HEART RATE";
    }
}
