/*
 * Robolectric tests of CoreWatchFace through FaceHost. Each test draws 480x480 frames and checks
 * pixel colours at fixed points, or sends taps and checks the ConfigData values that changed or
 * the activity that was started. The hands are switched off in the preferences before each face is
 * created. Tests that need tap areas to respond set usePremium first. FaceHost.tap lets a second
 * of animation pass, so a frame drawn after a tap shows the settled result.
 */
package watch.richface.androidwear.walker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.AlarmClock;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.watchface.CanvasWatchFaceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import watch.richface.androidwear.walker.FaceHost;
import watch.richface.androidwear.walker.activity.BodySensorPermissionActivity;
import watch.richface.androidwear.walker.activity.PermissionActivity;
import watch.richface.androidwear.walker.activity.PremiumActivity;
import watch.richface.androidwear.walker.activity.StepsPermissionActivity;
import watch.richface.shared.preference.PreferencesUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.constants.ComplicationConstants;
import watch.richface.shared.settings.constants.WatchConstants;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;
import watch.richface.shared.settings.enums.WatchOption;

/**
 * The face as Wear OS runs it: the test plays the host, draws frames and taps.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreWatchFaceTest {

    /**
     * FILL is the plain area where nothing else is drawn. BACKGROUND and BACKGROUND_DARK are the
     * centre colour in interactive and in ambient frames.
     */
    private static final int FILL = Color.parseColor("#222327");
    private static final int BACKGROUND = Color.parseColor("#2E5A88");
    private static final int BACKGROUND_DARK = Color.parseColor("#15181D");

    private FaceHost host;
    private CanvasWatchFaceService.Engine engine;

    /**
     * The hands follow the wall clock and can cross any point of the dial, so frames are drawn
     * without them unless a test is about the hands.
     */
    @Before
    public void setUp() {
        // Saved before FaceHost creates the face, so the face reads it when it starts.
        PreferencesUtil.savePrefs(RuntimeEnvironment.getApplication(), WatchConstants.KEY_SHOW_HANDS, false);
        host = new FaceHost();
        engine = host.engine;
    }

    private Bitmap frame() {
        return host.frame();
    }

    private void tap(int x, int y) {
        host.tap(x, y);
    }

    /**
     * Test-only: what a premium purchase leaves in the settings.
     */
    private static void premium() {
        // Sets the flag in memory only, without saving it to the preferences.
        ConfigData.get().usePremium = true;
    }

    private static Intent nextStartedActivity() {
        // Each call removes and returns one started activity in order, and returns null once none
        // are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertStarted(Class<? extends Activity> activity) {
        Intent intent = nextStartedActivity();
        // Fails with a NullPointerException, not an assertion error, if nothing was started or the
        // intent has no component.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void theClockFrameShowsEachPartInItsPlace() {
        Bitmap frame = frame();

        assertEquals(BACKGROUND, frame.getPixel(240, 215));
        assertEquals(Color.parseColor("#ECEFF1"), frame.getPixel(240, 15));
        // Without premium the unlock badge marks its tap area.
        assertEquals(Color.parseColor("#FF6D00"), frame.getPixel(60, 60));
        // Goals and watch battery rings around the dial.
        assertNotEquals(FILL, frame.getPixel(240, 49));
        // Both ring points differ from FILL, showing that something is drawn there.
        assertNotEquals(FILL, frame.getPixel(240, 80));
        // Digital time above the centre, built-in steps on the left, weather at the bottom.
        assertTrue(FaceHost.count(frame, Color.WHITE, new Rect(150, 90, 330, 150)) > 200);
        assertEquals(Color.parseColor("#FF6400"), frame.getPixel(176, 205));
        assertEquals(Color.WHITE, frame.getPixel(210, 360));
        // Bezel shortcut icon, bottom left.
        assertEquals(Color.parseColor("#0872BA"), frame.getPixel(105, 377));

        // Wherever the clock puts them, the hands cover part of the dial.
        ConfigData.get().showHands = true;
        // The saved frame is compared with one drawn after showHands is turned on. More than 1000
        // changed pixels means the hands were drawn, wherever they point.
        assertTrue(FaceHost.changed(frame, frame(), new Rect(0, 0, FaceHost.SIZE, FaceHost.SIZE)) > 1000);
    }

    @Test
    public void ambientFramesUseTheAmbientColoursOrShowOnlyDateAndTime() {
        // With fullAmbient still on, the whole face is drawn, but in its darker ambient colours.
        engine.onAmbientModeChanged(true);
        Bitmap full = frame();
        assertEquals(BACKGROUND_DARK, full.getPixel(240, 215));
        assertEquals(Color.parseColor("#37474F"), full.getPixel(240, 15));
        // The unlock badge's spot is plain fill in ambient mode.
        assertEquals(FILL, full.getPixel(60, 60));

        // With fullAmbient off, the top and upper points go to FILL and only the white date and
        // time remain in the middle band.
        ConfigData.get().fullAmbient = false;
        Bitmap plain = frame();
        assertEquals(FILL, plain.getPixel(240, 15));
        assertEquals(FILL, plain.getPixel(240, 120));
        assertTrue(FaceHost.count(plain, Color.WHITE, new Rect(120, 200, 360, 260)) > 200);
    }

    @Test
    public void withoutPremiumOnlyTheUnlockAreaAnswers() {
        // Without premium, taps on the centre, the left slot and the weather change nothing and
        // start nothing.
        tap(240, 240);
        tap(174, 195);
        tap(239, 343);
        // presetId still 0 shows the colours did not advance.
        assertEquals(0, ConfigData.get().presetId);
        assertEquals(WatchOption.CLOCK, ConfigData.get().viewOption);
        assertNull(nextStartedActivity());

        tap(60, 60);
        // Only the unlock area at (60,60) answers, and it opens the premium screen.
        assertStarted(PremiumActivity.class);
    }

    @Test
    public void aTapInTheMiddleMovesToTheNextColours() {
        premium();
        // Sampled at a point whose colour depends on the preset.
        int before = frame().getPixel(240, 80);

        tap(240, 240);

        // One tap in the middle advances presetId from 0 to 1.
        assertEquals(1, ConfigData.get().presetId);
        assertNotEquals(before, frame().getPixel(240, 80));
    }

    @Test
    public void theWeatherOpensTheForecastAndBackReturnsToTheClock() {
        premium();
        tap(239, 343);
        assertEquals(WatchOption.FORECAST, ConfigData.get().viewOption);
        // After two more seconds of idle time, PermissionActivity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertStarted(PermissionActivity.class);
        // The forecast view draws yellow at (239,374), the same spot whose tap then returns to the
        // clock.
        assertEquals(Color.parseColor("#FFC400"), frame().getPixel(239, 374));

        tap(239, 374);
        assertEquals(WatchOption.CLOCK, ConfigData.get().viewOption);
    }

    @Test
    public void bezelShortcutsOpenTheirApps() {
        premium();
        // Bottom left shows the alarms; bottom right sends the stopwatch action.
        tap(99, 382);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, nextStartedActivity().getAction());
        tap(382, 382);
        assertEquals("com.google.android.wearable.action.STOPWATCH", nextStartedActivity().getAction());
    }

    @Test
    public void complicationTapsActByTheSlotsType() {
        premium();
        // With the default slot types, the right slot opens the body-sensor permission screen and
        // the left slot opens the steps one.
        tap(305, 192);
        assertStarted(BodySensorPermissionActivity.class);
        tap(174, 195);
        assertStarted(StepsPermissionActivity.class);

        // selectComplication saves the type and shows the face again so the type takes effect; a
        // coffee counter then counts the tap, taking currentCoffee to 1.
        host.selectComplication(ComplicationConstants.KEY_LEFT_COMPLICATION, ComplicationType.COFFEE_COUNTER);
        tap(174, 195);
        assertEquals(1, ConfigData.get().currentCoffee);

        host.selectComplication(ComplicationConstants.KEY_LEFT_COMPLICATION, ComplicationType.EXTERNAL);
        Intent action = new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class);
        // An EXTERNAL slot runs the tap action of the complication data sent for its position;
        // here that action opens PremiumActivity.
        engine.onComplicationDataUpdate(ComplicationPosition.LEFT.ordinal(), new ComplicationData(
                PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, action, PendingIntent.FLAG_IMMUTABLE)));
        tap(174, 195);
        assertStarted(PremiumActivity.class);

        host.selectComplication(ComplicationConstants.KEY_RIGHT_COMPLICATION, ComplicationType.FIT_DISTANCE);
        tap(305, 192);
        // A FIT_DISTANCE slot switches the face's view to DISTANCE.
        assertEquals(WatchOption.DISTANCE, ConfigData.get().viewOption);
    }
}
