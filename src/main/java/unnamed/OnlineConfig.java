package unnamed;

/**
 * Looks up online action codes by name; see {@link OnlineActionHelper}.
 */
public class OnlineConfig {

    public static int getInt(String name) {
        return OnlineActionHelper.getActionCode(name);
    }
}
