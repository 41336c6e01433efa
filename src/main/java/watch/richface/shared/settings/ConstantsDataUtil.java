package watch.richface.shared.settings;

import android.content.Context;

import watch.richface.shared.settings.constants.BezelShortcutConstants;
import watch.richface.shared.settings.constants.ColorConstants;
import watch.richface.shared.settings.constants.CommonConstants;
import watch.richface.shared.settings.constants.ComplicationConstants;
import watch.richface.shared.settings.constants.GoogleFitConstants;
import watch.richface.shared.settings.constants.WatchConstants;

/**
 * Copies every stored setting into the shared ConfigData, one constants group after another.
 */
public class ConstantsDataUtil {

    private ConstantsDataUtil() {
    }

    /**
     * Each key that a constants group registers a default for goes through that group's
     * setConfigValue, so a stored value wins and a missing one falls back to its default.
     */
    public static void refreshConfigData(Context context) {
        CommonConstants[] groups = {
                WatchConstants.getInstance(),
                ColorConstants.getInstance(),
                ComplicationConstants.getInstance(),
                BezelShortcutConstants.getInstance(),
                GoogleFitConstants.getInstance()
        };
        for (CommonConstants constants : groups) {
            for (String key : constants.getDefaultValueMap().keySet()) {
                constants.setConfigValue(context, key);
            }
        }
    }
}
