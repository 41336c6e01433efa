/*
 * Draws a counter complication as an animated Lottie icon with an integer value centred over the
 * slot position. The constructor loads the animation from the subclass's raw resource.
 * initComponent builds the paints and then applies colours, and onColorChange, onAmbientModeChange
 * and drawing all use those paints, so initComponent must run first. Subclasses supply the value,
 * type, bitmap and raw id. The coffee type gets the palette's additionalColor2 for its icon and
 * its own offset, while every other type gets cyan. Ambient frames are drawn exactly as
 * interactive ones, and the animation plays only when ConfigData enables animation.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.airbnb.lottie.LottieDrawable;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ColorData;
import watch.richface.androidwear.walker.util.LottieDrawableUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;

/**
 * Base class for simple counter statistic view.
 */
public abstract class BaseCounterComponent extends BaseComponent {

    /**
     * Reused for each frame's value text; drawCounterData clears it before appending, so digits
     * from an earlier frame never remain.
     */
    private StringBuilder sbValue = new StringBuilder();
    private Paint valuePaint;
    private Paint titlePaint;
    private Paint iconPaint;
    private Position position;
    private Bitmap counterBitmap;
    private ComplicationPosition complicationPosition;

    /**
     * Animated counter icon.
     */
    protected LottieDrawableUtil lottieDrawableUtil;

    /**
     * getCounterBitmap and getCounterRawId are called here, during super construction, so subclass
     * versions must not depend on fields that the subclass constructor sets. The 1.1 scale set
     * here holds unless a subclass constructor sets another scale afterwards.
     */
    public BaseCounterComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
        this.complicationPosition = complicationPosition;
        this.counterBitmap = getCounterBitmap();
        lottieDrawableUtil = new LottieDrawableUtil(context, getCounterRawId());
        lottieDrawableUtil.getLottieDrawable().setScale(1.1f);
    }

    @Override
    public void initComponent(Position position) {
        Typeface fontMed = WatchModel.get().getPrimaryTypeface();
        Typeface fontBold = WatchModel.get().getSecondaryTypeface();
        this.position = position;

        valuePaint = new Paint();
        valuePaint.setTypeface(fontMed);
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextSize(getScaledSize(18));
        valuePaint.setAntiAlias(true);

        // The title paint copies valuePaint as it stands now, at size 18 with the medium typeface;
        // the larger primary size and the bold typeface are then set on valuePaint alone.
        titlePaint = new Paint(valuePaint);
        valuePaint.setTextSize(getScaledSize(WatchModel.get().getPrimaryTextSize()));
        valuePaint.setTypeface(fontBold);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        titlePaint.setTextSize(getScaledSize(18));
        titlePaint.setTypeface(fontMed);

        onColorChange(false);
    }

    abstract protected Bitmap getCounterBitmap();

    abstract protected int getCounterRawId();

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        drawInteractiveMode(canvas, data);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        drawCounterData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean ambientModeOn) {
        super.onAmbientModeChange(ambientModeOn);
        onColorChange(ambientModeOn);
    }

    @Override
    public void onColorChange(boolean ambientModeOn) {
        super.onColorChange(ambientModeOn);

        ColorData colorData = getColorData(ambientModeOn);
        titlePaint.setColor(colorData.textColor);
        valuePaint.setColor(colorData.textColor);

        // For example, a COFFEE_COUNTER colours its animation with colorData.additionalColor2,
        // while any other counter type uses Color.CYAN in both modes.
        int color = getType().equals(ComplicationType.COFFEE_COUNTER) ? colorData.additionalColor2 : Color.CYAN;

        lottieDrawableUtil.setLottieDrawableColor(color);
    }

    private void drawCounterData(Canvas canvas) {
        LottieDrawable lottieDrawable = lottieDrawableUtil.getLottieDrawable();
        // Icon offsets are in design units before scaling. With a position of (100, 50), the
        // coffee animation is drawn at scaled (68, 30) and any other type at scaled (92, 60).
        if (getType().equals(ComplicationType.COFFEE_COUNTER)) {

            drawLottieDrawable(canvas, lottieDrawable, getScaledSize(position.getX() - 32),
                    getScaledSize(position.getY() - 20));
        } else {
            drawLottieDrawable(canvas, lottieDrawable, getScaledSize(position.getX() - 8),
                    getScaledSize(position.getY() + 10));
        }

        sbValue.setLength(0);
        sbValue.append(getValue());

        // The value is centred horizontally on the position's x, 10 units above its y.
        drawTextInCenterHorizontalNoScale(canvas,
                valuePaint, sbValue.toString(),
                getScaledSize(position.getX()), getScaledSize(position.getY() - 10));
    }

    @Override
    public void onStartAnimation() {
        super.onStartAnimation();

        if (ConfigData.get().useAnimation) {
            lottieDrawableUtil.getLottieDrawable().playAnimation();
        }
    }

    @Override
    public void onStopAnimation() {
        super.onStopAnimation();
        lottieDrawableUtil.getLottieDrawable().endAnimation();
    }

    private boolean showIcon() {
        return counterBitmap != null;
    }

    abstract public String getTitle();

    abstract public int getValue();

    abstract public ComplicationType getType();
}
