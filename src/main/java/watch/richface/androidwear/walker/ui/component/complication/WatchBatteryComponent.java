/*
 * Shows the watch battery as a ring around the face. A faint full circle sits behind a coloured
 * arc whose length follows the level, and the level is also written as a percentage. The arc grows
 * in with an overshoot animation. That animation starts in initComponent, and again on leaving
 * ambient mode when animations are enabled. In ambient mode nothing is drawn unless fullAmbient is
 * on.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.OvershootInterpolator;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.AnimationUtil;
import watch.richface.androidwear.walker.util.ColorData;
import watch.richface.androidwear.walker.util.ColorUtil;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.androidwear.walker.util.PositionUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;

public class WatchBatteryComponent extends BaseComponent {

    /**
     * Reused and cleared on every frame instead of building a new string each draw.
     */
    private final StringBuilder batteryValue = new StringBuilder();

    private Paint levelArcPaint;
    private Paint levelArcBgPaint;
    private Paint tPaint;
    private Paint titlePaint;
    private Paint backgroundBatteryPaint;
    private final RectF mRectPosition = new RectF();
    private AnimationUtil animationUtil = null;
    private Bitmap batteryWatchBitmap;
    private Position batteryPosition;

    public WatchBatteryComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);

        // These paints are replaced in initComponent, so the configured versions come from there.
        levelArcPaint = new Paint();
        levelArcBgPaint = new Paint();
    }

    @Override
    public void initComponent(Position position) {

        // The position argument is ignored, and the position is read from PositionUtil under
        // "watchBattery".
        batteryPosition = PositionUtil.getInstance().getPosition("watchBattery");

        batteryWatchBitmap = ImageUtil.get().getBitmap("battery_images", 2);

        Typeface secondaryTypeface = WatchModel.get().getSecondaryTypeface();

        levelArcPaint = new Paint();
        levelArcPaint.setAntiAlias(true);
        levelArcPaint.setStyle(Paint.Style.STROKE);
        levelArcPaint.setStrokeCap(Paint.Cap.ROUND);
        levelArcPaint.setStrokeWidth(getScaledSize(15));

        // The copy takes the stroke style, width and round cap set above, so the background ring
        // matches the arc's shape. Only its colour filter differs.
        levelArcBgPaint = new Paint(levelArcPaint);

        tPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tPaint.setTypeface(secondaryTypeface);
        tPaint.setAntiAlias(true);
        tPaint.setTextSize(getScaledSize(28));

        titlePaint = new Paint();
        titlePaint.setTypeface(secondaryTypeface);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(getScaledSize(30));

        // Must follow the creation of titlePaint and both arc paints, since it sets colour filters
        // on all three.
        onColorChange(false);

        // The ring's bounds are the watch bounds inset by 80 scaled units on every side.
        float size = getScaledSize(80);
        mRectPosition.set(size, size, WatchModel.get().getWatchSize().right - size,
                WatchModel.get().getWatchSize().bottom - size);

        // An overshoot interpolator with tension 2 over 1000 ms makes the animated factor pass 1
        // before it settles. The arc therefore briefly runs past the real level.
        animationUtil = new AnimationUtil(new OvershootInterpolator(2f), 1000L);
        animationUtil.startAnimation();
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, objects);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        drawWatchBatteryData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean ambientMode) {
        super.onAmbientModeChange(ambientMode);

        onColorChange(ambientMode);

        // When animations are off, mode changes neither start nor end the animation, although
        // initComponent has already started it.
        if (ConfigData.get().useAnimation) {
            if (!ambientMode) {
                animationUtil.startAnimation();
            } else {
                animationUtil.endAnimation();
            }
        }
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);

        ColorData colorData = getColorData(ambientMode);

        titlePaint.setColorFilter(ColorUtil.getSimpleColorFilter(Color.WHITE));
        levelArcPaint.setColorFilter(ColorUtil.getSimpleColorFilter(colorData.bgColor));

        // The background ring uses the theme colour at alpha 100 of 255, about 39%, composited
        // with SRC_ATOP.
        PorterDuffColorFilter pdcf = new PorterDuffColorFilter(
                Color.argb(100, Color.red(colorData.bgColor), Color.green(colorData.bgColor),
                        Color.blue(colorData.bgColor)), PorterDuff.Mode.SRC_ATOP
        );

        levelArcBgPaint.setColorFilter(pdcf);
    }

    private void drawWatchBatteryData(Canvas canvas) {
        // The percentage text always shows the real level, truncated to an int. Only the arc uses
        // the animated value.
        float currentData = ConfigData.get().watchBatteryLevel;
        float animationValue = currentData;

        if (animationUtil.isRunning()) {
            // Example: at level 80 with an animation value of 0.5, the arc is drawn for 40, which
            // is 144 degrees.
            animationValue = currentData * animationUtil.getValue().floatValue();
        }

        batteryValue.setLength(0);
        batteryValue.append((int) currentData);
        batteryValue.append("%");
        // The percentage is placed at fixed scaled coordinates (94, 20).
        drawText(canvas, titlePaint, batteryValue.toString(), getScaledSize(94), getScaledSize(20));

        canvas.save();
        canvas.drawArc(mRectPosition, 0, 360, false,
                levelArcBgPaint);
        canvas.restore();
        canvas.save();
        // The arc starts at -93 degrees, just past 12 o'clock, and its negative sweep runs
        // counter-clockwise. At level 25 the sweep is -90 degrees.
        canvas.drawArc(mRectPosition, -93, -((animationValue / 100f) * 360),
                false, levelArcPaint);
        canvas.restore();
    }

}
