package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.HipuApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user's session; logout drops it and opens the login screen.
 */
public class UserInfoService {

    public UserInfoService() {
    }

    public void logout(Context context) {
        HipuApplication.getInstance().resetSession();
        UserManager.reset();
        HipuApplication.getInstance().setLoginFlag(true);
        PrefsStore.putBoolean("skipped_login_signoff", true);
        RefreshThrottle.resetAll();
        EventBus.getDefault().post(new LoginStatusEvent());
        if (context instanceof Activity) {
            LaunchHelper.launchLogin((Activity) context);
        }
    }
}
