package watch.richface.androidwear.walker.util;

/**
 * One bar of BarChartView: its value, an optional label to print instead of the number, its place
 * on the x axis and its legend below the axis.
 */
public class BarData {

    private final float yValue;
    private final String formattedValue;
    private final float xValue;
    private final String xLegend;

    /**
     * The chart draws no y legend, so yLegend is not kept.
     */
    public BarData(float yValue, String formattedValue, float xValue, String xLegend, String yLegend) {
        this.yValue = yValue;
        this.formattedValue = formattedValue;
        this.xValue = xValue;
        this.xLegend = xLegend;
    }

    public float getyValue() {
        return yValue;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public float getxValue() {
        return xValue;
    }

    public String getxLegend() {
        return xLegend;
    }
}
