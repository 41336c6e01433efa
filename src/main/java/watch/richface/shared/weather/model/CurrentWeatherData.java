package watch.richface.shared.weather.model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import watch.richface.shared.settings.enums.WeatherUnit;

/**
 * Current weather and the coming days' forecasts, as the phone sends them in JSON. Temperatures
 * are in Celsius; unit names the WeatherUnit they are shown in.
 */
public class CurrentWeatherData {

    private final float temperature;
    private final float temperatureMin;
    private final float temperatureMax;
    private final float humidity;
    private final float pressure;
    private final float windSpeed;
    public String unit;
    /**
     * A WeatherType ordinal.
     */
    public int symbol;
    public String city;
    public List<DayForecast> dayForecasts;
    private final String description;
    private final float feelsLike;

    public CurrentWeatherData(float temperature, float temperatureMin, float temperatureMax, float humidity,
                              float pressure, float windSpeed, String unit, int symbol, String city,
                              List<DayForecast> dayForecasts, String description, float feelsLike) {
        this.temperature = temperature;
        this.temperatureMin = temperatureMin;
        this.temperatureMax = temperatureMax;
        this.humidity = humidity;
        this.pressure = pressure;
        this.windSpeed = windSpeed;
        this.unit = unit;
        this.symbol = symbol;
        this.city = city;
        this.dayForecasts = dayForecasts;
        this.description = description;
        this.feelsLike = feelsLike;
    }

    /**
     * The current temperature in whole degrees, as roundTemp gives it: 7.4 °C gives 45 °F.
     */
    public int getCurrentTemp() {
        return roundTemp(unit, temperature);
    }

    /**
     * A temperature in Celsius, in whole degrees of the unit: Celsius when unit is CELSIUS and
     * Fahrenheit otherwise. Values are rounded HALF_UP, so 2.5 gives 3 and -2.5 gives -3; 21.5
     * becomes 70.7 °F and then 71.
     */
    public static int roundTemp(String unit, double temperature) {
        BigDecimal value = new BigDecimal(WeatherUnit.CELSIUS.name().equals(unit) ? temperature : 1.8 * temperature + 32);
        return value.setScale(0, RoundingMode.HALF_UP).intValue();
    }

}
