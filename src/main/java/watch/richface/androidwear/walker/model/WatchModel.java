package watch.richface.androidwear.walker.model;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.Calendar;
import java.util.TimeZone;

import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.constants.WatchConstants;

/**
 * The watch the face draws on: its size, its scale against the 480x480 reference layout that all
 * positions and tap areas use, the current time and the face's typefaces. One shared instance.
 */
public class WatchModel {

    private static final float REFERENCE_SIZE = 480f;
    private static final float PRIMARY_TEXT_SIZE = 40f;

    private static final WatchModel instance = new WatchModel();

    private final Rect watchSize = new Rect(0, 0, (int) REFERENCE_SIZE, (int) REFERENCE_SIZE);
    private final Calendar calendar = Calendar.getInstance();
    private float scale = 1f;
    private boolean hasChin;
    private Typeface primaryTypeface = Typeface.DEFAULT;
    private Typeface secondaryTypeface = Typeface.DEFAULT;
    private Typeface thirdTypeface = Typeface.DEFAULT_BOLD;
    private Typeface forthTypeface = Typeface.DEFAULT_BOLD;

    private WatchModel() {
    }

    public static WatchModel get() {
        return instance;
    }

    /**
     * Called once the surface size is known. A surface less tall than wide has a chin.
     */
    public void init(Context context, int width, int height) {
        watchSize.set(0, 0, width, height);
        scale = Math.min(width, height) / REFERENCE_SIZE;
        hasChin = height < width;
        primaryTypeface = Typeface.createFromAsset(context.getAssets(), WatchConstants.PRIMARY_FONT);
        secondaryTypeface = Typeface.createFromAsset(context.getAssets(), WatchConstants.SECONDARY_FONT);
        thirdTypeface = Typeface.create(primaryTypeface, Typeface.BOLD);
        forthTypeface = Typeface.create(secondaryTypeface, Typeface.BOLD);
    }

    /**
     * Moves the calendar to the given time, in the time zone the settings name.
     */
    public void setNow(long timeInMillis) {
        String timeZoneId = ConfigData.get().timeZoneId;
        if (timeZoneId != null) {
            calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        calendar.setTimeInMillis(timeInMillis);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public Rect getWatchSize() {
        return watchSize;
    }

    public float getScale() {
        return scale;
    }

    public float getCenterX() {
        return watchSize.exactCenterX();
    }

    public float getCenterY() {
        return watchSize.exactCenterY();
    }

    public boolean isHasChin() {
        return hasChin;
    }

    /**
     * Text size on the reference layout; callers scale it.
     */
    public float getPrimaryTextSize() {
        return PRIMARY_TEXT_SIZE;
    }

    public Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }

    public Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }

    public Typeface getThirdTypeface() {
        return thirdTypeface;
    }

    public Typeface getForthTypeface() {
        return forthTypeface;
    }
}
