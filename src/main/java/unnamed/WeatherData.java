package unnamed;

/**
 * The weather card of a local channel: today's weather and air, and two forecast days
 * (pm25 -1 when unknown).
 */
public class WeatherData extends NewsItem {
    private static final long serialVersionUID = 1L;

    public String iconUrl;
    public String backgroundUrl;
    public String temperature;
    public String phenomena;
    public int pm25 = -1;
    public String airQuality;
    public int maxTemperature;
    public int minTemperature;
    public String[] forecastDays = new String[2];
    public String[] forecastIconUrls = new String[2];
    public int[] forecastMaxTemperatures = new int[2];
    public int[] forecastMinTemperatures = new int[2];
    public String detailUrl;
    public String sourceTag;
}
