package watch.richface.androidwear.walker.activity;

import android.Manifest;

/**
 * Asks for the permission the heart-rate sensor needs, then closes.
 */
public class BodySensorPermissionActivity extends StepsPermissionActivity {

    @Override
    protected String getPermission() {
        return Manifest.permission.BODY_SENSORS;
    }
}
