/*
 * Draws a stopwatch inside a pill background: a start or pause icon, then the elapsed time as
 * mm:ss:hh. The running flag lives in the shared ConfigData, but the timing state lives in this
 * component. While the flag is set, each draw recomputes the elapsed time as the carried total
 * plus the time since startTime. While it is clear, the last computed digits are drawn again
 * unchanged. play() must set startTime before a run is counted, and stop() adds the finished run
 * into the carried total so the next play() continues from it.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ComplicationBgRender;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;

public class StopwatchComponent extends BaseComponent {
    private Paint stopwatchPaint;

    /**
     * Start of the current run. play() resets it, and the running draw measures the current run as
     * now minus this value.
     */
    private long startTime = System.currentTimeMillis();
    private long currentRunMillis = 0L;
    /**
     * Total milliseconds of earlier runs, carried across stop/play so a resumed run adds onto it.
     */
    private long timeSwap = 0L;
    private long finalTime = 0L;

    /**
     * These fields keep the last computed digits between frames, so a stopped watch keeps showing
     * the time from its last running draw.
     */
    private int seconds = 0;
    private int minutes = 0;
    private int hundredths = 0;

    StringBuilder sbValue = new StringBuilder();

    private Bitmap startBitmap;
    private Bitmap pauseBitmap;
    private Position stopwatchPosition;

    public StopwatchComponent(Context context, ComplicationPosition position) {
        super(context, position);
    }

    @Override
    public void initComponent(Position position) {
        stopwatchPosition = position;

        Typeface primaryTypeface = WatchModel.get().getPrimaryTypeface();

        startBitmap = ImageUtil.get().getBitmap("stopwatch_images", 0);
        pauseBitmap = ImageUtil.get().getBitmap("stopwatch_images", 1);

        stopwatchPaint = new Paint();
        stopwatchPaint.setTypeface(primaryTypeface);
        stopwatchPaint.setColor(Color.WHITE);
        stopwatchPaint.setAntiAlias(true);
        stopwatchPaint.setTextSize(getScaledSize(44));

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        drawInteractiveMode(canvas, objects);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        ComplicationBgRender.get().drawPillBackground(canvas, stopwatchPosition, true, this.complicationPosition);
        drawStopwatchData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean ambientMode) {
        super.onAmbientModeChange(ambientMode);

        switchAntialias(ambientMode, stopwatchPaint);
        onColorChange(ambientMode);
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);

        if (ambientMode) {
            stopwatchPaint.setColor(ConfigData.get().textColorAmbient);
        } else {
            stopwatchPaint.setColor(ConfigData.get().textColor);
        }
    }

    private void drawStopwatchData(Canvas canvas) {

        Bitmap stateIcon = ConfigData.get().isStopWatchRunning ? pauseBitmap : startBitmap;

        // The icon sits left of the pill's centre by 44% of the pill width. Half the icon's width
        // is used as its vertical offset, which centres it on the position's y.
        drawBitmapNoScale(canvas, stateIcon, getScaledSize(stopwatchPosition.getX())
                - ComplicationBgRender.get().getPillBgWidth() * 0.44f,
                getScaledSize(stopwatchPosition.getY()) - stateIcon.getWidth() * 0.50f, stopwatchPaint);

        sbValue.setLength(0);

        // Time is only recomputed while running. Otherwise the stored minutes, seconds and
        // hundredths are redrawn as they are.
        if (ConfigData.get().isStopWatchRunning) {
            currentRunMillis = System.currentTimeMillis() - startTime;
            // Example: timeSwap 65000 plus a run of 3456 gives finalTime 68456. That is 68
            // seconds, so minutes 1 and seconds 8, and hundredths 6845 % 100 = 45, which displays
            // "01:08:45".
            finalTime = timeSwap + currentRunMillis;
            seconds = (int) (finalTime / 1000);
            minutes = seconds / 60;
            seconds = seconds % 60;
            // hundredths of a second
            hundredths = (int) (finalTime / 10) % 100;
        }

        // Each field is padded to two digits. Minutes have no upper cap, so 100 or more minutes
        // shows three digits.
        if (minutes < 10) {
            sbValue.append("0").append(minutes);
        } else {
            sbValue.append(minutes);
        }
        if (seconds < 10) {
            sbValue.append(":").append("0").append(seconds);
        } else {
            sbValue.append(":").append(seconds);
        }
        if (hundredths < 10) {
            sbValue.append(":").append("0").append(hundredths);
        } else {
            sbValue.append(":").append(hundredths);
        }
        drawTextInCenterHorizontal(canvas, stopwatchPaint, sbValue.toString(), getScaledSize(25),
                stopwatchPosition.getY() + getTextHalfHeight(stopwatchPaint));
    }

    /**
     * Toggles on the shared running flag, so the action depends on whatever state ConfigData holds
     * at tap time.
     */
    public void stopOrPlay() {
        if (ConfigData.get().isStopWatchRunning) {
            stop();
        } else {
            play();
        }
    }


    /**
     * Adds this run's elapsed time, up to now, to the carried total.
     */
    public void stop() {
        ConfigData.get().isStopWatchRunning = false;
        currentRunMillis = System.currentTimeMillis() - startTime;
        // Because play() resets startTime, the next run is measured fresh and is added onto this
        // growing total.
        timeSwap += currentRunMillis;
    }

    /**
     * Clears the running flag and drops the carried total, but leaves the displayed digits as they
     * are. After the next play(), counting restarts from zero.
     */
    public void pause() {
        ConfigData.get().isStopWatchRunning = false;
        timeSwap = 0;
    }

    public void play() {
        startTime = System.currentTimeMillis();
        ConfigData.get().isStopWatchRunning = true;
    }

    /**
     * Zeroes every counter so the display reads 00:00:00. The zero startTime is replaced by play()
     * before any running draw measures from it.
     */
    public void resetStopWatch() {
        currentRunMillis = 0L;
        timeSwap = 0L;
        finalTime = 0L;
        startTime = 0L;
        seconds = 0;
        minutes = 0;
        hundredths = 0;
        ConfigData.get().isStopWatchRunning = false;
    }
}
