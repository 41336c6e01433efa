/*
 * Draws the current time as "hours:minutes", centred horizontally on a position looked up by key.
 * initComponent must run first: it builds the paint and positions that every other method uses.
 * Ambient changes turn antialiasing off and switch to the ambient preset's text colour. The text
 * is rebuilt in one reused StringBuilder on each draw.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Calendar;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.PositionUtil;
import watch.richface.shared.date.DateUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;

/**
 * The digital time, hours and minutes, in 24 or 12 hour form and with or without a leading zero
 * as the settings say. Ambient mode without fullAmbient moves it to its ambient position.
 */
public class HourDigitalComponent extends BaseComponent {

    /**
     * Reused and cleared on each draw, so drawing allocates no new builder.
     */
    private final StringBuilder sbValue = new StringBuilder();
    private Paint hourPaint;
    private Position hourPosition;
    private Position hourAmbientPosition;

    public HourDigitalComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        // Both positions are offsets on the 480x480 reference. drawTextInCenterHorizontal scales
        // them when drawing.
        hourPosition = PositionUtil.getInstance().getPosition("hourDigital");
        hourAmbientPosition = PositionUtil.getInstance().getPosition("hourDigitalAmbient");

        hourPaint = new Paint();
        hourPaint.setAntiAlias(true);
        hourPaint.setTypeface(WatchModel.get().getPrimaryTypeface());
        // The text is 1.5 times the primary size, scaled to this watch. For example, a primary
        // size of 40 at scale 1 gives 60.
        hourPaint.setTextSize(getScaledSize(WatchModel.get().getPrimaryTextSize() * 1.5f));

        // Sets the interactive colour. It must come after hourPaint is created, because
        // onColorChange writes to it.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
        // With fullAmbient set, ambient mode keeps the interactive position. Otherwise the time
        // moves to hourDigitalAmbient.
        drawHour(canvas, ConfigData.get().fullAmbient ? hourPosition : hourAmbientPosition);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        drawHour(canvas, hourPosition);
    }

    @Override
    public void onAmbientModeChange(boolean ambient) {
        super.onAmbientModeChange(ambient);
        // Calling this before initComponent would fail, because hourPaint is still null then.
        switchAntialias(ambient, hourPaint);
        onColorChange(ambient);
    }

    @Override
    public void onColorChange(boolean ambient) {
        super.onColorChange(ambient);
        // A new ColorData is built from the preset for the mode (presetAmbientId or presetId) on
        // each call.
        hourPaint.setColor(getColorData(ambient).textColor);
    }

    private void drawHour(Canvas canvas, Position position) {
        Calendar calendar = WatchModel.get().getCalendar();
        int hours = DateUtil.getHours(calendar);
        if (!ConfigData.get().use24hFormat) {
            // In 12-hour form, hours 0 and 12 become 12 and 13 to 23 become 1 to 11. For example,
            // 0 gives 12 and 15 gives 3.
            hours = hours % 12 == 0 ? 12 : hours % 12;
        }
        int minutes = DateUtil.getMinutes(calendar);

        sbValue.setLength(0);
        // Only the hours depend on the leadingZero setting, and only below 10. Minutes below 10
        // are always padded, so 9:05 reads "09:05" with leadingZero and "9:05" without.
        if (ConfigData.get().leadingZero && hours < 10) {
            sbValue.append('0');
        }
        sbValue.append(hours).append(':');
        if (minutes < 10) {
            sbValue.append('0');
        }
        sbValue.append(minutes);

        // x is the centre of the text and y its baseline, both reference offsets from the watch
        // centre.
        drawTextInCenterHorizontal(canvas, hourPaint, sbValue.toString(), position.getX(), position.getY());
    }
}
