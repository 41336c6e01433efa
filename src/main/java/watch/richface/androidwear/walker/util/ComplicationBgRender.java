/*
 * A single shared instance turns reference sizes into watch pixels by multiplying them by
 * WatchModel's scale, and both public draw methods then hand their size and corner radius to draw.
 * draw places the shape by turning the slot's offset from the watch centre into canvas
 * coordinates. Its paints and its one RectF are set up once and reused on every call.
 */
package watch.richface.androidwear.walker.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.shared.settings.enums.ComplicationPosition;

/**
 * Draws the backgrounds that complications sit on, centred on their position: a translucent
 * fill in interactive mode, an outline otherwise. Sizes are in watch pixels.
 */
public class ComplicationBgRender {

    /**
     * These sizes are multiplied by WatchModel's scale wherever they are used, so at scale 0.75
     * the pill is 142.5 by 42 pixels.
     */
    private static final float PILL_WIDTH = 190f;
    private static final float PILL_HEIGHT = 56f;
    private static final float CIRCLE_SIZE = 110f;
    private static final float CORNER = 12f;

    /**
     * Created eagerly when the class loads, so get never returns null.
     */
    private static final ComplicationBgRender instance = new ComplicationBgRender();

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Overwritten by every draw call rather than allocated per frame.
     */
    private final RectF rect = new RectF();

    private ComplicationBgRender() {
        // An alpha of 70 out of 255 gives white at about 27 percent opacity.
        fillPaint.setColor(Color.argb(70, 255, 255, 255));
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2f);
    }

    public static ComplicationBgRender get() {
        return instance;
    }

    public float getPillBgWidth() {
        return PILL_WIDTH * WatchModel.get().getScale();
    }

    public float getCircleBgWidth() {
        return CIRCLE_SIZE * WatchModel.get().getScale();
    }

    public float getCircleBgHeight() {
        return CIRCLE_SIZE * WatchModel.get().getScale();
    }

    public void drawPillBackground(Canvas canvas, Position position, boolean interactive, ComplicationPosition complicationPosition) {
        // The corner radius is half the height, so the ends are full semicircles: at scale 1 the
        // height is 56 and the radius 28.
        float height = PILL_HEIGHT * WatchModel.get().getScale();
        draw(canvas, position, getPillBgWidth(), height, height / 2, interactive);
    }

    public void drawRectangleBackground(Canvas canvas, Position position, boolean interactive, ComplicationPosition complicationPosition) {
        // Both sides use CIRCLE_SIZE, so this is a square, 110 by 110 with 12 pixel corners at
        // scale 1.
        draw(canvas, position, getCircleBgWidth(), getCircleBgHeight(), CORNER * WatchModel.get().getScale(), interactive);
    }

    private void draw(Canvas canvas, Position position, float width, float height, float corner, boolean interactive) {
        // Position is an offset from the centre, scaled like the sizes: with centre 240, scale 1
        // and x offset -100, x is 140 and a 190 wide pill spans 45 to 235.
        float x = WatchModel.get().getCenterX() + position.getX() * WatchModel.get().getScale();
        float y = WatchModel.get().getCenterY() + position.getY() * WatchModel.get().getScale();
        rect.set(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
        canvas.drawRoundRect(rect, corner, corner, interactive ? fillPaint : outlinePaint);
    }
}
