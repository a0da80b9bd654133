package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.wellatro.news.HipuApplication;

/**
 * What the client tells the server about itself: its version name and its content-policy version.
 */
public final class ClientInfo {
    private static final ClientInfo INSTANCE = new ClientInfo();

    private ClientInfo() {
    }

    public static ClientInfo getInstance() {
        return INSTANCE;
    }

    /** The app's version name, "" when unknown. */
    public static String version() {
        Context context = HipuApplication.getInstance();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getCpv() {
        return CpvManager.getInstance().getCpv();
    }
}
