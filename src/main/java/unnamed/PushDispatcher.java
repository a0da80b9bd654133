package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;

/**
 * Applies the push switch to the Xiaomi push service: resumes and registers it when push is on,
 * pauses it when off.
 */
public class PushDispatcher {
    protected final Context context;

    public PushDispatcher(Context context) {
        this.context = context;
    }

    public void dispatch() {
        if (PushSwitch.getInstance().isPushEnabled()) {
            HipuApplication.getInstance().resumePushService();
        } else {
            HipuApplication.getInstance().pausePushService();
        }
    }
}
