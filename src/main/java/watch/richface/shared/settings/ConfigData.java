/*
 * Holds the face's settings and live readings as public mutable fields in one process-wide object:
 * complications, colors, bezel shortcuts, fitness counts and goals, weather, crypto, battery and
 * view state. init replaces the shared instance with the copy stored by PreferencesUtil, or with a
 * fresh default when none is stored. It then has ConstantsDataUtil refresh that instance. get
 * hands the same object to every caller, including the setConfigValue methods of the constants
 * classes, which write preference values straight into its fields. onDestroy sets the shared
 * instance to null, and get then returns null until init runs again.
 */
package watch.richface.shared.settings;

import android.content.Context;

import java.util.ArrayList;

import watch.richface.shared.crypto.service.model.CryptoHolderData;
import watch.richface.shared.fit.FitnessDataSummary;
import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.enums.IndexType;
import watch.richface.shared.settings.enums.WatchOption;
import watch.richface.shared.settings.enums.WeatherUnit;
import watch.richface.shared.weather.model.CurrentWeatherData;

public class ConfigData {

    /**
     * Each complication field holds a ComplicationType name that ComplicationConstants reads from
     * preferences under the keys "0" to "3".
     */
    public String topComplication;
    public String rightComplication;
    public String bottomComplication;
    public String leftComplication;
    /**
     * Filled by ColorConstants from KEY_BG_INTERACTIVE_COLOR; backgroundAmbientColor, textColor,
     * textColorAmbient, presetId and presetAmbientId are filled the same way from their own keys.
     */
    public int backgroundColor;
    public int backgroundAmbientColor;
    public int textColor;
    public int textColor2;
    public int textAmbientColor2;
    public int textColorAmbient;
    public int borderColor;
    public int borderColorAmbient;
    public int brightnessColor;
    public int brightnessAmbientColor;
    public int hueColor;
    public int hueAmbientColor;
    public int satColor;
    public int satAmbientColor;
    public String watchHands;
    public boolean hourVibrate = true;
    public int watchBatteryLevel = 0;
    public int phoneBatteryLevel = 0;
    public long screenTime;
    public int dateFormatSpinner;
    /**
     * Holds a PresetColor ordinal rather than a color value; the default is PRESET_COLOR_1's
     * ordinal.
     */
    public int presetId;
    public int presetAmbientId;
    public boolean usePreset = true;
    public int weatherTemp;
    public boolean smoothSeconds;
    public boolean use24hFormat;
    public boolean fullAmbient;
    public boolean useAnimation;
    public boolean translucentCard;
    public boolean okCenter;
    public boolean smallCard;
    public boolean useWeather;
    public boolean useInteractive;
    public boolean colorOnTap;
    public boolean locked;
    public boolean leadingZero = true;
    public boolean usePremium;
    public boolean useGmt;
    public boolean showShortcuts = true;
    public boolean showTapIndicator = true;//tap indicator
    public boolean showHands = true;
    public boolean readAutoHeartRate = true;
    public boolean beepSound = false;
    public float latitude;
    public float longitude;
    public String cryptoUpdateTime;
    public String googleFitUpdateTime;
    public String weatherUpdateTime;
    public String heartRateUpdateTime;
    public boolean readingHeartRate;

    public float weatherHumidity;
    public String weatherLocationType;

    public String timeZoneId;
    public String selectedCity;
    public String crypto1;
    public String crypto2;
    public String cryptoCurrency;

    public String dateFormat;
    /**
     * The four bezel fields hold BezelShortcutType names copied in by
     * BezelShortcutConstants.setConfigValue.
     */
    public String bottomRightBezelShortcut;
    public String bottomLeftBezelShortcut;
    public String topRightBezelShortcut;
    public String topLeftBezelShortcut;
    /**
     * Kept as the enum's string form, not as the enum, unlike viewOption below.
     */
    public String indexType = IndexType.INDEX_1.toString();
    public WatchOption viewOption = WatchOption.CLOCK;
    public WatchOption subViewTopOption = WatchOption.FORECAST;
    public WatchOption subViewBottomOption = WatchOption.CLOCK;
    public String bgHoverEnumName;
    public String distanceUnit;
    public boolean loggedFromPhone = false;
    public int heartRate;
    public int currentSteps;
    public float currentDistance;
    public long currentDuration;
    public float currentCalories;
    public long currentWalkingDuration;
    public long currentRunningDuration;
    public long currentBikingDuration;
    public int goalSteps = 8000;
    public int goalWalking = 30;
    public int goalRunning = 30;
    public int goalBiking = 30;
    public int goalCalories = 4000;
    public int goalDistance = 2;
    /**
     * Stop watch running
     */
    public transient boolean isStopWatchRunning = false;

    /**
     * Marked transient, so serialization that honours the modifier leaves it out, and a copy
     * restored that way has it false.
     */
    public int previousSteps;

    public String weatherProvider;
    /**
     * Stores the enum constant's name(), so WeatherUnit.valueOf can turn it back into the enum.
     */
    public String weatherUnit = WeatherUnit.FAHRENHEIT.name();
    public boolean useNetworkOnWatch;
    public int currentWater;
    public int currentCoffee;


    public boolean showForecast = false;
    public CryptoHolderData cryptoHolderData = new CryptoHolderData();
    /**
     * Starts as a placeholder built from zeros, the unit "C", an empty string, an empty list and a
     * null argument, so a fresh instance has a non-null weather object.
     */
    public CurrentWeatherData currentWeatherData = new CurrentWeatherData(0f,
            0f, 0f, 0f, 0f, 0f,
            "C", 0, "",
            new ArrayList<>(),
            null,0f);

    public boolean waterAnimate;
    public int builtInSteps;
    /**
     * Starts null until fitness data is assigned.
     */
    public FitnessDataSummary fitnessDataSummary;

    @Override
    public String toString() {
        return "ConfigData{" +
                "topComplication='" + topComplication + '\'' +
                ", rightComplication='" + rightComplication + '\'' +
                ", bottomComplication='" + bottomComplication + '\'' +
                ", leftComplication='" + leftComplication + '\'' +
                ", backgroundColor=" + backgroundColor +
                ", backgroundAmbientColor=" + backgroundAmbientColor +
                ", textColor=" + textColor +
                ", textColorAmbient=" + textColorAmbient +
                ", borderColor=" + borderColor +
                ", borderColorAmbient=" + borderColorAmbient +
                ", watchHands='" + watchHands + '\'' +
                ", watchBatteryLevel=" + watchBatteryLevel +
                ", phoneBatteryLevel=" + phoneBatteryLevel +
                ", screenTime=" + screenTime +
                ", dateFormatSpinner=" + dateFormatSpinner +
                ", colorPreset=" + presetId +
                ", weatherTemp=" + weatherTemp +
                ", smoothSeconds=" + smoothSeconds +
                ", use24hFormat=" + use24hFormat +
                ", fullAmbient=" + fullAmbient +
                ", useAnimation=" + useAnimation +
                ", translucentCard=" + translucentCard +
                ", okCenter=" + okCenter +
                ", smallCard=" + smallCard +
                ", useWeather=" + useWeather +
                ", useInteractive=" + useInteractive +
                ", colorOnTap=" + colorOnTap +
                ", locked=" + locked +
                ", leadingZero=" + leadingZero +
                ", usePremium=" + usePremium +
                ", showShortcuts=" + showShortcuts +
                ", showTapIndicator=" + showTapIndicator +
                ", timeZoneId='" + timeZoneId + '\'' +
                ", viewOption=" + viewOption +
                ", subViewTopOption=" + subViewTopOption +
                ", subViewBottomOption=" + subViewBottomOption +
                ", distanceUnit='" + distanceUnit + '\'' +
                ", googleFitUpdateTime='" + googleFitUpdateTime + '\'' +
                ", loggedFromPhone=" + loggedFromPhone +
                ", currentSteps=" + currentSteps +
                ", currentDistance=" + currentDistance +
                ", currentDuration=" + currentDuration +
                ", currentCalories=" + currentCalories +
                ", currentWalkingDuration=" + currentWalkingDuration +
                ", currentRunningDuration=" + currentRunningDuration +
                ", currentBikingDuration=" + currentBikingDuration +
                ", isStopWatchRunning=" + isStopWatchRunning +
                ", weatherProvider='" + weatherProvider + '\'' +
                ", weatherUnit='" + weatherUnit + '\'' +
                ", weatherUpdateTime='" + weatherUpdateTime + '\'' +
                ", weatherLocationType='" + weatherLocationType + '\'' +
                ", showForecast=" + showForecast +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", selectedCity='" + selectedCity + '\'' +

                ", useNetworkOnWatch=" + useNetworkOnWatch +
                ", currentWeatherData=" + currentWeatherData +
                ", fitnessDataSummary=" + fitnessDataSummary +
                ", weatherHumidity='" + weatherHumidity + '\'' +
                '}';
    }

    /**
     * Only unlocks the face and returns the main view to CLOCK; every other setting keeps its
     * value.
     */
    public void resetData(){
        locked = false;
        viewOption = WatchOption.CLOCK;
    }

    /**
     * Created eagerly, so get returns a default object even before init runs.
     */
    private static ConfigData instance = new ConfigData();
    /**
     * Clears the shared static instance, not just this object; get returns null afterwards until
     * init is called again.
     */
    public void onDestroy() {
        instance = null;
    }

    /**
     * If no stored copy exists, a fresh default object is used; otherwise the stored copy replaces
     * the current instance. refreshConfigData runs only after instance is assigned, so it works on
     * the object that get will return.
     */
    public static void init(Context context) {
        if (PreferencesUtil.getConfigData(context) == null) {
            instance = new ConfigData();
        } else {
            instance = PreferencesUtil.getConfigData(context);
        }
        ConstantsDataUtil.refreshConfigData(context);
    }


    public static ConfigData get() {
        return instance;
    }

    /**
     * Reads the usePremium flag directly; nothing else here decides premium status.
     */
    public boolean isPremium() {
        return usePremium;
    }
}
