package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.feed.ScaleVideoView;
import com.wellatro.ad.ui.widget.AdVideoReplyView;

import java.lang.ref.WeakReference;

/**
 * The video of a splash "scale" ad that flies from the splash into its card in the feed and plays
 * on there: the card's scale view, the flying (replay) view and the controller of the flight. This
 * build shows no scale ads (ad services are not rebuilt), so it is never enabled: the feed's video
 * cards play their videos themselves.
 */
public class AdVideoManager {
    public static final int ACTION_CLOSE = 1;
    /** The tag of a feed item that can take the splash's video. */
    private static final Object FEED_TAG = "ad_feed_scale";
    private static final AdVideoManager instance = new AdVideoManager();

    private final FloatVideoController controller = new FloatVideoController();
    private ScaleVideoView replayView;
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static AdVideoManager getInstance() {
        return instance;
    }

    public FloatVideoController getController() {
        return controller;
    }

    public boolean isEnabled() {
        return false;
    }

    /** The feed's view is attached and can take the video. */
    public boolean isPrepared() {
        return activity.get() != null;
    }

    public boolean canAutoPlay() {
        return isEnabled() && isPrepared();
    }

    public Object getFeedTag() {
        return FEED_TAG;
    }

    public void attachActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public ScaleVideoView createScaleVideoView(Context context) {
        return new ScaleVideoView(context);
    }

    /** The flying view: made on the feed's activity, kept until the video stops. */
    public ScaleVideoView createReplayView() {
        if (replayView == null && activity.get() != null) {
            replayView = new ScaleVideoView(activity.get());
        }
        return replayView;
    }

    public AdVideoReplyView createReplyView(Context context) {
        return new AdVideoReplyView(context);
    }

    /** The video flies to the card's picture (target), then the card plays it on. */
    public void bindVideo(AdvertisementCard card, View target) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        if (replayView != null) {
            replayView.setAdvertisement(card);
        }
        controller.fly(new PointF(location[0], location[1]), 500);
    }

    public void stopVideo() {
        if (replayView != null) {
            replayView.removeFromParent();
            replayView = null;
        }
    }

    public void handleAction(int action) {
        if (action == ACTION_CLOSE) {
            stopVideo();
        }
    }
}
