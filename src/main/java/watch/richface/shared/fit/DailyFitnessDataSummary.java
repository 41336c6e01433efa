package watch.richface.shared.fit;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of fitness data. A metric the phone had no data for stays null.
 */
public class DailyFitnessDataSummary {

    private long startTime;
    private Steps steps;
    private Calories calories;
    private Distance distance;
    private List<ActivitiesData> activities = new ArrayList<>();

    /**
     * Start of the day in milliseconds.
     */
    public long getStartTime() {
        return startTime;
    }

    public Steps getSteps() {
        return steps;
    }

    public Calories getCalories() {
        return calories;
    }

    public Distance getDistance() {
        return distance;
    }

    public List<ActivitiesData> getActivities() {
        return activities;
    }

    public static class Steps {
        private int stepsCount;

        public int getStepsCount() {
            return stepsCount;
        }
    }

    public static class Calories {
        private float calories;

        public float getCalories() {
            return calories;
        }
    }

    /**
     * Distance in metres.
     */
    public static class Distance {
        private float distance;

        public float getDistance() {
            return distance;
        }
    }
}
