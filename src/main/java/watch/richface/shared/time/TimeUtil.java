package watch.richface.shared.time;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Short day name, such as "Mon", of the given time in the calendar's time zone. The calendar
     * itself is left as it was.
     */
    public static String getWeekName(long timeInMillis, Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.setTimeInMillis(timeInMillis);
        return day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }

    /**
     * A duration in milliseconds as hours and minutes, such as "1:05" for 65 minutes.
     */
    public static String formatTimeUnit(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        return String.format(Locale.ROOT, "%d:%02d", hours, minutes);
    }
}
