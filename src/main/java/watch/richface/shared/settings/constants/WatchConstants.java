/*
 * Holds preference keys and defaults for watch face options such as clock format, animation, card
 * style, screen time, hover background, heart-rate reading, date format and time zone. It also
 * copies stored preferences into the shared ConfigData object. loadValues registers a default for
 * each key it lists through putKeyValue. setConfigValue reads the stored preference for one key,
 * falls back to that default, and writes it into the matching ConfigData field, while the getters
 * read a preference the same way and turn a stored name into its enum constant. A single lazily
 * created instance from getInstance supplies every default, so the type registered for a key must
 * match the cast used when reading it.
 */
package watch.richface.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import java.util.Calendar;
import java.util.TimeZone;

import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.BgHoverTypes;
import watch.richface.shared.settings.enums.HeartRateUpdateTime;
import watch.richface.shared.settings.enums.IndexType;
import watch.richface.shared.settings.enums.ScreenTime;
import watch.richface.shared.settings.enums.WatchDateFormat;

public class WatchConstants extends CommonConstants {

    /**
     * Boolean defaults registered in loadValues; setConfigValue reads each back with a (boolean)
     * cast, so they must stay boolean.
     */
    public static final boolean DEFAULT_VALUE_USE_ANIMATION = true;
    public static final boolean DEFAULT_VALUE_SHOW_TAP_INDICATOR = true;

    public static final boolean DEFAULT_VALUE_24_DIGITAL_CLOCK = false;
    public static final boolean DEFAULT_VALUE_SECONDS_SMOOTH = false;
    public static final boolean DEFAULT_LEADING_ZERO = true;
    public static final boolean DEFAULT_VALUE_COLOR_ON_TAP = true;
    public static final boolean DEFAULT_VALUE_VIBRATE_HOUR = true;
    public static final boolean DEFAULT_HEART_RATE_AUTO = true;
    public static final boolean DEFAULT_SHOW_HANDS = true;
    public static final boolean DEFAULT_VALUE_SMALL_CARDS = false;
    public static final boolean DEFAULT_VALUE_FULL_AMBIENT = true;
    public static final boolean DEFAULT_VALUE_TRANSLUCENT_CARD = false;
    public static final boolean DEFAULT_VALUE_HEART_RATE_START = false;
    public static final boolean DEFAULT_VALUE_BEEP_SOUND = true;
    public static final boolean DEFAULT_USE_GMT = true;

    /**
     * Enum defaults are kept as strings, since these settings are stored as String preferences and
     * mapped back to constants by the getters below.
     */
    public static final String DEFAULT_SCREEN_TIME = ScreenTime.DEFAULT.toString();
    private static final int DEFAULT_KEY_PHONE_BATTERY_LEVEL = 0;
    private static final String DEFAULT_VALUE_BG_HOVER_NUMBER = BgHoverTypes.BG_ARAB_NUMBER.toString();
    public static final String DEFAULT_VALUE_HEART_RATE_UPDATE_TIME = HeartRateUpdateTime.MIN_10.toString();
    public static final String DEFAULT_INDEX_TYPE = IndexType.INDEX_1.toString();
    public static final String DEFAULT_DATE_FORMAT = WatchDateFormat.TYPE_1.toString();
    /**
     * Evaluated once when the class is initialised, so it keeps the zone that was the default at
     * that moment even if the device zone changes later.
     */
    public static final String CURRENT_TIME_ZONE_TEXT = Calendar.getInstance().getTimeZone().getID();

    private static WatchConstants instance;

    public static final String FIND_MY_WEAR_CAPABILITY = "find_my_wear";
    public static final String FIND_MY_PHONE_CAPABILITY = "find_my_phone";

    public static final String BG_COLOR_TYPE = "BG_COLOR_TYPE";
    public static final String TEXT_COLOR_TYPE = "TEXT_COLOR_TYPE";
    public static final String VIEW_COLOR_TYPE = "VIEW_COLOR_TYPE";

    /**
     * Primary and secondary text use the same font asset path.
     */
    public static final String PRIMARY_FONT = "fonts/digital-7.ttf";
    public static final String SECONDARY_FONT = "fonts/digital-7.ttf";


    public static final String KEY_USE_ANIMATION = "USE_ANIMATION";
    public static final String KEY_SHOW_TAP_INDICATOR = "SHOW_TAP_INDICATOR";
    public static final String KEY_24_DIGITAL_CLOCK = "24_DIGITAL_CLOCK";
    public static final String KEY_SECONDS_SMOOTH = "SECONDS_SMOOTH";
    public static final String KEY_COLOR_ON_TAP = "COLOR_ON_TAP";
    /**
     * This key and KEY_AMBIENT get no default in loadValues and no case in setConfigValue, so
     * passing either to setConfigValue leaves ConfigData unchanged.
     */
    public static final String KEY_INTERACTIVE = "KEY_INTERACTIVE";
    public static final String KEY_LEADING_ZERO = "LEADING_ZERO";
    public static final String KEY_AMBIENT = "KEY_AMBIENT";
    public static final String KEY_SMALL_CARDS = "SMALL_CARDS";
    public static final String KEY_FULL_AMBIENT = "FULL_AMBIENT";

    public static final String KEY_TRANSLUCENT_CARD = "TRANSLUCENT_CARD";
    public static final String KEY_HEART_RATE_START = "HEART_RATE_START";

    public static final String KEY_BEEP_SOUND = "BEEP_SOUND";
    public static final String KEY_USE_GMT = "USE_GMT";


    public static final String KEY_BG_HOVER_TYPE = "BG_HOVER_NUMBER";
    public static final String KEY_SCREEN_TIME = "SCREEN_TIME";
    public static final String KEY_PHONE_BATTERY_LEVEL = "KEY_PHONE_BATTERY_LEVEL";
    public static final String KEY_SHOW_HANDS = "KEY_SHOW_HANDS";
    public static final String KEY_VIBRATE_HOUR = "VIBRATE_HOUR";

    public static final String KEY_HEART_RATE_UPDATE_TIME = "HEART_RATE_UPDATE_TIME";
    public static final String KEY_HEART_RATE_AUTO = "HEART_RATE_AUTO";
    public static final String KEY_INDEX_TYPE = "INDEX_TYPE";
    public static final String KEY_DATE_FORMAT = "DATE_FORMAT";

    public static final String KEY_RESET_WATER = "RESET_WATER";
    public static final String KEY_RESET_COFFEE = "RESET_COFFEE";

    /**
     * Lower-case, unlike most keys here; the stored preference name must match this exactly.
     */
    public static final String KEY_TIME_ZONE_ID = "key_timezone_id";

    public static final String INVALIDATE_ONLY_WEAR = "INVALIDATE_ONLY_WEAR";
    public static final String UPDATE_COMPONENTS = "UPDATE_COMPONENTS";
    public static final String FIRST_USE = "FIRST_USE";


    protected WatchConstants(ArrayMap<String, Object> values) {
        super(values);
    }


    /**
     * Registers the default for each key that setConfigValue handles. The boxed type of each value
     * must match the cast applied there, or the cast throws ClassCastException.
     */
    @Override
    public void loadValues() {
        putKeyValue(KEY_FULL_AMBIENT, DEFAULT_VALUE_FULL_AMBIENT);
        putKeyValue(KEY_COLOR_ON_TAP, DEFAULT_VALUE_COLOR_ON_TAP);
        putKeyValue(KEY_24_DIGITAL_CLOCK, DEFAULT_VALUE_24_DIGITAL_CLOCK);
        putKeyValue(KEY_SECONDS_SMOOTH, DEFAULT_VALUE_SECONDS_SMOOTH);
        putKeyValue(KEY_LEADING_ZERO, DEFAULT_LEADING_ZERO);
        putKeyValue(KEY_USE_ANIMATION, DEFAULT_VALUE_USE_ANIMATION);
        putKeyValue(KEY_SHOW_TAP_INDICATOR, DEFAULT_VALUE_SHOW_TAP_INDICATOR);
        putKeyValue(KEY_TRANSLUCENT_CARD, DEFAULT_VALUE_TRANSLUCENT_CARD);
        putKeyValue(KEY_SMALL_CARDS, DEFAULT_VALUE_SMALL_CARDS);
        putKeyValue(KEY_SCREEN_TIME, DEFAULT_SCREEN_TIME);
        putKeyValue(KEY_BG_HOVER_TYPE, DEFAULT_VALUE_BG_HOVER_NUMBER);
        putKeyValue(KEY_PHONE_BATTERY_LEVEL, DEFAULT_KEY_PHONE_BATTERY_LEVEL);
        putKeyValue(KEY_SHOW_HANDS, DEFAULT_SHOW_HANDS);
        // The premium key is a literal here and in setConfigValue, with no constant tying the two
        // together, so both spellings must stay identical.
        putKeyValue("BUY_PREMIUM", false);
        putKeyValue(KEY_VIBRATE_HOUR, DEFAULT_VALUE_VIBRATE_HOUR);
        putKeyValue(KEY_HEART_RATE_START, DEFAULT_VALUE_HEART_RATE_START);
        putKeyValue(KEY_HEART_RATE_UPDATE_TIME, DEFAULT_VALUE_HEART_RATE_UPDATE_TIME);
        putKeyValue(KEY_HEART_RATE_AUTO, DEFAULT_HEART_RATE_AUTO);
        putKeyValue(KEY_BEEP_SOUND, DEFAULT_VALUE_BEEP_SOUND);
        putKeyValue(KEY_DATE_FORMAT, DEFAULT_DATE_FORMAT);

        // Snapshot of the device zone at the time loadValues runs.
        putKeyValue(KEY_TIME_ZONE_ID, TimeZone.getDefault().getID());
        putKeyValue(KEY_USE_GMT, DEFAULT_USE_GMT);

        putKeyValue(KEY_INDEX_TYPE, DEFAULT_INDEX_TYPE);
    }


    /**
     * Refreshes the single ConfigData field belonging to key s, using the registered default when
     * nothing is stored. A null s makes the string switch throw NullPointerException.
     */
    @Override
    public void setConfigValue(Context context, String s) {
        ConfigData configData = ConfigData.get();
        switch (s) {
            case KEY_FULL_AMBIENT:
                configData.fullAmbient = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_COLOR_ON_TAP:
                configData.colorOnTap = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_24_DIGITAL_CLOCK:
                configData.use24hFormat = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_SECONDS_SMOOTH:
                configData.smoothSeconds = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_LEADING_ZERO:
                configData.leadingZero = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_USE_ANIMATION:
                configData.useAnimation = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_SHOW_TAP_INDICATOR:
                configData.showTapIndicator = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_TRANSLUCENT_CARD:
                configData.translucentCard = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_SMALL_CARDS:
                configData.smallCard = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case "BUY_PREMIUM":
                configData.usePremium = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;


            // Screen time is converted to its enum, and only the result of getTime is kept; with
            // nothing stored, the DEFAULT name is looked up first.
            case KEY_SCREEN_TIME:
                ScreenTime screenTime = ScreenTime.getScreenTimeByName(
                        PreferencesUtil.getPrefs(context, s, (String) getInstance().getDefaultValue(s))
                );
                configData.screenTime = screenTime.getTime();
                break;

            case KEY_BG_HOVER_TYPE:
                // The hover type goes onto ConfigData as the raw name; getHoverType converts it
                // when a constant is needed.
                configData.bgHoverEnumName = PreferencesUtil.getPrefs(context, s, (String) getInstance().getDefaultValue(s));
                break;

            case KEY_PHONE_BATTERY_LEVEL:
                // Falls back to 0 when no battery level has been stored.
                configData.phoneBatteryLevel = PreferencesUtil.getPrefs(context, s, (int) getInstance().getDefaultValue(s));
                break;

            case KEY_SHOW_HANDS:
                configData.showHands = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_HEART_RATE_UPDATE_TIME:
                configData.heartRateUpdateTime = PreferencesUtil.getPrefs(context, s, (String) getInstance().getDefaultValue(s));
                break;

            case KEY_VIBRATE_HOUR:
                configData.hourVibrate = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_HEART_RATE_AUTO:
                configData.readAutoHeartRate = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_BEEP_SOUND:
                configData.beepSound = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_USE_GMT:
                configData.useGmt = PreferencesUtil.getPrefs(context, s, (boolean) getInstance().getDefaultValue(s));
                break;

            case KEY_DATE_FORMAT:
                configData.dateFormat = PreferencesUtil.getPrefs(context, s, (String) getInstance().getDefaultValue(s));
                break;

            case KEY_INDEX_TYPE:
                configData.indexType = PreferencesUtil.getPrefs(context, s, (String) getInstance().getDefaultValue(s));
                break;

            case KEY_TIME_ZONE_ID:
                // This fallback is the zone registered by loadValues, while getTimeZoneId falls
                // back to the device zone at call time, so the two can differ after a zone change.
                configData.timeZoneId = PreferencesUtil.getPrefs(context, s, (String) getInstance().getDefaultValue(s));
                break;
        }
    }

    /**
     * Reads the stored screen time name, falling back to the DEFAULT name, and maps it through
     * getScreenTimeByName.
     */
    public ScreenTime getScreenTime(Context context) {
        return ScreenTime.getScreenTimeByName(
                PreferencesUtil.getPrefs(context, KEY_SCREEN_TIME, (String) getInstance().getDefaultValue(KEY_SCREEN_TIME)));
    }

    /**
     * Takes the key as a parameter; KEY_BG_HOVER_TYPE is the hover key with a String default
     * registered here, and a key whose default is not a String throws ClassCastException.
     */
    public BgHoverTypes getHoverType(Context context, String keyHover) {
        return BgHoverTypes.getNumbersByName(
                PreferencesUtil.getPrefs(context, keyHover, (String) getInstance().getDefaultValue(keyHover)));
    }

    public IndexType getIndexType(Context context) {
        return IndexType.getIndexByName(PreferencesUtil.getPrefs(context, KEY_INDEX_TYPE,
                (String) getInstance().getDefaultValue(KEY_INDEX_TYPE)));
    }

    /**
     * Static, unlike the neighbouring getters, but it still reads its MIN_10 default from the
     * singleton.
     */
    public static HeartRateUpdateTime getHeartRateUpdateTime(Context context) {
        return HeartRateUpdateTime.getTimeByName(
                PreferencesUtil.getPrefs(context, KEY_HEART_RATE_UPDATE_TIME,
                        (String) getInstance().getDefaultValue(KEY_HEART_RATE_UPDATE_TIME)));
    }

    /**
     * Maps the stored date format name, defaulting to the TYPE_1 string, back to its
     * WatchDateFormat constant.
     */
    public WatchDateFormat getDateFormat(Context context){
        return WatchDateFormat.getFormatByName(
                PreferencesUtil.getPrefs(context, KEY_DATE_FORMAT, (String) getInstance().getDefaultValue(KEY_DATE_FORMAT)
                ));
    }

    /**
     * Falls back to TimeZone.getDefault() evaluated on each call, not to the value registered in
     * loadValues.
     */
    public String getTimeZoneId(Context context) {
        return PreferencesUtil.getPrefs(context, KEY_TIME_ZONE_ID, TimeZone.getDefault().getID());
    }


    /**
     * Creates the instance with an empty map on first use and returns the same object on every
     * later call.
     */
    public static WatchConstants getInstance() {
        if (instance == null) {
            instance = new WatchConstants(new ArrayMap<>());
        }
        return instance;
    }
}
