/*
 * ConfigData.init(context) fills the ConfigData singleton from individually stored settings and
 * falls back to the defaults in the constants classes. It also restores a whole ConfigData saved
 * by PreferencesUtil.saveConfigData. Where both exist, the per-setting value wins over the
 * restored field. Each test calls init itself, so the order is save, then init, then read.
 */
package watch.richface.shared.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.constants.ColorConstants;
import watch.richface.shared.settings.constants.ComplicationConstants;
import watch.richface.shared.settings.constants.GoogleFitConstants;
import watch.richface.shared.settings.constants.WatchConstants;
import watch.richface.shared.settings.enums.ComplicationType;
import watch.richface.shared.settings.enums.PresetColor;
import watch.richface.shared.settings.enums.ScreenTime;
import watch.richface.shared.settings.enums.WeatherUnit;

@RunWith(RobolectricTestRunner.class)
public class ConfigDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedSettingsAndDefaultsReachConfigData() {
        PreferencesUtil.savePrefs(context, WatchConstants.KEY_24_DIGITAL_CLOCK, true);
        PreferencesUtil.savePrefs(context, ComplicationConstants.KEY_LEFT_COMPLICATION, ComplicationType.CRYPTO.toString());
        // The preset colour is stored by its ordinal, and ConfigData keeps that same ordinal in
        // presetId.
        PreferencesUtil.savePrefs(context, ColorConstants.KEY_PRESET_INTERACTIVE_COLOR, PresetColor.PRESET_COLOR_3.ordinal());

        ConfigData.init(context);

        ConfigData config = ConfigData.get();
        assertTrue(config.use24hFormat);
        assertEquals("CRYPTO", config.leftComplication);
        assertEquals(PresetColor.PRESET_COLOR_3.ordinal(), config.presetId);
        // Nothing stored: the constants' defaults, not ConfigData's own initial values.
        assertEquals(GoogleFitConstants.DEFAULT_VALUE_GOALS_STEPS, config.goalSteps);
        assertEquals("WEATHER", config.topComplication);
        assertEquals("TYPE_1", config.dateFormat);
        assertEquals(PresetColor.PRESET_COLOR_10.ordinal(), config.presetAmbientId);
        assertFalse(config.isPremium());
        // The screen time is kept as its time, not its name.
        assertEquals(ScreenTime.DEFAULT.getTime(), config.screenTime);
    }

    @Test
    public void savedConfigDataIsRestored() {
        // Values set on the object and saved whole come back on the next init.
        ConfigData.init(context);
        ConfigData.get().weatherUnit = WeatherUnit.CELSIUS.name();
        ConfigData.get().crypto1 = "ETH";
        PreferencesUtil.saveConfigData(context, ConfigData.get());

        ConfigData.init(context);

        assertEquals("CELSIUS", ConfigData.get().weatherUnit);
        assertEquals("ETH", ConfigData.get().crypto1);
    }

    @Test
    public void aStoredSettingOverridesTheSavedConfigData() {
        ConfigData.init(context);
        // The saved object holds false, yet the reload yields true: the value read for the setting
        // itself, here its default, overrides the restored field.
        ConfigData.get().fullAmbient = false;
        PreferencesUtil.saveConfigData(context, ConfigData.get());

        ConfigData.init(context);

        assertTrue(ConfigData.get().fullAmbient);
    }
}
