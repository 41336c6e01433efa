/*
 * Draws a watch face whose layout follows the configured view option, and turns single taps into
 * actions. onCreateComponents registers the components, and onInitComponents fills tapPositions
 * with scaled rectangles tagged by integer ids. onDraw picks which components to paint on each
 * frame. onTapCommand walks tapPositions in order, applies the premium check, and dispatches by id
 * to helpers. Those helpers switch the view through setOptionView, act on a complication found in
 * the components list, or start other activities with FLAG_ACTIVITY_NEW_TASK. ConfigData.get() is
 * the shared state read on every frame and tap, and several tap paths change it (locked,
 * currentCoffee, currentWater, the view option).
 */
package watch.richface.androidwear.walker.service;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.provider.AlarmClock;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import watch.richface.androidwear.walker.activity.BodySensorPermissionActivity;
import watch.richface.androidwear.walker.activity.MainSettingsActivity;
import watch.richface.androidwear.walker.activity.PermissionActivity;
import watch.richface.androidwear.walker.activity.PremiumActivity;
import watch.richface.androidwear.walker.activity.StepsPermissionActivity;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.ActivityViewComponent;
import watch.richface.androidwear.walker.ui.component.BackComponent;
import watch.richface.androidwear.walker.ui.component.BackgroundComponent;
import watch.richface.androidwear.walker.ui.component.BezelBottomShortcutsComponent;
import watch.richface.androidwear.walker.ui.component.BezelTopShortcutsComponent;
import watch.richface.androidwear.walker.ui.component.ForecastChartComponent;
import watch.richface.androidwear.walker.ui.component.GoalsComponent;
import watch.richface.androidwear.walker.ui.component.HourAnalogComponent;
import watch.richface.androidwear.walker.ui.component.IndexBackgroundComponent;
import watch.richface.androidwear.walker.ui.component.TotalViewComponent;
import watch.richface.androidwear.walker.ui.component.base.Component;
import watch.richface.androidwear.walker.ui.component.complication.CoffeeCounterComponent;
import watch.richface.androidwear.walker.ui.component.complication.ComplicationComponent;
import watch.richface.androidwear.walker.ui.component.complication.DateComponent;
import watch.richface.androidwear.walker.ui.component.complication.HourDigitalComponent;
import watch.richface.androidwear.walker.ui.component.complication.StopwatchComponent;
import watch.richface.androidwear.walker.ui.component.complication.WatchBatteryComponent;
import watch.richface.androidwear.walker.ui.component.complication.WaterCounterComponent;
import watch.richface.androidwear.walker.util.ColorPalletUtil;
import watch.richface.androidwear.walker.util.RectBuilder;
import watch.richface.androidwear.walker.util.TapPosition;
import watch.richface.androidwear.walker.util.WearDeviceUtil;
import watch.richface.shared.permission.PermissionUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.constants.BezelShortcutConstants;
import watch.richface.shared.settings.enums.BezelShortcutType;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;
import watch.richface.shared.settings.enums.WatchOption;
import watch.richface.shared.util.Sender;

/**
 * Watch face with CLOCK, FORECAST and fitness layouts plus two ambient variants. Taps are matched against
 * rectangular areas, and without premium only the unlock area responds.
 */
public class CoreWatchFace extends WatchFace {

    private static final String TAG = "CoreWatchFace";

    /**
     * Returned by getComponents as the live list, not a copy. findComponentByPosition searches it,
     * so a complication can answer taps only if it is in this list. onDestroy empties it.
     */
    List<Component> components = new ArrayList<>();
    /**
     * Filled in onInitComponents and scanned in list order by onTapCommand. A case that handles a
     * tap returns at once. A case whose condition fails only breaks out of the switch, so later
     * areas that also contain the point are still tried.
     */
    List<TapPosition> tapPositions = new ArrayList<>();

    /**
     * Every component is built at field initialisation with this watch face as its owner, before
     * onCreateComponents registers them.
     */
    BackComponent backComponent = new BackComponent(this);
    BackgroundComponent backgroundComponent = new BackgroundComponent(this);
    HourAnalogComponent hourAnalogComponent = new HourAnalogComponent(this);
    IndexBackgroundComponent indexComponent = new IndexBackgroundComponent(this);
    HourDigitalComponent hourDigitalComponent = new HourDigitalComponent(this, null);
    ForecastChartComponent forecastComponent = new ForecastChartComponent(this);
    ActivityViewComponent activityViewComponent = new ActivityViewComponent(this);
    TotalViewComponent totalViewComponent = new TotalViewComponent(this);
    DateComponent dateComponent = new DateComponent(this, null);
    WatchBatteryComponent watchBatteryComponent = new WatchBatteryComponent(this, null);

    /**
     * Each bezel shortcut component is keyed by a BezelShortcutConstants key. openBezelShortcut
     * maps the same key back to the component to read its configured shortcut type.
     */
    BezelTopShortcutsComponent bezelTopRightShortcutsComponent = new BezelTopShortcutsComponent(this, BezelShortcutConstants.KEY_TOP_RIGHT_SHORTCUT);
    BezelBottomShortcutsComponent bezelBottomLeftShortcutsComponent = new BezelBottomShortcutsComponent(this, BezelShortcutConstants.KEY_BOTTOM_LEFT_SHORTCUT);
    BezelBottomShortcutsComponent bezelBottomRightShortcutsComponent = new BezelBottomShortcutsComponent(this, BezelShortcutConstants.KEY_BOTTOM_RIGHT_SHORTCUT);

    /**
     * The three complication slots carry their ComplicationPosition. findComponentByPosition
     * matches on that value, and onDestroy nulls these fields.
     */
    ComplicationComponent rightComplication = new ComplicationComponent(this, ComplicationPosition.RIGHT);

    ComplicationComponent leftComplication = new ComplicationComponent(this, ComplicationPosition.LEFT);

    ComplicationComponent topComplication = new ComplicationComponent(this, ComplicationPosition.TOP);

    GoalsComponent goalsComponent = new GoalsComponent(this);

    /**
     * onDraw calls draw on the fields directly in its own order. Adding a component here therefore
     * does not by itself make this file paint it; it makes the component findable through the
     * shared list.
     */
    @Override
    protected void onCreateComponents() {
        addComponent(backgroundComponent);
        addComponent(hourAnalogComponent);
        addComponent(leftComplication);
        addComponent(rightComplication);
        addComponent(indexComponent);
        addComponent(topComplication);
        addComponent(dateComponent);
        addComponent(hourDigitalComponent);
        addComponent(forecastComponent);
        addComponent(activityViewComponent);
        addComponent(totalViewComponent);
        addComponent(watchBatteryComponent);
        addComponent(backComponent);
        addComponent(goalsComponent);
        addComponent(bezelTopRightShortcutsComponent);
        addComponent(bezelBottomLeftShortcutsComponent);
        addComponent(bezelBottomRightShortcutsComponent);
    }

    /**
     * Runs the base initialisation first, then appends the tap areas. Each rectangle comes from
     * fixed coordinates passed with WatchModel's scale, so the areas follow the device's screen
     * size. Calling this twice would append every area again.
     */
    @Override
    public void onInitComponents() {
        super.onInitComponents();

        // The second argument is the id onTapCommand switches on. The handler's logs name them:
        // 2012 colour change, 2 right complication, 4 left complication, 2011 weather, 2010 back,
        // 2019 premium unlock, 2018 bottom-left bezel and 2016 bottom-right bezel.
        tapPositions.add(new TapPosition(RectBuilder.createRect(240, 240, WatchModel.get().getScale()), 2012));
        tapPositions.add(new TapPosition(RectBuilder.createRect(305, 192, WatchModel.get().getScale()), 2));
        tapPositions.add(new TapPosition(RectBuilder.createRect(174, 195, WatchModel.get().getScale()), 4));
        tapPositions.add(new TapPosition(RectBuilder.createRect(239, 343, WatchModel.get().getScale()), 2011));
        tapPositions.add(new TapPosition(RectBuilder.createRect(239, 374, WatchModel.get().getScale()), 2010));
        tapPositions.add(new TapPosition(RectBuilder.createRect(60, 60, WatchModel.get().getScale()), 2019));
        tapPositions.add(new TapPosition(RectBuilder.createRect(99, 382, WatchModel.get().getScale()), 2018));
        tapPositions.add(new TapPosition(RectBuilder.createRect(382, 382, WatchModel.get().getScale()), 2016));
    }

    /**
     * Paints in one of three modes. Interactive mode is chosen by view option. Full ambient shows
     * the clock set. Reduced ambient shows only date and digital time. The mode is chosen from the
     * isInAmbientMode argument, while each component receives isAmbient(). Later draws paint over
     * earlier ones, so the call order sets the layering.
     */
    @Override
    protected void onDraw(Canvas canvas, Rect bounds, boolean isInAmbientMode) {
        // Each frame starts from this solid fill, so nothing from the previous frame survives when
        // the layout changes.
        canvas.drawColor(Color.parseColor("#222327"));

        if (!isInAmbientMode) {
            // CLOCK, FORECAST and the fitness views each have a layout here; the fitness views
            // are charts (steps, calories, distance, activities) or totals (today, week, month).
            switch (ConfigData.get().viewOption) {
                // Goals and battery are painted first and the analog hands last. The hands
                // therefore sit above the background, index, complications and bezel shortcuts.
                case CLOCK:
                    goalsComponent.draw(canvas, isAmbient());
                    watchBatteryComponent.draw(canvas, isAmbient());
                    backgroundComponent.draw(canvas, isAmbient());
                    hourDigitalComponent.draw(canvas, isAmbient());
                    dateComponent.draw(canvas, isAmbient());
                    indexComponent.draw(canvas, isAmbient());
                    leftComplication.draw(canvas, isAmbient());
                    rightComplication.draw(canvas, isAmbient());
                    topComplication.draw(canvas, isAmbient());

                    bezelBottomLeftShortcutsComponent.draw(canvas, isAmbient());
                    bezelBottomRightShortcutsComponent.draw(canvas, isAmbient());
                    bezelTopRightShortcutsComponent.draw(canvas, isAmbient());

                    hourAnalogComponent.draw(canvas, isAmbient());
                    break;
                // The forecast chart is shown with the back component and bezel shortcuts. No time
                // component is painted in this view.
                case FORECAST:
                    goalsComponent.draw(canvas, isAmbient());
                    backgroundComponent.draw(canvas, isAmbient());
                    forecastComponent.draw(canvas, isAmbient());
                    backComponent.draw(canvas, isAmbient());
                    indexComponent.draw(canvas, isAmbient());

                    bezelBottomLeftShortcutsComponent.draw(canvas, isAmbient());
                    bezelBottomRightShortcutsComponent.draw(canvas, isAmbient());
                    bezelTopRightShortcutsComponent.draw(canvas, isAmbient());

                    break;
                // All six fitness chart options share one layout. The activity view component
                // presumably reads the current option itself. The back component lets tap area
                // 2010 return to CLOCK.
                case STEPS:
                case CALORIES:
                case DISTANCE:
                case ACTIVITY_WALKING:
                case ACTIVITY_RUNNING:
                case ACTIVITY_BIKING:
                    backgroundComponent.draw(canvas, isAmbient());
                    activityViewComponent.draw(canvas, isAmbient());
                    backComponent.draw(canvas, isAmbient());
                    break;
                // The today, week and month totals share one layout with the same back component
                // as the charts.
                case TODAY_VIEW:
                case WEEK_VIEW:
                case MONTH_VIEW:
                    backgroundComponent.draw(canvas, isAmbient());
                    totalViewComponent.draw(canvas, isAmbient());
                    backComponent.draw(canvas, isAmbient());
                    break;
            }
        } else if (ConfigData.get().fullAmbient) {
            // Uses the CLOCK set of components, but the date is painted after the bezel shortcuts,
            // so it lies above them. The hands still come last.
            goalsComponent.draw(canvas, isAmbient());
            watchBatteryComponent.draw(canvas, isAmbient());
            backgroundComponent.draw(canvas, isAmbient());
            hourDigitalComponent.draw(canvas, isAmbient());
            indexComponent.draw(canvas, isAmbient());
            leftComplication.draw(canvas, isAmbient());
            rightComplication.draw(canvas, isAmbient());
            topComplication.draw(canvas, isAmbient());

            bezelTopRightShortcutsComponent.draw(canvas, isAmbient());
            bezelBottomLeftShortcutsComponent.draw(canvas, isAmbient());
            bezelBottomRightShortcutsComponent.draw(canvas, isAmbient());
            bezelTopRightShortcutsComponent.draw(canvas, isAmbient());

            dateComponent.draw(canvas, isAmbient());
            hourAnalogComponent.draw(canvas, isAmbient());
        } else {
            // Reduced ambient ignores the view option entirely. A fitness or forecast view shows
            // only date and digital time while ambient.
            dateComponent.draw(canvas, isAmbient());
            hourDigitalComponent.draw(canvas, isAmbient());
        }
    }

    /**
     * Only tapType 2 is handled. Example: in the FORECAST view with premium on, a tap inside area
     * 2010 logs BACK, calls setOptionView(CLOCK) and returns. The same tap without premium matches
     * the area but fails the guard, so the loop just moves on.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onTapCommand(int tapType, int x, int y, long eventTime) {
        // 2 is a completed single tap
        if (tapType == 2) {

            Log.d(TAG, "Tap X: " + x + ", Tap Y:" + y);

            for (TapPosition point : tapPositions) {
                // without premium only the unlock area reacts
                if (point.isTouched(x, y) && (ConfigData.get().isPremium() || point.positionId == 2019)) {
                    switch (point.positionId) {

                        // Example: with colorOnTap set and CLOCK shown, the palette changes and
                        // the method returns. With either condition false, the case breaks and
                        // later areas are checked.
                        case 2012:
                            Log.d(TAG, "onTapCommand: COLOR_CHANGE");
                            if (ConfigData.get().colorOnTap && WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                setColorPallet();
                                return;
                            }
                            break;

                        // Toggles the shared locked flag and redraws, but only on models without a
                        // chin. On a chin model the case falls through to break.
                        case 2007:
                            if (!WatchModel.get().isHasChin()) {
                                Log.d(TAG, "onTapCommand: LOCKER");
                                ConfigData.get().locked = !ConfigData.get().locked;
                                invalidate();
                                return;
                            }
                            break;

                        // The premium check here repeats the loop guard. It keeps the forecast
                        // from opening if the guard is ever widened.
                        case 2011:
                            Log.i(TAG, "onTapCommand: WEATHER");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                if (ConfigData.get().isPremium()) {
                                    showForecast();
                                    return;
                                }
                            }
                            break;

                        // Ids 1, 4, 2 and 3 map to the TOP, LEFT, RIGHT and BOTTOM complication
                        // slots. runComplicationTapAction decides what the tap means from the
                        // slot's selected type.
                        case 1:
                            Log.d(TAG, "onTapCommand: TOP");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                runComplicationTapAction(ComplicationPosition.TOP);
                                return;
                            }
                            break;

                        // Unlike the general complication tap, this id toggles a stopwatch
                        // complication at TOP between running and stopped.
                        case 2002:
                            Log.d(TAG, "onTapCommand: TOP_LEFT");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                stopWatchStartOrStop(ComplicationPosition.TOP);
                                return;
                            }
                            break;

                        case 4:
                            Log.d(TAG, "onTapCommand: LEFT");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                runComplicationTapAction(ComplicationPosition.LEFT);
                                return;
                            }
                            break;

                        case 2:
                            Log.d(TAG, "onTapCommand: RIGHT");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                runComplicationTapAction(ComplicationPosition.RIGHT);
                                return;
                            }
                            break;

                        // The back area acts in every view except CLOCK. In CLOCK it falls through
                        // so an overlapping area can take the tap.
                        case 2010:
                            Log.d(TAG, "onTapCommand: BACK");
                            if (!WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                setOptionView(WatchOption.CLOCK);
                                return;
                            }
                            break;

                        // This case breaks even after acting, unlike the others. Any later area
                        // that also contains the point is therefore evaluated as well.
                        case 3:
                            Log.d(TAG, "onTapCommand: BOTTOM");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                runComplicationTapAction(ComplicationPosition.BOTTOM);
                            } else {
                                setOptionView(WatchOption.CLOCK);
                            }
                            break;

                        // This is the one id the loop guard lets through without premium.
                        // showPremiumActivity itself does nothing once premium is on.
                        case 2019:
                            Log.d(TAG, "onTapCommand: UNLOCK_PREMIUM");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                showPremiumActivity();
                                return;
                            }
                            break;

                        case 2017:
                            Log.d(TAG, "onTapCommand: BEZEL_TOP_LEFT_SHORTCUT");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                openBezelShortcut(BezelShortcutConstants.KEY_TOP_LEFT_SHORTCUT);
                                return;
                            }
                            break;

                        // This case breaks rather than returns after opening the shortcut, so the
                        // scan continues to later areas.
                        case 2015:
                            Log.d(TAG, "onTapCommand: BEZEL_TOP_RIGHT_SHORTCUT");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                openBezelShortcut(BezelShortcutConstants.KEY_TOP_RIGHT_SHORTCUT);
                            }
                            break;


                        case 2018:
                            Log.d(TAG, "onTapCommand: BEZEL_BOTTOM_LEFT_SHORTCUT");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                openBezelShortcut(BezelShortcutConstants.KEY_BOTTOM_LEFT_SHORTCUT);
                                return;
                            }
                            break;

                        case 2016:
                            Log.d(TAG, "onTapCommand: BEZEL_BOTTOM_RIGHT_SHORTCUT");
                            if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                openBezelShortcut(BezelShortcutConstants.KEY_BOTTOM_RIGHT_SHORTCUT);
                                return;
                            }
                            break;

                        // The stopwatch opens in any view option, with no CLOCK check.
                        case 2013:
                            Log.d(TAG, "onTapCommand: STOPWATCH");
                            openStopwatch();
                            return;
                    }
                }
            }
        }
    }

    /**
     * Picks the bezel component for the key and reads the shortcut type that component holds. It
     * then calls the matching opener. An unrecognised key leaves shortcutType null and nothing
     * happens. Enum values without a case reach default and are ignored.
     */
    private void openBezelShortcut(String shortcutKey) {
        BezelShortcutType shortcutType = null;

        if (BezelShortcutConstants.KEY_BOTTOM_RIGHT_SHORTCUT.equals(shortcutKey)) {
            shortcutType = bezelBottomRightShortcutsComponent.getBezelShortcutType();
        } else if (BezelShortcutConstants.KEY_BOTTOM_LEFT_SHORTCUT.equals(shortcutKey)) {
            shortcutType = bezelBottomLeftShortcutsComponent.getBezelShortcutType();
        } else if (BezelShortcutConstants.KEY_TOP_RIGHT_SHORTCUT.equals(shortcutKey)) {
            shortcutType = bezelTopRightShortcutsComponent.getBezelShortcutType();
        }

        if (shortcutType != null) {
            switch (shortcutType) {
                case MAP:
                    openMaps();
                    break;
                case ALARM:
                    openAlarm();
                    break;
                case TIMER:
                    openTimer();
                    break;
                case STOPWATCH:
                    openStopwatch();
                    break;
                case FLASHLIGHT:
                    openFlashlight();
                    break;
                case FIND_PHONE:
                    openFindPhone();
                    break;
                case SETTINGS:
                    openSettings();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts the Wear stopwatch action. FLAG_ACTIVITY_NEW_TASK lets the activity start from a
     * context that is not itself an activity. A missing handler throws, and the exception is only
     * printed.
     */
    private void openStopwatch() {
        try {
            Intent i = new Intent("com.google.android.wearable.action.STOPWATCH");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openAlarm() {
        try {
            // Like the stopwatch, the alarms open through the system action. A missing handler is
            // caught and only printed.
            Intent i = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openFlashlight() {
        //noinspection ConstantConditions
        try {
            // The attempts run in turn until one starts an activity. Any failure in a block, such
            // as a missing package, is caught there.
            Intent i = getPackageManager().getLaunchIntentForPackage("com.google.android.clockwork.flashlight");
            // If the package has no launch intent, the launch fails inside this block and control
            // moves to the next attempt.
            startActivity(i);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open flashlight");
            }
            // Returning here stops the later attempts once one launch has gone through.
            return;
        } catch (Exception ignored) {
        }

        try {
            Intent i = getPackageManager().getLaunchIntentForPackage("com.samsung.android.watch.flashlight");
            startActivity(i);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open flashlight");
            }
            return;
        } catch (Exception e) {
            Log.e(TAG, "Error on opening samsung flashlight: ", e);
        }

        // The last attempt names the activity class directly instead of asking the package
        // manager. Its failure is the only one in this method that the user sees, as a toast.
        try {
            Intent i = new Intent();
            i.setComponent(new ComponentName("com.samsung.android.watch.flashlight",
                    "com.samsung.android.watch.flashlight.FlashLightActivity"));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open flashlight");
            }
        } catch (Exception e) {
            Toast.makeText(this, "Can not open Samsung flashlight.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Error on opening samsung flashlight: ", e);
        }
    }

    /**
     * Tries two find-phone launches. Neither block returns, so the second is tried whether or not
     * the first succeeded. Failures in both are swallowed without logging.
     */
    private void openFindPhone() {
        //noinspection ConstantConditions
        try {
            Intent i = getPackageManager().getLaunchIntentForPackage("com.google.android.gms");
            // setClassName keeps the package's launch intent but redirects it to a specific
            // activity inside that package.
            i.setClassName("com.google.android.gms", "com.google.android.gms.mdm.RingMyPhoneActivity");
            startActivity(i);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Map activity");
            }
        } catch (Exception ignored) {
        }
        try {
            Intent i = getPackageManager().getLaunchIntentForPackage("com.samsung.android.watch.findmyphone");
            startActivity(i);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Map activity");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds an explicit launcher intent for the maps wearable activity.
     * FLAG_ACTIVITY_RESET_TASK_IF_NEEDED brings an existing task to a clean state instead of
     * stacking onto it. Any failure shows a toast asking the user to install the maps app.
     */
    private void openMaps() {

        try {
            ComponentName componentName = new ComponentName("com.google.android.apps.maps", "com.google.android.apps.gmmwearable.MainActivity");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setComponent(componentName);
            startActivity(intent);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Map activity");
            }

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Can not find the map! Please, install Google Map", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Tries two music packages in sequence, each redirected to a named activity. Both blocks run
     * regardless of the first outcome, and failures are only printed.
     */
    @SuppressWarnings("unused")
    private void openMusic() {
        //noinspection ConstantConditions
        try {
            Intent i = getPackageManager().getLaunchIntentForPackage("com.google.android.music");
            i.setClassName("com.google.android.music",
                    "com.google.android.apps.gmmwearable.MainActivity");
            startActivity(i);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Music activity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //noinspection ConstantConditions
        try {
            Intent i = getPackageManager().getLaunchIntentForPackage("com.samsung.android.wearable.music");
            i.setClassName("com.samsung.android.wearable.music",
                    "com.samsung.android.wearable.music.MainActivity");

            startActivity(i);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Music activity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes three timer launch attempts, each with its own package and activity class. All three
     * run in sequence with no early return, and every failure is ignored.
     */
    private void openTimer() {
        //noinspection ConstantConditions
        try {
            Intent i = getPackageManager().getLaunchIntentForPackage("com.google.android.deskclock");
            i.setClassName("com.google.android.deskclock",
                    "com.google.android.deskclock.SetTimerActivity");
            startActivity(i);
        } catch (Exception ignored) {
        }

        try {
            Intent i = getPackageManager().getLaunchIntentForPackage("com.google.android.deskclock");
            i.setClassName("com.google.android.deskclock",
                    "com.google.android.wearable.deskclock.timer.SetTimerActivity");
            startActivity(i);
        } catch (Exception ignored) {
        }

        //noinspection ConstantConditions
        try {
            Intent i = getPackageManager().getLaunchIntentForPackage("com.samsung.android.watch.timer");
            i.setClassName("com.samsung.android.watch.timer",
                    "com.samsung.android.watch.timer.activity.TimerHomeActivity");
            startActivity(i);
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the app's own settings activity. Unlike the other openers it has no try block, so a
     * failure here propagates to the tap handler.
     */
    private void openSettings() {
        Intent i = new Intent(this, MainSettingsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Acts only when the slot's selected type name equals STOPWATCH. The cast relies on the
     * selected component being a StopwatchComponent in that case. A null component is skipped;
     * otherwise the component is toggled and the face redrawn.
     */
    private void stopWatchStartOrStop(ComplicationPosition complicationPosition) {
        ComplicationComponent complication = findComponentByPosition(complicationPosition);
        if (complication == null) {
            Log.d(TAG, "stopWatchStartOrStop: no found stopwatch complication for " + complicationPosition);
            return;
        }
        String selectedTypeName = complication.getComplicationTypeEnumName();

        if (ComplicationType.STOPWATCH.toString().equals(selectedTypeName)) {
            StopwatchComponent component = (StopwatchComponent) complication.getSelectedComponent();
            if (component != null) {
                component.stopOrPlay();
                invalidate();
            }
        }
    }

    /**
     * Compares the slot's selected type name with each ComplicationType string in turn. EXTERNAL
     * hands the position ordinal to onComplicationTap. Weather and the fitness types switch the
     * view. The counters increment shared ConfigData and animate. STOPWATCH resets. A type name
     * matching none of these does nothing.
     */
    private void runComplicationTapAction(ComplicationPosition complicationPosition) {
        Log.d(TAG, "runComplicationTapAction: " + complicationPosition);

        ComplicationComponent complication = findComponentByPosition(complicationPosition);
        if (complication == null) {
            Log.d(TAG, "runComplicationTapAction: no found external complication for " + complicationPosition);
            return;
        }
        String selectedTypeName = complication.getComplicationTypeEnumName();

        if (ComplicationType.EXTERNAL.toString().equals(selectedTypeName)) {
            Log.d(TAG, "runComplicationTapAction: found external complication: " + complication.getComplicationTypeEnumName());
            onComplicationTap(complication.getComplicationPosition().ordinal());

        } else if (ComplicationType.WEATHER.toString().equals(selectedTypeName)) {
            // Weather from a complication opens the forecast only with premium. Without premium
            // the tap is silently dropped.
            if (ConfigData.get().isPremium()) {
                showForecast();
            }
        } else if (ComplicationType.FIT_STEPS.toString().equals(selectedTypeName)) {
            showFitSteps();
        } else if (ComplicationType.FIT_DISTANCE.toString().equals(selectedTypeName)) {
            showFitDistance();
        } else if (ComplicationType.FIT_CALORIES.toString().equals(selectedTypeName)) {
            showFitCalories();
        } else if (ComplicationType.FIT_WALKING.toString().equals(selectedTypeName)) {
            showFitWalking();
        } else if (ComplicationType.FIT_RUNNING.toString().equals(selectedTypeName)) {
            showFitRunning();
        } else if (ComplicationType.FIT_BIKING.toString().equals(selectedTypeName)) {
            showFitBiking();
        } else if (ComplicationType.FIT_STATS.toString().equals(selectedTypeName)) {
            showTodayActivity();
        } else if (ComplicationType.HEART_RATE.toString().equals(selectedTypeName)) {
            checkHeartRate();
        } else if (ComplicationType.COFFEE_COUNTER.toString().equals(selectedTypeName)) {
            // The shared coffee count rises before the animation starts. The cast assumes the
            // slot's selected component is a CoffeeCounterComponent whenever the type name says
            // COFFEE_COUNTER.
            increaseCoffeeCounter();
            CoffeeCounterComponent component = (CoffeeCounterComponent) complication.getSelectedComponent();
            component.onStartAnimation();
        } else if (ComplicationType.BUILT_IN_STEPS.toString().equals(selectedTypeName)) {
            // Activity recognition is a runtime permission from Android 10 (Q) onward. The tap
            // only opens the permission screen; once the permission is granted, this branch does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, StepsPermissionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (ComplicationType.WATER_COUNTER.toString().equals(selectedTypeName)) {
            increaseWaterCounter();
            WaterCounterComponent component = (WaterCounterComponent) complication.getSelectedComponent();
            component.onStartAnimation();
        } else if (ComplicationType.STOPWATCH.toString().equals(selectedTypeName)) {
            // A side-slot tap on a stopwatch resets it, whereas area 2002 starts or stops it.
            // There is no null check here, unlike stopWatchStartOrStop.
            StopwatchComponent component = (StopwatchComponent) complication.getSelectedComponent();
            component.resetStopWatch();
        }
    }

    /**
     * Opens the premium screen only when premium is not already active.
     */
    private void showPremiumActivity() {
        if (!ConfigData.get().isPremium()) {
            Intent intent = new Intent(this, PremiumActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * On Wear 2 devices, body sensors need a runtime grant, so a missing grant opens a permission
     * activity instead of measuring. On other devices measuring starts directly.
     */
    private void checkHeartRate() {
        if (WearDeviceUtil.isWear2()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BODY_SENSORS) != PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, BodySensorPermissionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                startHeartRate();
            }
        } else {
            startHeartRate();
        }
    }

    /**
     * Linear scan that returns the first ComplicationComponent whose position equals the argument,
     * or null when none matches. Callers log and return on null.
     */
    private ComplicationComponent findComponentByPosition(ComplicationPosition complicationPosition) {
        ComplicationComponent complication = null;

        for (Component c : components) {
            if (c instanceof ComplicationComponent) {
                if (((ComplicationComponent) c).getComplicationPosition().equals(complicationPosition)) {
                    complication = (ComplicationComponent) c;
                    break;
                }
            }
        }
        return complication;
    }

    /**
     * Mutates the shared ConfigData in place with no upper bound. The counter component reads the
     * new value on its next draw.
     */
    private void increaseCoffeeCounter() {
        ConfigData.get().currentCoffee++;
    }

    private void increaseWaterCounter() {
        ConfigData.get().currentWater++;
    }

    /**
     * Each fitness helper only sets the view option. onDraw then picks the activity or totals
     * layout for that option on the next frame.
     */
    private void showFitBiking() {
        setOptionView(WatchOption.ACTIVITY_BIKING);
    }

    private void showFitRunning() {
        setOptionView(WatchOption.ACTIVITY_RUNNING);
    }

    private void showFitWalking() {
        setOptionView(WatchOption.ACTIVITY_WALKING);
    }

    private void showFitCalories() {
        setOptionView(WatchOption.CALORIES);
    }

    private void showFitDistance() {
        setOptionView(WatchOption.DISTANCE);
    }

    private void showFitSteps() {
        setOptionView(WatchOption.STEPS);
    }

    /**
     * Switches to the month totals layout drawn by totalViewComponent.
     */
    @SuppressWarnings("unused")
    private void showMonthActivity() {
        setOptionView(WatchOption.MONTH_VIEW);
    }

    /**
     * Switches to the week totals layout drawn by totalViewComponent.
     */
    @SuppressWarnings("unused")
    private void showWeekActivity() {
        setOptionView(WatchOption.WEEK_VIEW);
    }

    private void showTodayActivity() {
        setOptionView(WatchOption.TODAY_VIEW);
    }

    /**
     * Switches to FORECAST and reloads its data immediately. If fine location is not granted, the
     * permission screen is posted two seconds later on a Handler tied to the current thread's
     * looper, so the forecast view appears first.
     */
    private void showForecast() {
        if (!PermissionUtil.permissionEnabled(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            new Handler().postDelayed(() -> {
                Intent intent = new Intent(CoreWatchFace.this, PermissionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }, TimeUnit.SECONDS.toMillis(2));

        }
        setOptionView(WatchOption.FORECAST);
        forecastComponent.reloadData();
    }

    /**
     * Order matters. A new palette is chosen first, then an empty DataMap goes out through Sender,
     * and only then does onColorChange let components pick up the new colours.
     */
    private void setColorPallet() {
        ColorPalletUtil.setColorPallet();
        Sender.sendDataMap(this, new DataMap());
        onColorChange();
    }


    /**
     * Base teardown runs first. Then the component list is emptied and five component fields are
     * nulled, so no draw or tap path here should run after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getComponents().clear();
        backgroundComponent = null;
        forecastComponent = null;
        rightComplication = null;
        leftComplication = null;
        topComplication = null;
    }

    /**
     * Returns the live list rather than a copy. Changes made through this method and those made
     * here act on the same state.
     */
    @Override
    protected List<Component> getComponents() {
        return components;
    }
}
