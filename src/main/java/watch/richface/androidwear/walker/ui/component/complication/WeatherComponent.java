/*
 * Draws the current weather: a Lottie animation chosen by the weather symbol, the temperature with
 * the unit's short code, and the city name centred and trimmed. Each draw compares the symbol with
 * the loaded one. On a change it loads a new animation, recolours it and starts it playing.
 * Ambient mode draws the same content, but entering ambient ends the animation and leaving it
 * starts it again.
 */
package watch.richface.androidwear.walker.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import com.airbnb.lottie.LottieDrawable;

import java.util.Locale;

import watch.richface.androidwear.walker.model.Position;
import watch.richface.androidwear.walker.model.WatchModel;
import watch.richface.androidwear.walker.ui.component.base.BaseComponent;
import watch.richface.androidwear.walker.util.LottieDrawableUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.WeatherUnit;
import watch.richface.shared.weather.model.CurrentWeatherData;
import watch.richface.shared.weather.model.WeatherType;

public class WeatherComponent extends BaseComponent {
    /**
     * City names longer than this many characters are cut by stripAndAppendDots.
     */
    private static final int CHAR_LIMIT = 14;
    private static final String TAG = "WeatherComponent";
    private final Paint textPaint = new Paint();
    private final StringBuilder sbValue = new StringBuilder();
    private Paint textValuePaint;
    private Paint cityNamePaint;
    private Position weatherPosition;
    /**
     * The symbol whose animation is loaded, kept so drawWeatherData can tell when the weather
     * changed.
     */
    private int currentWeatherIcon;

    private LottieDrawable lottieDrawable;
    private LottieDrawableUtil lottieDrawableUtil;

    public WeatherComponent(Context context, ComplicationPosition position) {
        super(context, position);
    }

    @Override
    public void initComponent(Position position) {
        Typeface primaryTypeface = WatchModel.get().getPrimaryTypeface();

        this.weatherPosition = position;

        textPaint.setTypeface(primaryTypeface);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getScaledSize(26));

        // Copied from textPaint after its setup, so it inherits those settings. It then overrides
        // the size to 36.
        textValuePaint = new Paint(textPaint);
        textValuePaint.setTypeface(primaryTypeface);
        textValuePaint.setAntiAlias(true);
        textValuePaint.setTextSize(getScaledSize(36));

        cityNamePaint = new Paint(textPaint);
        cityNamePaint.setTypeface(primaryTypeface);
        cityNamePaint.setTextSize(getScaledSize(30));

        // Recording the symbol before loading keeps the first draw from reloading the same
        // animation.
        this.currentWeatherIcon = ConfigData.get().currentWeatherData.symbol;
        loadWeatherIcon(ConfigData.get().currentWeatherData.symbol);
    }

    private void loadWeatherIcon(int symbol) {
        String filename = getWeatherFilenameByType(symbol);
        Log.d(TAG, "loadWeatherIcon: Filename: " + filename);

        // Assets are read from "weather/<name>.json". Each load builds a new util, which replaces
        // the previous animation.
        lottieDrawableUtil = new LottieDrawableUtil(context, "weather/" + filename);
        lottieDrawableUtil.getLottieDrawable().setScale(getScaledSize(0.04f));

        lottieDrawable = lottieDrawableUtil.getLottieDrawable();

        // A freshly loaded drawable gets its colour and is started right away (start is subject to
        // useAnimation).
        onColorChange(false);
        onStartAnimation();
    }

    private String getWeatherFilenameByType(int symbol) {
        // The symbol is used as an ordinal index into WeatherType, so a value outside its range
        // throws ArrayIndexOutOfBoundsException. The name is then lower-cased with Locale.ROOT: a
        // constant named RAIN would map to "rain.json".
        WeatherType weatherType = WeatherType.values()[symbol];

        Log.d(TAG, "getWeatherFilenameByType: {}" + weatherType.name());

        return String.format("%s.json", weatherType.name().toLowerCase(Locale.ROOT));
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        drawInteractiveMode(canvas, objects);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        drawWeatherData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean ambientMode) {
        super.onAmbientModeChange(ambientMode);

        // complicationBgPaint is inherited from the base component.
        switchAntialias(ambientMode, textPaint, complicationBgPaint);
        onColorChange(ambientMode);

        if (!ambientMode) {
            onStartAnimation();
        } else {
            endAnimation();
        }
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);

        textValuePaint.setColor(Color.WHITE);
        cityNamePaint.setColor(Color.YELLOW);
        // The colours are fixed and do not depend on ambient mode.
        lottieDrawableUtil.setLottieDrawableColor(Color.WHITE);
    }

    private void drawWeatherData(Canvas canvas) {
        CurrentWeatherData weatherData = ConfigData.get().currentWeatherData;

        // The unit from settings is written into the shared weather object before getCurrentTemp
        // is called.
        weatherData.unit = ConfigData.get().weatherUnit;

        lottieDrawable = lottieDrawableUtil.getLottieDrawable();

        // A changed symbol triggers a reload. loadWeatherIcon also reassigns lottieDrawable, so
        // the new animation is drawn even though it was fetched just above.
        if (currentWeatherIcon != ConfigData.get().currentWeatherData.symbol) {
            currentWeatherIcon = ConfigData.get().currentWeatherData.symbol;
            loadWeatherIcon(currentWeatherIcon);
        }

        sbValue.setLength(0);
        sbValue.append(weatherData.getCurrentTemp());
        // The temperature is followed directly by the unit's short code, with no separator.
        sbValue.append(WeatherUnit.getUnitTimeByName(ConfigData.get().weatherUnit).getShortCode());
        String city = stripAndAppendDots(weatherData.city);

        drawLottieDrawable(
                canvas, lottieDrawable, getScaledSize(weatherPosition.getX()), getScaledSize(weatherPosition.getY())
        );

        // The temperature text sits 50 units right of and 36 units below the icon position.
        drawText(
                canvas, textValuePaint, sbValue.toString(), getScaledSize(weatherPosition.getX() + 50), getScaledSize(weatherPosition.getY() + 36)
        );

        // smaller font for longer city names
        if (weatherData.city != null && weatherData.city.length() > 12) {
            // The threshold is 12, not CHAR_LIMIT. Names of 13 or 14 characters get the smaller
            // font but are not cut, while a 15-character name is cut to 14 plus "..".
            cityNamePaint.setTextSize(getScaledSize(26));
        } else {
            cityNamePaint.setTextSize(getScaledSize(30));
        }

        // The name is centred horizontally, 2 units above the icon's y.
        drawTextInCenterHorizontalNoScale(
                canvas, cityNamePaint, city, getScaledSize(0f), getScaledSize(weatherPosition.getY() - 2f)
        );
    }

    @Override
    public void onStartAnimation() {
        super.onStartAnimation();

        // Playback starts only when animations are enabled, while onStopAnimation always ends it.
        if (ConfigData.get().useAnimation) {
            lottieDrawableUtil.getLottieDrawable().playAnimation();
        }
    }

    @Override
    public void onStopAnimation() {
        super.onStopAnimation();

        lottieDrawableUtil.getLottieDrawable().endAnimation();
    }

    /**
     * Names longer than 14 characters are cut to 14 and get "..". A 20-character name becomes 16
     * characters. A missing name gives an empty one.
     */
    public static String stripAndAppendDots(String s) {
        if (s == null) {
            return "";
        }
        if (s.length() > CHAR_LIMIT) {
            s = s.substring(0, CHAR_LIMIT) + "..";
        }

        return s;
    }
}
