/*
 * Forwards share progress to an optional caller listener, and offers one static slot that holds a
 * login-result callback for other code to read. Each ShareListener method checks the wrapped
 * listener for null and passes the same arguments on, so a holder built with the four-argument
 * constructor swallows every share event.
 */
package unnamed;

import android.content.Context;

import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;

/**
 * Holds the listener that WeChat's entry activity reports login results to, and wraps a share:
 * it passes each share callback on to the caller's listener (if any).
 */
public class WeixinListenerHolder implements ShareListener {
    /**
     * Static, so it is shared by all holders; whichever code assigns it last replaces the earlier
     * callback.
     */
    public static WeixinLoginCallback callback;

    private final Context context;
    private final IShareDataAdapter shareDataAdapter;
    private final YdSocialMedia socialMedia;
    private final boolean isChannelShare;
    private final ShareListener listener;

    public WeixinListenerHolder(Context context, IShareDataAdapter shareDataAdapter, YdSocialMedia socialMedia,
                                boolean isChannelShare) {
        this(context, shareDataAdapter, socialMedia, isChannelShare, null);
    }

    /**
     * The listener may be null, in which case each share callback below does nothing.
     */
    public WeixinListenerHolder(Context context, IShareDataAdapter shareDataAdapter, YdSocialMedia socialMedia,
                                boolean isChannelShare, ShareListener listener) {
        this.context = context;
        this.shareDataAdapter = shareDataAdapter;
        this.socialMedia = socialMedia;
        this.isChannelShare = isChannelShare;
        this.listener = listener;
    }

    @Override
    public void onShareStart(YdSocialMedia media) {
        if (listener != null) {
            listener.onShareStart(media);
        }
    }

    @Override
    public void onShareSuccess(YdSocialMedia media) {
        if (listener != null) {
            listener.onShareSuccess(media);
        }
    }

    @Override
    public void onShareFailed(YdSocialMedia media, String message) {
        if (listener != null) {
            listener.onShareFailed(media, message);
        }
    }
}
