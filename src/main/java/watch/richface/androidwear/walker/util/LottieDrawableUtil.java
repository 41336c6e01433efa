/*
 * Wraps one LottieDrawable whose composition is parsed synchronously while the object is
 * constructed, from either a raw resource or an asset, so construction blocks for the load.
 * Callers take the drawable from getLottieDrawable and may tint it with setLottieDrawableColor.
 */
package watch.richface.androidwear.walker.util;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * An animated icon: a LottieDrawable loaded from a raw resource or an asset path.
 */
public class LottieDrawableUtil {

    /**
     * Created per instance and returned by reference, so tinting changes the drawable callers
     * already hold.
     */
    private final LottieDrawable lottieDrawable = new LottieDrawable();

    public LottieDrawableUtil(Context context, int rawId) {
        this(LottieCompositionFactory.fromRawResSync(context, rawId));
    }

    public LottieDrawableUtil(Context context, String assetName) {
        this(LottieCompositionFactory.fromAssetSync(context, assetName));
    }

    private LottieDrawableUtil(LottieResult<LottieComposition> result) {
        lottieDrawable.setComposition(result.getValue());
    }

    public LottieDrawable getLottieDrawable() {
        return lottieDrawable;
    }

    /**
     * Paints every shape of the animation in one colour.
     */
    public void setLottieDrawableColor(int color) {
        // The key path "**" matches every layer, so all shapes are filtered.
        lottieDrawable.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(color)));
    }
}
