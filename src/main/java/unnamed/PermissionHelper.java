package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.SparseArray;
import android.widget.Toast;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.activity.PermissionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: which are denied, asking for them (through PermissionActivity when there
 * is no activity at hand) and telling the caller the outcome.
 */
public class PermissionHelper {
    public static final String[] SDCARD_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Hears whether all asked permissions were granted. */
    public interface Callback {
        void onResult(boolean granted);
    }

    private static final SparseArray<Callback> sCallbacks = new SparseArray<Callback>();

    private static Context context() {
        // the news app's context (set by HipuApplication.attach), else the reader host's (IreaderApi)
        return AppContext.getContext() != null ? AppContext.getContext() : APP.getAppContext();
    }

    public static boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions of perms not granted yet (empty when all are). */
    public static String[] getDeniedPermissions(String[] perms) {
        List<String> denied = new ArrayList<String>();
        for (String permission : perms) {
            if (!isGranted(permission)) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    public static boolean shouldShowRationale(Activity activity, String[] perms) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : perms) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /** Asks through PermissionActivity; callback (if any) hears the outcome. */
    public static void requestPermissions(String[] perms, int requestCode, Callback callback) {
        if (callback != null) {
            sCallbacks.put(requestCode, callback);
        }
        PermissionActivity.launch(requestCode, 0, perms);
    }

    /** Asks from the activity; explainMessage (a string id, 0 for none) is shown first. */
    public static void requestPermissions(Activity activity, String[] perms, int requestCode, int explainMessage) {
        if (perms == null || perms.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchResult(requestCode, new int[0]);
            return;
        }
        if (explainMessage != 0) {
            Toast.makeText(activity, explainMessage, Toast.LENGTH_LONG).show();
        }
        activity.requestPermissions(perms, requestCode);
    }

    /** Passes the outcome of request requestCode to its callback. */
    public static void dispatchResult(int requestCode, int[] grantResults) {
        Callback callback = sCallbacks.get(requestCode);
        sCallbacks.remove(requestCode);
        if (callback != null) {
            boolean granted = true;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            callback.onResult(granted);
        }
    }

    /** Opens the app's settings page, where the user can allow the permissions. */
    public static void showSettingDialog(String[] perms, Callback callback) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context().getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
    }

    /** Runs task once storage may be written (asking for it first when needed). */
    public static void checkStorage(final Runnable task) {
        String[] denied = getDeniedPermissions(SDCARD_PERMISSION);
        if (denied.length == 0) {
            task.run();
            return;
        }
        requestPermissions(denied, 0x5d, new Callback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    task.run();
                }
            }
        });
    }

    /** True when there is a camera and it may be used. */
    public static boolean isCameraAvailable() {
        return Camera.getNumberOfCameras() > 0 && isGranted(Manifest.permission.CAMERA);
    }

    public static boolean canTakeImage() {
        return isCameraAvailable();
    }

    public static void showPermissionDeniedTip(Activity activity) {
        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_LONG).show();
    }

    public static void handlePermissionDenied(Activity activity) {
        showPermissionDeniedTip(activity);
    }
}
