/*
 * Picks the component class for a complication type with one switch, builds it for its slot, and
 * only then passes the position through initComponent, so every returned component has had the
 * same two-step setup. The switch's default returns before that call, so initComponent is never
 * reached for an unmatched type. Callers receive either a ready component or null and must check
 * for null before drawing with it.
 */
package watch.richface.androidwear.walker.util;

import android.content.Context;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.ui.component.base.Component;
import watch.richface.androidwear.walker.ui.component.complication.BikingComponent;
import watch.richface.androidwear.walker.ui.component.complication.BuiltInStepsComponent;
import watch.richface.androidwear.walker.ui.component.complication.CaloriesComponent;
import watch.richface.androidwear.walker.ui.component.complication.CoffeeCounterComponent;
import watch.richface.androidwear.walker.ui.component.complication.CryptoComponent;
import watch.richface.androidwear.walker.ui.component.complication.DistanceComponent;
import watch.richface.androidwear.walker.ui.component.complication.HeartRateComponent;
import watch.richface.androidwear.walker.ui.component.complication.RunningComponent;
import watch.richface.androidwear.walker.ui.component.complication.StepsComponent;
import watch.richface.androidwear.walker.ui.component.complication.StopwatchComponent;
import watch.richface.androidwear.walker.ui.component.complication.WalkingComponent;
import watch.richface.androidwear.walker.ui.component.complication.WatchAndPhoneBatteryComponent;
import watch.richface.androidwear.walker.ui.component.complication.WaterCounterComponent;
import watch.richface.androidwear.walker.ui.component.complication.WeatherComponent;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;

public class ComplicationUtil {

    private ComplicationUtil() {
    }

    /**
     * The component that draws a complication type in a slot, initialised at the slot's position.
     * Types that no component here draws (external, statistics, none) give null.
     */
    public static Component createComplicationComponent(Context context, ComplicationType type, Position position,
                                                        ComplicationPosition complicationPosition) {
        // Left unassigned by the default branch only, which returns at once, so it is always set
        // when initComponent runs.
        Component component;
        // A null type makes the enum switch throw NullPointerException before any case is tried.
        switch (type) {
            case WEATHER:
                component = new WeatherComponent(context, complicationPosition);
                break;
            case PHONE_BATTERY:
                // PHONE_BATTERY is served by WatchAndPhoneBatteryComponent, so the type and class
                // names differ here.
                component = new WatchAndPhoneBatteryComponent(context, complicationPosition);
                break;
            // The Fit-based types each get their own component class, one case apiece.
            case FIT_DISTANCE:
                component = new DistanceComponent(context, complicationPosition);
                break;
            case FIT_STEPS:
                component = new StepsComponent(context, complicationPosition);
                break;
            case FIT_WALKING:
                component = new WalkingComponent(context, complicationPosition);
                break;
            case FIT_RUNNING:
                component = new RunningComponent(context, complicationPosition);
                break;
            case FIT_BIKING:
                component = new BikingComponent(context, complicationPosition);
                break;
            case FIT_CALORIES:
                component = new CaloriesComponent(context, complicationPosition);
                break;
            case STOPWATCH:
                component = new StopwatchComponent(context, complicationPosition);
                break;
            case COFFEE_COUNTER:
                component = new CoffeeCounterComponent(context, complicationPosition);
                break;
            case WATER_COUNTER:
                component = new WaterCounterComponent(context, complicationPosition);
                break;
            // BUILT_IN_STEPS is a separate type from FIT_STEPS and is drawn by a different
            // component.
            case BUILT_IN_STEPS:
                component = new BuiltInStepsComponent(context, complicationPosition);
                break;
            case CRYPTO:
                component = new CryptoComponent(context, complicationPosition);
                break;
            case HEART_RATE:
                component = new HeartRateComponent(context, complicationPosition);
                break;
            // Catches every ComplicationType constant without a case above, including any added to
            // the enum without a case here.
            default:
                return null;
        }
        // Runs after the constructor, so position-dependent setup in initComponent can rely on
        // fields the constructor set.
        component.initComponent(position);
        return component;
    }
}
