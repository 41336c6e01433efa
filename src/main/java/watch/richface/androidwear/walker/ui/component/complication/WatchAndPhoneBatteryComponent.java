/*
 * Draws a gauge on a rectangle background. A hand bitmap is rotated according to the phone battery
 * level, and an overlay bitmap tinted from the theme's second HSL colour is drawn over it. In
 * ambient mode it draws as in interactive mode when fullAmbient is on. Otherwise it passes false
 * as the background's flag, then draws the same gauge. initComponent must run before drawing or an
 * ambient change, because it sets the position, the bitmaps and complicationBgPaint.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ColorData;
import watch.richface.androidwear.walker.util.ColorUtil;
import watch.richface.androidwear.walker.util.ComplicationBgRender;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;

public class WatchAndPhoneBatteryComponent extends BaseComponent {

    private Paint handPaint;
    private Paint overlayPaint;
    private Paint complicationBgPaint;
    private Bitmap componentHand;
    private Bitmap componentOverlay;
    private RectF mRectPosition;
    private Position batteryPosition;

    /**
     * handPaint, overlayPaint and the rect are created here so initComponent can configure them.
     * complicationBgPaint is created only in initComponent.
     */
    public WatchAndPhoneBatteryComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);

        handPaint = new Paint();
        overlayPaint = new Paint();
        mRectPosition = new RectF();
    }

    @Override
    public void initComponent(Position batteryPosition) {

        Typeface primaryTypeface = WatchModel.get().getPrimaryTypeface();

        this.batteryPosition = batteryPosition;

        overlayPaint.setTypeface(primaryTypeface);
        overlayPaint.setColor(Color.WHITE);
        overlayPaint.setTextSize(getScaledSize(22));
        overlayPaint.setAntiAlias(true);
        overlayPaint.setDither(true);
        overlayPaint.setFilterBitmap(true);

        handPaint.setAntiAlias(true);
        handPaint.setDither(true);
        handPaint.setColor(Color.WHITE);
        handPaint.setStrokeWidth(getScaledSize(5f));
        handPaint.setStyle(Paint.Style.STROKE);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        handPaint.setAntiAlias(true);

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setDither(true);
        complicationBgPaint.setFilterBitmap(true);

        componentHand = ImageUtil.get().getBitmap("additional_images", 3);
        componentOverlay = ImageUtil.get().getBitmap("battery_images", 4);

        // The rect is inset by 6 scaled units on each side of the circle background's size.
        float margin = getScaledSize(6);
        mRectPosition.set(margin, margin, ComplicationBgRender.get().getCircleBgWidth() - margin,
                ComplicationBgRender.get().getCircleBgHeight() - margin);

        // Applies the non-ambient tint once the overlay paint is configured.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, objects);
        } else {
            ComplicationBgRender.get().drawRectangleBackground(canvas, batteryPosition, false, complicationPosition);
            drawWatchAndPhoneBatteryData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        ComplicationBgRender.get().drawRectangleBackground(canvas, batteryPosition, true, complicationPosition);
        drawWatchAndPhoneBatteryData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean ambientMode) {
        super.onAmbientModeChange(ambientMode);

        switchAntialias(ambientMode, overlayPaint, complicationBgPaint);
        onColorChange(ambientMode);
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);

        // The palette depends on ambient mode, so the overlay tint changes when the mode changes.
        ColorData colorData = getColorData(ambientMode);

        // The overlay bitmap is drawn with overlayPaint, so this filter also tints the overlay.
        overlayPaint.setColorFilter(ColorUtil.adjustColor(colorData.hslColor2.getHueValue(),
                colorData.hslColor2.getSatValue(), colorData.hslColor2.getBrightnessValue()));
    }

    private void drawWatchAndPhoneBatteryData(Canvas canvas) {

        // The gauge centre is an offset from the watch centre, not an absolute coordinate.
        float x = WatchModel.get().getCenterX() + getScaledSize(batteryPosition.getX());
        float y = WatchModel.get().getCenterY() + getScaledSize(batteryPosition.getY());

        // Save and restore keep both rotations from affecting anything drawn after this gauge.
        canvas.save();
        // hand sweeps 120 degrees starting at 210 degrees, by phone battery level
        canvas.rotate(210, x, y);
        // Example: 0% gives a total of 210 degrees, 50% adds 60 for 270 degrees, and 100% reaches
        // 330 degrees.
        canvas.rotate(ConfigData.get().phoneBatteryLevel / 100f * 120, x, y);
        canvas.drawBitmap(componentHand, x - componentHand.getWidth() / 2, y - componentHand.getHeight() / 2,
                handPaint);
        // The overlay is drawn while the canvas is still rotated, so it turns together with the
        // hand around the same centre.
        canvas.drawBitmap(componentOverlay, x - componentOverlay.getWidth() / 2, y - componentOverlay.getHeight() / 2,
                overlayPaint);
        canvas.restore();

    }
}
