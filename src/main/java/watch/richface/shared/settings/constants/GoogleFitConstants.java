/*
 * Holds preference keys and defaults for an update interval, a distance unit, a phone login flag
 * and six activity goals, and copies stored preferences into the shared ConfigData object.
 * loadValues registers a default for each of these keys through putKeyValue. setConfigValue reads
 * the stored preference for one key, falls back to that registered default, and writes the result
 * into the matching ConfigData field. The static getters read a preference the same way but return
 * it directly, turning stored names back into enum constants. One lazily created instance, reached
 * through getInstance, supplies the defaults for every lookup.
 */
package watch.richface.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.DistanceUnit;
import watch.richface.shared.settings.enums.GoogleFitUpdateTime;

public class GoogleFitConstants extends CommonConstants {
    public static final String KEY_GOOGLE_UPDATE_TIME = "GOOGLE_UPDATE_TIME";
    public static final String KEY_DISTANCE_UNIT = "DISTANCE_UNIT";
    /**
     * Enum defaults are kept as strings because these settings are stored and read as String
     * preferences; getGoogleUpdateTime and getDistanceUnit map them back to constants.
     */
    public static final String DEFAULT_VALUE_GOOGLE_FIT_UPDATE_TIME = GoogleFitUpdateTime.HOUR_1.toString();
    public static final String DEFAULT_VALUE_DISTANCE_UNIT = DistanceUnit.MILES.toString();

    /**
     * Created lazily by getInstance; setConfigValue and every static getter read defaults from
     * this one object.
     */
    private static GoogleFitConstants instance;
    public static final String KEY_GOOGLE_FIT_LOGIN_ON_PHONE = "KEY_GOOGLE_FIT_LOGGED_IN_ON_PHONE";

    public static final String GOALS_PREF = "GOALS_PREF";

    public static final String KEY_GOALS_STEPS = "KEY_GOALS_STEPS";
    public static final String KEY_GOALS_WALKING = "KEY_GOALS_WALKING";
    public static final String KEY_GOALS_RUNNING = "KEY_GOALS_RUNNING";
    public static final String KEY_GOALS_BIKING = "KEY_GOALS_BIKING";
    public static final String KEY_GOALS_DISTANCE = "KEY_GOALS_DISTANCE";
    public static final String KEY_GOALS_CALORIES = "KEY_GOALS_CALORIES";

    /**
     * Goal defaults registered in loadValues; getGoals and setConfigValue read them with an (int)
     * cast, so they must stay int.
     */
    public static final int DEFAULT_VALUE_GOALS_STEPS = 6000;
    public static final int DEFAULT_VALUE_GOALS_WALKING = 30;
    public static final int DEFAULT_VALUE_GOALS_RUNNING = 30;
    public static final int DEFAULT_VALUE_GOALS_BIKING = 30;
    public static final int DEFAULT_VALUE_GOALS_DISTANCE = 10;
    public static final int DEFAULT_VALUE_GOALS_CALORIES = 2000;

    public static final String KEY_GOOGLE_LOGIN = "KEY_GOOGLE_LOGIN";
    public static final String KEY_GOOGLE_FIT_DATA = "GOOGLE_FIT_DATA";

    public static final String ACCOUNT_EMAIL = "ACCOUNT_EMAIL";


    public static final String GOOGLE_FIT_UPDATE_PATH = "/walker_wear_update_google_fit_on_phone";
    public static final String OPEN_GOOGLE_FIT_AUTHENTICATION_PATH = "/walker_wear_open_google_fit_on_phone";

    protected GoogleFitConstants(ArrayMap<String, Object> values) {
        super(values);
    }

    /**
     * The boxed type of each value here must match the cast applied to it when read: Boolean for
     * the login flag, Integer for the goals, String for the two enum names. An Object of another
     * type throws ClassCastException when cast.
     */
    @Override
    protected void loadValues() {
        putKeyValue(KEY_GOOGLE_UPDATE_TIME, DEFAULT_VALUE_GOOGLE_FIT_UPDATE_TIME);
        putKeyValue(KEY_DISTANCE_UNIT, DEFAULT_VALUE_DISTANCE_UNIT);
        putKeyValue(KEY_GOOGLE_FIT_LOGIN_ON_PHONE, false);

        putKeyValue(KEY_GOALS_STEPS, DEFAULT_VALUE_GOALS_STEPS);

        putKeyValue(KEY_GOALS_WALKING, DEFAULT_VALUE_GOALS_WALKING);
        putKeyValue(KEY_GOALS_RUNNING, DEFAULT_VALUE_GOALS_RUNNING);
        putKeyValue(KEY_GOALS_BIKING, DEFAULT_VALUE_GOALS_BIKING);

        putKeyValue(KEY_GOALS_DISTANCE, DEFAULT_VALUE_GOALS_DISTANCE);

        putKeyValue(KEY_GOALS_CALORIES, DEFAULT_VALUE_GOALS_CALORIES);
    }

    /**
     * Refreshes one ConfigData field from preferences, using the registered default when nothing
     * is stored; for example, with no stored steps goal, goalSteps becomes 6000.
     */
    @Override
    public void setConfigValue(Context context, String key) {
        ConfigData configData = ConfigData.get();
        // A switch on a String throws NullPointerException when key is null. A key without a case
        // leaves ConfigData unchanged.
        switch (key) {
            case KEY_GOOGLE_UPDATE_TIME:
                // The update time goes onto ConfigData as the raw string, not converted to an enum
                // as getGoogleUpdateTime does.
                configData.googleFitUpdateTime = PreferencesUtil.getPrefs(context, key, (String) getInstance().getDefaultValue(key));
                break;

            case KEY_DISTANCE_UNIT:
                configData.distanceUnit = PreferencesUtil.getPrefs(context, key, (String) getInstance().getDefaultValue(key));
                break;

            case KEY_GOOGLE_FIT_LOGIN_ON_PHONE:
                configData.loggedFromPhone = PreferencesUtil.getPrefs(context, key, (boolean) getInstance().getDefaultValue(key));
                break;

            case  KEY_GOALS_STEPS:
                configData.goalSteps = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;

            case  KEY_GOALS_WALKING:
                configData.goalWalking = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;

            case  KEY_GOALS_RUNNING:
                configData.goalRunning = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;

            case  KEY_GOALS_BIKING:
                configData.goalBiking = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;

            case  KEY_GOALS_DISTANCE:
                configData.goalDistance = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;

            case KEY_GOALS_CALORIES:
                configData.goalCalories = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
        }
    }


    /**
     * Creates the instance with an empty map on the first call and returns that same object on
     * every later call.
     */
    public static GoogleFitConstants getInstance() {
        if (instance == null) {
            instance = new GoogleFitConstants(new ArrayMap<>());
        }
        return instance;
    }

    /**
     * Reads the stored name, falling back to the HOUR_1 string, and converts it with
     * getTimeByName.
     */
    public static GoogleFitUpdateTime getGoogleUpdateTime(Context context) {
        return GoogleFitUpdateTime.getTimeByName(
                PreferencesUtil.getPrefs(context, KEY_GOOGLE_UPDATE_TIME,
                        (String) getInstance().getDefaultValue(KEY_GOOGLE_UPDATE_TIME))
        );
    }

    public static DistanceUnit getDistanceUnit(Context context) {
        return DistanceUnit.getUnitTimeByName(
                PreferencesUtil.getPrefs(context, KEY_DISTANCE_UNIT,
                        (String) getInstance().getDefaultValue(KEY_DISTANCE_UNIT))
        );
    }

    /**
     * Meant for keys whose default is an Integer, such as KEY_GOALS_STEPS; a key whose default is
     * another type, or null, makes the (int) cast throw.
     */
    public static int getGoals (Context context, String key) {
        return PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
    }
}
