/*
 * Draws the built-in step count from ConfigData as a tinted icon with the number centred over the
 * slot position, identically in ambient and interactive modes. initComponent builds the paints,
 * loads the icon and applies colours, so it must run before any draw, colour or ambient call.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ColorData;
import watch.richface.androidwear.walker.util.ColorUtil;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;

/**
 * Built-in step counter component. Displays the step count.
 */
public class BuiltInStepsComponent extends BaseComponent {

    private Paint valuePaint;
    private Paint titlePaint;
    private Paint iconPaint;

    private Position position;

    private Bitmap stepsIcon;
    /**
     * Reused text buffer, cleared at the start of each drawSteps call so digits from the previous
     * frame never remain.
     */
    private final StringBuilder value = new StringBuilder();

    public BuiltInStepsComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }


    @Override
    public void initComponent(Position position) {
        Typeface fontMed = WatchModel.get().getPrimaryTypeface();
        Typeface fontBold = WatchModel.get().getSecondaryTypeface();
        this.position = position;

        titlePaint = new Paint();
        titlePaint.setTypeface(fontMed);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(getScaledSize(20));

        // valuePaint and iconPaint copy titlePaint's typeface, anti-aliasing and size at creation;
        // later changes to titlePaint do not reach them.
        valuePaint = new Paint(titlePaint);
        valuePaint.setTextSize(getScaledSize(WatchModel.get().getPrimaryTextSize()));
        valuePaint.setTypeface(fontBold);

        iconPaint = new Paint(titlePaint);

        // The icon is loaded once here, not on every frame.
        stepsIcon = ImageUtil.get().getBitmap("fit_statistic_images", 3);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        drawSteps(canvas);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        drawSteps(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean ambientModeOn) {
        super.onAmbientModeChange(ambientModeOn);
        // valuePaint and iconPaint are separate copies, so each is switched too.
        switchAntialias(ambientModeOn, titlePaint, valuePaint, iconPaint);
        onColorChange(ambientModeOn);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);

        ColorData colorData = getColorData(isAmbient);
        valuePaint.setColor(colorData.textColor);
        titlePaint.setColor(colorData.textColor);
        // Text uses textColor while the icon is tinted with textColor2 through a colour filter, so
        // the two colours can differ.
        iconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(colorData.textColor2));
    }

    private void drawSteps(Canvas canvas) {
        value.setLength(0);
        // Appending the int gives its decimal digits, so 4521 steps are drawn as "4521".
        value.append(ConfigData.get().builtInSteps);
        // With a position of (100, 50), the icon is drawn at scaled (82, 47) and the value is
        // centred on x 100 at scaled y 40.
        drawBitmapNoScale(canvas, stepsIcon, getScaledSize(position.getX()-18),
                getScaledSize(position.getY()-3),
                iconPaint);
        drawTextInCenterHorizontalNoScale(canvas, valuePaint, value.toString(), getScaledSize(position.getX()),
                getScaledSize(position.getY()-10));
    }
}
