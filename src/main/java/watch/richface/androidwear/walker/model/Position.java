package watch.richface.androidwear.walker.model;

/**
 * A point in the 480x480 reference layout, as an offset from the watch centre.
 */
public class Position {

    private final float x;
    private final float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
