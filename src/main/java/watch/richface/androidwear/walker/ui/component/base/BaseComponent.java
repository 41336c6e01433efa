package watch.richface.androidwear.walker.ui.component.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.wearable.complications.ComplicationData;

import com.airbnb.lottie.LottieDrawable;

import java.text.DecimalFormat;

import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.util.ColorData;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

/**
 * Base of the face's components. draw() picks the ambient or the interactive drawing, and the
 * helpers place things by offsets from the watch centre: the plain helpers take offsets on the
 * 480x480 reference and scale them, the NoScale ones take offsets already scaled.
 */
public abstract class BaseComponent implements Component {

    protected final Context context;
    /**
     * The slot this component fills, or null for a part of the face itself.
     */
    protected final ComplicationPosition complicationPosition;
    protected final Paint complicationBgPaint = new Paint();
    protected final DecimalFormat decimalFormat = new DecimalFormat("0.##");

    private final RectF arcBounds = new RectF();

    public BaseComponent(Context context) {
        this(context, null);
    }

    public BaseComponent(Context context, ComplicationPosition complicationPosition) {
        this.context = context;
        this.complicationPosition = complicationPosition;
    }

    @Override
    public void draw(Canvas canvas, boolean ambient, Object... params) {
        if (ambient) {
            drawAmbientMode(canvas, params);
        } else {
            drawInteractiveMode(canvas, params);
        }
    }

    protected abstract void drawAmbientMode(Canvas canvas, Object... params);

    protected abstract void drawInteractiveMode(Canvas canvas, Object... params);

    @Override
    public void onAmbientModeChange(boolean ambient) {
    }

    @Override
    public void onColorChange(boolean ambient) {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onComplicationUpdate(int complicationIndex, ComplicationData complicationData) {
    }

    @Override
    public void onStartAnimation() {
    }

    @Override
    public void onStopAnimation() {
    }

    protected void endAnimation() {
        onStopAnimation();
    }

    protected float getScaledSize(float size) {
        return size * WatchModel.get().getScale();
    }

    protected float getHalfTextLength(Paint paint, String text) {
        return paint.measureText(text) / 2f;
    }

    /**
     * How far below a line's middle its baseline lies.
     */
    protected float getTextHalfHeight(Paint paint) {
        return -(paint.ascent() + paint.descent()) / 2f;
    }

    /**
     * Text starting at x, on the baseline y; both scaled offsets from the centre.
     */
    protected void drawText(Canvas canvas, Paint paint, String text, float x, float y) {
        canvas.drawText(text, WatchModel.get().getCenterX() + x, WatchModel.get().getCenterY() + y, paint);
    }

    protected void drawTextInCenterHorizontal(Canvas canvas, Paint paint, String text, float x, float y) {
        drawTextInCenterHorizontalNoScale(canvas, paint, text, getScaledSize(x), getScaledSize(y));
    }

    /**
     * Text centred on x, on the baseline y.
     */
    protected void drawTextInCenterHorizontalNoScale(Canvas canvas, Paint paint, String text, float x, float y) {
        drawText(canvas, paint, text, x - getHalfTextLength(paint, text), y);
    }

    /**
     * The bitmap's top left corner at x, y.
     */
    protected void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
        drawBitmapNoScale(canvas, bitmap, getScaledSize(x), getScaledSize(y), paint);
    }

    protected void drawBitmapNoScale(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
        canvas.drawBitmap(bitmap, WatchModel.get().getCenterX() + x, WatchModel.get().getCenterY() + y, paint);
    }

    /**
     * The drawable as a square of the given side, its top left corner at x, y.
     */
    protected void drawDrawable(Canvas canvas, Drawable drawable, float x, float y, float size) {
        int left = Math.round(WatchModel.get().getCenterX() + getScaledSize(x));
        int top = Math.round(WatchModel.get().getCenterY() + getScaledSize(y));
        int side = Math.round(getScaledSize(size));
        drawable.setBounds(left, top, left + side, top + side);
        drawable.draw(canvas);
    }

    /**
     * The animation's top left corner at the scaled offsets x, y.
     */
    protected void drawLottieDrawable(Canvas canvas, LottieDrawable drawable, float x, float y) {
        canvas.save();
        canvas.translate(WatchModel.get().getCenterX() + x, WatchModel.get().getCenterY() + y);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Text along a circle of the given radius around the centre moved by x, y, centred on degree
     * (counter-clockwise from three o'clock). Flipped text runs counter-clockwise, so that it
     * reads left to right at the bottom of the dial; the other runs clockwise, inside the circle.
     */
    protected void rotateTextNoScale(Canvas canvas, Path path, float radius, String text, Paint paint,
                                     float x, float y, boolean flipped, int degree) {
        float centerX = WatchModel.get().getCenterX() + x;
        float centerY = WatchModel.get().getCenterY() + y;
        float sweep = (float) Math.toDegrees(paint.measureText(text) / radius);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        path.reset();
        if (flipped) {
            path.addArc(arcBounds, -degree + sweep / 2, -sweep);
        } else {
            path.addArc(arcBounds, -degree - sweep / 2, sweep);
        }
        canvas.drawTextOnPath(text, path, 0, flipped ? 0 : paint.getTextSize(), paint);
    }

    protected void switchAntialias(boolean ambient, Paint... paints) {
        for (Paint paint : paints) {
            paint.setAntiAlias(!ambient);
        }
    }

    /**
     * The preset in force: ConfigData.presetId, or presetAmbientId in ambient mode.
     */
    protected PresetColor getPresetColor(boolean ambient) {
        ConfigData configData = ConfigData.get();
        return PresetColor.getPresetColorById(ambient ? configData.presetAmbientId : configData.presetId);
    }

    protected ColorData getColorData(boolean ambient) {
        return new ColorData(getPresetColor(ambient));
    }
}
