/*
 * Static readers of single fields from a caller-supplied Calendar, so results follow that
 * calendar's time and zone; names use the default locale at call time.
 */
package watch.richface.shared.date;

import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    private DateUtil() {
    }

    /**
     * Hour of the day, 0 to 23.
     */
    public static int getHours(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinutes(Calendar calendar) {
        // Minute of the hour, 0 to 59.
        return calendar.get(Calendar.MINUTE);
    }

    public static int getSeconds(Calendar calendar) {
        return calendar.get(Calendar.SECOND);
    }

    public static int getDayOfMonth(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String getDayOfMonthAsString(Calendar calendar) {
        return String.valueOf(getDayOfMonth(calendar));
    }

    public static String getDayOfWeekShort(Calendar calendar) {
        // Short weekday name, such as "Mon" in an English locale.
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }

    public static String getMonthShort(Calendar calendar) {
        // Short month name, such as "Jan" in an English locale.
        return calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
    }
}
