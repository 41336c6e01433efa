/*
 * Draws a weekly bar chart for the fitness metric chosen in ConfigData.viewOption. The metric can
 * be steps, calories, distance, or walking, running or biking time. When the summary has no data
 * for that metric, it draws a "no activities" message instead. onUpdate calls reloadData, which
 * refreshes colours, picks the chart title and rebuilds the bars through initBarChartData.
 * drawInteractiveMode then draws the heading and either the message or the chart. initComponent
 * must run before any other method, because it creates the paints and the BarChartView that they
 * all use. Ambient mode draws nothing.
 */
package watch.richface.androidwear.walker.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import java.util.Calendar;

import watch.richface.androidwear.walker.R;
import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.BarData;
import watch.richface.shared.fit.ActivitiesData;
import watch.richface.shared.fit.DailyFitnessDataSummary;
import watch.richface.shared.fit.DistanceUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.DistanceUnit;
import watch.richface.shared.settings.enums.PresetColor;
import watch.richface.shared.time.TimeUtil;

public class ActivityViewComponent extends BaseComponent {
  private Paint noValuePaint;
  private Paint titlePaint;
  private StringBuilder noValueText = new StringBuilder();
  /**
   * Reused buffer. The steps, calories and activity builders clear it, refill it and return this
   * same instance, so the array held by BarChartView is replaced in place on the next rebuild.
   */
  SparseArray<BarData> data = new SparseArray<>();
  private String title;
  private BarChartView mBarChartView;

  public ActivityViewComponent(Context context) {
    super(context);
  }

  @Override public void initComponent(Position position) {
    noValuePaint = new Paint();
    noValuePaint.setAntiAlias(true);
    noValuePaint.setTextSize(getScaledSize(26f));
    noValuePaint.setTypeface(WatchModel.get().getPrimaryTypeface());
    noValueText.append(context.getString(R.string.no_activities));

    titlePaint = new Paint();
    titlePaint.setAntiAlias(true);
    titlePaint.setTextSize(getScaledSize(22f));
    titlePaint.setTypeface(WatchModel.get().getPrimaryTypeface());
    mBarChartView = new BarChartView(true);

    // onColorChange sets the colour on the two paints and the chart, so it has to run after they
    // are created.
    onColorChange(true);
  }

  @Override public void drawInteractiveMode(Canvas canvas, Object... params) {
    // The heading is drawn on every interactive frame, whatever the data. The two trailing numbers
    // are offsets handed to the base-class helper.
    drawTextInCenterHorizontal(canvas,  titlePaint, context.getResources().getString(R.string.title_google_fit), 0,
      -155);

    // The check reads the current ConfigData on every frame, not the data cached at the last
    // reload.
    if (!hasActivities()) {
      canvas.save();
      // Shifting left by half the text width centres the string on centerX. save and restore keep
      // the shift from affecting later drawing.
      canvas.translate(-getHalfTextLength(noValuePaint, noValueText.toString()), 0);
      canvas.drawText(noValueText.toString(), WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), noValuePaint);
      canvas.restore();
    } else {
      mBarChartView.onDraw(canvas);
    }
  }

  @Override public void drawAmbientMode(Canvas canvas, Object... params) {

  }

  /**
   * Returns true only when a summary exists and contains the metric of the current view option.
   * Any option not listed, such as the clock view, gives false, so the chart is never drawn for
   * it. The activity names match those used by getActivityData.
   */
  private boolean hasActivities() {
    boolean result;

    switch (ConfigData.get().viewOption) {
      case STEPS:
        result = ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasSteps();
        break;
      case CALORIES:
        result = ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasCalories();
        break;
      case DISTANCE:
        result = ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasDistances();
        break;
      case ACTIVITY_WALKING:
        result = ConfigData.get().fitnessDataSummary != null &&
          ConfigData.get().fitnessDataSummary.hasActivity("walking");
        break;
      case ACTIVITY_RUNNING:
        result = ConfigData.get().fitnessDataSummary != null &&
          ConfigData.get().fitnessDataSummary.hasActivity("running");
        break;
      case ACTIVITY_BIKING:
        result = ConfigData.get().fitnessDataSummary != null &&
          ConfigData.get().fitnessDataSummary.hasActivity("biking");
        break;
      default:
        result = false;
        break;
    }
    return result;
  }

  /**
   * Picks the builder for the current option. Distance is the only option shown with two decimals;
   * the others are shown as whole numbers. For an option with no case, barChartData stays null and
   * is passed to init as is.
   */
  private void initBarChartData() {
    SparseArray<BarData> barChartData = null;
    switch (ConfigData.get().viewOption) {
      case STEPS:
        barChartData = getStepsData();
        mBarChartView.setUseDecimals(false);
        break;
      case CALORIES:
        barChartData = getCaloriesData();
        mBarChartView.setUseDecimals(false);
        break;
      case DISTANCE:
        barChartData = getDistanceData();
        mBarChartView.setUseDecimals(true);
        break;
      case ACTIVITY_WALKING:
        barChartData = getActivityWalkingData();
        mBarChartView.setUseDecimals(false);
        break;
      case ACTIVITY_RUNNING:
        barChartData = getActivityRunningData();
        mBarChartView.setUseDecimals(false);
        break;
      case ACTIVITY_BIKING:
        barChartData = getActivityBikingData();
        mBarChartView.setUseDecimals(false);
        break;
    }

    mBarChartView.init(barChartData, title);
  }

  /**
   * The title field must be set before initBarChartData, because init reads it. Colours are
   * refreshed with ambient set to false.
   */
  public void reloadData() {
    onColorChange(false);

    switch (ConfigData.get().viewOption) {
      case STEPS:
        title = context.getString(R.string.title_steps);
        break;
      case CALORIES:
        title = context.getString(R.string.title_calories);
        break;
      case DISTANCE:
        title = context.getString(R.string.title_distance);
        break;
      case ACTIVITY_WALKING:
        title = context.getString(R.string.title_walking);
        break;
      case ACTIVITY_RUNNING:
        title = context.getString(R.string.title_running);
        break;
      case ACTIVITY_BIKING:
        title = context.getString(R.string.title_biking);
        break;
    }
    mBarChartView.setTitle(title);
    initBarChartData();
  }

  /**
   * Whatever the ambient argument, the chart and both paints get the text colour of
   * PRESET_COLOR_6. The superclass handles the rest.
   */
  @Override public void onColorChange(boolean ambient) {
    super.onColorChange(ambient);
    mBarChartView.setColor(PresetColor.PRESET_COLOR_6.getTextColor());
    noValuePaint.setColor(PresetColor.PRESET_COLOR_6.getTextColor());
    titlePaint.setColor(PresetColor.PRESET_COLOR_6.getTextColor());
  }

  /**
   * Every update rebuilds the chart data from the current ConfigData.
   */
  @Override public void onUpdate() {
    super.onUpdate();
    reloadData();
  }

  private SparseArray<BarData> getActivityBikingData() {
    return getActivityData("biking");
  }

  private SparseArray<BarData> getActivityRunningData() {
    return getActivityData("running");
  }

  private SparseArray<BarData> getActivityWalkingData() {
    return getActivityData("walking");
  }

  /**
   * Makes one bar per daily summary, keyed and placed by a running index from 0. Example: three
   * days where walking appears only on the second day give bars 0, v, 0 at keys 0, 1, 2. A day
   * without the activity gets value 0 and no formatted text, so the chart prints "0". If the type
   * occurs twice in one day, the later entry wins.
   */
  private SparseArray<BarData> getActivityData(String activity) {
    data.clear();
    // Returning the cleared, empty buffer leaves the chart with only its axes and title.
    if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasActivity(activity)) {
      return data;
    }

    int i = 0;
    Calendar calendar = Calendar.getInstance();
    float value;
    String formattedValue;
    for (DailyFitnessDataSummary aggregate : ConfigData.get().fitnessDataSummary.getDataSummaries()) {
      String legend = TimeUtil.getWeekName(aggregate.getStartTime(), calendar);
      value = 0;
      formattedValue = null;
      for (ActivitiesData activityData : aggregate.getActivities()) {
        if (activityData.getType().equals(activity)) {
          value = activityData.getValue();
          // The cast drops any fractional part before the value is formatted as a time label. That
          // label replaces the plain number above the bar.
          formattedValue = TimeUtil.formatTimeUnit((long) value);
        }
      }
      BarData barData = new BarData(value, formattedValue, i, legend, "");
      this.data.put(i++, barData);
    }
    return this.data;
  }

  /**
   * A day with no steps object becomes a 0 bar. Because formattedValue is null, the chart prints
   * the count itself with no decimals.
   */
  private SparseArray<BarData> getStepsData() {
    data.clear();
    if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasSteps()) {
      return data;
    }

    int i = 0;
    int totalSteps;
    for (DailyFitnessDataSummary aggregate : ConfigData.get().fitnessDataSummary.getDataSummaries()) {
      String legend = TimeUtil.getWeekName(aggregate.getStartTime(), Calendar.getInstance());
      totalSteps = 0;
      if (aggregate.getSteps() != null) {
        totalSteps = aggregate.getSteps().getStepsCount();
      }
      BarData barData = new BarData(totalSteps, null, i, legend, "");
      this.data.put(i++, barData);
    }
    return this.data;
  }

  /**
   * Mirrors getStepsData. A day without a calories object counts as 0.
   */
  private SparseArray<BarData> getCaloriesData() {
    data.clear();
    if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasCalories()) {
      return data;
    }

    int i = 0;
    float totalValue;
    for (DailyFitnessDataSummary aggregate : ConfigData.get().fitnessDataSummary.getDataSummaries()) {
      String legend = TimeUtil.getWeekName(aggregate.getStartTime(), Calendar.getInstance());
      totalValue = 0;
      if (aggregate.getCalories() != null) {
        totalValue = aggregate.getCalories().getCalories();
      }
      BarData barData = new BarData(totalValue, null, i, legend, "");
      this.data.put(i++, barData);
    }
    return this.data;
  }

  /**
   * Clears the shared buffer but fills and returns a fresh array, so the shared buffer stays empty
   * afterwards. Each day's raw distance is converted per bar. The unit is km only when
   * distanceUnit equals KM's string form; any other value means miles.
   */
  private SparseArray<BarData> getDistanceData() {
    data.clear();
    if (ConfigData.get().fitnessDataSummary == null || !ConfigData.get().fitnessDataSummary.hasDistances()) {
      return data;
    }

    SparseArray<BarData> distanceData = new SparseArray<>();
    int i = 0;
    Calendar calendar = Calendar.getInstance();
    boolean isKm = ConfigData.get().distanceUnit.equals(DistanceUnit.KM.toString());
    mBarChartView.setTitle("Distance in " + (isKm ? "km" : "miles"));

    for (DailyFitnessDataSummary aggregate : ConfigData.get().fitnessDataSummary.getDataSummaries()) {
      String legend = TimeUtil.getWeekName(aggregate.getStartTime(), calendar);
      float totalDistance = 0;
      if (aggregate.getDistance() != null) {
        totalDistance = aggregate.getDistance().getDistance();
      }
      totalDistance = isKm ? DistanceUtil.convertDistanceInKm(totalDistance) : DistanceUtil.convertDistanceInMiles(totalDistance);
      BarData barData = new BarData(totalDistance, null, i, legend, "");
      distanceData.put(i++, barData);
    }
    return distanceData;
  }
}
