/*
 * A drawing helper, not an Android View, that paints a titled bar chart onto a Canvas. It draws
 * two axes, a value label above each bar and a legend below it. Sizes are in base units (a 330 by
 * 250 chart) multiplied by a scale that init reads from WatchModel, so init should run before
 * onDraw. Both paints are centre-aligned, so every text x coordinate is the text's midpoint.
 * setColor, setTitle and setUseDecimals only store values that the next onDraw reads.
 */
package watch.richface.androidwear.walker.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;

import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.util.BarData;

public class BarChartView {
  private static final String TAG = "BarChartView";
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private SparseArray<BarData> data = new SparseArray<BarData>();
  private String title = "";
  private int primaryColor;
  private float chartWidth = 330f;
  private float chartHeight = 250f;
  private float scale = 1.0f;
  /**
   * At construction these use a scale of 1. init recomputes them with the watch scale.
   */
  int offsetValue = (int) (10f * scale);
  int offsetLegend = (int) (20f * scale);
  private boolean useDecimals = false;
  private Typeface typeface = WatchModel.get().getPrimaryTypeface();


  public BarChartView(boolean useDecimals) {
    this.useDecimals = useDecimals;
    paint.setTextAlign(Paint.Align.CENTER);
    legendPaint.setTextAlign(Paint.Align.CENTER);
  }

  public void init(SparseArray<BarData> data, String title) {
    this.data = data;
    this.title = title;
    scale = WatchModel.get().getScale();
    offsetValue = (int) (10f * scale);
    offsetLegend = (int) (20f * scale);
  }

  public void onDraw(Canvas canvas) {
    float width = chartWidth * scale;
    float height = chartHeight * scale;
    // At scale 1, the graph is 250 - 80 = 170 high and the bar area is 146 high. The plot width is
    // 330 × 0.9 - 20 = 277, starting at x ≈ 108.9.
    float heightGraph = height - 40f * 2 * scale;
    float offsetGraph = 12f * scale;
    float ordinatesWidth = width * 0.33f;
    float graphTopOffset = 135 * scale;

    final float availableWidth = width * 0.9f - 10 * 2 * scale;
    float availableHeight = heightGraph - 12 * 2 * scale;

    paint.setTextSize(22f * scale);
    canvas.drawText(title, availableWidth / 2.0f + ordinatesWidth, graphTopOffset, paint);


    // The vertical axis is at ordinatesWidth, and the horizontal axis runs along the bottom of the
    // graph.
    canvas.drawLine(ordinatesWidth, graphTopOffset, ordinatesWidth, graphTopOffset + heightGraph, paint);
    canvas.drawLine(ordinatesWidth, graphTopOffset + heightGraph, ordinatesWidth + availableWidth, graphTopOffset + heightGraph, paint);

    float chartMax = 0;
    float chartMin = 0;
    float minx = 0;
    float maxx = 0;

    boolean first = true;
    // Reads by position 0..size-1 through get(k), so keys must be contiguous from 0, as the
    // builders produce them.
    for (int k = 0; k < data.size(); k++) {
      float xValue = data.get(k).getxValue();
      float yValue = data.get(k).getyValue();
      if (first) {
        minx = maxx = xValue;
        chartMax = chartMin = yValue;
        first = false;
      }

      if (yValue > chartMax)
        chartMax = yValue;
      if (yValue < chartMin)
        chartMin = yValue;

      if (xValue > maxx)
        maxx = xValue;
      if (xValue < minx)
        minx = xValue;
    }

    //set datachartHeight
    float avgChart = chartMax - (chartMax - chartMin) / 2.0f;
    // The top of the scale is the midpoint plus range/1.5. Example: values 0..900 give 450 + 600 =
    // 1050, so the tallest bar fills about 86% of the height. If all values equal 100, the range
    // is 0 and the top is 100, so each bar fills the full height.
    float datachartHeight = avgChart + (chartMax - chartMin) / 1.5f;
    // Padding each end by half a unit keeps the outer bars off the edges. Example: x values 0..6
    // span -0.5..6.5, so bar k sits at (k + 0.5)/7 of the inner width. A single bar gives a span
    // of 1 and is centred.
    float xAxisOriginalBegin = minx - 0.5f;
    float xAxisOriginalEnd = maxx + 0.5f;

    float barWidth = 30 * scale;

    for (int k = 0; k < data.size(); k++) {
      BarData barData = data.get(k);
      float xValue = barData.getxValue();
      float yValue = barData.getyValue();

      float x = (((xValue - xAxisOriginalBegin) / (xAxisOriginalEnd - xAxisOriginalBegin) * (availableWidth - 12 * 2 * scale)) +
          ordinatesWidth + 12f * scale);

      float xMin = x - barWidth / 2.0f;
      float xMax = xMin + barWidth;

      // y is the top of the bar. Bars grow upward from the baseline at graphTopOffset + 12 +
      // availableHeight. When every value is 0 the bars have no height.
      float y = (graphTopOffset + 12 * scale + availableHeight -
          (datachartHeight == 0 ? 0 : yValue / datachartHeight * availableHeight));

      paint.setColor(primaryColor);
      canvas.drawRect(xMin, y, xMax, graphTopOffset + 12 * scale +
          availableHeight, paint);
      paint.setTextSize(15f * scale);
      // A preformatted label wins. Otherwise the y value is printed with 2 or 0 decimals,
      // depending on useDecimals.
      if (TextUtils.isEmpty(barData.getFormattedValue())) {
        canvas.drawText(useDecimals ?
            String.format("%.2f", yValue) :
            String.format("%.0f", yValue), x, y - offsetValue, paint);
      } else {
        canvas.drawText(barData.getFormattedValue(), x, y - offsetValue, paint);
      }

      legendPaint.setTextSize(18f * scale);
      legendPaint.setColor(primaryColor);
      // The legend sits below the horizontal axis by offsetGraph plus offsetLegend.
      canvas.drawText(barData.getxLegend(), x, (graphTopOffset + heightGraph) + offsetGraph + offsetLegend,
          legendPaint);
    }
  }

  public void setColor(int currentColor) {
    primaryColor = currentColor;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUseDecimals(boolean useDecimals) {
    this.useDecimals = useDecimals;
  }
}
