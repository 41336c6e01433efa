package watch.richface.shared.settings.enums;

/**
 * What the face shows: the clock, the forecast, or one of the fitness views.
 */
public enum WatchOption {
    CLOCK,
    FORECAST,
    STEPS,
    CALORIES,
    DISTANCE,
    ACTIVITY_WALKING,
    ACTIVITY_RUNNING,
    ACTIVITY_BIKING,
    TODAY_VIEW,
    WEEK_VIEW,
    MONTH_VIEW
}
