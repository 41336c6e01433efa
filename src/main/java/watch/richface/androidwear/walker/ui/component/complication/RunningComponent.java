/*
 * Shows the running duration in a Fit-data slot, ambient and interactive alike. drawFitData gets
 * ConfigData.currentRunningDuration as the current value and the running goal as the second
 * argument. The label text comes from TimeUtil.formatTimeUnit applied to the same duration.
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
 * Running duration Fit data component, against the running goal in minutes.
 */
public class RunningComponent extends BaseFitComponent {

    public RunningComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        // Ambient mode draws exactly as interactive mode does.
        drawInteractiveMode(canvas, data);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        // goalRunning holds minutes and is converted to milliseconds before it is passed. For
        // example, a goal of 30 becomes 1,800,000.
        drawFitData(canvas, ConfigData.get().currentRunningDuration, TimeUnit.MINUTES.toMillis(ConfigData.get().goalRunning));
    }

    @Override
    protected Bitmap getIcon() {
        return ImageUtil.get().getBitmap("placeholder_small_images", 20);
    }

    @Override
    protected ComplicationType getType() {
        return ComplicationType.FIT_RUNNING;
    }

    @Override
    protected void setValue(float value) {
        // The value argument is not used. The text is always formatted from
        // ConfigData.currentRunningDuration at the moment of drawing.
        sbValue.append(TimeUtil.formatTimeUnit(ConfigData.get().currentRunningDuration));
    }

    @Override
    protected String getTitle() {
        return "RUNNING";
    }
}
