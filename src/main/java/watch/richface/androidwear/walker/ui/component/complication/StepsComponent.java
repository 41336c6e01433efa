/*
 * Shows today's step count in a Fit-data slot, ambient and interactive alike. drawFitData gets
 * ConfigData.currentSteps against ConfigData.goalSteps. setValue appends the raw step count to the
 * inherited sbValue.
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
 * Steps Fit data component: today's steps from the phone, against the steps goal.
 */
public class StepsComponent extends BaseFitComponent {

    public StepsComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        // Ambient mode draws exactly as interactive mode does.
        drawInteractiveMode(canvas, data);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        // Both numbers are passed unconverted, unlike the running component, which turns its goal
        // from minutes into milliseconds.
        drawFitData(canvas, ConfigData.get().currentSteps, ConfigData.get().goalSteps);
    }

    @Override
    protected Bitmap getIcon() {
        return ImageUtil.get().getBitmap("placeholder_small_images", 15);
    }

    @Override
    protected ComplicationType getType() {
        return ComplicationType.FIT_STEPS;
    }

    @Override
    protected void setValue(float value) {
        // The value argument is not used. The text is the raw currentSteps number, with no
        // grouping or unit.
        sbValue.append(ConfigData.get().currentSteps);
    }

    @Override
    protected String getTitle() {
        return "STEPS";
    }
}
