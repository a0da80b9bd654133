/*
 * An HttpRequest built with a null argument whose API URL and backup URL return the same fixed
 * address.
 */
package unnamed;

public class RlServerConfig extends HttpRequest {

    public RlServerConfig() {
        super(null);
    }

    @Override
    public String getApiUrl() {
        return "http://logs.example/android/";
    }

    @Override
    public String getBackupUrl() {
        return "http://logs.example/android/";
    }

}
