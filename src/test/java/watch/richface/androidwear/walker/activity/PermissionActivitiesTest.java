/*
 * Robolectric tests of the three permission screens. The intro screen must request fine location
 * when Done is pressed and stay open until that permission is granted. The steps and body-sensor
 * screens request their permission as soon as they are set up, and they finish once a grant is
 * reported back.
 */
package watch.richface.androidwear.walker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import watch.richface.androidwear.walker.fragment.PermissionAppIntroFragment;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivitiesTest {

    @Test
    public void theLocationSlideAsksForLocationBeforeItLetsGo() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSlides().get(0) instanceof PermissionAppIntroFragment);

        // Done is the AppIntro library's button. Without the location permission, pressing it
        // records a request and the activity keeps running.
        activity.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertFalse(activity.isFinishing());

        // After the grant, the second press of Done finishes the activity.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stepsAndBodySensorScreensAskForTheirPermissionThenClose() {
        assertAsksAndCloses(StepsPermissionActivity.class, Manifest.permission.ACTIVITY_RECOGNITION);
        assertAsksAndCloses(BodySensorPermissionActivity.class, Manifest.permission.BODY_SENSORS);
    }

    private static void assertAsksAndCloses(Class<? extends Activity> screen, String permission) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // These screens ask during setup, so the request is already recorded without any click.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);

        // Passes the same request code back with a grant, as the system does after the user allows
        // it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
    }
}
