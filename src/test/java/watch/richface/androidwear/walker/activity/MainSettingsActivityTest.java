/*
 * Robolectric tests of the settings screen. Each test builds MainSettingsActivity over ConfigData
 * freshly read from the application, works its spinners, switch, text field, buttons and dialogs,
 * and checks both the stored preferences and the in-memory ConfigData.get() values. Spinner
 * selections and dialog button clicks are followed by idling the main looper before anything is
 * checked; the switch and text field are checked straight away.
 */
package watch.richface.androidwear.walker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import watch.richface.androidwear.walker.R;
import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.constants.ColorConstants;
import watch.richface.shared.settings.constants.ComplicationConstants;
import watch.richface.shared.settings.constants.GoogleFitConstants;
import watch.richface.shared.settings.constants.WatchConstants;
import watch.richface.shared.settings.enums.ComplicationType;
import watch.richface.shared.settings.enums.PresetColor;
import watch.richface.shared.settings.enums.WeatherUnit;

@RunWith(RobolectricTestRunner.class)
public class MainSettingsActivityTest {

    private MainSettingsActivity activity;

    @Before
    public void setUp() {
        // ConfigData is loaded before the activity is built, so each test starts from the stored
        // settings.
        ConfigData.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        // Runs whatever setup left posted on the main thread, so each test begins with the screen
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Generic, so callers assign straight to the view type they expect; a wrong type fails with
     * ClassCastException at the assignment.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * ButterKnife lets one click through at a time, until the main thread has run once more.
     */
    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void controlsShowAndSaveTheSettings() {
        Spinner left = view(R.id.complicationLeftSpinner);
        // With nothing saved, the left slot shows BUILT_IN_STEPS; spinner positions follow the
        // ComplicationType ordinals.
        assertEquals(ComplicationType.BUILT_IN_STEPS.ordinal(), left.getSelectedItemPosition());

        left.setSelection(ComplicationType.CRYPTO.ordinal());
        // A spinner reports its selection as posted work, so the looper must idle before the saved
        // value can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // The type is saved by its name under KEY_LEFT_COMPLICATION and is also copied into
        // ConfigData.
        assertEquals("CRYPTO", PreferencesUtil.getPrefs(activity, ComplicationConstants.KEY_LEFT_COMPLICATION, ""));
        assertEquals("CRYPTO", ConfigData.get().leftComplication);

        Spinner preset = view(R.id.backgroundInteractiveColorSpinner);
        preset.setSelection(PresetColor.PRESET_COLOR_5.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        // The colour spinner's position is kept as presetId, the PresetColor ordinal.
        assertEquals(PresetColor.PRESET_COLOR_5.ordinal(), ConfigData.get().presetId);

        Switch use24h = view(R.id.use24HourFormat);
        assertFalse(use24h.isChecked());
        use24h.setChecked(true);
        // Checking the switch saves at once, without idling the looper.
        assertTrue(PreferencesUtil.getPrefs(activity, WatchConstants.KEY_24_DIGITAL_CLOCK, false));
        assertTrue(ConfigData.get().use24hFormat);

        EditText steps = view(R.id.goalSteps);
        assertEquals(String.valueOf(GoogleFitConstants.DEFAULT_VALUE_GOALS_STEPS), steps.getText().toString());
        steps.setText("12000");
        // Typing "12000" sets goalSteps to the number 12000 as soon as the text changes.
        assertEquals(12000, ConfigData.get().goalSteps);
    }

    @Test
    public void weatherSettingsHaveNoKeyAndAreKeptInTheSavedConfigData() {
        Spinner unit = view(R.id.weatherUnitSpinner);
        unit.setSelection(WeatherUnit.CELSIUS.ordinal());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("CELSIUS", ConfigData.get().weatherUnit);
        // getConfigData reads the saved ConfigData back, so the unit is checked both in memory and
        // in storage.
        assertEquals("CELSIUS", PreferencesUtil.getConfigData(activity).weatherUnit);
    }

    @Test
    public void resetAsksFirstThenRestoresTheDefaultsButKeepsPremium() {
        PreferencesUtil.savePrefs(activity, ColorConstants.KEY_PRESET_INTERACTIVE_COLOR, 4);
        PreferencesUtil.savePrefs(activity, WatchConstants.KEY_BUY_PREMIUM, true);
        // Re-reading ConfigData picks up the two values just saved, so presetId is 4 before the
        // reset.
        ConfigData.init(activity);

        click(R.id.btnResetDefaultOptions);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // At this point only the dialog is shown, and nothing is reset until its positive button
        // is pressed.
        assertEquals(4, ConfigData.get().presetId);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PresetColor.PRESET_COLOR_1.ordinal(), ConfigData.get().presetId);
        // The spinner is moved back as well, to the position of PRESET_COLOR_1.
        assertEquals(PresetColor.PRESET_COLOR_1.ordinal(), ((Spinner) view(R.id.backgroundInteractiveColorSpinner)).getSelectedItemPosition());
        // Premium survives the reset, while the colour returns to its default.
        assertTrue(ConfigData.get().isPremium());
    }

    @Test
    public void theLocationIsTypedIn() {
        click(R.id.textViewLocation);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view is the EditText itself, so the shadow's view can be cast
        // directly.
        EditText city = (EditText) shadowOf(dialog).getView();
        city.setText("Oslo");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Oslo", ConfigData.get().selectedCity);
        // The label on the screen shows the typed city too.
        assertEquals("Oslo", ((TextView) view(R.id.textViewLocation)).getText().toString());
    }

    @Test
    public void moreWatchFacesOpensTheStore() {
        click(R.id.btnMoreWatches);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store is opened with an ACTION_VIEW intent on a market: URI.
        assertEquals("market", intent.getData().getScheme());
    }
}
