package watch.richface.androidwear.walker.util;

import android.graphics.Rect;

/**
 * A tap area of the face and the id its taps are handled under.
 */
public class TapPosition {

    private final Rect rect;
    public final int positionId;

    public TapPosition(Rect rect, int positionId) {
        this.rect = rect;
        this.positionId = positionId;
    }

    public boolean isTouched(int x, int y) {
        return rect.contains(x, y);
    }
}
