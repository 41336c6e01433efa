/*
 * Draws the current date as one line of text, built each frame from the watch calendar in one of
 * five layouts chosen by the ConfigData dateFormat string. initComponent loads the interactive and
 * ambient positions from PositionUtil and builds the paints, and it must run first because
 * onColorChange uses those paints. The ambient position applies only in ambient mode without
 * fullAmbient; in every other case the interactive position is used. Ambient changes toggle
 * antialiasing and reapply colours.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Calendar;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ColorData;
import watch.richface.androidwear.walker.util.ColorUtil;
import watch.richface.androidwear.walker.util.PositionUtil;
import watch.richface.shared.date.DateUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;

public class DateComponent extends BaseComponent {

    /**
     * Reused across frames; drawDate clears it before rebuilding the date string.
     */
    private final StringBuilder dateSbValue;
    private final StringBuilder dayOfMonthSbValue;

    private Position datePosition;
    private Position dateAmbientPosition;

    private Paint basePaint;
    private Paint datePaint;
    private Paint dayOfMonthPaint;

    public DateComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);

        dateSbValue = new StringBuilder();
        dayOfMonthSbValue = new StringBuilder();
    }

    @Override
    public void initComponent(Position position) {
        Typeface typefaceDay = WatchModel.get().getPrimaryTypeface();
        Typeface typefaceDate = WatchModel.get().getForthTypeface();

        // The interactive position is read under the key dayPosition, the ambient one under
        // dateAmbientPosition.
        datePosition = PositionUtil.getInstance().getPosition("dayPosition");
        dateAmbientPosition = PositionUtil.getInstance().getPosition("dateAmbientPosition");

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setDither(true);
        basePaint.setFilterBitmap(true);

        datePaint = new Paint();
        datePaint.setTypeface(typefaceDay);
        datePaint.setAntiAlias(true);
        datePaint.setTextSize(getScaledSize(30));

        // The copy takes typefaceDay. The typeface set on the next line applies only to
        // datePaint.
        dayOfMonthPaint = new Paint(datePaint);
        datePaint.setTypeface(typefaceDate);
        dayOfMonthPaint.setTextSize(getScaledSize(40));

        // Runs after the paints exist, because onColorChange sets a colour and a filter on them.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
        drawDate(canvas, true);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        drawDate(canvas, false);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);

        switchAntialias(inAmbientMode, datePaint);
        switchAntialias(inAmbientMode, dayOfMonthPaint);

        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean inAmbientMode) {
        super.onColorChange(inAmbientMode);

        ColorData colorData = getColorData(inAmbientMode);

        // The day-of-month paint stays white in every mode. The date paint is tinted through a
        // colour filter built from additionalColor2, not through setColor.
        dayOfMonthPaint.setColor(Color.WHITE);
        datePaint.setColorFilter(ColorUtil.getSimpleColorFilter(colorData.additionalColor2));
    }

    private void drawDate(Canvas canvas, boolean isAmbient) {
        // Clearing first keeps the new text from being appended to the previous frame's text.
        dateSbValue.setLength(0);

        Calendar calendar = WatchModel.get().getCalendar();

        String dayOfWeekShort = DateUtil.getDayOfWeekShort(calendar);
        String monthShort;

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the + 1 turns March's 2 into 3, which TYPE_5 prints as
        // 03.
        int month = calendar.get(Calendar.MONTH) + 1;

        String dayValue = DateUtil.getDayOfMonthAsString(WatchModel.get().getCalendar());

        monthShort = DateUtil.getMonthShort(WatchModel.get().getCalendar());

        // A String switch dereferences dateFormat, so it must be non-null. Any value other than
        // TYPE_1 to TYPE_5 matches no case and leaves the buffer empty, so an empty string is
        // drawn.
        switch (ConfigData.get().dateFormat ) {
            // The %02d format pads single-digit days, so the 7th appears as 07 after the
            // upper-cased weekday and month.
            case "TYPE_1":
                dateSbValue
                        .append(dayOfWeekShort.toUpperCase())
                        .append(",")
                        .append(" ").append(monthShort.toUpperCase())
                        .append(" ")
                        .append(String.format("%02d", DateUtil.getDayOfMonth(calendar)));
                break;
            // TYPE_2 puts the DateUtil day string before the month and TYPE_3 puts it after;
            // neither pads it with %02d.
            case "TYPE_2":
                dateSbValue
                        .append(dayOfWeekShort.toUpperCase())
                        .append(",").append(" ").append(dayValue).append(" ").append(monthShort.toUpperCase());
                break;
            case "TYPE_3":
                dateSbValue
                        .append(dayOfWeekShort.toUpperCase()).append(",").append(" ").append(monthShort.toUpperCase()).append(" ").append(dayValue);
                break;
            // The padded day and the month abbreviation are joined by a hyphen, for example 07
            // followed by - and then the month.
            case "TYPE_4":
                dateSbValue
                        .append(dayOfWeekShort.toUpperCase())
                        .append(",")
                        .append(" ")
                        .append(String.format("%02d", DateUtil.getDayOfMonth(calendar)))
                        .append("-")
                        .append(monthShort.toUpperCase());
                break;
            // Numeric month then day, both padded: March 7 gives 03/07 after the weekday and
            // comma.
            case "TYPE_5":
                dateSbValue
                        .append(dayOfWeekShort.toUpperCase())
                        .append(",")
                        .append(" ")
                        .append(String.format("%02d", month))
                        .append("/")
                        .append(String.format("%02d", DateUtil.getDayOfMonth(calendar)));
                break;

        }

        // With fullAmbient set, ambient mode draws at the interactive position, just as
        // interactive mode does.
        if (isAmbient && !ConfigData.get().fullAmbient) {
            drawTextInCenterHorizontalNoScale(
                    canvas, datePaint, dateSbValue.toString(),
                            getScaledSize(dateAmbientPosition.getX()),
                    getScaledSize(dateAmbientPosition.getY()));
        } else {
            drawTextInCenterHorizontalNoScale(
                    canvas, datePaint, dateSbValue.toString(),
                            getScaledSize(datePosition.getX()),
                    getScaledSize(datePosition.getY()));
        }
    }
}
