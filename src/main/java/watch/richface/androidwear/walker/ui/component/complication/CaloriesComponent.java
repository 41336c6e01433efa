/*
 * Shows the calories burned from ConfigData in BaseFitComponent's calories layout, drawing the
 * same frame in ambient and interactive modes.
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
 * Calories Fit data component. Displays an icon and the value.
 */

public class CaloriesComponent extends BaseFitComponent {

    public CaloriesComponent(Context context, ComplicationPosition complicationPosition) {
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
        // The current and goal calories are read fresh from ConfigData on every frame.
        drawFitData(canvas, ConfigData.get().currentCalories, ConfigData.get().goalCalories);
    }

    @Override
    protected Bitmap getIcon() {
        return ImageUtil.get().getBitmap("placeholder_small_images", 23);
    }

    @Override
    protected ComplicationType getType() {
        // FIT_CALORIES selects the drawFitData branch that draws the icon 56 units above the
        // position.
        return ComplicationType.FIT_CALORIES;
    }

    /**
     * Ignores the float argument and appends the value read from ConfigData; drawFitData has
     * already cleared sbValue.
     */
    @Override
    protected void setValue(float value) {
        // The (int) cast truncates the stored float, so 123.9 is shown as 123.
        sbValue.append((int) ConfigData.get().currentCalories);
    }

    @Override
    protected String getTitle() {
        return "CALORIES";
    }
}
