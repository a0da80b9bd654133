/*
 * Starts LoginActivity for one of two targets, bind phone or change password; both public methods
 * go through open, which builds the intent, copies any extras and names the target under
 * EXTRA_LAUNCHER_FOR.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.account.LauncherTarget;
import com.torbedor.iReader.account.Login.ui.LoginActivity;

/**
 * Opens the reader's login screen on its bind-phone or change-password page; extras, when given,
 * go along with it.
 */
public class PhoneBindHelper {

    public void bindPhone(Activity activity, Bundle extras) {
        open(activity, LauncherTarget.BIND_PHONE, extras);
    }

    public void changePassword(Activity activity, Bundle extras) {
        open(activity, LauncherTarget.CHANGE_PWD, extras);
    }

    /**
     * A null activity starts nothing; extras are copied before the target is put, so an extra
     * under the EXTRA_LAUNCHER_FOR key is replaced by the target.
     */
    private void open(Activity activity, LauncherTarget target, Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(LoginActivity.EXTRA_LAUNCHER_FOR, target);
        activity.startActivity(intent);
    }
}
