package watch.richface.shared.fit;

/**
 * Totals over a week or a month: active time in milliseconds, distance in metres, calories and
 * steps.
 */
public class TotalDataSummary {

    private long duration;
    private float distance;
    private float calories;
    private int steps;

    public long getDuration() {
        return duration;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }

    public int getSteps() {
        return steps;
    }
}
