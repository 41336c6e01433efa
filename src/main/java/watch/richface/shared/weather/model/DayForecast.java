package watch.richface.shared.weather.model;

/**
 * One day of the forecast: highest and lowest temperature in Celsius, a WeatherType ordinal and
 * the day's time in milliseconds.
 */
public class DayForecast {

    public float max;
    public float min;
    public int symbolIcon;
    public long timestamp;
}
