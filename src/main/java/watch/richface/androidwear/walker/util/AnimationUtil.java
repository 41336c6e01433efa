package watch.richface.androidwear.walker.util;

import android.os.SystemClock;
import android.view.animation.Interpolator;

/**
 * A value that runs from 0 to 1 through an interpolator over a duration, read on each frame.
 */
public class AnimationUtil {

    private final Interpolator interpolator;
    private final long duration;
    private long startTime;
    private boolean running;

    public AnimationUtil(Interpolator interpolator, long duration) {
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public void startAnimation() {
        startTime = SystemClock.uptimeMillis();
        running = true;
    }

    public void endAnimation() {
        running = false;
    }

    /**
     * False once the duration has passed.
     */
    public boolean isRunning() {
        return running && SystemClock.uptimeMillis() - startTime < duration;
    }

    public Float getValue() {
        float fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
        return interpolator.getInterpolation(fraction);
    }
}
