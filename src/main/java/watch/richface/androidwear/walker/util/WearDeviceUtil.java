package watch.richface.androidwear.walker.util;

import android.os.Build;

public class WearDeviceUtil {

    private WearDeviceUtil() {
    }

    /**
     * Wear 2.0 and later run on Android 7 (API 24) or newer and grant permissions at run time.
     */
    public static boolean isWear2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
