package unnamed;

/**
 * Server-set switch of the location-permission tip card in the home feed (the "-999" setting
 * card); kept in SharedPreferences.
 */
public class LocationInfo {
    public LocationInfo() {
    }

    public boolean isEnabled() {
        return AppContext.getSharedPreferences("location_info").getBoolean("enabled", false);
    }
}
