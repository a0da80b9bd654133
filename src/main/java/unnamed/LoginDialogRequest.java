package unnamed;

import android.content.Context;

import com.wellatro.news.ui.guide.NormalLoginPosition;

/**
 * What AccountManager.showLoginDialog asks the user for: to log in (or bind a mobile) before going
 * on, from the given page position, with an optional message.
 */
public class LoginDialogRequest {
    public final Context context;
    public final NormalLoginPosition position;
    public String message;

    private LoginDialogRequest(Context context, NormalLoginPosition position) {
        this.context = context;
        this.position = position;
    }

    public static class Builder {
        private final LoginDialogRequest request;

        public Builder(Context context, NormalLoginPosition position) {
            request = new LoginDialogRequest(context, position);
        }

        public Builder setMessage(String message) {
            request.message = message;
            return this;
        }

        public LoginDialogRequest build() {
            return request;
        }
    }
}
