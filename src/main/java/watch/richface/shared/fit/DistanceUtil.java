package watch.richface.shared.fit;

/**
 * Turns a distance in metres into kilometres or miles, rounded to two decimals.
 */
public class DistanceUtil {

    private static final float METRES_PER_KM = 1000f;
    private static final float METRES_PER_MILE = 1609.344f;

    private DistanceUtil() {
    }

    public static float convertDistanceInKm(float metres) {
        return round(metres / METRES_PER_KM);
    }

    public static float convertDistanceInMiles(float metres) {
        return round(metres / METRES_PER_MILE);
    }

    private static float round(float value) {
        return Math.round(value * 100f) / 100f;
    }
}
