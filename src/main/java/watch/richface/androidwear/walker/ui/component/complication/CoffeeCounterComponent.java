/*
 * Supplies the coffee count, bitmap, title and animation resource to BaseCounterComponent, which
 * draws them with the coffee-specific icon offset and palette colour.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;

import watch.richface.androidwear.walker.R;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;

/**
 * Shows the coffee counter.
 */
public class CoffeeCounterComponent extends BaseCounterComponent {

    private static final String TITLE = "COFFEE";

    public CoffeeCounterComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
        // Runs after the base constructor's 1.1 scale, so the coffee animation ends up at 0.5.
        lottieDrawableUtil.getLottieDrawable().setScale(0.5f);
    }

    @Override
    protected Bitmap getCounterBitmap() {
        return ImageUtil.get().getBitmap("placeholder_small_images", 26);
    }

    @Override
    public int getValue() {
        return ConfigData.get().currentCoffee;
    }

    @Override
    public ComplicationType getType() {
        return ComplicationType.COFFEE_COUNTER;
    }

    @Override
    protected int getCounterRawId() {
        // The base constructor reads this to load the animation. It returns only a constant, so it
        // does not depend on this class's own initialization.
        return R.raw.coffee_2;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

}
