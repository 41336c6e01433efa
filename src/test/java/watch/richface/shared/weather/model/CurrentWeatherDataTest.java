/*
 * getCurrentTemp takes a Celsius value, converts it to the given unit and rounds to whole degrees,
 * with halves going away from zero.
 */
package watch.richface.shared.weather.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;

public class CurrentWeatherDataTest {

    /**
     * Only the temperature and the unit matter here; the other arguments are zeros or empty.
     */
    private static int currentTemp(float celsius, String unit) {
        return new CurrentWeatherData(celsius, 0, 0, 0, 0, 0, unit, 0, "Oslo", Collections.emptyList(), "", 0)
                .getCurrentTemp();
    }

    @Test
    public void theTemperatureIsInWholeDegreesRoundedHalfUp() {
        // 45.32 °F: the weather complication draws "45°F", not "45.32°F".
        assertEquals(45, currentTemp(7.4f, "FAHRENHEIT"));
        // 21.5 rounds up to 22.
        assertEquals(22, currentTemp(21.5f, "CELSIUS"));
        // -2.5 gives -3, away from zero, where Math.round would give -2.
        assertEquals(-3, currentTemp(-2.5f, "CELSIUS"));
    }
}
