/*
 * Gives BaseCounterComponent what it needs to show a water counter: a small icon, the live count
 * from ConfigData, the type, the Lottie raw resource and the title. The drawing itself happens in
 * the base class.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;

import watch.richface.androidwear.walker.R;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;

public class WaterCounterComponent extends BaseCounterComponent {

    private static final String TITLE = "WATER";

    public WaterCounterComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);

        // This relies on the base constructor having created lottieDrawableUtil. It shrinks the
        // counter animation to 0.2 scale.
        lottieDrawableUtil.getLottieDrawable().setScale(0.2f);
    }

    @Override
    protected Bitmap getCounterBitmap() {
        return ImageUtil.get().getBitmap("placeholder_small_images", 27);
    }

    @Override
    public int getValue() {
        // Read from the shared settings on every call, so the value is never cached here.
        return ConfigData.get().currentWater;
    }

    @Override
    public ComplicationType getType() {
        return ComplicationType.WATER_COUNTER;
    }

    @Override
    protected int getCounterRawId() {
        return R.raw.water;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
