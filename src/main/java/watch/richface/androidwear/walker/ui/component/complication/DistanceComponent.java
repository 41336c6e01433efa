/*
 * Shows the current distance as a fit complication, converted to kilometres or miles by the
 * configured unit and passed with the distance goal to the shared fit drawing. Ambient mode draws
 * exactly as interactive mode does.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.shared.fit.DistanceUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;
import watch.richface.shared.settings.enums.DistanceUnit;

public class DistanceComponent extends BaseFitComponent {
    public DistanceComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
      drawInteractiveMode(canvas, params);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        drawData(canvas);
    }

    private void drawData(Canvas canvas) {
        // Kilometres only when distanceUnit equals the KM enum name; any other value, including
        // null, gives miles.
        float value = DistanceUnit.KM.name().equals(ConfigData.get().distanceUnit) ?
              DistanceUtil.convertDistanceInKm(ConfigData.get().currentDistance) :
              DistanceUtil.convertDistanceInMiles(ConfigData.get().currentDistance);

        drawFitData(canvas, value, ConfigData.get().goalDistance);
    }


    @Override
    protected Bitmap getIcon() {
        return ImageUtil.get().getBitmap("placeholder_small_images", 17);
    }

    @Override
    protected ComplicationType getType() {
        return ComplicationType.FIT_DISTANCE;
    }

    /**
     * The value argument is ignored: the distance is recomputed from ConfigData with the same unit
     * rule, and the float is appended in Float.toString form, so 3.5 is appended as 3.5.
     */
    @Override
    protected void setValue(float value) {
       float currentValue = DistanceUnit.KM.name().equals(ConfigData.get().distanceUnit) ?
              DistanceUtil.convertDistanceInKm(ConfigData.get().currentDistance) :
              DistanceUtil.convertDistanceInMiles(ConfigData.get().currentDistance);

        sbValue.append(currentValue);
    }

    @Override
    protected String getTitle() {
        return "DISTANCE";
    }
}
