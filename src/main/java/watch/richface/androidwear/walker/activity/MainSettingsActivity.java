/*
 * Settings screen activity: on first creation it places MainFragment in the window's content view.
 */
package watch.richface.androidwear.walker.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import watch.richface.androidwear.walker.fragment.MainFragment;

/**
 * The face's settings screen: it shows MainFragment.
 */
public class MainSettingsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores MainFragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MainFragment())
                    .commit();
        }
    }
}
