/*
 * Shows a single AppIntro slide, built by PermissionAppIntroFragment from the location title,
 * description, weather icon and a fixed background colour. The activity closes once the user
 * presses Done or Skip.
 */
package watch.richface.androidwear.walker.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

import watch.richface.androidwear.walker.R;
import watch.richface.androidwear.walker.fragment.PermissionAppIntroFragment;

/**
 * Asks for the location the forecast needs: one slide, which cannot be left with Done until
 * ACCESS_FINE_LOCATION is granted.
 */
public class PermissionActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(PermissionAppIntroFragment.newInstance(
                getString(R.string.permission_location_title),
                getString(R.string.permission_location_description),
                R.drawable.ic_settings_weather,
                Color.parseColor("#2E5A88")));
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Done only ends the intro in AppIntro; finish is what closes this activity.
        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // Skip closes it too, and nothing about the permission is recorded here.
        finish();
    }
}
