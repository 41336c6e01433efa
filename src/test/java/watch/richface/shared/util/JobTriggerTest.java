/*
 * Checks JobTrigger's rate limits. A shouldTrigger call that answers true records the request
 * time, and a setLast…Now call records arriving data; both push the next request back. The wall
 * clock cannot be moved, so advanceMinutes shifts every recorded time into the past instead. setUp
 * resets the singleton and fixes the weather interval at four hours.
 */
package watch.richface.shared.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.CryptoUpdateTime;
import watch.richface.shared.settings.enums.WeatherUpdateTime;

@RunWith(RobolectricTestRunner.class)
public class JobTriggerTest {

    private JobTrigger jobTrigger;

    @Before
    public void setUp() {
        JobTrigger.get().onDestroy();
        jobTrigger = JobTrigger.get();
        ConfigData.get().weatherUpdateTime = WeatherUpdateTime.HOUR_4.name();
    }

    /**
     * JobTrigger reads the wall clock, which a test cannot move: the times it recorded are moved
     * back instead, which is the same to it.
     */
    private void advanceMinutes(long minutes) {
        try {
            for (Field field : JobTrigger.class.getDeclaredFields()) {
                // Matches only long fields whose names start with "last"; a recorded time under
                // any other name would not move and would quietly change what these tests measure.
                if (field.getType() == long.class && field.getName().startsWith("last")) {
                    field.setAccessible(true);
                    field.setLong(jobTrigger, field.getLong(jobTrigger) - TimeUnit.MINUTES.toMillis(minutes));
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void batteryAndFitRequestsAreRateLimited() {
        assertTrue(jobTrigger.shouldTriggerBatteryRequest());
        assertTrue(jobTrigger.shouldTriggerGoogleFitRequest());
        // Battery at 0, 4 and 6 minutes: false at 4 and true at 6, so its interval lies above 4
        // and at most 6 minutes.
        advanceMinutes(4);
        assertFalse(jobTrigger.shouldTriggerBatteryRequest());
        assertFalse(jobTrigger.shouldTriggerGoogleFitRequest());
        advanceMinutes(2);
        assertTrue(jobTrigger.shouldTriggerBatteryRequest());
        // Fit is still not due at 6 minutes but is at 11, so its interval lies above 6 and at most
        // 11 minutes.
        assertFalse(jobTrigger.shouldTriggerGoogleFitRequest());
        advanceMinutes(5);
        assertTrue(jobTrigger.shouldTriggerGoogleFitRequest());
    }

    @Test
    public void dataArrivingPostponesTheNextRequest() {
        jobTrigger.shouldTriggerBatteryRequest();
        advanceMinutes(4);
        // Data arriving at minute 4 counts as the latest time; at minute 8, which is past the
        // battery interval from the request, the request is still not due.
        jobTrigger.setLastBatteryUpdateTimeNow();
        advanceMinutes(4);
        assertFalse(jobTrigger.shouldTriggerBatteryRequest());
        jobTrigger.setLastHearRateUpdateTimeNow();
        // A heart rate just recorded makes the automatic reading not due.
        assertFalse(jobTrigger.shouldTriggerAutoHeartRateRequest());
    }

    @Test
    public void cryptoRequestsWaitTheChosenHour() {
        ConfigData.get().cryptoUpdateTime = CryptoUpdateTime.HOUR_1.name();
        assertTrue(jobTrigger.shouldTriggerCryptoRequest());
        advanceMinutes(3);
        assertFalse(jobTrigger.shouldTriggerCryptoRequest());
        // Three minutes plus 58 is 61, just past the one hour chosen.
        advanceMinutes(58);
        assertTrue(jobTrigger.shouldTriggerCryptoRequest());
    }

    @Test
    public void unansweredWeatherRequestsRetryEveryTwentyMinutesThreeTimes() {
        assertTrue(jobTrigger.shouldTriggerWeatherRequest());
        // Asked at 0, not due at 19; retries fall due at 40, 61 and 82.
        advanceMinutes(19);
        assertFalse(jobTrigger.shouldTriggerWeatherRequest());
        for (int retry = 0; retry < 3; retry++) {
            advanceMinutes(21);
            assertTrue(jobTrigger.shouldTriggerWeatherRequest());
        }
        // The retries are used up: the configured four hours apply again.
        advanceMinutes(21);
        // At minute 103 no fourth retry is due; it is due again at 343.
        assertFalse(jobTrigger.shouldTriggerWeatherRequest());
        advanceMinutes(4 * 60);
        assertTrue(jobTrigger.shouldTriggerWeatherRequest());
    }

    @Test
    public void weatherThatArrivesWaitsTheConfiguredInterval() {
        assertTrue(jobTrigger.shouldTriggerWeatherRequest());
        jobTrigger.setLastWeatherUpdateTimeNow();
        // Data arriving right after the request stops the 20 minute retries: minute 21 is not due,
        // but minute 261, past four hours, is.
        advanceMinutes(21);
        assertFalse(jobTrigger.shouldTriggerWeatherRequest());
        advanceMinutes(4 * 60);
        assertTrue(jobTrigger.shouldTriggerWeatherRequest());
    }
}
