package unnamed;

/**
 * The reader's city, as the app knows it: the city the weather is shown for.
 */
public class LocationManager {

    /** The city name, or null when none is known yet. */
    public static String getCityName() {
        return WeatherCache.getInstance().getCity();
    }
}
