/*
 * Stand-in for the Wear OS watch-face host API's ComplicationData (android.support.wearable,
 * which no registry here serves): what the host hands the face for one complication. Only the
 * tap action is read here.
 */
package android.support.wearable.complications;

import android.app.PendingIntent;

public class ComplicationData {

    private final PendingIntent tapAction;

    public ComplicationData(PendingIntent tapAction) {
        this.tapAction = tapAction;
    }

    public PendingIntent getTapAction() {
        return tapAction;
    }
}
