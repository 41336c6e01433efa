package watch.richface.shared.fit;

import java.util.ArrayList;
import java.util.List;

/**
 * Fitness data the phone sends as JSON: one summary per day, oldest first, plus the week and
 * month totals.
 */
public class FitnessDataSummary {

    private List<DailyFitnessDataSummary> dataSummaries = new ArrayList<>();
    private TotalDataSummary weekDataSummary;
    private TotalDataSummary monthDataSummary;

    public List<DailyFitnessDataSummary> getDataSummaries() {
        return dataSummaries;
    }

    public TotalDataSummary getWeekDataSummary() {
        return weekDataSummary;
    }

    public TotalDataSummary getMonthDataSummary() {
        return monthDataSummary;
    }

    public boolean hasSteps() {
        for (DailyFitnessDataSummary day : dataSummaries) {
            if (day.getSteps() != null) return true;
        }
        return false;
    }

    public boolean hasCalories() {
        for (DailyFitnessDataSummary day : dataSummaries) {
            if (day.getCalories() != null) return true;
        }
        return false;
    }

    public boolean hasDistances() {
        for (DailyFitnessDataSummary day : dataSummaries) {
            if (day.getDistance() != null) return true;
        }
        return false;
    }

    /**
     * True when any day lists an activity of this type, such as "walking".
     */
    public boolean hasActivity(String type) {
        for (DailyFitnessDataSummary day : dataSummaries) {
            for (ActivitiesData activity : day.getActivities()) {
                if (activity.getType().equals(type)) return true;
            }
        }
        return false;
    }
}
