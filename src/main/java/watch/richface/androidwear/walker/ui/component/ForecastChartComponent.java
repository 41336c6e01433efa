/*
 * Draws a five-column weather chart: column 0 shows the current condition and columns 1 to 4 show
 * the first four entries of the forecast list, each with an icon, a day label and high and low
 * values. initComponent builds the paints, fixes the X positions and fills the arrays from the
 * shared weather config through reloadData, which onUpdate repeats. On each interactive draw the Y
 * positions are recomputed from the arrays, then the high line and the low line are drawn; the low
 * line skips column 0. Without enough forecast data a centered "No forecast" text is drawn
 * instead, and ambient mode draws nothing.
 */
package watch.richface.androidwear.walker.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.ColorUtil;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.androidwear.walker.util.PositionUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.time.TimeUtil;
import watch.richface.shared.weather.model.CurrentWeatherData;
import watch.richface.shared.weather.model.DayForecast;

public class ForecastChartComponent extends BaseComponent {

    /**
     * Number of chart columns; every per-column array is sized by it, and reloadData needs at
     * least LENGTH - 1 forecast entries.
     */
    private static final int LENGTH = 5;

    /**
     * The layout values below are unscaled and get multiplied by mScale where they are used; at
     * scale 1.5, for example, paddingBetweenTextAndGraph puts the day labels at y = 420.
     */
    private final float componentHeight = 300f;
    private final float lengthBetweenPoints = 60f;
    private final float paddingGraphLeft = 115f;
    private final float paddingBetweenTextAndGraph = 280f;
    private final float paddingTopFromGraph = 50f;

    private Paint mLinePaint;
    private Paint mPointPaint;
    private Paint mTextPaint;
    private int mColorHighTemp;
    private int mColorLowTemp;

    private float mScale;
    private float mRadius;
    private float mRadiusToday;
    private float mHeight; // temp graph total height
    private float mTextSize;

    private final float[] mXAxis = new float[LENGTH]; // graph x axis values
    private final float[] mYAxisDay = new float[LENGTH]; // graph y axis values
    private final float[] mYAxisNight = new float[LENGTH]; // graph y axis values
    private final int[] mHighTemps = new int[LENGTH]; // high temps, rounded
    private final int[] mLowTemps = new int[LENGTH]; // low temps, rounded
    private final String[] mWeekNames = new String[LENGTH]; // week names
    private final Bitmap[] mWeatherIcons = new Bitmap[LENGTH]; // weather icons image;

    private StringBuilder sbValue = new StringBuilder();
    private Paint noForecastPaint;
    private Position noForecastPosition;
    private Position cityPosition;
    private Paint cityPaint;
    private Paint titlePaint;

    public ForecastChartComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position position) {
        noForecastPosition = PositionUtil.getInstance().getPosition("noForecast");
        cityPosition = PositionUtil.getInstance().getPosition("city");
        // mScale must be read before any radius, stroke or text size is derived from it; at scale
        // 1 points have radius 4, today's point radius 5 and the text 24 px.
        mScale = WatchModel.get().getScale();
        mRadius = 4 * mScale;
        mRadiusToday = 5 * mScale;
        mTextSize = 24 * mScale;

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(2 * mScale);
        mLinePaint.setStyle(Paint.Style.STROKE);

        cityPaint = new Paint();
        cityPaint.setAntiAlias(true);
        cityPaint.setColor(Color.WHITE);

        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(mTextSize);

        noForecastPaint = new Paint();
        noForecastPaint.setAntiAlias(true);
        noForecastPaint.setTypeface(WatchModel.get().getPrimaryTypeface());
        noForecastPaint.setColor(Color.WHITE);
        noForecastPaint.setFakeBoldText(true);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(getScaledSize(22));
        titlePaint.setTypeface(WatchModel.get().getPrimaryTypeface());

        mColorHighTemp = Color.parseColor("#F44336");
        mColorLowTemp = Color.parseColor("#42A5F5");

        setTextSize();

        // The arrays are filled and the X axis fixed here, but the Y positions are computed only
        // when drawing, from whatever the arrays then hold.
        reloadData();
        setHeightAndXAxis();
    }

    private void onDraw(Canvas canvas) {

        computeYAxisValues(); // value measured and calculated on draw method

        // The high series is drawn with type 0, which also draws icons, day labels and high
        // values; the low series uses type 1, which draws only the low values.
        drawChart(canvas, mColorHighTemp, mHighTemps, mYAxisDay, 0);
        drawChart(canvas, mColorLowTemp, mLowTemps, mYAxisNight, 1);
    }

    private void computeYAxisValues() {
        // get max & min
        int maxTemp = Integer.MIN_VALUE;
        // All five high values, including the current temperature in slot 0, enter the range.
        int minTemp = Integer.MAX_VALUE;
        for (int temp : mHighTemps) {
            if (temp < minTemp) {
                minTemp = temp;
            }
            if (temp > maxTemp) {
                maxTemp = temp;
            }
        }
        // The lows take part in the shared range, except slot 0, which is always 0 and not drawn.
        // Both lines are therefore scaled against one common minimum and maximum.
        for (int k = 1; k < LENGTH; k++) {
            int temp = mLowTemps[k];
            if (temp < minTemp) {
                minTemp = temp;
            }
            if (temp > maxTemp) {
                maxTemp = temp;
            }
        }

        // get proportion (minTemp >> 0, maxTemp >> gridStep)
        float proportion;
        // shiftedMax is the spread of all drawn values, so the whole chart spans one gridStep of
        // height however wide that spread is.
        float shiftedMax = maxTemp - minTemp;

        float minYAxis = paddingTopFromGraph * mScale;
        float gridStep = (lengthBetweenPoints * mScale);
        // avoid dividing by zero!
        if (shiftedMax != 0) proportion = gridStep / shiftedMax;
        else {
            // provide default values
            for (int i = 0; i < LENGTH; i++) {
                // When all temperatures are equal, the range is 0 and there is nothing to scale.
                // Every point sits mid-step instead; at scale 1 that is 50 + 60 / 2 = 80.
                mYAxisDay[i] = minYAxis + (gridStep / 2);
                mYAxisNight[i] = minYAxis + (gridStep / 2);
            }
            return;
        }

        // fill and return point's Y axis values
        for (int i = 0; i < mWeatherIcons.length; i++) {
            // Canvas Y grows downward, so a warmer value is drawn higher. With temperatures 10 to
            // 25 at scale 1, proportion = 60 / 15 = 4 px per degree.
            mYAxisDay[i] = mHeight - ((((mHighTemps[i] - minTemp) * proportion)) + paddingTopFromGraph);
            mYAxisNight[i] = mHeight - ((mLowTemps[i] - minTemp) * proportion) - getScaledSize(15f);
        }
    }

    /**
     * Draws one series: a segment to the next column, a point per column and the column texts.
     * Column 0 appears only for type 0, joined to column 1 by a dashed segment; column 1 gets the
     * larger today radius. The paints are shared by both series, so color, alpha and path effect
     * are set again before each use.
     */
    private void drawChart(Canvas canvas, int lineColor, int[] data, float[] yAxis, int type) {

        mLinePaint.setColor(lineColor);
        mPointPaint.setColor(lineColor);

        // Only columns 0 to 3 start a segment, because each ends at column i + 1, which does not
        // exist for column 4.
        for (int i = 0; i < LENGTH; i++) {

            //draw lines between points
            if (i < 4) {
                if (i == 0 && type == 0) {
                    mLinePaint.setAlpha(255);
                    //create dashed IntervalPath
                    mLinePaint.setPathEffect(new DashPathEffect(new float[]{5 * mScale, 5 * mScale}, 0));

                    Path p = new Path();
                    p.moveTo(mXAxis[i], yAxis[i]);
                    p.lineTo(mXAxis[i + 1], yAxis[i + 1]);
                    canvas.drawPath(p, mLinePaint);

                } else if (i != 0) {
                    //create solid IntervalPath
                    mLinePaint.setAlpha(255);
                    // The dash effect set for column 0 stays on the shared paint, so it has to be
                    // cleared before each solid segment.
                    mLinePaint.setPathEffect(null);
                    canvas.drawLine(mXAxis[i], yAxis[i], mXAxis[i + 1], yAxis[i + 1], mLinePaint);
                }
            }

            // draw cycle today
            if (i == 1) {
                mPointPaint.setAlpha(255);
                // Column 1 gets the larger point in both series, while column 0 gets a point only
                // in the high series.
                canvas.drawCircle(mXAxis[i], yAxis[i], mRadiusToday, mPointPaint);

            } else {
                // draw point
                if (i == 0 && type == 0) {
                    mPointPaint.setAlpha(255);
                    canvas.drawCircle(mXAxis[i], yAxis[i], mRadius, mPointPaint);

                } else if (i != 0) {
                    mPointPaint.setAlpha(255);
                    canvas.drawCircle(mXAxis[i], yAxis[i], mRadius, mPointPaint);
                }
            }

            // Texts follow the same rule: column 0 only for type 0, since the low slot 0 holds a
            // placeholder 0.
            if (i == 0 && type == 0) {
                mTextPaint.setAlpha(255);
                drawColumnText(canvas, mTextPaint, i, data, yAxis, type);
            } else if (i != 0) {
                mTextPaint.setAlpha(255);
                drawColumnText(canvas, mTextPaint, i, data, yAxis, type);
            }
        }
    }

    /**
     * Type 0 draws the icon above the point and, on fixed rows below the chart, the day label and
     * the high value; type 1 draws only the low value on a lower fixed row. Each text is centered
     * on its column by shifting left by getHalfTextLength; at scale 1 the rows sit at y 280, 312
     * and 342.
     */
    private void drawColumnText(Canvas canvas, Paint paint, int i, int[] arrValue, float[] yAxis, int type) {

        switch (type) {
            case 0:
                // draw icons
                if (mWeatherIcons[i] != null) {
                    // The icon's top-left corner sits 20 scaled px left of the column and above
                    // the point by the point radius plus 40 scaled px.
                    canvas.drawBitmap(mWeatherIcons[i],
                            mXAxis[i] - (20 * mScale), // x coordinate
                            yAxis[i] - (mRadius + 40 * mScale), // y coordinate
                            paint);
                }

                // draw week names
                if (i == 0) {
                    // Column 0 is labelled NOW instead of by its stored day name.
                    canvas.drawText("NOW",
                            mXAxis[i] - getHalfTextLength(paint, "NOW"),
                            paddingBetweenTextAndGraph * mScale,
                            paint);
                } else {
                    canvas.drawText("" + mWeekNames[i],
                            mXAxis[i] - getHalfTextLength(paint, "" + mWeekNames[i]),
                            paddingBetweenTextAndGraph * mScale,
                            paint);
                }

                // draw top temps
                canvas.drawText(String.valueOf(arrValue[i]) + "°",
                        mXAxis[i] - getHalfTextLength(paint, String.valueOf(arrValue[i]) + "°"),
                        (paddingBetweenTextAndGraph + 32) * mScale,
                        paint);

                break;

            case 1:
                // draw lower temps
                canvas.drawText(String.valueOf(arrValue[i]) + "°",
                        mXAxis[i] - getHalfTextLength(paint, String.valueOf(arrValue[i]) + "°"),
                        342 * mScale,
                        paint);

                break;
        }
    }

    /**
     * X positions start at 115 and step by 60, scaled by mScale; at scale 1 they are 115, 175,
     * 235, 295 and 355.
     */
    private void setHeightAndXAxis() {
        float xAxisValue = paddingGraphLeft * mScale;
        // mHeight is the base that computeYAxisValues subtracts point heights from; at scale 1 it
        // is 300.
        mHeight = componentHeight * mScale;
        float xAxisStep = lengthBetweenPoints * mScale;
        for (int i = 0; i < mHighTemps.length; i++) {
            mXAxis[i] = xAxisValue;
            xAxisValue += xAxisStep;
        }
    }

    private void setTextSize() {
        noForecastPaint.setTextSize(getScaledSize(26));
        cityPaint.setTextSize(getScaledSize(22));
    }

    @Override public void onUpdate() {
        super.onUpdate();
        reloadData();
    }

    /**
     * Copies the shared weather data into the column arrays. When the data is missing or has too
     * few forecasts, the arrays keep their previous contents, which are zeros and nulls before the
     * first successful load.
     */
    public void reloadData() {
        CurrentWeatherData currentWeatherData = ConfigData.get().currentWeatherData;

        if (isWeatherDataExists(currentWeatherData)) {

            // This writes the configured unit into the shared data object itself, before the
            // current temperature is read from it.
            currentWeatherData.unit = ConfigData.get().weatherUnit;
            // The current temperature is rounded like the forecast values.
            mHighTemps[0] = currentWeatherData.getCurrentTemp();
            mLowTemps[0] = 0;
            mWeatherIcons[0] = ImageUtil.get().getBitmap("weather_images", currentWeatherData.symbol);
            mWeekNames[0] = TimeUtil.getWeekName(System.currentTimeMillis(), WatchModel.get().getCalendar());
            for (int i = 1; i < LENGTH; i++) {
                // Forecast entry i - 1 fills column i, so entries 0 to 3 are read;
                // isWeatherDataExists ensures there are at least four.
                DayForecast dayForecast = currentWeatherData.dayForecasts.get(i-1);

                mHighTemps[i] = CurrentWeatherData.roundTemp(ConfigData.get().weatherUnit, dayForecast.max);
                mLowTemps[i] = CurrentWeatherData.roundTemp(ConfigData.get().weatherUnit, dayForecast.min);

                mWeatherIcons[i] = ImageUtil.get().getBitmap("weather_images", dayForecast.symbolIcon);
                mWeekNames[i] = TimeUtil.getWeekName(dayForecast.timestamp, WatchModel.get().getCalendar());
            }
        }
    }

    private boolean isWeatherDataExists(CurrentWeatherData currentWeatherData) {
        // More than LENGTH - 2 means at least four entries, one for each column after the current
        // one.
        return currentWeatherData != null && !currentWeatherData.dayForecasts.isEmpty()
                && currentWeatherData.dayForecasts.size() > LENGTH - 2;
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... value) {
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... value) {
        // The data check runs again at draw time on the shared data, independently of whether the
        // last reloadData filled the arrays.
        if (isWeatherDataExists(ConfigData.get().currentWeatherData)) {
            if (!TextUtils.isEmpty(ConfigData.get().currentWeatherData.city)) {
                sbValue.setLength(0);
                sbValue.append(ConfigData.get().currentWeatherData.city.trim());
                // The trimmed city name is drawn centered 10 unscaled px above its stored
                // position.
                drawTextInCenterHorizontal(canvas, cityPaint, sbValue.toString(), cityPosition.getX(), cityPosition.getY() - 10);
            }

            onDraw(canvas);

        } else {
            sbValue.setLength(0);
            sbValue.append("No forecast");
            canvas.save();
            // The translate shifts left by half the text width and down by the scaled noForecast
            // Y, so the text drawn at the watch center ends up horizontally centered; save and
            // restore keep the shift from reaching later drawing.
            canvas.translate((0f - getHalfTextLength(noForecastPaint, sbValue.toString())), getScaledSize(noForecastPosition.getY()));
            canvas.drawText(sbValue.toString(), WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), noForecastPaint);
            canvas.restore();
        }
    }

    /**
     * All colors here are white whatever the ambient flag is; mTextPaint gets a white color filter
     * rather than a color.
     */
    @Override public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        noForecastPaint.setColor(Color.WHITE);
        cityPaint.setColor(Color.WHITE);
        mTextPaint.setColorFilter(ColorUtil.getSimpleColorFilter(Color.WHITE));
        titlePaint.setColor(Color.WHITE);
    }
}
