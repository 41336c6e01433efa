package watch.richface.shared.preference;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.gson.Gson;

/**
 * Puts a value of any kind into a DataMap under its key, with the DataMap type that matches it.
 */
public class TypeUtil {

    private TypeUtil() {
    }

    /**
     * Strings, numbers, booleans, byte arrays, assets and nested DataMaps keep their own type.
     * Any other object travels as its Gson JSON text, and null puts nothing.
     */
    public static void saveObject(DataMap dataMap, String key, Object object) {
        if (object == null) {
            return;
        }
        if (object instanceof String) {
            dataMap.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            dataMap.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            dataMap.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            dataMap.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            dataMap.putFloat(key, (Float) object);
        } else if (object instanceof Double) {
            dataMap.putDouble(key, (Double) object);
        } else if (object instanceof byte[]) {
            dataMap.putByteArray(key, (byte[]) object);
        } else if (object instanceof Asset) {
            dataMap.putAsset(key, (Asset) object);
        } else if (object instanceof DataMap) {
            dataMap.putDataMap(key, (DataMap) object);
        } else {
            dataMap.putString(key, new Gson().toJson(object));
        }
    }
}
