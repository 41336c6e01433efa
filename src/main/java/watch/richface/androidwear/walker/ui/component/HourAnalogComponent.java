/*
 * Draws the analog hands: an hour and a minute hand, each as a fill image with a hand image on
 * top, plus a second hand in interactive mode or a centre image in full ambient mode. Every hand
 * is a bitmap whose centre is placed on the watch centre and then rotated about that centre, so at
 * 0 degrees each image shows its hand at 12 o'clock. initComponent must run before any draw call,
 * because it loads the bitmaps and builds the paints the draw methods use. Nothing is drawn while
 * the showHands setting is off.
 */
package watch.richface.androidwear.walker.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.shared.date.DateUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.WatchOption;

public class HourAnalogComponent extends BaseComponent {

    private Paint hourPaint;
    private Paint secondsPaint;
    private Paint shadowPaint;
    private Paint fillPaint;

    private Bitmap hourBitmap;
    private Bitmap hourFillBitmap;
    private Bitmap minuteBitmap;
    private Bitmap minuteFillBitmap;
    private Bitmap secondsBitmap;
    private Bitmap secondsDotBitmap;
    private Bitmap secondsShadowBitmap;
    private Bitmap hourShadowBitmap;
    private Bitmap minuteShadowBitmap;
    private Bitmap secondsFilBitmap;

    public HourAnalogComponent(final Context context) {
        super(context);
    }

    @Override
    public void initComponent(final Position parentPosition) {
        // For hours and minutes, index 0 is the image drawn on top and index 1 the one drawn
        // beneath it; for seconds, index 1 is the image drawn at the centre in full ambient mode.
        hourBitmap = ImageUtil.get().getBitmap("hour_images", 0);
        hourFillBitmap = ImageUtil.get().getBitmap("hour_images", 1);
        minuteBitmap = ImageUtil.get().getBitmap("minutes_images", 0);
        minuteFillBitmap = ImageUtil.get().getBitmap("minutes_images", 1);
        secondsBitmap = ImageUtil.get().getBitmap("seconds_images", 0);
        secondsDotBitmap = ImageUtil.get().getBitmap("seconds_images", 1);

        // A template with antialiasing, dithering and bitmap filtering; each field gets its own
        // copy, so changing one paint later leaves the others as they are.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        hourPaint = new Paint(paint);
        secondsPaint = new Paint(paint);
        shadowPaint = new Paint(paint);
        fillPaint = new Paint(paint);
    }

    @Override
    public void drawAmbientMode(final Canvas canvas, final Object... params) {
        if (!ConfigData.get().showHands) {
            return;
        }
        // Full ambient draws the hour and minute hands and the centre image but no second hand,
        // and other ambient modes draw nothing. The time comes from WatchModel's calendar as it
        // already stands, because this path does not call setNow.
        if (ConfigData.get().fullAmbient) {
            drawHourAndMinutes(canvas, DateUtil.getHours(WatchModel.get().getCalendar()), DateUtil.getMinutes(WatchModel.get().getCalendar()), true);

            canvas.save();
            canvas.drawBitmap(
                    secondsDotBitmap,
                    (WatchModel.get().getCenterX() - (secondsDotBitmap.getWidth() / 2)),
                    (WatchModel.get().getCenterY() - (secondsDotBitmap.getHeight() / 2)),
                    secondsPaint
            );

            canvas.restore();
        }
    }

    @Override
    public void drawInteractiveMode(final Canvas canvas, final Object... params) {
        if (!ConfigData.get().showHands) {
            return;
        }
        // Hands appear only on the CLOCK view option.
        if (!WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
            return;
        }

        // The time is read once, so the hour, minute, second and its fraction come from the same
        // instant.
        final long now = System.currentTimeMillis();
        WatchModel.get().setNow(now);
        final int hours = DateUtil.getHours(WatchModel.get().getCalendar());
        final int minutes = DateUtil.getMinutes(WatchModel.get().getCalendar());

        float seconds;
        if (ConfigData.get().smoothSeconds) {
            // fraction of the current second, for a sweeping second hand
            final int millisOfSecond = (int) (now % 1000);
            final float secondFraction = millisOfSecond / 1000.0f;
            // Example: at 15 s with now ending in 750 ms, seconds becomes 15.75 and the hand sits
            // at 94.5 degrees instead of jumping once a second.
            seconds = DateUtil.getSeconds(WatchModel.get().getCalendar()) + secondFraction;
        } else {
            seconds = DateUtil.getSeconds(WatchModel.get().getCalendar());
        }

        // Seconds are drawn after the hour and minute hands, so the second hand lies on top of
        // them.
        drawHourAndMinutes(canvas, hours, minutes, false);
        drawSeconds(canvas, seconds);
    }

    private void drawSeconds(final Canvas canvas, final float seconds) {
        canvas.save();
        // Each second turns the hand 6 degrees, e.g. 15 s gives 90 degrees; restore afterwards
        // drops the rotation so it does not carry into later draws.
        canvas.rotate((seconds / 60.0f) * 360.0f, WatchModel.get().getCenterX(), WatchModel.get().getCenterY());
        canvas.drawBitmap(
                secondsBitmap,
                (WatchModel.get().getCenterX() - (secondsBitmap.getWidth() / 2)),
                (WatchModel.get().getCenterY() - (secondsBitmap.getHeight() / 2)),
                secondsPaint
        );
        canvas.restore();
    }

    private void drawHourAndMinutes(final Canvas canvas, final int hours, final int minutes, final boolean ambientMode) {
        final float hourDegrees;
        // minuteFraction is the fraction of the hour (0..1); it is multiplied by 360 further down
        // to give minuteDegrees.
        final float minuteFraction = (minutes / 60.0f);
        // The hour hand also advances by the minute fraction over one twelfth of the dial: at 3:30
        // this is (0.25 + 0.5 / 12) * 360 = 105 degrees. An hour above 11 gives more than 360,
        // e.g. 15 gives 450, which is the same turn as 90.
        hourDegrees = (((hours / 12.0f) + (minuteFraction / 12.0f)) * 360.0f);

        canvas.save();
        canvas.rotate(hourDegrees, WatchModel.get().getCenterX(), WatchModel.get().getCenterY());

        // The fill is drawn first with fillPaint, so the hand image drawn next lands on top of it.
        canvas.drawBitmap(
                hourFillBitmap,
                (WatchModel.get().getCenterX() - (hourFillBitmap.getWidth() / 2)),
                (WatchModel.get().getCenterY() - (hourFillBitmap.getHeight() / 2)),
                fillPaint
        );
        // Each draw has its own save, rotate and restore, so the canvas is back to unrotated
        // before the next rotation is applied.
        canvas.restore();
        canvas.save();
        canvas.rotate(hourDegrees, WatchModel.get().getCenterX(), WatchModel.get().getCenterY());


        canvas.drawBitmap(
                hourBitmap,
                (WatchModel.get().getCenterX() - (hourBitmap.getWidth() / 2)),
                (WatchModel.get().getCenterY() - (hourBitmap.getHeight() / 2)),
                hourPaint
        );

        canvas.restore();

        // The minute hand uses only the minute fraction, e.g. 30 minutes gives 180 degrees, so it
        // steps once per whole minute.
        final float minuteDegrees = minuteFraction * 360.0f;

        canvas.save();
        canvas.rotate(minuteDegrees, WatchModel.get().getCenterX(), WatchModel.get().getCenterY());
        canvas.drawBitmap(
                minuteFillBitmap,
                (WatchModel.get().getCenterX() - (minuteFillBitmap.getWidth() / 2)),
                (WatchModel.get().getCenterY() - (minuteFillBitmap.getHeight() / 2)),
                fillPaint
        );
        canvas.restore();
        canvas.save();
        canvas.rotate(minuteDegrees, WatchModel.get().getCenterX(), WatchModel.get().getCenterY());
        canvas.drawBitmap(
                minuteBitmap,
                (WatchModel.get().getCenterX() - (minuteBitmap.getWidth() / 2)),
                (WatchModel.get().getCenterY() - (minuteBitmap.getHeight() / 2)),
                hourPaint
        );
        canvas.restore();
    }

    @Override
    public void onAmbientModeChange(final boolean ambientMode) {
        // A mode switch runs the same colour handling as a colour change.
        super.onAmbientModeChange(ambientMode);
        onColorChange(ambientMode);
    }

    @Override
    public void onColorChange(final boolean ambientMode) {
        super.onColorChange(ambientMode);
        getPresetColor(ambientMode);
    }
}
