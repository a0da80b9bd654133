package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

import java.io.File;

/**
 * Finds the downloaded apk of an app ad (kept as "<package>.apk" in the app's "apk" folder) and
 * installs it.
 */
public class ApkInstallHelper {

    public static File getApkFile(AdvertisementCard ad) {
        File dir = AppContext.getContext().getExternalFilesDir("apk");
        if (ad == null || dir == null) {
            return null;
        }
        String name = TextUtils.isEmpty(ad.getPackageName()) ? String.valueOf(ad.getAid()) : ad.getPackageName();
        return new File(dir, name + ".apk");
    }

    /**
     * The path of the ad's downloaded apk, or "" when it has not been downloaded.
     */
    public static String getApkPath(AdvertisementCard ad) {
        File file = getApkFile(ad);
        return file != null && file.exists() ? file.getAbsolutePath() : "";
    }

    /**
     * source says where the install was started (1: the ad's download button).
     */
    public static void installApk(Context context, String path, AdvertisementCard ad, int source) {
        ApkInstaller.install(context, path, !(context instanceof android.app.Activity));
    }

    /** Installs the apk at path; newTask starts the installer in a task of its own. */
    public static void install(String path, Context context, boolean newTask) {
        ApkInstaller.install(context, path, newTask);
    }
}
