package watch.richface.shared.preference;

import com.google.android.gms.wearable.DataMap;
import com.google.gson.Gson;

/**
 * Puts a setting's value into a DataMap under its key, with the DataMap type that matches it.
 */
public class TypeUtil {

    private TypeUtil() {
    }

    /**
     * Strings, booleans and ints keep their own type. Any other object, such as the whole
     * ConfigData, travels as its Gson JSON text.
     */
    public static void saveObject(DataMap dataMap, String key, Object object) {
        if (object instanceof String) {
            dataMap.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            dataMap.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            dataMap.putInt(key, (Integer) object);
        } else {
            dataMap.putString(key, new Gson().toJson(object));
        }
    }
}
