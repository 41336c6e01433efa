/*
 * Draws a steps-goal arc near the edge of the round face: a dim background arc and, on top, an
 * indicator whose sweep follows steps divided by the step goal. Both arcs start at -13 degrees
 * with a negative sweep, so they run counterclockwise. The indicator grows in with an overshoot
 * animation started on initialization and, when animation is enabled, restarted on leaving ambient
 * mode. Ambient and interactive drawing are the same.
 */
package watch.richface.androidwear.walker.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.animation.OvershootInterpolator;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.AnimationUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.PresetColor;

public class GoalsComponent extends BaseComponent {
    private final StringBuilder sbValue = new StringBuilder();
    private final RectF mRectPosition = new RectF();
    private Paint goalsPaint;
    private Paint goalsBgPaint;
    private AnimationUtil animationUtil;

    public GoalsComponent(Context context) { super(context); }

    @Override
    public void initComponent(Position position) {
        goalsPaint = new Paint();
        goalsPaint.setAntiAlias(true);
        goalsPaint.setStyle(Paint.Style.STROKE);
        goalsPaint.setStrokeCap(Paint.Cap.ROUND);
        goalsPaint.setStrokeWidth(getScaledSize(14));
        // The background paint copies the stroke settings, so both arcs share width and round
        // caps; it is copied before any color is set.
        goalsBgPaint = new Paint(goalsPaint);

        float offsetX = getScaledSize(49);
        float offsetY = getScaledSize(49);
        // The arc's oval is inset 49 scaled px from each edge of the watch bounds, so the arcs run
        // just inside the rim.
        mRectPosition.set(offsetX, offsetY, WatchModel.get().getWatchSize().right - offsetX , WatchModel.get().getWatchSize().bottom - offsetY);

        // onColorChange uses both paints, so it must follow their creation; it sets the initial
        // non-ambient colors.
        onColorChange(false);

        // OvershootInterpolator with tension 2 makes the animated value pass its end before
        // settling, so the arc briefly sweeps past its target.
        animationUtil = new AnimationUtil(new OvershootInterpolator(2f), 1000);
        animationUtil.startAnimation();
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... value) {
        drawInteractiveMode(canvas, value);
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... value) {
        float progress = getProgressValue();
        // While the animation runs, the progress is scaled by its current value; once it stops,
        // the plain ratio is drawn.
        if (animationUtil.isRunning()) {
            progress *= animationUtil.getValue().floatValue();
        }

        // draw background circle
        canvas.save();
        canvas.drawArc(mRectPosition, -13, -6000, false, goalsBgPaint);
        canvas.restore();

        // draw user indicator
        canvas.save();
        // The sweep is 60 degrees per full goal and has no cap: 5000 of 10000 steps gives -30
        // degrees and 15000 steps gives -90.
        canvas.drawArc(mRectPosition, -13, - (60 * progress) , false, goalsPaint);
        canvas.restore();
    }

    /**
     * Divides steps by the goal in float; a goal of 0 yields infinity, or NaN when steps are also
     * 0.
     */
    private float getProgressValue() {
        sbValue.setLength(0);
        sbValue.append(ConfigData.get().builtInSteps);
        return ConfigData.get().builtInSteps / (float) ConfigData.get().goalSteps;
    }

    @Override
    public void onAmbientModeChange(boolean isAmbientMode) {
        super.onAmbientModeChange(isAmbientMode);
        onColorChange(isAmbientMode);
        // When animation is turned off in the config, the animation state is left unchanged by
        // mode switches.
        if (ConfigData.get().useAnimation) {
            if (!isAmbientMode) {
                animationUtil.startAnimation();
            } else {
                animationUtil.endAnimation();
            }
        }
    }

    @Override public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);

        // fills
        PresetColor presetColor = getPresetColor(isAmbient);
        goalsPaint.setColor(presetColor.getTextColor2());
        // The background color comes from a SRC_ATOP filter holding the indicator color at alpha
        // 80 of 255, which blends that color over the paint's own color instead of replacing it.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(
                Color.argb(80, Color.red(presetColor.getTextColor2()),
                        Color.green(presetColor.getTextColor2()),
                        Color.blue(presetColor.getTextColor2())),
                PorterDuff.Mode.SRC_ATOP
        );
        goalsBgPaint.setColorFilter(filter);
    }
}
