package watch.richface.androidwear.walker.util;

import android.graphics.Rect;

public class RectBuilder {

    /**
     * Half the side of a tap area on the 480x480 reference.
     */
    private static final int HALF_SIZE = 35;

    private RectBuilder() {
    }

    /**
     * A square tap area around x, y on the reference layout, scaled to the watch.
     */
    public static Rect createRect(int x, int y, float scale) {
        return new Rect(Math.round((x - HALF_SIZE) * scale), Math.round((y - HALF_SIZE) * scale),
                Math.round((x + HALF_SIZE) * scale), Math.round((y + HALF_SIZE) * scale));
    }
}
