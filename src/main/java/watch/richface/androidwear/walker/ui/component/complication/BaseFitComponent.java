/*
 * Draws a fitness statistic as an icon bitmap plus a large value text, with the layout chosen by
 * the subclass's ComplicationType. initComponent creates the paints from the WatchModel typefaces
 * and then applies colours, so it must run before onColorChange, onAmbientModeChange or
 * drawFitData, which all use them. Subclasses call drawFitData from their draw methods. It clears
 * the shared builders, lets the subclass fill sbValue through setValue, and then places the icon
 * and text. Only the value paint and the icon's colour filter follow the colour scheme.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ColorData;
import watch.richface.androidwear.walker.util.ColorUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;

/**
 * Base Fit data view. Draws an icon and the current value.
 */
public abstract class BaseFitComponent extends BaseComponent {

    @Retention(RetentionPolicy.SOURCE)
    public @interface RangeViewType {

    }

    public static final int LINE = 0;
    public static final int IMAGE = 1;
    public static final int ARC = 2;

    private int currentType = ARC;

    /**
     * Filled by the subclass in setValue during drawFitData and cleared at the start of each call,
     * so it holds only the current frame's text.
     */
    protected StringBuilder sbValue = new StringBuilder();
    protected StringBuilder sbValueGoal = new StringBuilder();

    private Paint iconPaint;

    private Paint textPaint;
    private Paint goalPaint;
    private Paint textValuePaint;
    private Paint textTitlePaint;

    private Paint basePaint;

    private Position position;

    public BaseFitComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        Typeface fontMed = WatchModel.get().getPrimaryTypeface();
        Typeface fontBold = WatchModel.get().getThirdTypeface();
        this.position = position;

        textPaint = new Paint();
        textPaint.setTypeface(fontMed);
        textPaint.setTextSize(getScaledSize(20));
        textPaint.setAntiAlias(true);

        // Each derived paint copies textPaint's typeface, size and anti-aliasing at this point and
        // then overrides the size, and for the value paint the typeface as well.
        goalPaint = new Paint(textPaint);
        goalPaint.setTextSize(getScaledSize(15));

        textValuePaint = new Paint(textPaint);
        textValuePaint.setTextSize(getScaledSize(60));
        textValuePaint.setTypeface(fontBold);

        textTitlePaint = new Paint(textPaint);
        textTitlePaint.setTextSize(getScaledSize(18));

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setDither(true);
        iconPaint.setFilterBitmap(true);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);

        onColorChange(false);
    }

    @Override
    public void onAmbientModeChange(boolean ambientModeOn) {
        super.onAmbientModeChange(ambientModeOn);
        // Only textPaint and the inherited background paint have anti-aliasing switched here; the
        // other paints keep the setting they were created with.
        switchAntialias(ambientModeOn, textPaint, complicationBgPaint);
        onColorChange(ambientModeOn);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);

        ColorData colorData = getColorData(isAmbient);
        textValuePaint.setColor(colorData.textColor);

        // The icon is tinted through a colour filter built from textColor2, so it follows the
        // current palette rather than the value text colour.
        iconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(colorData.textColor2));
    }

    protected void drawFitData(Canvas canvas, float value, float valueGoal) {
        sbValueGoal.setLength(0);
        sbValue.setLength(0);

        // The subclass appends its formatted value to sbValue; the subclasses shown read that
        // value from ConfigData themselves.
        setValue(value);

        // Walking, biking, running and distance share one layout. With a position of (100, 100),
        // the icon goes at scaled (100, 36) and the value at scaled (100, 120) through drawText.
        if (getType().equals(ComplicationType.FIT_WALKING)
                || getType().equals(ComplicationType.FIT_BIKING)
                || getType().equals(ComplicationType.FIT_RUNNING)
                || getType().equals(ComplicationType.FIT_DISTANCE)) {
            drawBitmapNoScale(canvas, getIcon(), getScaledSize(position.getX()),
                    getScaledSize(position.getY() - 64), iconPaint);
            drawText(canvas, textValuePaint,
                    sbValue.toString(), getScaledSize(position.getX()),
                    getScaledSize(position.getY() + 20));
            // Distance also draws the ConfigData distance unit with the title paint, 26 units
            // below the position's y.
            if (getType().equals(ComplicationType.FIT_DISTANCE)) {
                drawText(canvas,
                        textTitlePaint,
                        ConfigData.get().distanceUnit,
                        getScaledSize(position.getX()),
                        getScaledSize(position.getY() + 26));
            }
        } else if (getType().equals(ComplicationType.FIT_CALORIES)) {
            // Calories raises the icon 56 units and passes the raw, unscaled position to
            // drawTextInCenterHorizontal, unlike the scaled coordinates used for the icon.
            drawBitmapNoScale(canvas, getIcon(), getScaledSize(position.getX()),
                    getScaledSize(position.getY() - 56), iconPaint);
            drawTextInCenterHorizontal(canvas, textValuePaint,
                    sbValue.toString(), position.getX(),
                    position.getY() + 20);
        } else {
            // Every other type raises the icon 54 units and centres the value the same way as
            // calories.
            drawBitmapNoScale(canvas, getIcon(), getScaledSize(position.getX()),
                    getScaledSize(position.getY() - 54), iconPaint);
            drawTextInCenterHorizontal(canvas, textValuePaint,
                    sbValue.toString(), position.getX(),
                    position.getY() + 20);
        }
    }

    protected abstract Bitmap getIcon();

    abstract protected String getTitle();

    abstract protected void setValue(float value);

    abstract protected ComplicationType getType();
}
