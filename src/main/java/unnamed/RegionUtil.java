package unnamed;

/**
 * The user's region and city code as last located (empty when not known), sent with ad requests.
 */
public class RegionUtil {

    public static String getRegion() {
        return AppContext.getSharedPreferences("location").getString("region", "");
    }

    public static String getCityCode() {
        return AppContext.getSharedPreferences("location").getString("city_code", "");
    }
}
