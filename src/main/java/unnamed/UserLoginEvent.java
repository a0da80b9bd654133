package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Remembers that a user logged in after it was made (PluginManager makes one, on first use); the
 * video collection page then refreshes instead of showing its cached list.
 */
public class UserLoginEvent {
    private boolean loggedIn;

    public UserLoginEvent() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        loggedIn = true;
    }

    /** Whether a login happened. */
    public boolean e() {
        return loggedIn;
    }
}
