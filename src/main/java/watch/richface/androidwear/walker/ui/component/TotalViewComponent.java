/*
 * Draws a fitness summary screen: a title plus duration, distance, calories and steps, each with a
 * value, a unit suffix and an icon. drawInteractiveMode takes the figures from the viewOption
 * setting, either today's current values or the week or month summary, converts distance to km or
 * miles and formats each figure. Each text is drawn at the watch centre after the canvas is
 * translated by an offset derived from its named position. The four figures live in fields, so
 * they keep their last values between frames; ambient mode draws nothing.
 */
package watch.richface.androidwear.walker.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import watch.richface.androidwear.walker.R;
import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ColorData;
import watch.richface.androidwear.walker.util.ColorUtil;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.androidwear.walker.util.PositionUtil;
import watch.richface.shared.fit.DistanceUtil;
import watch.richface.shared.fit.TotalDataSummary;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.DistanceUnit;
import watch.richface.shared.time.TimeUtil;

public class TotalViewComponent extends BaseComponent {

    private Bitmap caloriesBitmap;
    private Bitmap distanceBitmap;
    private Bitmap durationBitmap;
    private Bitmap stepsBitmap;

    private Paint imagePaint;
    private Paint titlePaint;
    private Paint valuePaint;
    private Paint suffixValuePaint;

    private Position totalTitlePosition;
    private Position stepsValuePosition;
    private Position caloriesValuePosition;
    private Position distanceValuePosition;
    private Position durationValuePosition;

    /**
     * Last figures shown: a week or month view with no summary, and the default branch, leave them
     * as an earlier frame set them, or zero before any assignment.
     */
    private int steps;
    private float calories;
    private float distance;
    private float duration;

    public TotalViewComponent(final Context context) {
        super(context);
    }

    @Override
    public void initComponent(final Position parentPosition) {
        // Icons come from fit_statistic_images indexes 0, 1, 2 and 6; each position loaded below
        // is shared by its figure's value, suffix and icon.
        durationBitmap = ImageUtil.get().getBitmap("fit_statistic_images", 0);
        distanceBitmap = ImageUtil.get().getBitmap("fit_statistic_images", 1);
        caloriesBitmap = ImageUtil.get().getBitmap("fit_statistic_images", 2);
        stepsBitmap = ImageUtil.get().getBitmap("fit_statistic_images", 6);


        durationValuePosition = PositionUtil.getInstance().getPosition("durationValue");
        distanceValuePosition = PositionUtil.getInstance().getPosition("distanceValue");
        caloriesValuePosition = PositionUtil.getInstance().getPosition("caloriesValue");
        stepsValuePosition = PositionUtil.getInstance().getPosition("stepsValue");
        totalTitlePosition = PositionUtil.getInstance().getPosition("totalTitle");

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        // Values use a fixed 40 and titles 30, both multiplied by the watch scale, while suffixes
        // use the primary text size times the same scale.
        valuePaint.setTextSize(40f * WatchModel.get().getScale());
        valuePaint.setTypeface(WatchModel.get().getPrimaryTypeface());

        suffixValuePaint = new Paint();
        suffixValuePaint.setAntiAlias(true);
        suffixValuePaint.setTextSize(WatchModel.get().getPrimaryTextSize() * WatchModel.get().getScale());
        suffixValuePaint.setTypeface(WatchModel.get().getPrimaryTypeface());

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(30f * WatchModel.get().getScale());
        titlePaint.setTypeface(WatchModel.get().getPrimaryTypeface());

        imagePaint = new Paint();

        // Applies interactive-mode colours now, after all four paints exist, since onColorChange
        // writes to each of them and would fail on a null paint.
        onColorChange(false);
    }

    @Override
    public void drawAmbientMode(final Canvas canvas, final Object... params) {
    }

    @Override
    public void drawInteractiveMode(final Canvas canvas, final Object... params) {
        String screenTitle;
        // Any distanceUnit other than KM's string, including null, means miles.
        final boolean useKm = DistanceUnit.KM.toString().equals(ConfigData.get().distanceUnit);

        switch (ConfigData.get().viewOption) {
            case TODAY_VIEW:
                screenTitle = context.getString(R.string.today);
                // Today's figures are read straight from the settings, and the stored distance is
                // converted the same way as the summary distances.
                duration = ConfigData.get().currentDuration;
                distance = (useKm) ? DistanceUtil.convertDistanceInKm(ConfigData.get().currentDistance) :
                        DistanceUtil.convertDistanceInMiles(ConfigData.get().currentDistance);
                calories = ConfigData.get().currentCalories;
                steps = ConfigData.get().currentSteps;
                break;
            case WEEK_VIEW:
                screenTitle = context.getString(R.string.week);

                // Both the summary holder and the week summary are checked; if either is missing,
                // the previous figures stay on screen under the week title.
                if (ConfigData.get().fitnessDataSummary != null &&
                        ConfigData.get().fitnessDataSummary.getWeekDataSummary() != null) {

                    final TotalDataSummary weekDataSummary = ConfigData.get().fitnessDataSummary.getWeekDataSummary();
                    duration = weekDataSummary.getDuration();
                    final float distanceValue = weekDataSummary.getDistance();
                    distance = (useKm) ? DistanceUtil.convertDistanceInKm(distanceValue) :
                            DistanceUtil.convertDistanceInMiles(distanceValue);
                    calories = weekDataSummary.getCalories();
                    steps = weekDataSummary.getSteps();
                }
                break;
            case MONTH_VIEW:
                screenTitle = context.getString(R.string.month);

                if (ConfigData.get().fitnessDataSummary != null &&
                        ConfigData.get().fitnessDataSummary.getMonthDataSummary() != null) {

                    final TotalDataSummary monthDataSummary = ConfigData.get().fitnessDataSummary.getMonthDataSummary();
                    duration = monthDataSummary.getDuration();
                    final float distanceValue = monthDataSummary.getDistance();
                    distance = (useKm) ? DistanceUtil.convertDistanceInKm(distanceValue) :
                            DistanceUtil.convertDistanceInMiles(distanceValue);
                    calories = monthDataSummary.getCalories();
                    steps = monthDataSummary.getSteps();
                }
                break;
            // Other view options show the today title with whatever figures the fields already
            // hold.
            default:
                screenTitle = context.getString(R.string.today);
                break;
        }

        // The cast drops any fraction of duration before formatting, e.g. 90.7 becomes 90.
        final String durationStr = TimeUtil.formatTimeUnit((long) duration);
        drawValue(canvas, durationValuePosition, durationStr);
        // The suffix is placed using the value's width measured with valuePaint, the paint the
        // value itself is drawn with.
        drawSuffix(canvas, valuePaint.measureText(durationStr), durationValuePosition, context.getString(R.string.hours));

        final String distanceStr = String.valueOf(distance);
        drawValue(canvas, distanceValuePosition, distanceStr);
        drawSuffix(canvas, valuePaint.measureText(distanceStr), distanceValuePosition,
                (useKm) ? context.getString(R.string.km) : context.getString(R.string.miles));

        // %.0f rounds to a whole number in the default locale, e.g. 123.6 gives 124.
        final String caloriesStr = String.format("%.0f", calories);
        drawValue(canvas, caloriesValuePosition, caloriesStr);
        drawSuffix(canvas, valuePaint.measureText(caloriesStr), caloriesValuePosition, context.getString(R.string.title_calories));

        final String stepsStr = String.valueOf(steps);
        drawValue(canvas, stepsValuePosition, stepsStr);
        drawSuffix(canvas, valuePaint.measureText(stepsStr), stepsValuePosition, context.getString(R.string.title_steps));

        // Icons are drawn after the text with imagePaint, whose colour filter tints them in the
        // text colour.
        drawBitmap(canvas, durationBitmap, durationValuePosition.getX(), durationValuePosition.getY(), imagePaint);
        drawBitmap(canvas, distanceBitmap, distanceValuePosition.getX(), distanceValuePosition.getY(), imagePaint);
        drawBitmap(canvas, caloriesBitmap, caloriesValuePosition.getX(), caloriesValuePosition.getY(), imagePaint);
        // Only the steps icon is moved 10 in y from its position.
        drawBitmap(canvas, stepsBitmap, stepsValuePosition.getX(), stepsValuePosition.getY() + 10, imagePaint);

        canvas.save();
        // The title is shifted left by getHalfTextLength of its text and vertically by the scaled
        // title y, then drawn at the watch centre.
        canvas.translate(0 - getHalfTextLength(titlePaint, screenTitle), getScaledSize(totalTitlePosition.getY()));
        canvas.drawText(screenTitle, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(),
                titlePaint);
        canvas.restore();
    }

    @Override
    public void onColorChange(final boolean ambientMode) {
        super.onColorChange(ambientMode);

        // Every paint, including the icon paint's filter, takes the same text colour from this
        // mode's colour data.
        final ColorData colorData = getColorData(ambientMode);

        titlePaint.setColor(colorData.textColor);
        valuePaint.setColor(colorData.textColor);
        suffixValuePaint.setColor(colorData.textColor);
        imagePaint.setColorFilter(ColorUtil.getSimpleColorFilter(colorData.textColor));
    }

    /**
     * Translates horizontally by minus the scaled x + 150, then back right by offset, the value's
     * width, so the suffix begins after the number that drawValue starts from x + 160; the
     * vertical shift matches drawValue.
     */
    private void drawSuffix(final Canvas canvas, final float offset, final Position position, final String value) {
        canvas.save();
        canvas.translate(
                (0 - getScaledSize(position.getX() + 150)) + offset,
                getScaledSize(position.getY() + 50)
        );
        canvas.drawText(value, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), suffixValuePaint);
        canvas.restore();
    }

    /**
     * Translates by minus the scaled x + 160 horizontally and the scaled y + 50 vertically, then
     * draws at the watch centre, so a larger x places the text further left.
     */
    private void drawValue(final Canvas canvas, final Position position, final String value) {
        canvas.save();
        // The same +50 vertical offset as in drawSuffix keeps the value and its suffix on one
        // baseline.
        canvas.translate(
                (0 - getScaledSize(position.getX() + 160)),
                getScaledSize(position.getY() + 50)
        );
        canvas.drawText(value, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), valuePaint);
        canvas.restore();
    }

}
