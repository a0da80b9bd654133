package unnamed;

import android.content.Context;

import com.wellatro.news.ui.guide.NormalLoginPosition;

/**
 * A request to bind a mobile number from some place of the app, handed to the account manager:
 * who asks, from which position, and who is told the outcome.
 */
public class BindMobileRequest {
    public final Context context;
    public final NormalLoginPosition position;
    public final BindStateListener bindStateListener;

    private BindMobileRequest(Builder builder) {
        this.context = builder.context;
        this.position = builder.position;
        this.bindStateListener = builder.bindStateListener;
    }

    public static class Builder {
        private final Context context;
        private final NormalLoginPosition position;
        private BindStateListener bindStateListener;

        public Builder(Context context, NormalLoginPosition position) {
            this.context = context;
            this.position = position;
        }

        public Builder setBindStateListener(BindStateListener listener) {
            this.bindStateListener = listener;
            return this;
        }

        public BindMobileRequest build() {
            return new BindMobileRequest(this);
        }
    }
}
