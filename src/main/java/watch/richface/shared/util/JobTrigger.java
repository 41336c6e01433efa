/*
 * Decides, for each data source, whether enough wall-clock time has passed since its last request
 * to fire a new one. When it answers yes, it stamps the request time so the next call waits a full
 * interval again. Weather, heart rate and crypto intervals come from ConfigData names resolved to
 * enums and cached until the configured name changes; Google Fit and battery use fixed intervals.
 * Weather adds a retry phase: after a regular trigger it fires again every 20 minutes until
 * setLastWeatherUpdateTimeNow confirms a result or the retry count passes its limit. All state
 * lives in one shared instance reached through get().
 */
package watch.richface.shared.util;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.CryptoUpdateTime;
import watch.richface.shared.settings.enums.HeartRateUpdateTime;
import watch.richface.shared.settings.enums.WeatherUpdateTime;

public final class JobTrigger {

    private static final String TAG = "JobTrigger";
    /**
     * Upper bound for delayCountRequests; once a retry pushes the count past 3, the weather cycle
     * is closed as if it had been confirmed.
     */
    private static final int MAX_DELAY_COUNT_REQUESTS = 3;

    /**
     * Short retry spacing used while a weather request is unconfirmed, in place of the configured
     * interval.
     */
    private static final long UPDATE_WEATHER_DELAY = TimeUnit.MINUTES.toMillis(20);
    private static final long UPDATE_BATTERY_DELAY = TimeUnit.MINUTES.toMillis(5);
    /**
     * Kept in minutes and converted at each check, unlike the two delays above, which are already
     * in milliseconds.
     */
    private static final long UPDATE_FIT_DELAY_IN_MIN = 10L;

    private static JobTrigger instance = new JobTrigger();

    /**
     * Timestamps start at zero, so the first check of each source fires, because the current time
     * minus zero exceeds any interval.
     */
    private long lastWeatherRequestTime;
    private long lastGoogleFitRequestTime;
    private long lastBatteryRequestTime;
    /**
     * Zero means no weather request is pending; the regular trigger sets it to 1 and each retry
     * adds one.
     */
    private int delayCountRequests = 0;

    private long lastCryptoUpdateTime;
    private long lastAutoHeartRateTime;

    private WeatherUpdateTime weatherUpdateTime;
    private HeartRateUpdateTime heartRateUpdateTime;
    private CryptoUpdateTime cryptoUpdateTime;

    private JobTrigger() {

    }

    public boolean shouldTriggerWeatherRequest() {
        // The enum is looked up again only when the cached name differs from the configured one,
        // so a settings change takes effect at the next check.
        if (weatherUpdateTime == null || !weatherUpdateTime.name().equals(ConfigData.get().weatherUpdateTime)) {
            weatherUpdateTime = WeatherUpdateTime.getTimeByName(ConfigData.get().weatherUpdateTime);
        }

        boolean needToUpdateWeatherNow = false;
        // A nonzero count means an earlier weather trigger has not been confirmed, so the short
        // retry delay applies instead of the configured interval.
        if (delayCountRequests > 0) {
            // retry with a short delay until the weather update is confirmed or the retry limit is exceeded
            needToUpdateWeatherNow = System.currentTimeMillis() - lastWeatherRequestTime > UPDATE_WEATHER_DELAY;
            if (needToUpdateWeatherNow) {
                lastWeatherRequestTime = System.currentTimeMillis();
                delayCountRequests++;
                // Trace: the regular trigger sets the count to 1, and retries at least 20 minutes
                // apart raise it to 2, 3 and then 4. At 4 the cycle is closed, which resets the
                // count to 0 and restamps the time, so the next trigger waits the full configured
                // interval; this fourth request still returns true.
                if (delayCountRequests > MAX_DELAY_COUNT_REQUESTS) {
                    setLastWeatherUpdateTimeNow();
                }
                Log.d(TAG, "next REQUEST for trigger for weather data: " + (UPDATE_WEATHER_DELAY) + ",  request count is: " + delayCountRequests);
            }
        } else {

            // Here getTime() is read as seconds, while the heart rate and crypto checks compare
            // their getTime() directly with milliseconds.
            needToUpdateWeatherNow = System.currentTimeMillis() - lastWeatherRequestTime > TimeUnit.SECONDS.toMillis(weatherUpdateTime.getTime());
            if (needToUpdateWeatherNow) {
                // Entering the retry phase: until setLastWeatherUpdateTimeNow is called, later
                // checks use the 20-minute delay.
                delayCountRequests++;
                lastWeatherRequestTime = System.currentTimeMillis();
                Log.d(TAG, "next trigger for weather data: " + ConfigData.get().weatherUpdateTime);
            }
        }

        Log.d(TAG, "Should trigger weather update now: " + needToUpdateWeatherNow);

        return needToUpdateWeatherNow;
    }

    public boolean shouldTriggerGoogleFitRequest() {
        boolean needToUpdateFitNow = System.currentTimeMillis() - lastGoogleFitRequestTime > TimeUnit.MINUTES.toMillis(UPDATE_FIT_DELAY_IN_MIN);
        if (needToUpdateFitNow) {
            lastGoogleFitRequestTime = System.currentTimeMillis();
            Log.d(TAG, "next trigger for google fit: " + ConfigData.get().googleFitUpdateTime);
        }

        Log.d(TAG, "Should trigger Google Fit update now: " + needToUpdateFitNow);

        return needToUpdateFitNow;
    }

    public boolean shouldTriggerBatteryRequest() {
        boolean needToUpdateBatteryNow = System.currentTimeMillis() - lastBatteryRequestTime > UPDATE_BATTERY_DELAY;
        if (needToUpdateBatteryNow) {
            lastBatteryRequestTime = System.currentTimeMillis();
            Log.d(TAG, "next trigger for battery level: " + TimeUnit.MILLISECONDS.toMinutes(UPDATE_BATTERY_DELAY));
        }

        Log.d(TAG, "Should trigger Battery update now: " + needToUpdateBatteryNow);

        return needToUpdateBatteryNow;
    }

    public boolean shouldTriggerAutoHeartRateRequest() {
        if (heartRateUpdateTime == null || !heartRateUpdateTime.name().equals(ConfigData.get().heartRateUpdateTime)) {
            heartRateUpdateTime = HeartRateUpdateTime.getTimeByName(ConfigData.get().heartRateUpdateTime);
        }

        // getTime() is compared with a millisecond difference, with no unit conversion.
        boolean shouldUpdate = System.currentTimeMillis() - lastAutoHeartRateTime > heartRateUpdateTime.getTime();
        if (shouldUpdate) {
            lastAutoHeartRateTime = System.currentTimeMillis();
            Log.d(TAG, "next trigger for HR data: " + ConfigData.get().heartRateUpdateTime);
        }

        Log.d(TAG, "Should trigger HeartRate update now: " + shouldUpdate);

        return shouldUpdate;
    }

    public boolean shouldTriggerCryptoRequest() {
        if (cryptoUpdateTime == null || !cryptoUpdateTime.name().equals(ConfigData.get().cryptoUpdateTime)) {
            cryptoUpdateTime = CryptoUpdateTime.getTimeByName(ConfigData.get().cryptoUpdateTime);
        }

        boolean shouldUpdate = System.currentTimeMillis() - lastCryptoUpdateTime > cryptoUpdateTime.getTime();
        if (shouldUpdate) {
            lastCryptoUpdateTime = System.currentTimeMillis();
            Log.d(TAG, "next trigger for Crypto data: " + ConfigData.get().cryptoUpdateTime);
        }

        Log.d(TAG, "Should trigger Crypto update now: " + shouldUpdate);

        return shouldUpdate;
    }

    public void setLastGoogleFitUpdateTimeNow() {
        lastGoogleFitRequestTime = System.currentTimeMillis();
    }

    public void setLastCryptoUpdateTimeNow() {
        lastCryptoUpdateTime = System.currentTimeMillis();
    }

    public void setLastHearRateUpdateTimeNow() {
        lastAutoHeartRateTime = System.currentTimeMillis();
    }

    /**
     * Call this when weather data arrives; it clears pending retries so the configured interval
     * applies again.
     */
    public void setLastWeatherUpdateTimeNow() {
        Log.d(TAG, "setLastWeatherUpdateTimeNow:");
        lastWeatherRequestTime = System.currentTimeMillis();
        delayCountRequests = 0;
    }

    public void setLastBatteryUpdateTimeNow() {
        lastBatteryRequestTime = System.currentTimeMillis();
    }

    public static JobTrigger get() {
        // Recreates the instance if onDestroy cleared it; the new one has zeroed timestamps and no
        // cached enums, so every source fires on its next check.
        return instance != null ? instance : (instance = new JobTrigger());
    }

    /**
     * Resets the weather, Google Fit and crypto timestamps and clears retries. The battery and
     * heart rate timestamps and the cached enums are left unchanged.
     */
    public void init() {
        lastWeatherRequestTime = 0;
        lastGoogleFitRequestTime = 0;
        lastCryptoUpdateTime = 0;
        delayCountRequests = 0;
    }

    public void onDestroy() {
        // Drops only the static reference: code holding the old instance keeps using it, while the
        // next get() builds a fresh one.
        instance = null;
    }
}
