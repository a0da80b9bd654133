package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.wellatro.news.HipuApplication;

import org.json.JSONArray;

/**
 * The apps the user installed (not system apps), as a JSON array of package names.
 */
public class AppInfoHelper {

    public static String getAppInfo() {
        PackageManager pm = HipuApplication.getInstance().getPackageManager();
        JSONArray apps = new JSONArray();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.put(info.packageName);
            }
        }
        return apps.toString();
    }
}
