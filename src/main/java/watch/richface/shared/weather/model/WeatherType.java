package watch.richface.shared.weather.model;

/**
 * Kinds of weather. A symbol in the weather data is the ordinal of one of these, and each has its
 * animation in assets/weather/ under its lowercase name.
 */
public enum WeatherType {
    CLEAR,
    PARTLY_CLOUDY,
    CLOUDY,
    RAIN,
    THUNDERSTORM,
    SNOW,
    FOG
}
