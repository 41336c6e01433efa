/*
 * Drives the watch face the way its inputs reach it on a watch: host callbacks on host.engine, a
 * system battery broadcast, Robolectric sensor events and phone payloads. It then checks the
 * shared ConfigData singleton and pixels of frames rendered by host.frame(), often counting
 * matching or changed pixels in a rectangle with FaceHost.count and FaceHost.changed. Phone
 * messages go through phoneSends as a MessageEvent carrying a serialized DataMap. Settings go
 * through phoneSyncs as a changed data item in a one-event buffer. ConfigData and JobTrigger
 * outlive a single test, so setUp resets JobTrigger and stores the hands setting before building a
 * fresh host, and sets premium only once that host exists.
 */
package watch.richface.androidwear.walker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import watch.richface.androidwear.walker.FaceHost;
import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.ConstantsDataUtil;
import watch.richface.shared.settings.constants.CommonConstants;
import watch.richface.shared.settings.constants.ComplicationConstants;
import watch.richface.shared.settings.constants.GoogleFitConstants;
import watch.richface.shared.settings.constants.WatchConstants;
import watch.richface.shared.settings.enums.ComplicationType;
import watch.richface.shared.settings.enums.WatchOption;
import watch.richface.shared.util.JobTrigger;

/**
 * What feeds the face, given to it as its host, its sensors or the phone would give it.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceFeedTest {

    /**
     * Colour checked at several spots: the goals arc, the crypto icon and the calories icon.
     */
    private static final int ORANGE = Color.parseColor("#FF6400");
    /**
     * Celsius payload with four forecast days; one test strips the city entry from it by string
     * replacement, so that substring must stay exactly as written.
     */
    private static final String WEATHER_JSON = "{\"temperature\":21.5,\"unit\":\"CELSIUS\",\"symbol\":3,\"city\":\"Oslo\","
            + "\"dayForecasts\":[{\"max\":20,\"min\":10,\"symbolIcon\":0,\"timestamp\":1797400000000},"
            + "{\"max\":24,\"min\":12,\"symbolIcon\":2,\"timestamp\":1797486400000},"
            + "{\"max\":18,\"min\":8,\"symbolIcon\":3,\"timestamp\":1797572800000},"
            + "{\"max\":16,\"min\":5,\"symbolIcon\":5,\"timestamp\":1797659200000}]}";
    /**
     * Two day summaries; the later one holds the current values: 7000 steps, distance 5200,
     * calories 1800, walking 1800000 ms plus biking 600000 ms, which sum to the 2400000 ms total
     * asserted below.
     */
    private static final String FIT_JSON = "{\"dataSummaries\":["
            + "{\"startTime\":1797400000000,\"steps\":{\"stepsCount\":4000},\"activities\":[]},"
            + "{\"startTime\":1797486400000,\"steps\":{\"stepsCount\":7000},\"distance\":{\"distance\":5200},"
            + "\"calories\":{\"calories\":1800},\"activities\":[{\"type\":\"walking\",\"value\":1800000},"
            + "{\"type\":\"biking\",\"value\":600000}]}]}";

    /**
     * Rebuilt for every test; one test swaps in a smaller host.
     */
    private FaceHost host;

    @Before
    public void setUp() {
        // Clears the request times an earlier test recorded on the shared JobTrigger, so this
        // test's time ticks are not held back by them.
        JobTrigger.get().onDestroy();
        // Without the hands, which follow the wall clock, even after the settings are read again.
        PreferencesUtil.savePrefs(RuntimeEnvironment.getApplication(), WatchConstants.KEY_SHOW_HANDS, false);
        // Built after the hands setting is saved, so the face reads it from the start.
        host = new FaceHost();
        // Set once the host exists; the test that builds its own host sets it again right after.
        ConfigData.get().usePremium = true;
    }

    /**
     * Shadow of the face's own SensorManager; listeners the face registers appear in
     * getListeners().
     */
    private ShadowSensorManager sensors() {
        return shadowOf((SensorManager) host.face.getSystemService(SensorManager.class));
    }

    /**
     * Registers a shadow sensor of the given type so the face's lookup of that type finds it.
     */
    private static Sensor sensor(ShadowSensorManager sensors, int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    /**
     * Delivers a phone message straight to the face's listener; getData serializes the DataMap
     * again on each call.
     */
    private void phoneSends(String path, DataMap data) {
        host.face.onMessageReceived(new MessageEvent() {
            @Override
            public int getRequestId() {
                return 0;
            }

            @Override
            public String getPath() {
                return path;
            }

            @Override
            public String getSourceNodeId() {
                return "phone";
            }

            @Override
            public byte[] getData() {
                return data.toByteArray();
            }
        });
    }

    /**
     * One-entry DataMap, the form the weather, fit and crypto payloads take.
     */
    private static DataMap dataMap(String key, String value) {
        DataMap map = new DataMap();
        map.putString(key, value);
        return map;
    }

    @Test
    public void theBatteryBroadcastFillsTheWatchBatteryRing() {
        int before = host.frame().getPixel(80, 240);

        // Level 150 on a scale of 200 must come out as 75 percent, so the level is divided by the
        // scale, not read as a percentage.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 150).putExtra(BatteryManager.EXTRA_SCALE, 200));
        // Runs the queued broadcast and the redraw it posts through invalidate on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(75, ConfigData.get().watchBatteryLevel);
        assertNotEquals(before, host.frame().getPixel(80, 240));
        assertEquals(Color.parseColor("#0872BA"), host.frame().getPixel(80, 240));
    }

    @Test
    public void theStepCounterIsReadOnceActivityRecognitionIsGranted() {
        Sensor stepCounter = sensor(sensors(), Sensor.TYPE_STEP_COUNTER);
        // Without ACTIVITY_RECOGNITION, becoming visible registers no listener.
        host.engine.onVisibilityChanged(true);
        assertTrue(sensors().getListeners().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // Visibility is reported again after the grant so the face retries the registration.
        host.engine.onVisibilityChanged(true);
        int before = host.frame().getPixel(408, 150);
        // A step counter event carries its count in values[0]; 3000 becomes builtInSteps.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepCounter, new float[]{3000}).build());

        assertEquals(3000, ConfigData.get().builtInSteps);
        // Half the step goal: the goals arc reaches 30 degrees above three o'clock.
        assertNotEquals(before, host.frame().getPixel(408, 150));
        assertEquals(ORANGE, host.frame().getPixel(408, 150));
    }

    @Test
    public void theHeartRateIsReadOnTapAndWhenItIsDue() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BODY_SENSORS);
        Sensor heartRate = sensor(sensors(), Sensor.TYPE_HEART_RATE);

        // A tap on the right slot, which shows the heart rate by default, starts a reading.
        host.tap(305, 192);
        assertTrue(ConfigData.get().readingHeartRate);
        // A reading of 0 is not taken as a result: the reading stays open.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(heartRate, new float[]{0}).build());
        assertTrue(ConfigData.get().readingHeartRate);
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(heartRate, new float[]{72}).build());
        assertEquals(72, ConfigData.get().heartRate);
        assertFalse(ConfigData.get().readingHeartRate);
        // A valid reading unregisters the listener, which the empty list proves.
        assertTrue(sensors().getListeners().isEmpty());

        // In this state a time tick starts the automatic reading again.
        host.engine.onTimeTick();
        assertTrue(ConfigData.get().readingHeartRate);
    }

    /**
     * A freshly reset JobTrigger answers true to the first battery, fit and weather questions, so
     * three false answers show that the tick has already asked each and recorded it.
     */
    @Test
    public void eachTimeTickAsksJobTriggerForTheDueRequests() {
        JobTrigger.get().onDestroy();
        host.engine.onTimeTick();

        assertFalse(JobTrigger.get().shouldTriggerWeatherRequest());
        assertFalse(JobTrigger.get().shouldTriggerGoogleFitRequest());
        assertFalse(JobTrigger.get().shouldTriggerBatteryRequest());
    }

    @Test
    public void weatherFromThePhoneFillsTheForecast() {
        // A tap at the bottom centre switches to the forecast view.
        host.tap(239, 343);
        assertEquals(WatchOption.FORECAST, ConfigData.get().viewOption);
        Rect chart = new Rect(90, 100, 390, 230);
        int red = Color.parseColor("#F44336");
        // No red in the chart before any data, so the count after the message can only come from
        // the forecast.
        assertEquals(0, FaceHost.count(host.frame(), red, chart));
        // Records a weather request as sent, so the last assertion shows the arriving data, not
        // the retry timing, set the wait.
        JobTrigger.get().shouldTriggerWeatherRequest();

        phoneSends(CommonConstants.WEATHER_DATA_PATH, dataMap("WEATHER_DATA", WEATHER_JSON));

        assertEquals("Oslo", ConfigData.get().currentWeatherData.city);
        Bitmap frame = host.frame();
        assertTrue(FaceHost.count(frame, red, chart) > 20);
        // The first forecast day is clear: its icon stands above its point.
        assertTrue(FaceHost.count(frame, Color.parseColor("#FFD600"), chart) > 100);
        // The highs span 61 to 75 °F and the lows 41 to 54 °F: the coldest high sits low on the
        // chart, not pressed towards the warmest by the current column's placeholder low of 0.
        assertEquals(red, frame.getPixel(355, 215));
        // The answer ends the retries: the next request waits for the configured interval.
        assertFalse(JobTrigger.get().shouldTriggerWeatherRequest());
    }

    @Test
    public void weatherWithoutACityStillShowsItsTemperature() {
        // Removes the city entry, leaving every other field as in WEATHER_JSON.
        phoneSends(CommonConstants.WEATHER_DATA_PATH, dataMap("WEATHER_DATA", WEATHER_JSON.replace("\"city\":\"Oslo\",", "")));

        assertNull(ConfigData.get().currentWeatherData.city);
        // White pixels in the lower centre show the temperature text is drawn despite the null
        // city.
        assertTrue(FaceHost.count(host.frame(), Color.WHITE, new Rect(190, 330, 300, 380)) > 100);
    }

    @Test
    public void fitDataFromThePhoneFillsTodayAndTheCharts() {
        // With FIT_STEPS in the right slot, the tap at (305, 192) opens the steps view instead of
        // starting a heart rate reading.
        host.selectComplication(ComplicationConstants.KEY_RIGHT_COMPLICATION, ComplicationType.FIT_STEPS);
        host.tap(305, 192);
        assertEquals(WatchOption.STEPS, ConfigData.get().viewOption);
        Rect chart = new Rect(100, 120, 420, 330);
        // White pixels in the chart area before the data; the bars must add over 1000 more.
        int before = FaceHost.count(host.frame(), Color.WHITE, chart);

        phoneSends(CommonConstants.GOOGLE_FIT_DATA_PATH, dataMap(GoogleFitConstants.KEY_GOOGLE_FIT_DATA, FIT_JSON));

        ConfigData config = ConfigData.get();
        assertEquals(7000, config.currentSteps);
        assertEquals(5200f, config.currentDistance, 0f);
        assertEquals(1800f, config.currentCalories, 0f);
        assertEquals(1800000L, config.currentWalkingDuration);
        assertEquals(600000L, config.currentBikingDuration);
        assertEquals(0L, config.currentRunningDuration);
        assertEquals(2400000L, config.currentDuration);
        assertTrue(FaceHost.count(host.frame(), Color.WHITE, chart) > before + 1000);

        // The fitness views have the back button, which returns to the clock.
        assertEquals(Color.parseColor("#FFC400"), host.frame().getPixel(239, 374));
        // Tap on the back button checked by colour just above.
        host.tap(239, 374);
        assertEquals(WatchOption.CLOCK, config.viewOption);
    }

    @Test
    public void theChartTitleStandsAboveTheBarsOnASmallerWatch() {
        // A 360 pixel face is three quarters of the 480 reference, so every coordinate scales by
        // 0.75.
        host = new FaceHost(360);
        ConfigData.get().usePremium = true;
        host.selectComplication(ComplicationConstants.KEY_RIGHT_COMPLICATION, ComplicationType.FIT_STEPS);
        // The right slot scaled: 305 × 0.75 ≈ 229 and 192 × 0.75 = 144.
        host.tap(229, 144);
        // At three quarters of the reference size the title's baseline is 135 * 0.75 from the top.
        Rect title = new Rect(130, 86, 240, 100);
        Bitmap before = host.frame();

        phoneSends(CommonConstants.GOOGLE_FIT_DATA_PATH, dataMap(GoogleFitConstants.KEY_GOOGLE_FIT_DATA, FIT_JSON));

        // More than 50 changed pixels in the title band show the title drawn there once data
        // arrives.
        assertTrue(FaceHost.changed(before, host.frame(), title) > 50);
    }

    @Test
    public void theHeartRateStepsAndRunningShowInTheirSlots() {
        Rect left = new Rect(110, 160, 250, 230);
        Rect right = new Rect(290, 160, 400, 230);
        // The default right slot shows the heart rate: the last reading, or that one is under way.
        Bitmap lastReading = host.frame();
        // Set directly rather than by a tap, so no sensor listener is involved; each frame()
        // redraws from the current ConfigData.
        ConfigData.get().readingHeartRate = true;
        Bitmap reading = host.frame();
        ConfigData.get().readingHeartRate = false;
        ConfigData.get().heartRate = 72;
        // Three frames compared pairwise: the open reading and the stored 72 each look different
        // in the right slot.
        assertTrue(FaceHost.changed(lastReading, reading, right) > 100);
        assertTrue(FaceHost.changed(reading, host.frame(), right) > 100);

        host.selectComplication(ComplicationConstants.KEY_LEFT_COMPLICATION, ComplicationType.FIT_STEPS);
        host.selectComplication(ComplicationConstants.KEY_RIGHT_COMPLICATION, ComplicationType.FIT_RUNNING);
        Bitmap before = host.frame();
        // A summary with steps and a running activity only, so the left slot changes through steps
        // and the right through running.
        phoneSends(CommonConstants.GOOGLE_FIT_DATA_PATH, dataMap(GoogleFitConstants.KEY_GOOGLE_FIT_DATA,
                "{\"dataSummaries\":[{\"startTime\":1797486400000,\"steps\":{\"stepsCount\":7000},"
                        + "\"activities\":[{\"type\":\"running\",\"value\":3900000}]}]}"));

        Bitmap after = host.frame();
        assertTrue(FaceHost.changed(before, after, left) > 100);
        assertTrue(FaceHost.changed(before, after, right) > 100);
    }

    @Test
    public void cryptoFromThePhoneShowsInItsSlot() {
        host.selectComplication(ComplicationConstants.KEY_LEFT_COMPLICATION, ComplicationType.CRYPTO);
        // Checked before the data so the later orange pixel can only come from the arriving
        // values.
        assertNotEquals(ORANGE, host.frame().getPixel(174, 168));

        phoneSends(CommonConstants.CRYPTO_DATA_PATH, dataMap(CommonConstants.KEY_CRYPTO_DATA,
                "{\"cryptoDataOne\":{\"symbol\":\"BTC\",\"currency\":\"USD\",\"lastValue\":43210.5}}"));

        assertEquals("BTC", ConfigData.get().cryptoHolderData.cryptoDataOne.getSymbol());
        assertEquals(ORANGE, host.frame().getPixel(174, 168));
    }

    @Test
    public void thePhoneBatteryLevelTurnsItsGaugeAndIsKept() {
        host.selectComplication(ComplicationConstants.KEY_LEFT_COMPLICATION, ComplicationType.PHONE_BATTERY);
        Bitmap before = host.frame();
        DataMap battery = new DataMap();
        battery.putInt(WatchConstants.KEY_PHONE_BATTERY_LEVEL, 80);

        // The battery level travels as an int under its own key, not as JSON.
        phoneSends(CommonConstants.PHONE_BATTERY_PATH, battery);

        assertEquals(80, ConfigData.get().phoneBatteryLevel);
        assertTrue(FaceHost.changed(before, host.frame(), new Rect(100, 120, 250, 260)) > 50);
        // Reloading the settings keeps 80, so the level is stored and not only held in memory.
        ConstantsDataUtil.refreshConfigData(host.face);
        assertEquals(80, ConfigData.get().phoneBatteryLevel);
    }

    @Test
    public void settingsFromThePhoneAreSavedAndShown() {
        DataMap settings = new DataMap();
        settings.putBoolean(WatchConstants.KEY_24_DIGITAL_CLOCK, true);
        settings.putString(ComplicationConstants.KEY_RIGHT_COMPLICATION, ComplicationType.FIT_CALORIES.toString());
        settings.putInt(GoogleFitConstants.KEY_GOALS_CALORIES, 2500);

        // Delivered as a data item rather than a message, the way settings are synced.
        phoneSyncs(settings);

        // Checked both in the stored preferences and in ConfigData, since receiving settings must
        // do both.
        assertTrue(PreferencesUtil.getPrefs(host.face, WatchConstants.KEY_24_DIGITAL_CLOCK, false));
        assertTrue(ConfigData.get().use24hFormat);
        assertEquals(2500, ConfigData.get().goalCalories);
        // The right slot now shows the calories icon.
        assertEquals(ORANGE, host.frame().getPixel(325, 164));
    }

    /**
     * Settings come as a data item, the way Sender.sendDataMap puts them.
     */
    private void phoneSyncs(DataMap settings) {
        // A data item whose URI path is the settings path; the face reads only the URI, data and
        // assets, so setData is refused.
        DataItem item = new DataItem() {
            @Override
            public Uri getUri() {
                return new Uri.Builder().scheme("wear").authority("phone").path(CommonConstants.SETTINGS_DATA_PATH).build();
            }

            @Override
            public byte[] getData() {
                return settings.toByteArray();
            }

            @Override
            public Map<String, DataItemAsset> getAssets() {
                return Collections.emptyMap();
            }

            @Override
            public DataItem setData(byte[] data) {
                throw new UnsupportedOperationException();
            }

            @Override
            public DataItem freeze() {
                return this;
            }

            @Override
            public boolean isDataValid() {
                return true;
            }
        };
        // A changed event, not a deletion, wrapping the item.
        DataEvent event = new DataEvent() {
            @Override
            public int getType() {
                return DataEvent.TYPE_CHANGED;
            }

            @Override
            public DataItem getDataItem() {
                return item;
            }

            @Override
            public DataEvent freeze() {
                return this;
            }

            @Override
            public boolean isDataValid() {
                return true;
            }
        };
        host.face.onDataChanged(bufferOf(event));
    }

    /**
     * The data layer's own buffer cannot be filled off a device (its DataHolder does not load on
     * the JVM): one whose iterator yields the event is made without running its constructor.
     */
    private static DataEventBuffer bufferOf(DataEvent event) {
        // Unsafe.allocateInstance creates the buffer without running any constructor, so
        // DataEventBuffer's own setup never runs; it is looked up by name and reflection, so
        // nothing here refers to the class at compile time.
        try {
            Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Object unsafe = unsafeField.get(null);
            SingleEventBuffer buffer = (SingleEventBuffer) unsafe.getClass().getMethod("allocateInstance", Class.class)
                    .invoke(unsafe, SingleEventBuffer.class);
            buffer.event = event;
            return buffer;
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test at once instead of feeding the face a null
            // buffer.
            throw new AssertionError(e);
        }
    }

    /**
     * Serves only iteration, which yields the single event.
     */
    private static class SingleEventBuffer extends DataEventBuffer {
        DataEvent event;

        /**
         * Only there to satisfy the compiler; bufferOf never runs it.
         */
        SingleEventBuffer() {
            super(null);
        }

        @Override
        public Iterator<DataEvent> iterator() {
            return Collections.singletonList(event).iterator();
        }
    }
}
