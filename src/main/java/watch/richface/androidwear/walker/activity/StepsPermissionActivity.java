/*
 * Requests one run-time permission as soon as it is created and finishes on any answer. Subclasses
 * change the permission by overriding getPermission, as BodySensorPermissionActivity does.
 */
package watch.richface.androidwear.walker.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

/**
 * Asks for the permission the built-in step counter needs, then closes.
 */
public class StepsPermissionActivity extends Activity {

    private static final int PERMISSION_REQUEST_CODE = 10002;

    protected String getPermission() {
        return Manifest.permission.ACTIVITY_RECOGNITION;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(new String[]{getPermission()}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The activity closes whether or not the permission was granted; the result is not kept,
        // so callers check the permission themselves.
        finish();
    }
}
