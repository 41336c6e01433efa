/*
 * Base service for a face built from components: a subclass creates the components, keeps them in
 * the list getComponents returns, and does the drawing and tap handling itself, while this class
 * does the lifecycle work around them. Shared state lives in the ConfigData singleton: the battery
 * receiver, the sensor listeners and onPhoneData write into it. Each of those writes ends with
 * invalidate, and phone data also triggers updateComponents. Order matters: the engine's onCreate
 * initialises ConfigData, PositionUtil and JobTrigger before onCreateComponents, and components
 * are initialised only on the first onSurfaceChanged, after WatchModel knows the size. Until then
 * updateComponents does nothing.
 */
package watch.richface.androidwear.walker.service;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;

import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.Component;
import watch.richface.androidwear.walker.ui.component.complication.ComplicationComponent;
import watch.richface.androidwear.walker.util.ImageUtil;
import watch.richface.androidwear.walker.util.PositionUtil;
import watch.richface.shared.crypto.service.model.CryptoHolderData;
import watch.richface.shared.fit.ActivitiesData;
import watch.richface.shared.fit.DailyFitnessDataSummary;
import watch.richface.shared.fit.FitnessDataSummary;
import watch.richface.shared.permission.PermissionUtil;
import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.ConstantsDataUtil;
import watch.richface.shared.settings.constants.CommonConstants;
import watch.richface.shared.settings.constants.GoogleFitConstants;
import watch.richface.shared.settings.constants.WatchConstants;
import watch.richface.shared.settings.enums.WatchOption;
import watch.richface.shared.util.JobTrigger;
import watch.richface.shared.util.Sender;
import watch.richface.shared.weather.model.CurrentWeatherData;

/**
 * A watch face made of components. Its engine loads the settings when the host creates it,
 * initialises the components once the surface size is known, passes ambient changes and
 * complication data on to them, and hands draws and taps to the face. While the face is visible
 * and interactive it redraws every second, or smoothly when smoothSeconds is on.
 * <p>
 * What the face shows is fed by the watch's battery broadcast, its step counter and heart-rate
 * sensors, and the phone's messages on the paths in CommonConstants; on each time tick it asks
 * JobTrigger whether to request fresh data from the phone.
 */
public abstract class WatchFace extends CanvasWatchFaceService
        implements MessageClient.OnMessageReceivedListener, DataClient.OnDataChangedListener {

    private static final String TAG = "WatchFace";
    private static final long INTERACTIVE_UPDATE_RATE_MS = TimeUnit.SECONDS.toMillis(1);
    /**
     * With smoothSeconds on, redraws come every 33 ms, about 30 per second (1000 / 33 ≈ 30.3).
     */
    private static final long SMOOTH_UPDATE_RATE_MS = 33;

    /**
     * Latest complication data for each complication id, kept so onComplicationTap can find that
     * id's tap action.
     */
    private final SparseArray<ComplicationData> complicationData = new SparseArray<>();
    private final Gson gson = new Gson();
    /**
     * Set by onCreateEngine and null before that, which isAmbient and invalidate check for.
     */
    private Engine engine;
    /**
     * Set on the first surface change; it stops components from being initialised twice and keeps
     * updateComponents idle until then.
     */
    private boolean componentsInitialised;
    private SensorManager sensorManager;
    /**
     * registerStepCounter runs on create and on every visibility change to visible, so this flag
     * prevents a second registration.
     */
    private boolean stepCounterRegistered;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a broadcast without a level, which is ignored.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            if (level >= 0) {
                // Converted to a percentage with integer division: level 45 on a scale of 50 gives
                // 90, and a missing scale counts as 100.
                ConfigData.get().watchBatteryLevel = level * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                invalidate();
            }
        }
    };

    /**
     * The step counter reports the steps counted since the watch started.
     */
    private final SensorEventListener stepListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The float count is truncated to int.
            ConfigData.get().builtInSteps = (int) event.values[0];
            invalidate();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Reads until the first heart rate above 0; the sensor reports 0 while it has no contact.
     */
    private final SensorEventListener heartRateListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.values[0] > 0) {
                // Unregistered on the first real reading, so the sensor runs only until one value
                // is in.
                sensorManager.unregisterListener(this);
                // Rounded to the nearest beat, so 72.6 becomes 73.
                ConfigData.get().heartRate = Math.round(event.values[0]);
                ConfigData.get().readingHeartRate = false;
                invalidate();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Subclass contract: build the components, draw, handle taps and expose the component list.
     * That list must accept add, since addComponent appends to it.
     */
    protected abstract void onCreateComponents();

    protected abstract void onDraw(Canvas canvas, Rect bounds, boolean isInAmbientMode);

    protected abstract void onTapCommand(int tapType, int x, int y, long eventTime);

    protected abstract List<Component> getComponents();

    @Override
    public CanvasWatchFaceService.Engine onCreateEngine() {
        engine = new Engine();
        return engine;
    }

    /**
     * Runs once, when WatchModel holds the surface size.
     */
    public void onInitComponents() {
        for (Component component : getComponents()) {
            component.initComponent(null);
        }
    }

    protected void addComponent(Component component) {
        getComponents().add(component);
    }

    public boolean isAmbient() {
        // False while no engine exists yet.
        return engine != null && engine.isInAmbientMode();
    }

    public void invalidate() {
        if (engine != null) {
            engine.invalidate();
        }
    }

    public void setOptionView(WatchOption watchOption) {
        // The view option lives in ConfigData, so components re-read it before the redraw.
        ConfigData.get().viewOption = watchOption;
        updateComponents();
        invalidate();
    }

    /**
     * Lets every component read the settings again; a complication slot whose type was changed
     * gets its new component.
     */
    protected void updateComponents() {
        if (!componentsInitialised) {
            return;
        }
        for (Component component : getComponents()) {
            component.onUpdate();
            if (component instanceof ComplicationComponent) {
                ComplicationComponent complication = (ComplicationComponent) component;
                // The ordinal of the slot's position is passed as its id.
                complication.updateComponent(complication.getComplicationPosition().ordinal());
            }
        }
    }

    /**
     * Sends the tap action of the complication data last received for this id, if it has one.
     */
    public void onComplicationTap(int complicationId) {
        ComplicationData data = complicationData.get(complicationId);
        // If there is no data yet for the id, or the data has no tap action, the tap does nothing.
        if (data != null && data.getTapAction() != null) {
            try {
                data.getTapAction().send();
            } catch (PendingIntent.CanceledException e) {
                Log.w(TAG, "onComplicationTap: tap action of " + complicationId + " was cancelled", e);
            }
        }
    }

    public void startHeartRate() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
        if (sensor != null) {
            // readingHeartRate follows whether registration worked, so a failed registration never
            // shows as reading, and the listener clears the flag on its first reading. Without a
            // heart-rate sensor nothing changes.
            ConfigData.get().readingHeartRate = sensorManager.registerListener(heartRateListener, sensor,
                    SensorManager.SENSOR_DELAY_FASTEST);
            invalidate();
        }
    }

    /**
     * ACTIVITY_RECOGNITION is a run-time permission only from Android 10 (Q) on.
     */
    private void registerStepCounter() {
        // Skipped once registered; on Android 10 and later it also waits until the permission is
        // granted, for example through StepsPermissionActivity.
        if (!stepCounterRegistered && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || PermissionUtil.permissionEnabled(this, Manifest.permission.ACTIVITY_RECOGNITION))) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            // Stays false when there is no step counter or registration fails, so the next
            // visibility change tries again.
            stepCounterRegistered = sensor != null
                    && sensorManager.registerListener(stepListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Asks the phone for what JobTrigger says is due, and reads the heart rate when that is due.
     */
    private void requestDueData() {
        // The weather, fitness and battery checks are independent, so one tick can send all three
        // requests.
        JobTrigger jobTrigger = JobTrigger.get();
        if (jobTrigger.shouldTriggerWeatherRequest()) {
            Sender.sendRequestForWeatherData(this);
        }
        if (jobTrigger.shouldTriggerGoogleFitRequest()) {
            Sender.sendRequestForGoogleFitData(this);
        }
        if (jobTrigger.shouldTriggerBatteryRequest()) {
            Sender.sendBatterLevelRequest(this);
        }
        // JobTrigger's heart-rate check is reached only when automatic reading is on and
        // BODY_SENSORS is granted.
        if (ConfigData.get().readAutoHeartRate && PermissionUtil.permissionEnabled(this, Manifest.permission.BODY_SENSORS)
                && jobTrigger.shouldTriggerAutoHeartRateRequest()) {
            startHeartRate();
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Messages carry their DataMap as bytes; both messages and data items end in onPhoneData.
        onPhoneData(messageEvent.getPath(), DataMap.fromByteArray(messageEvent.getData()));
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        for (DataEvent event : dataEvents) {
            // Deleted items are skipped; only changed items carry data to read.
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                DataItem item = event.getDataItem();
                onPhoneData(item.getUri().getPath(), DataMapItem.fromDataItem(item).getDataMap());
            }
        }
    }

    /**
     * What the phone sends, in the form Sender writes it: JSON for weather, fitness and crypto
     * data, the level for the phone battery, and settings as their preference keys and values.
     */
    private void onPhoneData(String path, DataMap dataMap) {
        ConfigData configData = ConfigData.get();
        // Each known path stores its payload, records its update time in JobTrigger where it has
        // one, then falls through to the refresh below.
        switch (path) {
            case CommonConstants.WEATHER_DATA_PATH:
                configData.currentWeatherData = gson.fromJson(dataMap.getString("WEATHER_DATA"), CurrentWeatherData.class);
                JobTrigger.get().setLastWeatherUpdateTimeNow();
                break;
            case CommonConstants.GOOGLE_FIT_DATA_PATH:
                setFitnessData(gson.fromJson(dataMap.getString(GoogleFitConstants.KEY_GOOGLE_FIT_DATA), FitnessDataSummary.class));
                JobTrigger.get().setLastGoogleFitUpdateTimeNow();
                break;
            case CommonConstants.CRYPTO_DATA_PATH:
                configData.cryptoHolderData = gson.fromJson(dataMap.getString(CommonConstants.KEY_CRYPTO_DATA), CryptoHolderData.class);
                JobTrigger.get().setLastCryptoUpdateTimeNow();
                break;
            case CommonConstants.PHONE_BATTERY_PATH:
                // The phone battery level is stored as a preference first; WatchConstants then
                // updates its config value for that key.
                PreferencesUtil.savePrefs(this, WatchConstants.KEY_PHONE_BATTERY_LEVEL, dataMap.getInt(WatchConstants.KEY_PHONE_BATTERY_LEVEL));
                WatchConstants.getInstance().setConfigValue(this, WatchConstants.KEY_PHONE_BATTERY_LEVEL);
                JobTrigger.get().setLastBatteryUpdateTimeNow();
                break;
            case CommonConstants.SETTINGS_DATA_PATH:
                // Each key is stored according to the type of its value; values other than String,
                // Boolean and Integer are dropped.
                for (String key : dataMap.keySet()) {
                    savePreference(key, dataMap.get(key));
                }
                // ConfigData is refreshed once, after all keys are stored.
                ConstantsDataUtil.refreshConfigData(this);
                break;
            default:
                // Unknown paths return here, so they cause neither an update nor a redraw.
                return;
        }
        updateComponents();
        invalidate();
    }

    private void savePreference(String key, Object value) {
        if (value instanceof String) {
            PreferencesUtil.savePrefs(this, key, (String) value);
        } else if (value instanceof Boolean) {
            PreferencesUtil.savePrefs(this, key, (Boolean) value);
        } else if (value instanceof Integer) {
            PreferencesUtil.savePrefs(this, key, (Integer) value);
        }
    }

    /**
     * Keeps the summary and takes today's values from its last day.
     */
    private static void setFitnessData(FitnessDataSummary summary) {
        ConfigData configData = ConfigData.get();
        configData.fitnessDataSummary = summary;
        List<DailyFitnessDataSummary> days = summary.getDataSummaries();
        // With no days the new summary is kept, but the current values stay as they were.
        if (days.isEmpty()) {
            return;
        }
        DailyFitnessDataSummary today = days.get(days.size() - 1);
        // Missing parts of the day count as 0.
        configData.currentSteps = today.getSteps() == null ? 0 : today.getSteps().getStepsCount();
        configData.currentDistance = today.getDistance() == null ? 0 : today.getDistance().getDistance();
        configData.currentCalories = today.getCalories() == null ? 0 : today.getCalories().getCalories();
        // Durations are reset first, so an activity type absent today shows 0 instead of an older
        // value.
        configData.currentWalkingDuration = 0;
        configData.currentRunningDuration = 0;
        configData.currentBikingDuration = 0;
        configData.currentDuration = 0;
        // Every activity adds to the total, whether its type is named or not. The three named
        // types also set their own field, and the last one wins if a type repeats. For example,
        // walking 600, running 300 and swimming 120 give a total of 1020, with walking 600 and
        // running 300. The cast truncates, so a value of 600.9 counts as 600.
        for (ActivitiesData activity : today.getActivities()) {
            long duration = (long) activity.getValue();
            configData.currentDuration += duration;
            switch (activity.getType()) {
                case "walking":
                    configData.currentWalkingDuration = duration;
                    break;
                case "running":
                    configData.currentRunningDuration = duration;
                    break;
                case "biking":
                    configData.currentBikingDuration = duration;
                    break;
            }
        }
    }

    public void onColorChange() {
        for (Component component : getComponents()) {
            // Each component gets the current ambient state along with the colour change.
            component.onColorChange(isAmbient());
        }
        invalidate();
    }

    @Override
    public void onDestroy() {
        // Components are destroyed before the service itself.
        for (Component component : getComponents()) {
            component.onDestroy();
        }
        super.onDestroy();
    }

    private class Engine extends CanvasWatchFaceService.Engine {

        /**
         * Runs the redraw ticks on the main thread.
         */
        private final Handler updateHandler = new Handler(Looper.getMainLooper());
        private final Runnable updateRunnable = this::onUpdateTick;
        private boolean visible;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // Settings, positions and JobTrigger are set up before onCreateComponents, so the
            // subclass can use them while building its components.
            ConfigData.init(WatchFace.this);
            PositionUtil.init(WatchFace.this);
            JobTrigger.get().init();
            onCreateComponents();

            // Must be set before registerStepCounter and before any startHeartRate call, since
            // both use it.
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            registerStepCounter();
            // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current level as soon as
            // it is registered.
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            Wearable.getMessageClient(WatchFace.this).addListener(WatchFace.this);
            Wearable.getDataClient(WatchFace.this).addListener(WatchFace.this);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // WatchModel is updated on every size change; components are initialised only on the
            // first one.
            WatchModel.get().init(WatchFace.this, width, height);
            ImageUtil.init(WatchFace.this);
            if (!componentsInitialised) {
                componentsInitialised = true;
                onInitComponents();
            }
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            // The calendar is moved to now before every draw, so the subclass reads the current
            // time from WatchModel.
            WatchModel.get().setNow(System.currentTimeMillis());
            WatchFace.this.onDraw(canvas, bounds, isInAmbientMode());
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            for (Component component : getComponents()) {
                component.onAmbientModeChange(inAmbientMode);
            }
            // Entering ambient stops the tick loop; leaving it restarts the loop if the face is
            // visible.
            updateTimer();
            invalidate();
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            // The host calls onTimeTick periodically in ambient mode, at least once a minute, so
            // data requests keep going while the face is dim.
            requestDueData();
            invalidate();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            if (visible) {
                // Registering again here picks up a step permission granted while the face was
                // hidden.
                registerStepCounter();
                // Components re-read the settings, which may have changed while the face was
                // hidden.
                updateComponents();
            }
            updateTimer();
        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            super.onTapCommand(tapType, x, y, eventTime);
            // The subclass maps the tap, and the redraw after it shows any change.
            WatchFace.this.onTapCommand(tapType, x, y, eventTime);
            invalidate();
        }

        @Override
        public void onComplicationDataUpdate(int complicationId, ComplicationData data) {
            super.onComplicationDataUpdate(complicationId, data);
            // Stored before the components hear of it, so a tap right after finds this data.
            complicationData.put(complicationId, data);
            for (Component component : getComponents()) {
                component.onComplicationUpdate(complicationId, data);
            }
            invalidate();
        }

        @Override
        public void onDestroy() {
            // Pending ticks are removed first so none runs after the engine is gone.
            updateHandler.removeCallbacks(updateRunnable);
            unregisterReceiver(batteryReceiver);
            sensorManager.unregisterListener(stepListener);
            sensorManager.unregisterListener(heartRateListener);
            Wearable.getMessageClient(WatchFace.this).removeListener(WatchFace.this);
            Wearable.getDataClient(WatchFace.this).removeListener(WatchFace.this);
            JobTrigger.get().onDestroy();
            super.onDestroy();
        }

        private void updateTimer() {
            // Clearing first keeps a second call from starting a second tick chain.
            updateHandler.removeCallbacks(updateRunnable);
            // The loop runs only while visible and interactive, and its first tick is posted at
            // once.
            if (visible && !isInAmbientMode()) {
                updateHandler.post(updateRunnable);
            }
        }

        private void onUpdateTick() {
            invalidate();
            if (visible && !isInAmbientMode()) {
                // Each tick schedules the next and reads smoothSeconds again, so a change to it
                // takes effect from the next tick.
                updateHandler.postDelayed(updateRunnable,
                        ConfigData.get().smoothSeconds ? SMOOTH_UPDATE_RATE_MS : INTERACTIVE_UPDATE_RATE_MS);
            }
        }
    }
}
